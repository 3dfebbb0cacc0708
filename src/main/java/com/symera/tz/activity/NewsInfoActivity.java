/*
 * Shows a news item screen opened with an "id" extra. onCreate registers the activity with
 * ExitApplication and makes the back icon finish it. When a connection is available, it shows a
 * progress dialog and starts NewsInfoTask with this activity and the id. bindData is the IBindData
 * callback, and whatever its tag or map, it only asks the handler to dismiss that dialog. When
 * offline, an alert is shown instead and no dialog or task is created.
 */
package com.symera.tz.activity;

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

import com.symera.tz.async.NewsInfoTask;
import com.symera.tz.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class NewsInfoActivity extends Activity implements IBindData{
	private String id;
	private ProgressDialog progressDialog;
	private static String TAG = NewsInfoActivity.class.getName();
	/**
	 * Created together with the activity, so it uses that thread's looper and the dismissal runs
	 * there whichever thread calls bindData.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_news_info);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		id = intent.getExtras().getString("id");
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NewsInfoActivity.this.finish();
			}
		});
		// 检查是否联网
		if (Utils.isConnect(this) == false) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			NewsInfoTask newsInfoTask = new NewsInfoTask();
			newsInfoTask.execute(this, id);
		}
	}

	@Override
	public void bindData(int tag, Map object) {
		try {
			// The catch only covers posting the message; the dismissal itself happens later in
			// handleMessage.
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.i("process has killed","process has killed");
		}
	}
}
