/*
 * Shows a login screen that, when the network is reachable, fills the user name and password from
 * first.txt, checks the password length and starts a LoginTask with this activity as its
 * parameter. bindData, the IBindData callback, takes a result map with "code" and "content". It
 * first posts to the handler to dismiss the progress dialog that the login click stored in a
 * field. On code 1 it opens FirstActivity if first.txt does not exist yet. Otherwise it rewrites
 * that file and opens TabLayoutActivity. Back must be pressed twice within two seconds to exit.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.mivirel.fund.R;

import com.symera.tz.async.LoginTask;
import com.symera.tz.service.FileService;
import com.symera.tz.service.IBindData;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.StreamTool;
import cn.galdatec.all.utils.Utils;
import cn.mivirel.fund.activity.FeedBackActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Map;

public class LoginActivity extends Activity implements IBindData {
	private ProgressDialog progressDialog;
	private static final String TAG = "LoginActivity";
	/**
	 * Reset to true on every login click and flipped to false when the password length is out of
	 * range, so true here means the login may go ahead.
	 */
	private boolean hasError = true;
	private EditText username;
	private EditText password;
	private String uname;
	private String pwd;
	private FileService fileService;
	/**
	 * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
	 * press always show the toast.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_login);
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);

		// Without a connection only the alert is shown: the fields and buttons are never looked up
		// or given listeners.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		} else {
			username = (EditText) findViewById(R.id.uname);
			password = (EditText) findViewById(R.id.password);
			// Defaults to 0 when there are no extras; an "r2l" extra of 1 shows the r2l layout and
			// hides the register button.
			int r2l = 0;
			ImageView regButton = (ImageView) findViewById(R.id.reg);
			Intent intent = getIntent();
			if (intent.getExtras() != null)
				r2l = intent.getExtras().getInt("r2l");
			if (r2l == 1) {
				((LinearLayout) findViewById(R.id.r2l)).setVisibility(View.VISIBLE);
				regButton.setVisibility(View.INVISIBLE);
			}
			// bindData checks and rewrites this same file, so whether it exists decides both the
			// prefill here and the next screen there.
			String path = "/data/data/cn.mivirel.fund/files/first.txt";
			File file = new File(path);
			if (file.exists()) {
				byte[] data = null;
				try {
					FileInputStream inputStream = new FileInputStream(file);
					data = StreamTool.readInputStream(inputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Saved credentials are stored as "username#_#_#password"
				String content = data == null ? "" : new String(data);
				// A read failure leaves data null and content "". Text without the separator gives
				// a one-element array and leaves both fields blank; "user1#_#_#secret1" gives
				// ["user1", "secret1"].
				final String[] arr_content = content.split("#_#_#");
				if (arr_content.length > 1) {
					username.setText(arr_content[0]);
					password.setText(arr_content[1]);
				}
			}
			regButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(LoginActivity.this,
							RegActivity.class);
					startActivity(intent);
				}
			});
			ImageView loginButton = (ImageView) findViewById(R.id.login);
			loginButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					uname = username.getText().toString();
					pwd = password.getText().toString();
					hasError = true;
					// The allowed range is 6 to 20 characters inclusive. "abc" shows the toast,
					// hasError becomes false and no task starts; "abcdef" passes.
					if (pwd.length() < 6 || pwd.length() > 20) {
						Toast.makeText(LoginActivity.this, R.string.pwd_length,
								Toast.LENGTH_LONG).show();
						hasError = !hasError;
					}
					if (hasError) {
						// Kept in the field so the handler can dismiss it once bindData is called.
						progressDialog = new ProgressDialog(LoginActivity.this);
						progressDialog.setMessage("登陆中，请稍候...");
						progressDialog.show();
						LoginTask loginTask = new LoginTask();
						loginTask.execute(LoginActivity.this);
						Calculation.calculate(2);
					}

				}
			});
			ImageView fp = (ImageView) findViewById(R.id.forgetpassword);
			fp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(LoginActivity.this,
							FeedBackActivity.class);
					startActivity(intent);
				}
			});
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press more than 2000 ms after the last recorded one shows the toast and records
			// its time. Presses at 10000 and 11500 differ by 1500, so the second one exits.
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
		// Sent before the map is checked, so the dialog is also dismissed for a null or failed
		// result.
		handler.sendEmptyMessage(0);
		if (object != null) {
			// "code" must hold an Integer; 1 is success and any other value shows the error toast.
			int code = (Integer) object.get("code");
			if (code == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "ig");
				bundle.putString("info", "news");
				bundle.putInt("btn", 1);

				String path = "/data/data/cn.mivirel.fund/files/first.txt";
				String content = (String) object.get("content");
				Intent intent;
				File file = new File(path);
				// With no file, the server "content" goes to FirstActivity in the bundle. With a
				// file, the content overwrites first.txt; a failed save is only printed, and
				// TabLayoutActivity still opens.
				if (!file.exists()) {
					intent = new Intent(LoginActivity.this, FirstActivity.class);
					bundle.putString("content", content);
				} else {
					try {
						fileService.saveWRFile("first.txt", content);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					intent = new Intent(LoginActivity.this,
							TabLayoutActivity.class);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				String info = "用户名或密码错误";
				Toast.makeText(LoginActivity.this, info, Toast.LENGTH_LONG)
						.show();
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
