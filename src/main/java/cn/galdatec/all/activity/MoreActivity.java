/*
 * Builds the "More" menu, a grid of buttons that each start another screen; several of them open
 * the same TabLayoutActivity with a different "btn" and "tab" pair in the extras. When the
 * activity is recreated from saved state, it sends the saved login from the "first" preferences to
 * PedailyService, both in onCreate and in onRestoreInstanceState. One button logs out by blanking
 * those keys under a progress dialog that the handler closes. As on the login screen, the back key
 * exits the whole app only on a second press within two seconds.
 */
package cn.galdatec.all.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

public class MoreActivity extends Activity {
	/**
	 * Only the logout button sets this, and it creates the dialog before it sends the message that
	 * the handler acts on.
	 */
	private ProgressDialog progressDialog;
	private final static String TAG = "MoreActivity";


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Adds a key on top of the views' saved state; onCreate only tests whether the bundle is
		// non-null and never looks for this key.
		outState.putString("test", "");
	}

	/**
	 * On a recreation both onCreate and this method run, so the stored login is sent once more
	 * here. super is called first, so the base class puts back the views' saved state.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = settings.getString("UN", "");
		String p = settings.getString("PWD", "");
		// Both values must be non-empty. After a logout they hold "", so no login is sent. Errors
		// from the login are printed and otherwise ignored.
		if( ! u.equals("") && ! p.equals( "" )){
			Login user = new Login(u, p);
			try {
				PedailyService.login(user);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		/***********************************************************
		 * ExitApplication
		 ***********************************************************/
		ExitApplication.getInstance().addActivity(this);
		
		// savedInstanceState is non-null only when the activity is recreated from saved state, so
		// a fresh start sends no login here.
		if (savedInstanceState != null) {
			SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
			String u = settings.getString("UN", "");
			String p = settings.getString("PWD", "");
			if( ! u.equals("") && ! p.equals( "" )){
				Login user = new Login(u, p);
				try {
					PedailyService.login(user);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/***********************************************************
		 * ExitApplication
		 ***********************************************************/
		ExitApplication.getInstance().addActivity(this);
		
		// Unlike the login screen, a failed check here only shows the alert, and every button
		// below is still wired.
		if( ! Utils.isConnect( MoreActivity.this ) ){
			AlertDialog.Builder builder = new AlertDialog.Builder(MoreActivity.this);
		    builder.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
		      new DialogInterface.OnClickListener() {
		       
		       @Override
		       public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		       }
		      }).show();
		}
		TextView about = (TextView) findViewById(R.id.about);
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "about" text opens the login screen. CLEAR_TOP brings an existing
				// LoginActivity in the task forward and finishes the activities above it.
				Intent intent = new Intent(MoreActivity.this,LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		

		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView fav = (ImageView) findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,SearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd1 = (ImageView) findViewById(R.id.gd1);
		gd1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes an empty bundle, so UpdateActivity receives extras with no keys.
				Intent intent = new Intent(MoreActivity.this,UpdateActivity.class);
				Bundle bundle = new Bundle();
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd2 = (ImageView) findViewById(R.id.gd2);
		gd2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends "id" and "url" as empty strings rather than leaving them out.
				Intent intent = new Intent(MoreActivity.this,cn.galdatec.all.activity.AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", "");
				bundle.putString("url", "");
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd3 = (ImageView) findViewById(R.id.gd3);
		gd3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This button, like the feedback and Weibo buttons, uses CLEAR_TOP and sends no
				// extras: an existing instance of the target in the task comes forward and
				// whatever is above it is finished.
				Intent intent = new Intent(MoreActivity.this,HelpActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd4 = (ImageView) findViewById(R.id.gd4);
		gd4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The logout runs in this order: show the dialog, blank both keys so that later
				// recreations send no login, open the news tab, queue the dismiss, then finish
				// this screen.
				progressDialog = new ProgressDialog(MoreActivity.this);
				progressDialog.setMessage("正在注销...");
				progressDialog.show();
				
				SharedPreferences settings = getSharedPreferences("first",Context.MODE_PRIVATE);
		    	try {
					SharedPreferences.Editor postitionEdit = settings
							.edit();
					// The keys are set to blank strings rather than removed, so readers get "" and
					// their non-empty checks fail.
					postitionEdit.putString("UN", "");
					postitionEdit.putString("PWD", "");
					postitionEdit.commit();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				
				// Sends the same extras a successful login sends, plus "tab" 0, and sets no flags.
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "ig");
				bundle.putString("info", "news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				
				intent.putExtras(bundle);
				// The dismiss is queued and not run at once: it is handled after this click
				// handler returns, which is after startActivity and finish() have been called.
				handler.sendEmptyMessage(0);
				startActivity(intent);
				finish();
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd5 = (ImageView) findViewById(R.id.gd5);
		// Opens the feedback screen from the cn.mivirel.fund package, not from this one.
		gd5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,cn.mivirel.fund.activity.FeedBackActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd6 = (ImageView) findViewById(R.id.gd6);
		gd6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,WeiboActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd7 = (ImageView) findViewById(R.id.gd7);
		gd7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The gd7 to gd11 buttons all open TabLayoutActivity with "btn" 1 and differ only
				// in "tab": gd7 sends 0, gd9 sends 1, gd8 sends 2, gd10 sends 3 and gd11 sends 4.
				// None of them sets "type" or "info".
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd8 = (ImageView) findViewById(R.id.gd8);
		gd8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 2);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd9 = (ImageView) findViewById(R.id.gd9);
		gd9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 1);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd10 = (ImageView) findViewById(R.id.gd10);
		gd10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 3);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd11 = (ImageView) findViewById(R.id.gd11);
		gd11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 4);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd12 = (ImageView) findViewById(R.id.gd12);
		gd12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses "btn" 2 with "info" "pc" and "type" "ac". MyFavActivity gives its people
				// entry the same "btn" and "info" pair.
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 2);
				bundle.putString("info", "pc");
				bundle.putInt("tab", 0);
				bundle.putString("type", "ac");
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		ImageView gd13 = (ImageView) findViewById(R.id.gd13);
		gd13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses "btn" 5 with "info" "bd" and sets no "type".
				Intent intent = new Intent(MoreActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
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
	 * Package-visible here, unlike the private field in LoginActivity. It starts at 0, so the
	 * first back press always shows the hint.
	 */
	long exitTime = 0;
	/********************************************************************************
	 * onKeyDown 按钮控制
	 ********************************************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Follows the same two-press rule as LoginActivity: a press within 2000 ms of the last
		// hint ends the process with System.exit(0), and a later press shows the hint again and
		// restarts the window.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis()-exitTime) > 2000){
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			}else {
				ExitApplication.getInstance().exit();
				Calculation.calculate(1);//退出程序
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Any message closes the logout dialog if it is still showing; only the logout click
			// sends one, and it does so after creating the dialog.
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		};
	};

}
