/*
 * Shows a news detail screen for the "id" extra it was started with. If the network is up, it
 * shows a loading dialog and runs NewsInfoTask with this activity and the id; otherwise it only
 * shows an error dialog and loads nothing. bindData, the IBindData callback, dismisses the dialog
 * through the handler.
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

public class QNewsInfoActivity extends Activity implements IBindData {
	private static String TAG = QNewsInfoActivity.class.getName();

	private String id;
	private ProgressDialog progressDialog;
	
	  /**
	   * Runs on the main thread; the dialog is created only in the network branch of onCreate.
	   */
	  private Handler handler = new Handler() {  
          public void handleMessage(Message msg) {   
              if(progressDialog.isShowing()){  
            	  progressDialog.dismiss(); //关闭载入提示
              }  
          }  
      }; 
	  
	  

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_news_info);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// getExtras() returns null for an intent with no extras, and then this line throws; a
		// missing "id" leaves id null.
		id = intent.getExtras().getString("id");
		
		
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {	
				QNewsInfoActivity.this.finish();
			}
		});
		
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this)
			.setTitle("网络错误")
			// 设置对话框标题
			.setMessage("网络连接失败，请确认网络连接")
			// 设置显示的内容
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					}).show();
		}else{
			progressDialog = new ProgressDialog(  
		              this); //弹出提示  
			progressDialog.setMessage("加载中，请稍候..."); //载入遮罩层  
			progressDialog.show();
			NewsInfoTask newsInfoTask = new NewsInfoTask();
			// The activity itself and the id are the task's execute parameters.
			newsInfoTask. execute(this, id);
		}
	}

	@Override
	public void bindData(int tag, Map object) {
		// If sending the message throws, the exception is only logged.
		try{
			handler.sendEmptyMessage(0);
		}catch (Exception e) {
			Log.i("process has killed", "process has killed");
		}
	}
}
