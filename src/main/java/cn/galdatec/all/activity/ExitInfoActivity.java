/*
 * Detail screen for the id passed in the launching intent. The correction button opens
 * AboutActivity with that id and this screen's fixed url, and back finishes. With a network
 * connection it shows a progress dialog and runs ExitInfoTask with the activity and id. bindData
 * only posts to the handler to dismiss the dialog. After a restore it logs in again with saved
 * credentials and returns to TabLayoutActivity.
 */
package cn.galdatec.all.activity;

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

import cn.mivirel.fund.R;
import cn.galdatec.all.async.ExitInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class ExitInfoActivity extends Activity implements IBindData {
	private String id;
	private ProgressDialog progressDialog;
	/**
	 * Dismisses the loading dialog; bindData triggers it with message 0.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}

	};

	/**
	 * Login runs only when both saved values are non-empty. Its exceptions are printed, and
	 * TabLayoutActivity on tab 0 with CLEAR_TOP is started regardless.
	 */
	@Override
	public void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		// 获取SharedPreferences对象
		SharedPreferences sharedPreferences = getSharedPreferences("first",
				MODE_PRIVATE);
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");

		if (u.equals("") || p.equals("")) {

		} else {
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(ExitInfoActivity.this,
				TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_info);
		ExitApplication.getInstance().addActivity(this);// 将该Activity加入Activity列表
		// 获取传入的id
		Intent intent = getIntent();
		// getExtras must not be null; the id is reused by the correction button and the task.
		id = intent.getExtras().getString("id");

		ImageView correction = (ImageView) findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExitInfoActivity.this,
						AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putString("url", "http://www.fundinfo.example/ex1?id=");
				intent.putExtras(bundle);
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
		// When offline only an alert is shown, and progressDialog stays null.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();
						}
					}).show();
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();

			// 实例化ExitInfoTask并传入数据
			ExitInfoTask tzInfoTask = new ExitInfoTask();
			ExitInfoTask task = (ExitInfoTask) tzInfoTask.execute(
					ExitInfoActivity.this, id);
		}

	}

	/**
	 * Tag and map are unused; the handler closes the dialog.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void bindData(int tag, Map object) {
		try {
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.i("process has killed", "process has killed");
		}
	}

}
