/*
 * Lets the user change the password. onCreate first checks connectivity and, when online, fills in
 * the saved user name, logs in again and wires the submit button. Submit validates the old
 * password, the new password's length and the confirmation, then runs UpdateTask with this
 * activity as the callback. UpdateTask's result comes back through bindData. After a state restore
 * the screen logs in again and opens the tab group.
 */
package cn.mivirel.fund.activity;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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

public class UpdateActivity extends Activity implements IBindData{
	private final static String TAG = "UpdateActivity";
	private ProgressDialog progressDialog;
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test","");
	};
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sp = getSharedPreferences("first",Context.MODE_PRIVATE);
		String un = sp.getString("UN", "");
		String psd = sp.getString("PWD","");
		if(!un.equals("")&&!psd.equals("")){
			Login c = new Login(un,psd);
			try {
				PedailyService.login(c);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(UpdateActivity.this,TabLayoutActivity.class);
			Bundle bundle=new Bundle();
			// An explicit null "type" means TabLayoutActivity sees extras and keeps type null
			// instead of its "h" default.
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

		ImageView back =(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		// When offline, only the error dialog appears and the submit button gets no listener, so
		// tapping it does nothing.
		if(!Utils.isConnect(UpdateActivity.this)){
			new Builder(UpdateActivity.this)   
            .setTitle("网络错误")   
            .setMessage("网络连接失败，请确认网络连接")   
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					
				}
			}).show();   
		}else{
			SharedPreferences sp = getSharedPreferences("first",
					Context.MODE_PRIVATE);
			// Submit hashes the entered old password with MD5 before comparing, so the check
			// passes only if "PWD" holds that hash form.
			final String username = sp.getString("UN", "");
			final String password = sp.getString("PWD","");
			final EditText uname =(EditText)findViewById(R.id.uname);
			uname.setText(username);
			if(!username.equals("")&&!password.equals("")){
				Login c = new Login(username,password);
				try {
					PedailyService.login(c);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	
			ImageView update_submit =(ImageView)findViewById(R.id.update_submit);
			update_submit.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					EditText pwd =(EditText)findViewById(R.id.password);
					EditText npwd =(EditText)findViewById(R.id.new_pwd);
					EditText crpwd =(EditText)findViewById(R.id.c_new_pwd);
					// stays true only if every check passes
					boolean flag = true;
					String u = uname.getText().toString();
					String p = pwd.getText().toString();
					String np = npwd.getText().toString();
					String crp = crpwd.getText().toString();
					  // The checks do not stop at the first failure. For example, a 5-character
					  // new password that also differs from the confirmation produces two toasts.
					  if(!MD5.MD5(p).equals(password)||!u.equals(username)){
						         Toast.makeText(UpdateActivity.this, "请检查用户名或密码是否正确", Toast.LENGTH_LONG)
					                      .show();
						         flag = false;
						 }
					 // Allowed lengths are 6 to 20 inclusive: 6 and 20 pass, while 5 and 21 fail.
					 if(np.length()<6||np.length()>20){
				      	 Toast.makeText(UpdateActivity.this, R.string.pwd_length, Toast.LENGTH_LONG).show();
				      	flag = false;
				      }
				      if(!np.equals(crp)){
				    	  Toast.makeText(UpdateActivity.this, R.string.pwd_do_not_match, Toast.LENGTH_LONG).show();
				    	  flag = false;
				      }
				      if(flag){
				    	  // Both passwords are sent MD5-hashed. The confirmation is hashed as the
				    	  // new one, which is the same value because np equals crp here.
				    	  Update u1 = new Update(uname.getText().toString(),MD5.MD5(p),MD5.MD5(crp));
				    	  UpdateTask ut1=new UpdateTask();
						   ut1.execute(UpdateActivity.this,u1);
				      }
				}
			});
		}
	}

	/**
	 * Only tag 0 is handled, and null data is ignored without any message. Otherwise "code" must
	 * hold an Integer: 1 shows success, and any other value shows failure.
	 */
	public void bindData(int tag, Map data) {
		if(tag==0){
			if (data!= null) {
				int code = (Integer)data.get("code");
				if(code==1){
				       Toast.makeText(this, "修改密码成功", 2).show();
				      }else{
				       Toast.makeText(this, "修改密码失败", Toast.LENGTH_LONG).show();
				      }
			}
		}
		
	}
}
