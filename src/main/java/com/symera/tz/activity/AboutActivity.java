/*
 * Feedback screen that reads an id and a URL from the launching intent, sends the typed text with
 * them through a SendTask, and closes when the task calls bindData. While a send is pending, a
 * progress dialog blocks further sends, and the Handler dismisses it once bindData posts a
 * message.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mivirel.fund.R;

import com.symera.tz.async.SendTask;
import com.symera.tz.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;

import java.util.Map;

public class AboutActivity extends Activity implements IBindData {

	private ProgressDialog progressDialog;
	private String id, url;
	
	/**
	 * Runs on the main thread; progressDialog is set only when Send is clicked, which happens
	 * before any bindData call.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			if (progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_about);
		ExitApplication.getInstance().addActivity(this);

		Intent intent = this.getIntent();
		// getExtras must be non-null; the detail screens that open this one always put both "id"
		// and "url".
		id = intent.getExtras().getString("id");
		url = intent.getExtras().getString("url");

		final EditText text = (EditText) findViewById(R.id.feedback_text);

		ImageView send = (ImageView) findViewById(R.id.send);
		send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Ignores taps while a send is still showing its dialog, so one tap sends one
				// request.
				if (progressDialog != null && progressDialog.isShowing()){
					return;
				}
				progressDialog = new ProgressDialog(AboutActivity.this);
		        progressDialog.setMessage("发送中，请稍候...");
		        progressDialog.show();
		        
		        SendTask sendTask = new SendTask();
				// The activity itself is passed so the task can report back through bindData.
				sendTask.execute(AboutActivity.this, text.getText().toString(), id, url);
			}
		});
		
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});
	}


	@Override
	public void bindData(int tag, Map object) {
		try {
			// The dismissal is posted through the Handler before finish; any exception is only
			// logged.
			handler.sendEmptyMessage(0);
			finish();
			
		}catch (Exception e) {
			Log.i("process has killed", "process has killed");
		}
	}

}
