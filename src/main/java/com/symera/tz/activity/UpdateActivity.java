/*
 * Shows a change-password form for the user whose name and password are stored in the "first"
 * preferences. onCreate checks connectivity first. With a network it fills in the user name, logs
 * in with the stored credentials, and wires the submit button. Submit logs in again, validates the
 * new password and, if valid, runs an UpdateTask with MD5 hashes of the old and confirmed new
 * passwords. The result comes back through bindData, which shows a success or failure toast. After
 * state restoration the activity logs in again and opens the tab screen on its Qy tab.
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

/**
 * IBindData supplies bindData, the callback taking a tag and a result map. This activity is passed
 * to UpdateTask as its first argument.
 */
public class UpdateActivity  extends Activity implements IBindData{
	private static final String TAG = "UpdateActivity";
	EditText username;
	String userName ;
    String password2;
	private ProgressDialog progressDialog; 
	
	 private Handler handler=new Handler(){
	    	public void handleMessage(Message msg){
	    		if(progressDialog.isShowing()){
	    			progressDialog.dismiss();
	    		}
	    	}
	    };
	@Override
	  protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    String ABC = "";
	    outState.putString("test", ABC);
	  	}

	// Re-login with the saved credentials and return to the tab screen
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	            super.onRestoreInstanceState(savedInstanceState);

	            SharedPreferences sp0 = getSharedPreferences("first",
			                Context.MODE_PRIVATE);
	        // These locals shadow the userName and password2 fields, which stay untouched here.
	        String userName = sp0.getString("UN", "");
	        String password = sp0.getString("PWD","");
	        if ((!userName.equals("")) && (!password.equals(""))) {
	                Login log =
	                       new Login(userName,password);
	        try {
	                PedailyService.login(log);
	        } catch (Exception e) {
	                e.printStackTrace();
	        }
	        }
	        
	        Intent intent = new Intent(this, TabLayoutActivity.class);
	        Bundle bundle = new Bundle();
	        bundle.putString("type", null);
	        // Index 3 is the Qy tab in TabLayoutActivity's tab order.
	        bundle.putInt("tab", 3);
	        intent.putExtras(bundle);
	        // Suppresses the transition animation when the tab screen opens.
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
		
		// When Utils.isConnect reports no connection, only the error dialog appears. The submit
		// listener is never attached and the name field is never filled, so the form cannot send
		// anything.
		boolean isFind = Utils.isConnect(this);
		
		if(!isFind){
			new AlertDialog.Builder(UpdateActivity.this)
			.setTitle(
					"网络错误")
			.setMessage(
					"网络连接失败，请确认网络连接")
			.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int i) {
				  dialog.cancel();
			  }
			}).show();	
			
		}else{
		
		 SharedPreferences sp = getSharedPreferences("first", Context.MODE_PRIVATE);
		 userName = sp.getString("UN", "");
		 password2 = sp.getString("PWD","");
		 username=(EditText) findViewById(R.id.uname);
		 // The field starts with the stored name but stays editable, and the update request uses
		 // whatever the field holds at submit time.
		 username.setText(userName);
		
		
		
		if( (!userName.equals("")) &&  (!password2.equals("")) ){
			Login log =
     			new Login(userName,password2);
			try {
				PedailyService.login(log);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		 ImageView update = (ImageView) findViewById(R.id.update_submit);
		update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every submit repeats the login with the stored credentials before building
					// the request. Exceptions are printed and swallowed.
					if(!userName.equals("") && !password2.equals("") ){
						
						Login log =
				    			new Login(userName,password2);
						
						try {
							
							PedailyService.login(log);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					EditText password = (EditText) findViewById(R.id.password);
					EditText new_password = (EditText) findViewById(R.id.new_pwd);
					EditText c_new_password = (EditText) findViewById(R.id.c_new_pwd);
										
					boolean flag = true;
					String usernameText = username.getText().toString();
					String pwdText = password.getText().toString();
					String new_pwdText = new_password.getText().toString();
					String c_new_repwdText = c_new_password.getText().toString();
					
					// Accepts 6 to 20 characters inclusive: 5 fails, 6 and 20 pass, 21 fails.
					if (new_pwdText.length() < 6 || new_pwdText.length() > 20) {
						Toast.makeText(UpdateActivity.this,
								R.string.pwd_length,
								Toast.LENGTH_LONG).show();
						flag = false;
					}
					// Both checks always run, so both toasts can appear. Either failure clears
					// flag and blocks the request.
					if (!new_pwdText.equals(c_new_repwdText)) {
						Toast.makeText(UpdateActivity.this,
								R.string.pwd_do_not_match,
								Toast.LENGTH_LONG).show();
						flag = false;
					}
					if(flag==true){
			                    	 // The old password and the confirmation are sent as MD5
			                    	 // hashes. By this point the confirmation equals the new
			                    	 // password, since the match check passed.
			                    	 Update newUpdate = new Update(username.getText().toString(), MD5.MD5(pwdText), MD5.MD5(c_new_repwdText));
			                    	 UpdateTask updateTask = new UpdateTask();
					                 updateTask.execute(UpdateActivity.this, newUpdate);
					}
				}				
			});}
	}
	
	@Override
	public void bindData(int tag, Map data) {
    	// Only tag 0 is handled, and a null result map is ignored. A "code" of 1 means success,
    	// and any other value shows the failure toast.
    	if (tag==0) {
    		if (data != null) {
                
    			int code =  ((Integer) data.get("code")).intValue();
    			if (code == 1) {                         
                    Toast.makeText(this, "修改密码成功", 2 ).show();
    			}
    			else {
    				  Toast.makeText(this, "修改密码失败", Toast.LENGTH_LONG ).show();
    			}
            }
    	}
    
    }
	
}
