/*
 * Implements a change-password screen. onCreate checks for a network connection, fills the
 * username field from the "first" preferences, and logs in silently with the stored credentials.
 * It then wires the submit button to check the new password and pass an Update carrying MD5 hashes
 * to UpdateTask. The result comes back through bindData: under tag 0, a map whose "code" decides
 * between the success and failure toast. When the activity is recreated from saved state,
 * onRestoreInstanceState logs in again and opens TabLayoutActivity on its fourth tab.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.UpdateTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.Update;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.MD5;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class UpdateActivity extends Activity implements IBindData {
	private final static String TAG = "UpdateActivity";
	@SuppressWarnings("unused")
	private ProgressDialog progressDialog;
	EditText username;
	String savedUsername;
	String savedPassword;

	@SuppressWarnings("unused")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();

			}
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes a marker entry into the saved state. onRestoreInstanceState below is the method
		// that acts when the activity is recreated from that state.
		outState.putString("test", "");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences data = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		String savedUsername = data.getString("UN", "");
		String savedPassword = data.getString("PWD", "");
		if (!savedUsername.equals("") && !savedPassword.equals("")) {
			Login login = new Login(savedUsername, savedPassword);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Starts a new TabLayoutActivity on top of this screen without finishing this one. The
		// type is null and tab is 3, which is the Qy tab in that activity's order.
		Intent intent = new Intent(this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 3);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		ExitApplication.getInstance().addActivity(this);

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// With no connection, only the error dialog appears: the username field is not filled,
		// savedUsername stays null, and the submit button gets no listener.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();
						}
					}).show();
		} else {
			SharedPreferences data = this.getSharedPreferences("first", Context.MODE_PRIVATE);
			savedUsername = data.getString("UN", "");
			savedPassword = data.getString("PWD", "");

			username = (EditText) findViewById(R.id.uname);
			username.setText(savedUsername);

			// This is the same silent re-login as TabLayoutActivity.onResume, run on the UI
			// thread; failures are only printed.
			if (!savedUsername.equals("") && !savedPassword.equals("")) {
				Login login = new Login(savedUsername, savedPassword);
				try {
					PedailyService.login(login);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ImageView updateSubmit = (ImageView) findViewById(R.id.update_submit);
			updateSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Logs in again on every tap before submitting, using the credentials captured
					// when onCreate ran.
					if (!savedUsername.equals("") && !savedPassword.equals("")) {
						Login login = new Login(savedUsername, savedPassword);
						try {
							PedailyService.login(login);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					boolean flag = true;
					EditText password = (EditText) findViewById(R.id.password);
					EditText new_password = (EditText) findViewById(R.id.new_pwd);
					EditText c_new_password = (EditText) findViewById(R.id.c_new_pwd);
					username.getText().toString();
					String pwdText = password.getText().toString();
					String new_pwdText = new_password.getText().toString();
					String c_new_repwdText = c_new_password.getText()
							.toString();
					// The bounds are inclusive: a 5-character password such as "abc12" is
					// rejected, while "abc123" and 20 characters pass.
					if (!(6 <= new_pwdText.length() && new_pwdText.length() <= 20)) {
						Toast.makeText(UpdateActivity.this,
								R.string.pwd_length, Toast.LENGTH_LONG).show();
						flag = false;
					}

					// Both checks always run, so both toasts can appear together. Either failure
					// clears flag and blocks submission.
					if (!new_pwdText.equals(c_new_repwdText)) {
						Toast.makeText(UpdateActivity.this,
								R.string.pwd_do_not_match, Toast.LENGTH_LONG)
								.show();
						flag = false;
					}

					if (flag) {
						// The confirmation field is hashed rather than the new-password field;
						// after the equality check above they hold the same text. The old password
						// is hashed the same way.
						Update update = new Update(username.getText()
								.toString(), MD5.MD5(pwdText), MD5
								.MD5(c_new_repwdText));
						UpdateTask updateTask = new UpdateTask();
						// This activity is passed as the first task argument, alongside the
						// update.
						updateTask.execute(UpdateActivity.this, update);
					}

				}

			});
		}
	}

	@Override
	public void bindData(int tag, Map object) {
		// Only tag 0 is handled, and a null map shows no message. "code" equal to 1 means success,
		// and any other value shows the failure toast.
		if (tag == 0) {
			@SuppressWarnings("unchecked")
			Map<String, Integer> map=(Map<String, Integer>)object;
			if(map != null){
				if(Integer.valueOf(map.get("code"))==1){
					Toast.makeText(UpdateActivity.this, "修改密码成功", 2)
					.show(); 
				}else {
					Toast.makeText(UpdateActivity.this, "修改密码败", Toast.LENGTH_LONG)
					.show();
				}
					
			}
		}

	}
}
