/*
 * Registers a new account from a form, then logs straight in and opens the main tabs that match
 * the account's role. The register button checks the spinner choice, the agreement checkbox and
 * both password fields, then hands a Reg holding the MD5 of the password to RegTask, which reports
 * back through bindData with tag 0. On success bindData stores the user name and hashed password
 * in the "first" preferences, logs in with them, picks a tab activity from the returned "Ver"
 * value and finishes this screen. The handler only dismisses the progress dialog that bindData
 * shows.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.RegTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.Reg;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.MD5;
import cn.galdatec.all.utils.Utils;

import com.symera.tz.activity.QTabLayoutActivity;

import java.util.Map;

public class RegActivity extends Activity implements IBindData,AdapterView.OnItemSelectedListener{
	EditText username;
	EditText password;
	String ver;
	private ProgressDialog progressDialog;
	private static final String TAG = "RegActivity";
	
	/**
	 * Any message dismisses the progress dialog if it is showing; what the message holds is
	 * ignored.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing()){
	    		progressDialog.dismiss();
	    	}	
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg);
		//加入到Activity队列中
		ExitApplication.getInstance().addActivity(RegActivity.this);
		
		//点击返回按钮
		ImageView back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener()
		{
			@SuppressWarnings("deprecation")
			public void onClick(View v)
			{
				finish();
			}
		});
		
		// When offline only the error dialog is shown and the spinner and register button are
		// never wired, so tapping register does nothing on this screen instance.
		boolean isConnect= Utils.isConnect(this);
		if(!isConnect){
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					
				}
			}).show();
		}
		else{
			final Spinner spinner = (Spinner) findViewById(R.id.spinner);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.planets_array, android.R.layout.simple_spinner_item);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    spinner.setAdapter(adapter);
		    
			ImageView regBtn = (ImageView)findViewById(R.id.regBtn);
			
			regBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					username = (EditText)findViewById(R.id.username);
					password = (EditText)findViewById(R.id.password);
					EditText re_password = (EditText)findViewById(R.id.re_password);
					CheckBox checkbox = (CheckBox)findViewById(R.id.checkbox);
					boolean checkFlag=true;
					// Spinner positions map to the role code sent to the server: position 0 sends
					// "4", 1 sends "2", 2 sends "3", 3 sends "5"; any other position leaves ver
					// null and fails the check below.
					int pt = spinner.getSelectedItemPosition();
			    	switch(pt){
			    		case 0 : ver="4";break;
			    		case 1 : ver="2";break;
			    		case 2 : ver="3";break;
			    		case 3 : ver="5";break;
			    		default: ver=null;
			    	}
					String pwdText = password.getText().toString();
					String repwdText = re_password.getText().toString();
					// Every check runs even after one fails, so several toasts can queue up, and
					// the task starts only if checkFlag is still true.
					if(ver==null){
						Toast.makeText(RegActivity.this, "请选择身份", 2).show();
						checkFlag = false;
					}
					if(!checkbox.isChecked()){
						Toast.makeText(RegActivity.this, "请阅读并同意私募通服务协议", 2).show();
						checkFlag = false;
					}
					// Accepts 6 to 20 characters inclusive, so "abc12" (5 characters) is rejected.
					if(pwdText.length()<6||pwdText.length()>20){
						Toast.makeText(RegActivity.this, R.string.pwd_length, Toast.LENGTH_LONG).show();
						checkFlag = false;
					}
					if(!pwdText.equals(repwdText)){
						Toast.makeText(RegActivity.this, R.string.pwd_do_not_match, Toast.LENGTH_LONG).show();	
						checkFlag = false;
					}
					if(checkFlag){
						// Only the MD5 of the password leaves the form; the user name is sent as
						// typed.
						Reg reg = new Reg(username.getText().toString(),MD5.MD5(pwdText),ver);
						RegTask regTask = new RegTask();
						regTask.execute(RegActivity.this,reg);
					}
				}
			});	
			
			
		}
	}	
	@Override
	public void bindData(int tag, Map object) {
		// Only tag 0 is handled; a null map does nothing, and a code other than 1 shows the
		// server's "info" text instead.
		if(tag==0){
			if(object!=null){
				if(((Integer)object.get("code")).intValue()==1){
					progressDialog = new ProgressDialog(RegActivity.this);
					progressDialog.setMessage("注册成功");
					progressDialog.show();
					
					// The login below reads both values back from these preferences, so it uses
					// the hashed password stored under "PWD".
					SharedPreferences sharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
					try {
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("UN", username.getText().toString());
						editor.putString("PWD", MD5.MD5(password.getText().toString()));
						editor.commit();
						
					} catch (Throwable e) {
						e.printStackTrace();
					}
					Intent intent = null;
					Login login = new Login(sharedPreferences.getString("UN", ""),sharedPreferences.getString("PWD", ""));
					 try {
						Map map1 = PedailyService.login(login);
						if(map1!=null){
							if(((Integer)map1.get("code")).intValue()==1){
								// This local ver shadows the field and is parsed from the reply's
								// "Ver" string: "2" opens the cn.mivirel.fund tabs, while 6 and
								// any unlisted code open TabLayoutActivity.
								int ver = Integer.parseInt((String)map1.get("Ver"));
								switch(ver){
								case 2:
				        			intent = new Intent(this,cn.mivirel.fund.activity.TabLayoutActivity.class);
				        			break;
								case 3:
				        			intent = new Intent(this,com.symera.yh.activity.TabLayoutActivity.class);
				        			break;
				        		case 4:
				        			intent = new Intent(this,com.symera.tz.activity.TabLayoutActivity.class);
				        			break;	
				        		case 5:
				        			intent = new Intent(this,QTabLayoutActivity.class);
				        			break;
				        		case 6:
				        			intent = new Intent(this,TabLayoutActivity.class);
				        			break;
				        		default:
				        			intent = new Intent(this,TabLayoutActivity.class);
				        			break;					
								}
							}	
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// If login throws, returns null, answers with a code other than 1 or sends a
					// Ver that does not parse, intent is still null here and TabLayoutActivity is
					// used.
					if(intent==null){
						intent = new Intent(this,TabLayoutActivity.class);
					}
					Bundle bundle = new Bundle();
	            	bundle.putString("type", "ig");
	            	bundle.putString("info", "news");
	            	bundle.putInt("btn", 1);	            	
	            	intent.putExtras(bundle);
	            	// Closes the success dialog through the handler before switching screens;
	            	// finish then removes registration from the back stack.
	            	handler.sendEmptyMessage(0);
	            	startActivity(intent);
	            	
		            finish();    
				}
				else{
					String info = (String)object.get("info");
					Toast.makeText(this, info, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	/**
	 * Nothing to do on selection because the register button reads the spinner position when
	 * tapped.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}	
}
