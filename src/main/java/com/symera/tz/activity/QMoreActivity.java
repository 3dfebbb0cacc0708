/*
 * Builds a settings screen whose image buttons each open another screen, most of them the tabbed
 * main screen with "btn" and "tab" extras that pick a section. The "UN" and "PWD" values in the
 * "first" preferences file are used to log in again when the activity is rebuilt from saved state,
 * and the logout button blanks them before returning to the main screen. One Handler, used by the
 * logout click and by bindData, dismisses the progress dialog. Two back presses within two seconds
 * end the whole process. bindData takes a result map and, when its "code" is 1, either forwards
 * the received credentials to FirstActivity or saves them and opens the main screen.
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

/**
 * 设置
 */
public class QMoreActivity extends Activity implements IBindData {
	
	private static final String TAG = "MoreActivity";
	/**
	 * Created only by the logout click; the handler dismisses it, so it has to be assigned before
	 * a message reaches the handler.
	 */
	private ProgressDialog progressDialog;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Adds an empty "test" entry to the saved state; no code here reads that key back.
		outState.putString("test", "");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// An empty default means a missing key counts the same as a blank one, so login is
		// attempted only when both user and password are stored; a failed login is only printed.
		SharedPreferences sharedPreferences = getSharedPreferences("first",Context.MODE_PRIVATE); // 实例化
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		if(!u.equals("") && !p.equals("")){
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qcz_more);
		ExitApplication.getInstance().addActivity(this);
		// A non-null saved state means the activity is being recreated, so the stored credentials
		// are used to log in again; onRestoreInstanceState also runs after onCreate in that case
		// and repeats the same login.
		if(savedInstanceState != null){
			SharedPreferences sharedPreferences = getSharedPreferences("first",Context.MODE_PRIVATE); // 实例化
			String u = sharedPreferences.getString("UN", "");
			String p = sharedPreferences.getString("PWD", "");
			if(!u.equals("") && !p.equals("")){
				Login login = new Login(u, p);
				try {
					PedailyService.login(login);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		ExitApplication.getInstance().addActivity(this);
		// The network check only shows a warning; all the buttons below are still wired up.
		if (!Utils.isConnect(QMoreActivity.this)) {
			new AlertDialog.Builder(QMoreActivity.this)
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
		}
		
		ImageView fav = (ImageView) findViewById(R.id.fav);
		fav.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, cn.galdatec.all.activity.MyFavActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		ImageView about = (ImageView) findViewById(R.id.about);
		about.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, SearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		
		ImageView gd1 = (ImageView) findViewById(R.id.gd1);
		gd1.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, UpdateActivity.class);		
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		ImageView gd2 = (ImageView) findViewById(R.id.gd2);
		gd2.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, AboutActivity.class);		
				Bundle bundle = new Bundle();
				bundle.putString("id", "");
				bundle.putString("url", "");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		ImageView gd3 = (ImageView) findViewById(R.id.gd3);
		gd3.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, cn.galdatec.all.activity.HelpActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		ImageView gd4 = (ImageView) findViewById(R.id.gd4);
		gd4.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logout shows the dialog, blanks both credentials (the re-login checks treat
				// empty strings as absent), opens the main screen with type "ig", info "news", btn
				// 1 and tab 0, then finishes.
				progressDialog = new ProgressDialog(
					          QMoreActivity.this); //弹出提示
					          progressDialog.setMessage("正在注销..."); //载入遮罩层
				progressDialog.show();
				SharedPreferences sharedPreferences = getSharedPreferences("first",Context.MODE_PRIVATE); // 实例化
				try {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("UN", ""); //保存用户
					editor.putString("PWD", ""); //密码
					// commit writes synchronously; any failure is caught and printed so that
					// navigation still goes ahead.
					editor.commit(); //必须提交才能保存数据
				} catch (Throwable t) {
					t.printStackTrace();
				}
				Intent intent = new Intent(QMoreActivity.this, cn.galdatec.all.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type","ig");	
				bundle.putString("info","news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				intent.putExtras(bundle);
				// The message is queued on the main thread and handled only after this click
				// returns, so the dialog is dismissed after startActivity and finish have been
				// called.
				handler.sendEmptyMessage(0);
				startActivity(intent);
				// Finishing takes this screen off the back stack, so pressing back on the main
				// screen does not return to a settings screen after logout.
				finish();
			}
		});

		ImageView gd5 = (ImageView) findViewById(R.id.gd5);
		gd5.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, FeedBackActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		ImageView gd6 = (ImageView) findViewById(R.id.gd6);
		gd6.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, cn.galdatec.all.activity.WeiboActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		//返回主页面
		ImageView gd7 = (ImageView) findViewById(R.id.gd7);
		gd7.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// gd7 to gd11 all open TabLayoutActivity with btn 1 and differ only in tab, which
				// is 0, 2, 1, 3 and 4 in that order.
				Intent intent = new Intent(QMoreActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		// 头条
		ImageView gd8 = (ImageView) findViewById(R.id.gd8);
		gd8.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 2);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		// 大咖
		ImageView gd9 = (ImageView) findViewById(R.id.gd9);
		gd9.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		// 天使
		ImageView gd10 = (ImageView) findViewById(R.id.gd10);
		gd10.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 3);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		// 风投
		ImageView gd11 = (ImageView) findViewById(R.id.gd11);
		gd11.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 4);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		//  二级市场
		ImageView gd12 = (ImageView) findViewById(R.id.gd12);
		gd12.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other section buttons, this one opens QTabLayoutActivity, with btn 1
				// and tab 1.
				Intent intent = new Intent(QMoreActivity.this, QTabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		//  并购
		ImageView gd13 = (ImageView) findViewById(R.id.gd13);
		gd13.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QMoreActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				// This button uses btn 5 together with an info value of "bd" and tab 0.
				bundle.putInt("btn", 5);
				bundle.putString("info", "bd");
				bundle.putInt("tab", 0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		
	}
	
	/**
	 * Created while the activity is being constructed on the main thread, so handleMessage runs
	 * there and can touch the dialog; it dismisses only a dialog that is still showing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss(); //关闭载入提示
			}
		}
	};
	// 按两次退出程序
		long exitTime = 0;

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				// For example, a press at 10000 ms shows the toast and stores 10000; a press at
				// 11500 gives 1500, which is not over 2000, so the app exits; a press at 12500
				// would give 2500 and show the toast again.
				if ((System.currentTimeMillis() - exitTime) > 2000) {

					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();

					exitTime = System.currentTimeMillis();
				} else {
					// Finishes the activities registered with ExitApplication, calls
					// Calculation.calculate(1), then ends the process.
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				// Returning true consumes the back key, so the default handling, which would
				// finish this activity, never runs.
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	@Override
	public void bindData(int tag, Map object) {
		if (object != null) {
			// A null map is ignored, but when it is present its "code" value is unboxed from an
			// Integer, so a missing key throws NullPointerException.
			int errCode = (Integer) object.get("code");
			if (errCode == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("type","ig");
				bundle.putString("info","news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);	
				// 保存到本地
				String un = (String) object.get("UN");
				String pwd = (String) object.get("PWD");
				SharedPreferences sharedPreferences = getSharedPreferences("first",Context.MODE_PRIVATE); // 实例化
				String u = sharedPreferences.getString("UN", "");
				String p = sharedPreferences.getString("PWD", "");
				Intent intent = null;
				// Only when both stored values are empty are the new credentials sent on to
				// FirstActivity as extras without being saved; if either one is present they are
				// written to preferences and the main screen opens.
				if(u.equals("") && p.equals("")){
					intent = new Intent(QMoreActivity.this, FirstActivity.class);
					bundle.putString("UN", un); //保存用户
					bundle.putString("PWD", pwd); //密码
				}else{
					try {											
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("UN", un); //保存用户
						editor.putString("PWD", pwd); //密码
						editor.commit(); //必须提交才能保存数据
					} catch (Throwable t) {
						t.printStackTrace();
					}
					intent = new Intent(this, cn.galdatec.all.activity.TabLayoutActivity.class);					 
				}
				
				// The same bundle (type, info, btn, tab) goes out in both branches, and the
				// dismiss message is queued before the activity starts.
				handler.sendEmptyMessage(0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
}
