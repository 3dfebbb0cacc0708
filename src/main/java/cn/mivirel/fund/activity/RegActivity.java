/*
 * Registration screen. It prefills the mobile field from the phone's line number, checks that the
 * password is 6 to 20 characters and matches its confirmation, then MD5-hashes it and sends a Reg
 * through RegTask. bindData handles the reply: code 1 opens LoginActivity with r2l 1, and any
 * other code shows the map's "info" text. When offline, only an error dialog appears and the
 * register button gets no listener.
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
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.mivirel.fund.async.RegTask;
import com.symera.tz.pojo.Reg;
import cn.mivirel.fund.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.MD5;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class RegActivity extends Activity implements IBindData {
	private static final String TAG = "RegActivity";
	private ProgressDialog progressDialog;

	/**
	 * Dismisses the dialog that bindData opens on a successful registration.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_reg);
		ExitApplication.getInstance().addActivity(this);
		final ImageView back = (ImageView) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();

			}
		});

		boolean isConnect = Utils.isConnect(this);

		if (!isConnect) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();

						}

					}).show();

		} else {

			TelephonyManager tm = (TelephonyManager) this
					.getSystemService(TELEPHONY_SERVICE);
			// The line number may be empty or null depending on the device and SIM, and the field
			// then shows nothing.
			String phoneId = tm.getLine1Number();

			EditText mobile = (EditText) findViewById(R.id.mobile);

			mobile.setText(phoneId);

			ImageView regBtn = (ImageView) findViewById(R.id.regBtn);

			regBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					EditText username = (EditText) findViewById(R.id.username);
					EditText email = (EditText) findViewById(R.id.email);
					EditText mobile = (EditText) findViewById(R.id.mobile);
					EditText company = (EditText) findViewById(R.id.company);
					EditText password = (EditText) findViewById(R.id.password);
					EditText re_password = (EditText) findViewById(R.id.re_password);

					// Despite its name, true means the input passed. Each failed check sets it to
					// false, so both toasts can appear for one press.
					boolean hasError = true;

					String pwdText = password.getText().toString();
					String repwdText = re_password.getText().toString();

					if (pwdText.length() < 6 || pwdText.length() > 20) {
						Toast.makeText(RegActivity.this, R.string.pwd_length,
								Toast.LENGTH_LONG).show();
						hasError = false;
					}

					if (!pwdText.equals(repwdText)) {
						Toast.makeText(RegActivity.this,
								R.string.pwd_do_not_match, Toast.LENGTH_LONG)
								.show();
						hasError = false;
					}

					if (hasError) {

						// Only the hash goes into Reg; the typed password text is not passed on.
						String pwd = MD5.MD5(pwdText);

						Reg reg = new Reg(username.getText().toString(), email
								.getText().toString(), mobile.getText()
								.toString(), company.getText().toString(), pwd);
						RegTask regTask = new RegTask();
						regTask.execute(RegActivity.this, reg);

					}
				}
			});
		}
	}

	/**
	 * Only flag 0 is handled, and a null map is ignored. "code" is cast without a check, so it
	 * must be present. On code 1 the dialog is shown, the login screen is started, and the dialog
	 * is then dismissed through the handler message.
	 */
	public void bindData(int flag, Map object) {

		if (flag == 0) {
			
			
			if (object!= null) {

				int code = (Integer) object.get("code");

				if (code == 1) {

					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("注册中，请稍候...");
					progressDialog.show();

					Intent intent = new Intent(this, LoginActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("r2l", 1);
					intent.putExtras(bundle);
					startActivity(intent);

					handler.sendEmptyMessage(0);

				} else {

					String info = (String) object.get("info");
					Toast.makeText(this, info, Toast.LENGTH_LONG).show();

				}

			}
		}

	}
}
