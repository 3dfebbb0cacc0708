/*
 * Splash that starts MyService right away and schedules one delayed runnable. The runnable looks
 * for a stored "UN" and "PWD" in preferences "first". Only when both are present does it log in
 * and open the tabs with "info" "co". Otherwise GetIDTask runs and later calls bindData. On code
 * 1, bindData sends a first run, where neither value is stored, to FirstActivity with the returned
 * credentials as extras. In any other case it saves them and opens the tabs with "info" "news".
 */
package com.symera.yh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cn.mivirel.fund.R;

import com.symera.yh.async.GetIDTask;
import cn.galdatec.all.pojo.Login;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.service.MyService;
import com.symera.yh.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;

import java.util.Map;

/**
 * Splash screen. After SPLASH_DISPLAY_LENGTH ms it either logs in with the stored credentials and
 * goes straight to the tabs, or starts GetIDTask, whose result comes back through bindData.
 */
public class StartActivity extends Activity implements IBindData {
	/**
	 * Delay in milliseconds before the runnable reads the preferences.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 2000;
	/**
	 * Kept as a field so onDestroy can cancel the pending runnable.
	 */
	private final Handler splashHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.yh_start);
        ExitApplication.getInstance().addActivity(this);
		Intent intent = new Intent(this, MyService.class);
		startService(intent);
		splashHandler.postDelayed(new Runnable() {
			public void run() {
					SharedPreferences sharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
					String un = sharedPreferences.getString("UN", "");
					String pwd = sharedPreferences.getString("PWD", "");
					Bundle tab = new Bundle();
					tab.putString("type", "ig");
					tab.putString("info", "co");
					tab.putInt("btn", 1);
					if (!un.equals("") && !pwd.equals("")) {
						Login login = new Login(un, pwd);
						try {
							PedailyService.login(login);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent mainIntent = new Intent(StartActivity.this, TabLayoutActivity.class);
						mainIntent.putExtras(tab);
						StartActivity.this.startActivity(mainIntent);
						StartActivity.this.finish();
					} else {
						GetIDTask getIDTask = new GetIDTask();
						getIDTask.execute(StartActivity.this, 0);
					}

			}
		}, SPLASH_DISPLAY_LENGTH);
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback, so leaving the splash early stops the
		// delayed launch or task.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void bindData(int tag, Map object) {
		if (object != null) {
			// A null map or any code other than 1 does nothing, leaving the splash on screen.
			if ((Integer) object.get("code") == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "ig");
				bundle.putString("info", "news");
				bundle.putInt("btn", 1);
				String un = (String) object.get("UN");
				String pwd = (String) object.get("PWD");
				SharedPreferences sp = getSharedPreferences("first", Context.MODE_PRIVATE);
				String un1 = sp.getString("UN", "");
				String pwd1 = sp.getString("PWD", "");
				Intent intent;
				// GetIDTask only runs when at least one stored value is empty. For example, with
				// "UN" stored and "PWD" empty, this test fails, so the else branch overwrites both
				// values and goes to the tabs. Only when both are empty do the credentials travel
				// unsaved to FirstActivity.
				if (un1.equals("") && pwd1.equals("")) {
					intent = new Intent(this, FirstActivity.class);
					bundle.putString("UN", un);
					bundle.putString("PWD", pwd);
				}
				else {
					try {
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("UN", un);
						editor.putString("PWD", pwd);
						// commit writes synchronously before the tabs start, so the next launch
						// sees the new credentials.
						editor.commit();
					} catch (Throwable e) {
						e.printStackTrace();
					}
					intent = new Intent(this, TabLayoutActivity.class);
				}
				intent.putExtras(bundle);
				startActivity(intent);
				finish();

			}
		}
	}
}
