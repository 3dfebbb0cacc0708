/*
 * Drives a menu screen whose image buttons each open another activity, mostly with a bundle giving
 * a button, tab or info value. It keeps the saved login in the "first" SharedPreferences under
 * "UN" and "PWD". When the activity is rebuilt from saved state, it logs in again with those
 * values through PedailyService, and the logout button blanks them. bindData takes a result map
 * with "code", "UN" and "PWD". On code 1 it passes the credentials to FirstActivity when none are
 * stored, or else stores them and opens the tab screen. A double back press exits the app.
 */
package cn.mivirel.fund.activity;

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
import cn.galdatec.all.activity.AboutActivity;
import cn.galdatec.all.activity.HelpActivity;
import cn.galdatec.all.activity.WeiboActivity;

import java.util.Map;

public class MoreActivity extends Activity implements IBindData{
	private static final String TAG = "MoreActivity";
	private ProgressDialog progressDialog;
	/**
	 * Time in ms of the last back press that showed the exit hint; 0 makes the first press always
	 * show it.
	 */
	long exitTime = 0;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This is the only entry the class adds. On recreation onCreate receives the saved bundle,
		// and that bundle being non-null is what triggers the re-login there.
		outState.putString("test", "");

	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Called after onCreate when state is restored, and onCreate has already done the same
		// check, so a restore leads to two login calls with the same stored values.
		final SharedPreferences sharedPreferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		// Both values must be non-empty; after logout both are "", so no login is attempted. Login
		// is called directly from this lifecycle method, and any exception is only printed.
		if (!u.equals("") && !p.equals("")) {
		Login login = new Login(u,p);
		try {
			PedailyService.login(login);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}

	}
	

	/**
	 * Expects progressDialog to be set by the logout click before a message arrives, since that
	 * click is the only place this class assigns it.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_more);
		ExitApplication.getInstance().addActivity(this);
		// A non-null bundle means the activity is being rebuilt after its state was saved, so the
		// stored credentials are used to log in again.
		if(savedInstanceState!=null){
			final SharedPreferences sharedPreferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
			String u = sharedPreferences.getString("UN", "");
			String p = sharedPreferences.getString("PWD", "");
			if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u,p);
			try {
				PedailyService.login(login);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			}
		}
		
		ExitApplication.getInstance().addActivity(this);
		// Unlike the login screen, the offline alert does not stop setup: every button below is
		// still wired.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		}
		//实例化控件
		ImageView fav = (ImageView) findViewById(R.id.fav);
		ImageView about = (ImageView) findViewById(R.id.about);
		ImageView b1 = (ImageView) findViewById(R.id.gd1);
		ImageView b2 = (ImageView) findViewById(R.id.gd2);
		ImageView b3 = (ImageView) findViewById(R.id.gd3);
		ImageView b4 = (ImageView) findViewById(R.id.gd4);
		ImageView b5 = (ImageView) findViewById(R.id.gd5);
		ImageView b6 = (ImageView) findViewById(R.id.gd6);
		ImageView b7 = (ImageView) findViewById(R.id.gd7);
		ImageView b8 = (ImageView) findViewById(R.id.gd8);
		ImageView b9 = (ImageView) findViewById(R.id.gd9);
		ImageView b10 = (ImageView) findViewById(R.id.gd10);
		ImageView b11= (ImageView) findViewById(R.id.gd11);
		ImageView b12 = (ImageView) findViewById(R.id.gd12);
		ImageView b13 = (ImageView) findViewById(R.id.gd13);
		
		fav.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,cn.galdatec.all.activity.MyFavActivity.class);
				// NO_ANIMATION opens the target without the window transition; the other entries
				// that set it behave the same way.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		
		about.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,SearchActivity.class);
				// CLEAR_TOP: if the target is already in the task, the activities above it are
				// finished instead of a second copy being stacked on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
		});
		b1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,UpdateActivity.class);
				Bundle bundle = new Bundle();
				// An empty bundle is attached, so the target receives extras with no keys.
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		b2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,AboutActivity.class);
				Bundle bundle = new Bundle();
				// id and url are passed as empty strings rather than being left out.
				bundle.putString("id", "");
				bundle.putString("url", "");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		b3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,HelpActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
		});
		b4.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Logout shows the dialog, blanks both stored values, opens the news tab screen at
				// tab 0 and closes this menu.
				progressDialog = new ProgressDialog(MoreActivity.this);
				progressDialog.setMessage("正在注销...");
				progressDialog.show();
				SharedPreferences sharedPreferences = MoreActivity.this.getSharedPreferences("first", Context.MODE_PRIVATE);
				try {
					SharedPreferences.Editor sharedata = sharedPreferences.edit();
					sharedata.putString("UN", "");
					sharedata.putString("PWD", "");
					// commit writes synchronously. Its boolean result is ignored and any thrown
					// error is only printed; the logout navigation happens either way.
					sharedata.commit();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(MoreActivity.this,cn.galdatec.all.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type","ig");
				bundle.putString("info","news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				intent.putExtras(bundle);
				// Posted from the UI thread, so the dismissal runs only after this click returns,
				// by which time startActivity and finish have both been called.
				handler.sendEmptyMessage(0);
				startActivity(intent);
				// Finishing removes this menu from the back stack, so back from the tab screen
				// does not return here.
				finish();
			}
			
		});
		b5.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,FeedBackActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
		});
		b6.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,WeiboActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
		});
		
		b7.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// b7 to b11 open the same imported tab screen with "btn" 1 and differ only in
				// "tab": b7 0, b8 2, b9 1, b10 3, b11 4. The tab order does not follow the button
				// order.
				Intent intent = new Intent(MoreActivity.this,com.symera.tz.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		
		b8.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,com.symera.tz.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 2);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		
		b9.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,com.symera.tz.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		
		b10.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,com.symera.tz.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 3);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		
		b11.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this,com.symera.tz.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 4);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		
		b12.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// b12 targets this package's tab screen rather than the imported one, with "btn"
				// 2, info "pc" and type "ac".
				Intent intent = new Intent(MoreActivity.this,cn.mivirel.fund.activity.TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 2);
				bundle.putString("info", "pc");
				bundle.putString("type", "ac");
				bundle.putInt("tab", 0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		b13.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// b13 uses "btn" 5 with info "bd" and sets no "type" key.
				Intent intent = new Intent(MoreActivity.this,com.symera.tz.activity.TabLayoutActivity.class);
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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Same rule as the login screen: a second press within 2 000 ms ends every registered
			// activity and the process, and a later press only shows the hint again.
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
				Calculation.calculate(1);
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void bindData(int tag, Map object) {
		Map map =null;
		if(object != null) {
			map = (Map<String,String>)object;
			// "code" must hold an Integer. A code other than 1, or a null map, does nothing here,
			// not even closing the dialog.
			int code= (Integer) map.get("code");
			if(code==1){
				Bundle bundle = new Bundle();
				bundle.putString("type","ig");
				bundle.putString("info","news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				String un = (String)map.get("UN");
				String pwd = (String)map.get("PWD");
				
				final SharedPreferences sharedPreferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);		
				String u = sharedPreferences.getString("UN", "");
				String p = sharedPreferences.getString("PWD", "");
				
				
				Intent intent;
				// Both stored values empty (never saved, or cleared by logout) sends the new
				// credentials on to FirstActivity without storing them. If either is non-empty,
				// both are overwritten and the tab screen opens. Stored "" and "" leads to
				// FirstActivity; stored "u1" and "" leads to an overwrite.
				if(u.equals("")&&p.equals("")){
					intent = new Intent(this,FirstActivity.class);
					bundle.putString("UN", un);
					bundle.putString("PWD", pwd);
				}else{
					try {
						SharedPreferences.Editor sharedata = sharedPreferences.edit();
						sharedata.putString("UN", un);
						sharedata.putString("PWD", pwd);
						sharedata.commit();
					} catch (Throwable e) {
						e.printStackTrace();
					}
					intent = new Intent(this,cn.galdatec.all.activity.TabLayoutActivity.class);
				}
				// The dialog is closed only on the success path, just before navigating.
				handler.sendEmptyMessage(0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
}
