/*
 * Detail screen that loads one record by the intent's "id" through a BGInfoTask and shows a
 * loading dialog until bindData is called. bindData ignores the map and only posts to the Handler
 * that dismisses the dialog. The correction button opens AboutActivity with this id, and
 * openEnterprise opens TabInfoLayoutActivity for the id in a row's R.id.id text.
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

import com.symera.tz.async.BGInfoTask;
import cn.galdatec.all.pojo.Login;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class BGInfoActivity extends Activity implements IBindData{

	private View itemview;
	private LinearLayout mainLine;
	private TextView gpId, gpName, sid, cxsmc, cxje, cxgs, cxjbjfy, qid, name, fundName, fundId, fundCNName, sjhbbs, zmhbbs, sshcgs, ssqcgs, sshcgbl, ssqcgbl, IRR;
	private String id;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			if (progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};
	
	@Override
	public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
		
        SharedPreferences settings = getSharedPreferences("first", MODE_PRIVATE);
		String un = settings.getString("UN", "");
		String pwd = settings.getString("PWD", "");

		if (!un.equals("") && !pwd.equals("")){
			Login login = new Login(un, pwd);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		Intent intent=new Intent(BGInfoActivity.this,TabLayoutActivity.class);  
		Bundle bundle = new Bundle();
		bundle.putString("type",null);
	    bundle.putInt("tab", 0);
	    intent.putExtras(bundle);
	    // CLEAR_TOP reuses an existing TabLayoutActivity and finishes the screens above it.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_bg_info);
		ExitApplication.getInstance().addActivity(this);

		Intent intent = this.getIntent();
		// getExtras must be non-null and should carry "id"; it is used both for the task and for
		// the correction screen.
		id = intent.getExtras().getString("id");

		ImageView correction = (ImageView) findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BGInfoActivity.this, AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				// The URL prefix differs from the other detail screens, so the feedback is tied to
				// this record type.
				bundle.putString("url", "http://www.data-portal.example/ma1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BGInfoActivity.this.finish();
			}
		});
		
		// When offline, only an alert is shown: no task starts and mainLine stays unset.
		if (!Utils.isConnect(BGInfoActivity.this)) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		} else {
			// mainLine is set only when connected, just before the task is started.
			mainLine = (LinearLayout) findViewById(R.id.test);
			
			progressDialog = new ProgressDialog(BGInfoActivity.this);
	        progressDialog.setMessage("加载中，请稍候...");
	        progressDialog.show();
	        
	        BGInfoTask bgInfoTask = new BGInfoTask();
			bgInfoTask.execute(this, id);
		}
	}

	/**
	 * Only dismisses the dialog; the tag and result map are not read here.
	 */
	public void bindData(int tag, Map object) {
		try {
			// Dismissal goes through the Handler so it runs on the main thread.
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.i("process has killed", "process has killed");
		}
	}

	public void openEnterprise(View v) {

		// The clicked view's id is resolved back to a view in this activity, and that view must
		// contain an R.id.id TextView.
		int nid = v.getId();
		View ntemp = findViewById(nid);
		TextView ni = (TextView) ntemp.findViewById(R.id.id);

	    Intent intent = getIntent();
	    intent = new Intent(BGInfoActivity.this,TabInfoLayoutActivity.class); 
	    Bundle bundle = new Bundle();
	    // The row's displayed id text is passed on as the "id" extra.
	    bundle.putString("id", ni.getText().toString());
	    intent.putExtras(bundle);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    startActivity(intent);
	}
	
}
