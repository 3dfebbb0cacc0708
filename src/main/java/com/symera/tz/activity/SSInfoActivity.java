/*
 * Shows a detail screen for the record whose "id" arrives in the launching intent, filling it with
 * two optional sections of rows. onCreate wires the header buttons and, only when a connection is
 * present, shows a loading dialog and starts SSInfoTask with this activity and the id. bindData
 * receives a map, inflates one row per list item into the container found in onCreate, and then
 * messages the handler that closes that dialog. Rows can be tapped through openEnterprise, which
 * reads the row's hidden id text and opens TabInfoLayoutActivity. A restored instance does not
 * rebuild this screen: it logs in again from stored credentials and jumps to tab 0 of
 * TabLayoutActivity.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.async.SSInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.TZF;
import cn.galdatec.all.pojo.ZCXS;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.List;
import java.util.Map;

public class SSInfoActivity extends Activity implements IBindData {
	private ProgressDialog progressDialog;

	private TextView ssqcgbl;
	private TextView sshcgbl;
	private TextView ssqcgs;
	private TextView sshcgs;
	private TextView zmhbbs;
	private TextView sjhbbs;
	private TextView IRR;

	private LinearLayout mainLine;
	private View itemview;

	private TextView gpId;
	private TextView gpName;
	private TextView fundId;
	private TextView fundName;

	private TextView cxsmc;
	private TextView cxgs;
	private TextView cxje;
	private TextView cxjbjfy;

	private TextView name;
	private TextView qid;
	private TextView sid;

	private String id;

	private TextView fundCNName;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Both stored values must be non-empty for the login to be attempted. A login failure is
		// only printed, and the jump to TabLayoutActivity below still happens.
		SharedPreferences first = getSharedPreferences("first", MODE_PRIVATE);
		String un = first.getString("UN", "");
		String pwd = first.getString("PWD", "");
		if (!un.equals("") && !pwd.equals("")) {
			Login login = new Login(un, pwd);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Intent intent2 = new Intent(SSInfoActivity.this,
				TabLayoutActivity.class);
		Bundle bundle2 = new Bundle();
		bundle2.putString("type", null);
		bundle2.putInt("tab", 0);
		intent2.putExtras(bundle2);
		// CLEAR_TOP removes activities above an existing TabLayoutActivity, this one included, so
		// the restored detail screen is left.
		intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent2);
	}

	/**
	 * Runs on the thread that created the activity, so bindData can close the dialog by sending
	 * any message. The isShowing check makes a second message harmless.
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
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_ss_info);
		ExitApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The id is kept in a field because the correction button reuses it later and passes it on
		// to AboutActivity.
		id = bundle.getString("id");

		ImageView correction = (ImageView) findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SSInfoActivity.this,
						AboutActivity.class);
				Bundle b = new Bundle();
				b.putString("id", id);
				b.putString("url", "http://www.example-data.example/ip1?id=");
				intent.putExtras(b);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// When offline, only the alert is shown: the container, the dialog and the task are never
		// created, so the screen stays empty.
		if (!Utils.isConnect(this)) {

			new AlertDialog.Builder(this)

					.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new AlertDialog.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							arg0.cancel();
						}
					}).show();

		} else {
			mainLine = (LinearLayout) findViewById(R.id.test);
			progressDialog = new ProgressDialog(SSInfoActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();

			SSInfoTask ssInfoTask = new SSInfoTask();
			SSInfoTask task = (SSInfoTask) ssInfoTask.execute(this, id);

		}

	}

	/**
	 * Each list is optional, and a null or empty list skips its section entirely, header included.
	 * Per-row fields are reassigned on every pass, so afterwards they point at the last row's
	 * views.
	 */
	public void bindData(int tag, Map object) {

		try {

			List<TZF> tzfList = (List<TZF>) object.get("tzflist");
			if (tzfList == null || tzfList.size() <= 0) {
			} else {
				itemview = View.inflate(this, R.layout.tz_tzf, null);
				mainLine.addView(itemview);

				for (int i = 0; i < tzfList.size(); i++) {
					TZF tzf = tzfList.get(i);
					itemview = View.inflate(this, R.layout.tz_ss_tzf_item, null);
					// The row's id is its index in its own list, so the third item gets id 2.
					// openEnterprise later looks the row up by this id.
					itemview.setId(i);
					mainLine.addView(itemview);

					gpId = (TextView) itemview.findViewById(R.id.gpId);
					gpId.setText(tzf.getGpId());
					gpName = (TextView) itemview.findViewById(R.id.gpName);
					gpName.setText(tzf.getGpName());
					fundId = (TextView) itemview.findViewById(R.id.fundId);
					fundId.setText(tzf.getFundId());
					fundName = (TextView) itemview.findViewById(R.id.fundName);
					fundName.setText(tzf.getFundName());

					ssqcgbl = (TextView) itemview.findViewById(R.id.ssqcgbl);
					ssqcgbl.setText(tzf.getSsqcgbl());
					sshcgbl = (TextView) itemview.findViewById(R.id.sshcgbl);
					sshcgbl.setText(tzf.getSshcgbl());
					ssqcgs = (TextView) itemview.findViewById(R.id.ssqcgs);
					ssqcgs.setText(tzf.getSsqcgs());
					sshcgs = (TextView) itemview.findViewById(R.id.sshcgs);
					sshcgs.setText(tzf.getSshcgs());
					zmhbbs = (TextView) itemview.findViewById(R.id.zmhbbs);
					zmhbbs.setText(tzf.getZmhbbs());
					sjhbbs = (TextView) itemview.findViewById(R.id.sjhbbs);
					sjhbbs.setText(tzf.getSjhbbs());
					IRR = (TextView) itemview.findViewById(R.id.IRR);
					IRR.setText(tzf.getIRR());
				}
			}

			// Built the same way as the first section, with its own header layout and a row layout
			// of four text fields.
			List<ZCXS> zcxsfList = (List<ZCXS>) object.get("zcxslist");
			if (zcxsfList == null || zcxsfList.size() <= 0) {
			} else {
				itemview = View.inflate(this, R.layout.tz_zcxs, null);
				mainLine.addView(itemview);

				for (int i = 0; i < zcxsfList.size(); i++) {
					ZCXS zcxs = zcxsfList.get(i);
					itemview = View.inflate(this, R.layout.tz_ss_zcxs_item, null);
					itemview.setId(i);
					mainLine.addView(itemview);

					cxsmc = (TextView) itemview.findViewById(R.id.cxsmc);
					cxsmc.setText(zcxs.getCxsmc());
					cxgs = (TextView) itemview.findViewById(R.id.cxgs);
					cxgs.setText(zcxs.getCxgs());
					cxje = (TextView) itemview.findViewById(R.id.cxje);
					cxje.setText(zcxs.getCxje());
					cxjbjfy = (TextView) itemview.findViewById(R.id.cxjbjfy);
					cxjbjfy.setText(zcxs.getCxjbjfy());
				}

			}
			// The loading dialog is dismissed after both sections bind. Any exception skips this,
			// and the catch dismisses it instead.
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.i("process has killed", "process has killed");
			handler.sendEmptyMessage(0);
		}
	}

	public void openEnterprise(View v) {
		// v is expected to be a tapped row, whose id is its list index. The row is found again by
		// that id, and the hidden R.id.id text inside it becomes the id passed on.
		int id = v.getId();
		TextView ni = (TextView) findViewById(id).findViewById(R.id.id);
		Intent intent1 = getIntent();

		intent1 = new Intent(SSInfoActivity.this, TabInfoLayoutActivity.class);
		Bundle bundle1 = new Bundle();
		bundle1.putString("id", ni.getText().toString());
		intent1.putExtras(bundle1);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);
	}

}
