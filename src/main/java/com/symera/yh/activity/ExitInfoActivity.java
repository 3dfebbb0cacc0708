/*
 * Detail screen that reads "id" from the intent extras and wires a correction icon to
 * AboutActivity and a back icon to finish. When a network is available, it shows a progress dialog
 * and runs ExitInfoTask with this activity and the id. bindData ignores the action and the result
 * and only posts to the Handler, which dismisses the dialog on the main thread.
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

import cn.mivirel.fund.R;

import com.symera.yh.async.ExitInfoTask;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;

import java.util.Map;

public class ExitInfoActivity extends Activity implements IBindData {

	private String id;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a dialog that is still showing is dismissed; the field is assigned only when a
			// network is available.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_exit_info);
		ExitApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		// getExtras() must be non-null and carry "id", which both the correction link and the task
		// use.
		this.id = intent.getExtras().getString("id");

		final ImageView correction = (ImageView) this
				.findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExitInfoActivity.this,
						AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				// The URL prefix and the id are passed as separate extras, not joined.
				bundle.putString("url", "http://www.fundinfo.example/ex1?id=");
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

		// Without a network the user gets an alert, and neither the task nor the dialog is
		// started.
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
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			ExitInfoTask tzInfoTask = new ExitInfoTask();
			tzInfoTask.execute(this, this.id);
		}
	}

	@Override
	public void bindData(int action, Map result) {
		try {
			// Nothing from result is read here; any exception only logs a fixed message.
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.i("process has killed", "process has killed");
		}
	}
}
