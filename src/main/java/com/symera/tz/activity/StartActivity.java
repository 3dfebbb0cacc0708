/*
 * Splash screen that decides where a launch goes. It starts MyService and, after the delay, reads
 * "UN" and "PWD" from the "first" preferences. If both are set, it logs in and opens
 * TabLayoutActivity with the news extras. Otherwise it starts GetIDTask with this activity, and
 * the next screen is then chosen in bindData. bindData opens FirstActivity when nothing is stored.
 * When something is stored, it overwrites the stored credentials with the received ones and opens
 * TabLayoutActivity.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cn.mivirel.fund.R;

import com.symera.tz.async.GetIDTask;
import cn.galdatec.all.pojo.Login;
import com.symera.tz.service.IBindData;
import cn.galdatec.all.service.MyService;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;

import java.util.Map;

/**
 * Splash screen. It starts MyService, waits SPLASH_DISPLAY_LENGTH milliseconds, then picks the
 * next screen.
 */
public class StartActivity extends Activity implements IBindData{
	private final int SPLASH_DISPLAY_LENGTH = 2000;
	private final Handler splashHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_start);
		
		ExitApplication.getInstance().addActivity(this);
		
		// 启动服务
		Intent in = new Intent(StartActivity.this, MyService.class);
		startService(in);
		
		splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
        		String un = settings.getString("UN", "");
        		String pwd = settings.getString("PWD", "");
        		// mainIntent stays null in the GetIDTask branch, because navigation is left to
        		// bindData.
        		Intent mainIntent = null;
        		Bundle b = new Bundle();
        		b.putString("type", "ig");
                b.putString("info","news");
                b.putInt("btn", 1);
            	if (un.equals("")||pwd.equals("")) {
            		GetIDTask getIDTask = new GetIDTask();
        			getIDTask.execute(StartActivity.this,0);
				}else{
					Login user = new Login(un,pwd);
					try {
						PedailyService.login(user);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mainIntent = new Intent(StartActivity.this,TabLayoutActivity.class);			
	                mainIntent.putExtras(b);
	                StartActivity.this.startActivity(mainIntent);
	                StartActivity.this.finish();
				}
            }
        }, SPLASH_DISPLAY_LENGTH);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending splash runnable so that it cannot start activities after the splash
		// has been destroyed.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object) {
		// A null map or any code other than 1 leaves the splash on screen without navigating.
		if(object!=null&&((Integer) object.get("code"))==1){
			Intent in = null;
			
			Bundle b = new Bundle();
			b.putString("type", "ig");
            b.putString("info","news");
            b.putInt("btn", 1);
            
            String un = (String)object.get("UN");
            String pwd = (String)object.get("PWD");
            
            SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
    		String savedUn = settings.getString("UN", "");
    		String savedPwd = settings.getString("PWD", "");
    		
    		// Both stored values must be empty to reach FirstActivity. If only one is empty, as
    		// the splash branch allows, the else path runs and overwrites both with the received
    		// values.
    		if (savedUn.equals("")&&savedPwd.equals("")) {
    			in = new Intent(StartActivity.this,FirstActivity.class);
    			b.putString("UN", un);
                b.putString("PWD",pwd);
			}else{
				try {
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("UN", un);
					editor.putString("PWD", pwd);
					// commit writes synchronously, so the new values are stored before
					// TabLayoutActivity starts.
					editor.commit();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				in = new Intent(StartActivity.this,TabLayoutActivity.class);
			}
            in.putExtras(b);
            startActivity(in);
            finish();
		}
	}
	
}
