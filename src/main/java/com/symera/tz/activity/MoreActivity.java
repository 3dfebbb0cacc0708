/*
 * Builds a menu screen whose buttons start other activities, many of them TabLayoutActivity with
 * "btn", "tab", "info" and "type" extras that pick a section. The login held in the "first" shared
 * preferences (UN and PWD) has three uses. It is sent to PedailyService.login again when the
 * activity is recreated from saved state. The gd4 logout button blanks it. bindData overwrites it
 * on a successful result when a login is already stored. The progress dialog is shared between the
 * logout click and the handler that dismisses it. Back must be pressed twice within two seconds to
 * exit, as in LoginActivity.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.mivirel.fund.service.IBindData;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.mivirel.fund.activity.FeedBackActivity;

import java.util.Map;

public class MoreActivity extends Activity implements IBindData{
	private static final String TAG = "MoreActivity";
	/**
	 * Same two-press exit rule as LoginActivity: 0 at start, so the first back press only shows
	 * the toast.
	 */
	long exitTime = 0;
	private ProgressDialog progressDialog;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// When the activity is recreated, its saved bundle reaches onCreate and
		// onRestoreInstanceState non-null, which is what triggers the re-login in both.
		outState.putString("test", "");
	}
	/**
	 * Android calls this after onStart only when there is saved state, and onCreate then got the
	 * same non-null bundle. So on recreation the stored login is sent to PedailyService.login once
	 * from each method.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences(
				"first", Context.MODE_PRIVATE);
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		// Both values must be non-empty; "" is both the default for a missing key and what the
		// logout button writes.
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				// Called synchronously from the lifecycle callback; any exception is printed and
				// the screen carries on.
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_more);
		ExitApplication.getInstance().addActivity(this);
		// Only true when the activity is being recreated from saved state, not on a fresh start.
		if (savedInstanceState != null) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"first", Context.MODE_PRIVATE);
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		   }
		}
		ExitApplication.getInstance().addActivity(this);
		// Unlike LoginActivity, the buttons below are wired even without a connection; the alert
		// only informs the user.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		}
		ImageView fav = (ImageView) findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						cn.galdatec.all.activity.MyFavActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView about = (ImageView) findViewById(R.id.about);
		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this, SearchActivity.class);
				// If SearchActivity is already in the task, the activities above it are finished
				// and that instance is brought to the front instead of a new one being stacked.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
		});
		ImageView gd1 = (ImageView) findViewById(R.id.gd1);
		gd1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this, UpdateActivity.class);
				Bundle bundle = new Bundle();
				// The bundle is empty, so UpdateActivity receives no extras beyond what the intent
				// itself carries.
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd2 = (ImageView) findViewById(R.id.gd2);
		gd2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this, AboutActivity.class);
				Bundle bundle = new Bundle();
				// Both "id" and "url" are present but empty strings.
				bundle.putString("id", "");
				bundle.putString("url", "");
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd3 = (ImageView) findViewById(R.id.gd3);
		gd3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						cn.galdatec.all.activity.HelpActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
		});
		ImageView gd4 = (ImageView) findViewById(R.id.gd4);
		gd4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Logout: the dialog is shown, UN and PWD are blanked, and TabLayoutActivity is
				// opened on tab 0 of the "ig"/"news" section. The dismiss message is queued before
				// finish(), and the handler handles it after this click returns.
				progressDialog = new ProgressDialog(MoreActivity.this);
				progressDialog.setMessage("正在注销...");
				progressDialog.show();
				SharedPreferences sharedPreferences = getSharedPreferences(
						"first", Context.MODE_PRIVATE);
				try {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("UN", "");
					editor.putString("PWD", "");
					// commit writes synchronously, so the blanked values are in place before
					// TabLayoutActivity starts.
					editor.commit();
				} catch (Throwable e1) {
					e1.printStackTrace();
				}
				Intent intent2 = new Intent(MoreActivity.this,
						cn.galdatec.all.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "ig");
				bundle.putString("info", "news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				intent2.putExtras(bundle);
				
				handler.sendEmptyMessage(0);
				startActivity(intent2);
				finish();
			}
		});
		ImageView gd5 = (ImageView) findViewById(R.id.gd5);
		gd5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this, FeedBackActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
		});
		ImageView gd6 = (ImageView) findViewById(R.id.gd6);
		gd6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						cn.galdatec.all.activity.WeiboActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
		});
		ImageView gd7 = (ImageView) findViewById(R.id.gd7);
		gd7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				// gd7 to gd11 all use btn 1 and differ only in tab: gd7 0, gd8 2, gd9 1, gd10 3,
				// gd11 4. The tab numbers do not follow the button order.
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd8 = (ImageView) findViewById(R.id.gd8);
		gd8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 2);
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd9 = (ImageView) findViewById(R.id.gd9);
		gd9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 1);
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd10 = (ImageView) findViewById(R.id.gd10);
		gd10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 3);
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd11 = (ImageView) findViewById(R.id.gd11);
		gd11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 4);
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd12 = (ImageView) findViewById(R.id.gd12);
		gd12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				// gd12 selects btn 2 with info "pc" and type "ac" on tab 0, the same btn and info
				// that MyFavActivity sends for its people row.
				bundle.putInt("btn", 2);
				bundle.putString("info", "pc");
				bundle.putString("type", "ac");
				bundle.putInt("tab", 0);
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
		ImageView gd13 = (ImageView) findViewById(R.id.gd13);
		gd13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(MoreActivity.this,
						TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				// gd13 selects btn 5 with info "bd" and no "type" extra.
				bundle.putInt("btn", 5);
				bundle.putString("info", "bd");
				bundle.putInt("tab", 0);
				intent2.putExtras(bundle);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent2);
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
				Calculation.calculate(1);
				System.exit(0);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void bindData(int tag, Map object) {
		if (object != null) {
			int code = (Integer) object.get("code");
			if (code == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "ig");
				bundle.putString("info", "news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				String un = (String) object.get("UN");
				String pwd = (String) object.get("PWD");
				SharedPreferences sharedPreferences = getSharedPreferences(
						"first", Context.MODE_PRIVATE);
				String uname = sharedPreferences.getString("UN","");
				String password = sharedPreferences.getString("PWD","");
				Intent intent2 ;
				// Empty stored UN and PWD (for example right after logout) send the returned UN
				// and PWD to FirstActivity in the bundle without saving them. Otherwise the
				// returned values overwrite the stored pair and TabLayoutActivity opens.
				if(uname.equals("")&&password.equals("")){
					intent2 = new Intent(MoreActivity.this, FirstActivity.class);
					bundle.putString("UN", un);
					bundle.putString("PWD", pwd);
				}else{
					try {
						SharedPreferences.Editor editor =	sharedPreferences.edit();
						editor.putString("UN", un);
						editor.putString("PWD", pwd);
						editor.commit();
					} catch (Throwable e1) {
						e1.printStackTrace();
					}
					intent2 = new Intent(MoreActivity.this,cn.galdatec.all.activity.TabLayoutActivity.class);
				}
				handler.sendEmptyMessage(0);
				intent2.putExtras(bundle);
				startActivity(intent2);
				
			}

		}
	}
	/**
	 * Ignores the message's what value and only dismisses the dialog if it is still showing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
}
