/*
 * Registration form. onCreate fills the mobile field with the device's line number and checks the
 * connection. The register button validates the password, then sends a Reg with the MD5 of the
 * password through RegTask, which reports back to bindData. On success bindData shows a progress
 * dialog, opens LoginActivity with "r2l" set to 1, and has the handler dismiss the dialog.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mivirel.fund.R;

import com.symera.tz.async.RegTask;
import com.symera.tz.pojo.Reg;
import com.symera.tz.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.MD5;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class RegActivity extends Activity implements IBindData {
	private static final String TAG = "RegActivity";
	private ProgressDialog progressDialog;
	/**
	 * Built in the instance initializer below, before onCreate runs.
	 */
	private Handler handler;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.tz_reg);
	
	//把当前Activity放入application中管理
	ExitApplication.getInstance().addActivity(this);
	
	//返回上级界面
	ImageView back = (ImageView)findViewById(R.id.back);
    back.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			RegActivity.this.finish();
		}	
    });
    
    // Without a connection only a dialog is shown, and the register button gets no listener.
    if(!Utils.isConnect(this)){	
			//没有网络
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.cancel();	
				}
			}).show();
		}else{
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneId = tm.getLine1Number();
            EditText mobile = (EditText)findViewById(R.id.mobile);
            mobile.setText(phoneId);
		
    		ImageView regBtn = (ImageView)findViewById(R.id.regBtn);  
    		regBtn.setOnClickListener(new OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				Reg reg;
    				EditText username = (EditText)findViewById(R.id.username);
    				EditText email = (EditText)findViewById(R.id.email);
    				EditText mobile = (EditText)findViewById(R.id.mobile);
    				EditText company = (EditText)findViewById(R.id.company);
    				EditText password = (EditText)findViewById(R.id.password);
    				EditText re_password = (EditText)findViewById(R.id.re_password);
				
    				boolean isTure = true;
    				String pwdText = password.getText().toString();
    				String repwdText = re_password.getText().toString();

    				//检查密码规则
    				if (pwdText.length() < 6 || pwdText.length() > 20) {
    					Toast.makeText(RegActivity.this, R.string.pwd_length, Toast.LENGTH_LONG).show();
    					isTure = false;
    						
    				}
    				if (!(pwdText.equals(repwdText))) {
    					Toast.makeText(RegActivity.this, R.string.pwd_do_not_match, Toast.LENGTH_LONG).show();
    					isTure = false;
    						
    				}
				
    				if (isTure) {
    					reg = new Reg(
    							username.getText().toString(),
    							email.getText().toString(),
    							mobile.getText().toString(),
    							company.getText().toString(),
    							MD5.MD5(pwdText));
    				
    					RegTask regTask = new RegTask();
    					regTask.execute(RegActivity.this, reg);
    				}
    			}
    		});
        }
}

@Override
public void bindData(int tag, Map object) {
	// Only tag 0 is handled, and a null map is ignored. A map without "code" would throw on
	// unboxing.
	if (tag == 0) {
		
		if(object != null){
		int code = (Integer) object.get("code");
		if (code == 1) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("注册中，请稍候...");
			progressDialog.show();
			Intent intent = new Intent(RegActivity.this, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("r2l", 1);
			intent.putExtras(bundle);
    	    RegActivity.this.startActivity(intent);
			// The dialog is dismissed by a message right after LoginActivity is started.
			handler.sendEmptyMessage(0);
		} else {
			// On failure the server's "info" text is shown as is.
			String info = (String)object.get("info");
			Toast.makeText(RegActivity.this, info, Toast.LENGTH_LONG).show();
		}
		}
	}
}

/**
 * handle
 */
{
	// The handler exists before any result arrives. It only dismisses the dialog, which bindData
	// creates before sending the message.
	handler = new Handler(){
		public void handleMessage(Message msg){
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}

	};
}


}
