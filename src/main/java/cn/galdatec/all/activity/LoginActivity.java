/*
 * Shows the login screen. After a network check it wires a register button and a login button. A
 * login click checks the password length, stages the user name and the MD5 of the password in the
 * "first" preferences, shows a progress dialog and runs LoginTask with this activity. The result
 * comes back through bindData, which posts to the handler to close the dialog. On code 1 it opens
 * a tab layout chosen by the "Ver" value and, for values below 6, copies the staged keys to "UN"
 * and "PWD". The back key quits the whole app only on a second press within two seconds.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.LoginTask;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.MD5;
import cn.galdatec.all.utils.Utils;

import com.symera.tz.activity.QTabLayoutActivity;

import java.util.Map;

public class LoginActivity extends Activity implements IBindData{

	private final static String TAG = "LoginActivity";
	
	/**
	 * A new dialog is created on each login click that passes the check, and the handler dismisses
	 * whichever dialog was stored here last.
	 */
	private ProgressDialog progressDialog;
	private EditText username;
	private EditText password;
	private String uname;
	private String pwd;
	/**
	 * Reset to true on every click and set false only when the password length is out of range;
	 * the login runs only while it is still true.
	 */
	private boolean hasError = true;
	private FileService fileService;
	/**
	 * Time in milliseconds of the last back press that showed the hint; it starts at 0, so the
	 * first press always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		/*******************************************************
		 * ExitApplication
		 *******************************************************/
		ExitApplication.getInstance().addActivity(this);
		
		/*******************************************************
		 * fileService
		 *******************************************************/
		fileService = new FileService(LoginActivity.this);
		
		/*******************************************************
		 * 检测网络
		 *******************************************************/
		if (!Utils.isConnect(LoginActivity.this)) {
			// With no connection only this alert is shown: the edit fields are never looked up and
			// the register and login buttons get no listeners, while the back button below is
			// still wired.
			AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
		    builder.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
		      new DialogInterface.OnClickListener() {
		       
		       @Override
		       public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		       }
		      }).show();
		} else {
			/***********************************************************
			 * 登陆页面 --  编辑框
			 ***********************************************************/
			username = (EditText) findViewById(R.id.uname);
			password = (EditText) findViewById(R.id.password);
			ImageView regButton = (ImageView) findViewById(R.id.reg);
			
			/***********************************************************
			 * 登陆页面 --  注册按钮
			 ***********************************************************/
			regButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LoginActivity.this,RegActivity.class);
					startActivity(intent);
				}
			});

			ImageView login = (ImageView) findViewById(R.id.login);

			/***********************************************************
			 * 登陆页面 --  登陆按钮
			 ***********************************************************/
			login.setOnClickListener(new View.OnClickListener() {
						
				@Override
				public void onClick(View v) {
					/*******************************************************
					 * 检测
					 *******************************************************/
					uname = username.getText().toString();
					pwd = password.getText().toString();

					hasError = true;
					
					// Accepts lengths 6 to 20 inclusive. A 5-character password shows the hint and
					// flips hasError to false, so the login block is skipped. The user name is not
					// checked at all, so an empty one still goes through.
					if (pwd.length() < 6 || pwd.length() >20){
						Toast.makeText(LoginActivity.this, R.string.pwd_length, Toast.LENGTH_LONG).show();
						hasError = !hasError;
					}
					
					/*******************************************************
					 * 登陆
					 *******************************************************/
					if (hasError) {
						progressDialog = new ProgressDialog(LoginActivity.this);
						progressDialog.setMessage("登陆中，请稍候...");
						progressDialog.show();
						// The keys with a leading underscore hold only the latest attempt; "UN"
						// and "PWD" are written only in bindData after code 1, so a rejected
						// attempt leaves them as they were.
						SharedPreferences settings = getSharedPreferences("first",Context.MODE_PRIVATE);
				    	try {
							SharedPreferences.Editor editor = settings
									.edit();
							editor.putString("_UN", username.getText().toString());
							// Only the MD5 digest of the password is stored, and commit writes
							// synchronously before the task is started.
							editor.putString("_PWD", MD5.MD5(password.getText().toString()));
							editor.commit();
						} catch (Throwable t) {
							t.printStackTrace();
						}
						LoginTask pedailyLoginTask = new LoginTask();
						pedailyLoginTask.execute(LoginActivity.this);
						Calculation.calculate(2);//登录
					}
				}
			});
		}
		
		/**************************************************************
		 * 点击返回按钮，退出
		 **************************************************************/
		ImageView back = (ImageView) findViewById(R.id.back);
		//监听按钮事件
		back.setOnClickListener( new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/********************************************************************************
	 * onKeyDown 按钮控制
	 ********************************************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the back key is handled here; other keys go to the base class.
		// Example: with exitTime at 10000, a press at 11500 gives 1500, which is not above 2000,
		// so the app exits; a press at 12500 gives 2500, so it shows the hint again and resets the
		// time.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis()-exitTime) > 2000){
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			}else {
				// ExitApplication and Calculation are called before System.exit(0) ends the
				// process, while the app is still running.
				ExitApplication.getInstance().exit();
				Calculation.calculate(1);//退出程序
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * progressDialog is only created in the login click; bindData, which only that click's task
	 * calls, is the only sender of this message.
	 */
	private Handler handler = new Handler() {
		// The message's what value is ignored; any message closes the progress dialog if it is
		// still showing.
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		};
	};

	/**
	 * A null map is ignored. "code" must be an Integer and "Ver" a numeric string, or the cast or
	 * parse throws. Ver 2, 3, 4 and 5 open the tab layouts of cn.mivirel.fund, com.symera.yh,
	 * com.symera.tz and its Q set, as StartActivity does; 6 and any other value open this package's
	 * TabLayoutActivity.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map map) {
		/*******************************************************
		 * 检测结果
		 *******************************************************/
		handler.sendEmptyMessage(0);
		// The dismiss is posted before this check, so the dialog closes for a null map and for a
		// rejected login too. The handler was built with the activity, so the dismiss runs on the
		// main thread's queue whichever thread calls this.
		if (map != null) {
			int code = (Integer) map.get("code");
			if (code == 1) {
				// 绑定数据
				Bundle bundle = new Bundle();
				bundle.putString( "type", "ig" );
				bundle.putString( "info", "news" );
				bundle.putInt("btn", 1);
				
				// Example: Ver "4" opens the com.symera.tz tab layout and, being below 6, copies
				// the staged keys. Ver "6" or "9" opens the local TabLayoutActivity and copies
				// nothing. Ver "1" also falls to the default class, yet it is below 6, so it
				// copies.
				int permission = Integer.parseInt( (String)map.get("Ver"));
				Intent intent;
				switch(permission){
					case 2:{
						intent = new Intent(LoginActivity.this, cn.mivirel.fund.activity.TabLayoutActivity.class);
					};break;
					case 3:{
						intent = new Intent(LoginActivity.this, com.symera.yh.activity.TabLayoutActivity.class);
					};break;
					case 4:{
						intent = new Intent(LoginActivity.this, com.symera.tz.activity.TabLayoutActivity.class);
					};break;
					case 5:{
						intent = new Intent(LoginActivity.this, QTabLayoutActivity.class);
					};break;
					case 6:{
						intent = new Intent(LoginActivity.this, TabLayoutActivity.class);
					};break;
					default:
						intent = new Intent(LoginActivity.this, TabLayoutActivity.class);
				}if(permission < 6){
					SharedPreferences settings = getSharedPreferences("first",Context.MODE_PRIVATE);
			    	String u = settings.getString( "_UN", "" );
					String p = settings.getString( "_PWD", "" );
					try {
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("UN", u );
						editor.putString("PWD", p );
						editor.commit();
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}

				// setFlags replaces any earlier flags. This activity is not finished, so it stays
				// beneath the opened tab layout.
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			} else {
				// Any code other than 1 shows this message and leaves every preference unchanged.
				String r = "用户名或密码错误";
				Toast.makeText(LoginActivity.this, r, Toast.LENGTH_LONG).show();
			}
		}

	}

}
