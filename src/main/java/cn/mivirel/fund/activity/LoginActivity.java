/*
 * Runs the login screen. On create it checks connectivity, fills the user name and password from a
 * saved file split on "#_#_#", and wires a register button and a login button. A login click
 * checks the password length, shows a progress dialog and hands this activity to LoginTask.
 * bindData, the IBindData callback, takes a result map and posts to the handler to close that
 * dialog, then opens either FirstActivity or the tab screen. A double back press within two
 * seconds ends the whole app.
 */
package cn.mivirel.fund.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.mivirel.fund.async.LoginTask;
import cn.mivirel.fund.service.FileService;
import cn.mivirel.fund.service.IBindData;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.StreamTool;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Map;

public class LoginActivity extends Activity implements IBindData{

	private ProgressDialog progressDialog;
	private String uname;
	private String pwd;
	private static final String TAG = "LoginActivity";
	private EditText username;
	private EditText password;
	/**
	 * Reset to true on each login click and kept true only when the password length passes, so
	 * true here means the request goes ahead.
	 */
	private boolean hasError = true;
	/**
	 * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
	 * press always show the hint.
	 */
	private long exitTime = 0;

	/**
	 * Built with the activity, so its messages run on the thread that created it; bindData posts
	 * here to close the progress dialog on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	private FileService fileService;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_login);
		ExitApplication.getInstance().addActivity(this);
		
		fileService = new FileService(this);
		
		
		// When offline only the alert appears: the two fields stay null and no button listener is
		// set.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		} else {
//			初始化界面元素
			username = (EditText) findViewById(R.id.uname);
			password = (EditText) findViewById(R.id.password);
			
			ImageView regButton = (ImageView) findViewById(R.id.reg);
			String path = "/data/data/cn.mivirel.fund/files/first.txt";
			File file = new File(path);
			if(file.exists()){
				byte[] data = null;
				FileInputStream inStream;
				try {
					inStream = new FileInputStream(file);
					data = StreamTool.readInputStream(inStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An absent or unreadable file gives one empty part, which skips the fill;
				// "user#_#_#pass12" splits into two parts and fills both fields.
				String[] arr_content = (data == null ? "" : new String(data)).split("#_#_#");
				if (arr_content.length > 1) {
					username.setText(arr_content[0]);
					password.setText(arr_content[1]);
				}
			}

//			注册按钮监听
			regButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					Intent intent = new Intent(LoginActivity.this,
							cn.mivirel.fund.activity.RegActivity.class);
					startActivity(intent);
				}
			});
			
			ImageView loginButton = (ImageView) findViewById(R.id.login);
			
			loginButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					uname = username.getText().toString();
					pwd = password.getText().toString();

					hasError = true;
					// Accepts 6 to 20 characters. "abc" (3) shows the hint and flips the flag to
					// false, so no request is sent; "abcdef" (6) passes.
					if (pwd.length() < 6 || pwd.length() > 20) {
						Toast.makeText(LoginActivity.this,R.string.pwd_length, Toast.LENGTH_LONG).show();
						hasError = hasError ? false : true;
					}
					if (hasError) {
//						初始化进度条
						progressDialog = new ProgressDialog(LoginActivity.this);
						progressDialog.setMessage("登陆中，请稍候...");
						progressDialog.show();
						
//						异步登陆请求
						LoginTask loginTask = new LoginTask();
						loginTask.execute(LoginActivity.this);
						Calculation.calculate(2);
					}

				}
			});

		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press at 10 000 ms shows the hint and records that time. A second press at 11 500
			// ms (1 500 later) exits; one at 12 500 ms shows the hint again.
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
	
	//请求登陆后回调函数
	@Override
	public void bindData(int tag, Map object) {
		Map map =null;
		// Queued before the result is examined, so the dialog closes after a success, after a
		// failure and when the map is null.
		handler.sendEmptyMessage(0);//取消进度条
		if(object != null) {
			map = (Map<String,String>)object;
			// The value must be an Integer at runtime; the String type in the cast above is not
			// checked.
			int code= (Integer) map.get("code");
			if(code==1){
				Bundle bundle = new Bundle();
				bundle.putString("type","ig");
				bundle.putString("info","news");
				bundle.putInt("btn", 1);
				Intent intent;
				String path = "/data/data/cn.mivirel.fund/files/first.txt";
				String content = (String)map.get("content");
				File file = new File(path);
				// Without the file, the returned content goes to FirstActivity in the bundle and
				// nothing is written here. With it, the content replaces the file and the tab
				// screen opens. A failed write is only printed, and navigation still happens.
				if(!file.exists()){
					intent = new Intent(this,FirstActivity.class);
					bundle.putString("content", content);
				}else{
					try {
						fileService.saveWRFile("first.txt", content);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					intent = new Intent(this,cn.mivirel.fund.activity.TabLayoutActivity.class);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}else{
				String info = "用户名或密码错误";
				Toast.makeText(this, info, Toast.LENGTH_LONG).show();
			}
		}
	}
}
