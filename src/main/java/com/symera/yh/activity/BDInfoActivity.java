/*
 * Shows a detail screen for the "id" extra of the launching intent. When a network is available,
 * it shows a progress dialog and starts BDInfoTask with this activity and the id. bindData then
 * fills mainLine with one row per Qybd from the BDInfo stored under "result", and it messages the
 * Handler to dismiss the dialog on success and on failure. The row ids set there are what
 * openEnterprise resolves to open TabInfoLayoutActivity for that row.
 */
package com.symera.yh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.async.BDInfoTask;
import cn.galdatec.all.pojo.BDInfo;
import cn.galdatec.all.pojo.Qybd;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;

import java.util.List;
import java.util.Map;

public class BDInfoActivity extends Activity implements IBindData {

	private LinearLayout mainLine;
	private View itemview;
	private TextView name;
	private TextView qid;
	private TextView sid;
	private String id;
	private ProgressDialog progressDialog;
	/**
	 * Dismisses the dialog only if it is still showing; progressDialog is assigned only in the
	 * connected branch of onCreate.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_bd_info);
		ExitApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		// getExtras() must be non-null and carry "id"; the value is reused by the correction link
		// and the task.
		this.id = intent.getExtras().getString("id");

		final ImageView correction = (ImageView) this
				.findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BDInfoActivity.this,
						AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				// The id and URL prefix travel as separate extras rather than being joined here.
				bundle.putString("url", "http://www.fundinfo.example/cl1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		final ImageView back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if (!Utils.isConnect(this)) {
			// 网络不可用
			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();
		} else {
			// mainLine and the dialog are set up only when a network is available, just before the
			// task starts.
			mainLine = (LinearLayout) this.findViewById(R.id.test);
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			BDInfoTask bdInfoTask = new BDInfoTask();
			bdInfoTask.execute(this, this.id);
		}
	}

	@Override
	public void bindData(int action, Map result) {
		try {
			BDInfo bdInfo = (BDInfo) result.get("result");
			if (bdInfo.getQybdList() != null) {
				
				List<Qybd> qybdList = bdInfo.getQybdList();
				if (qybdList != null && qybdList.size() > 0) {
					// The header row is added once, and only when the list has at least one entry.
					itemview = View.inflate(this, R.layout.yh_qybd, null);
					mainLine.addView(itemview);

					for (int i = 0; i < qybdList.size(); i++) {
						Qybd qybd = qybdList.get(i);
						itemview = View
								.inflate(this, R.layout.yh_qybd_item, null);
						// Each row's id is its list index, 0 for the first entry, and
						// openEnterprise looks rows up by these ids.
						itemview.setId(i);
						mainLine.addView(itemview);
						this.name = (TextView) itemview.findViewById(R.id.name);
						this.name.setText(qybd.getName());
						this.qid = (TextView) itemview.findViewById(R.id.id);
						this.qid.setText(qybd.getId());
						this.sid = (TextView) itemview.findViewById(R.id.sid);
						// A period is appended to the sid text, so sid 3 displays as "3.".
						this.sid.setText(qybd.getSid() + ".");
					}
				}
			}
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.e("BDInfoActivity", "bindData failed", e);
			handler.sendEmptyMessage(0);
		}
	}

	public void openEnterprise(View view) {
		int id = view.getId();
		// findViewById returns the first view in the hierarchy with this id, and that view's
		// R.id.id TextView supplies the id passed on.
		View v = findViewById(id);
		TextView tv = (TextView) v.findViewById(R.id.id);
		Intent i = getIntent();
		Intent intent2 = new Intent(BDInfoActivity.this,
				TabInfoLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", tv.getText().toString());
		intent2.putExtras(bundle);
		intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent2);
	}
}
