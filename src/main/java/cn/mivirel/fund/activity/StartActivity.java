/*
 * Splash screen. It starts MyService, then after 2000 ms picks a route from the UN and PWD values
 * in the "first" preferences. When both are stored, it calls PedailyService.login and opens
 * TabLayoutActivity with type "ig", info "news" and btn 1. Otherwise it runs GetIDTask with itself
 * and 0, and bindData handles a map whose code is 1 by taking UN and PWD from that map. With
 * nothing stored it forwards them to FirstActivity as extras; otherwise it saves them and opens
 * TabLayoutActivity. Both routes finish the splash.
 */
package cn.mivirel.fund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cn.mivirel.fund.R;
import cn.mivirel.fund.async.GetIDTask;
import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.service.IBindData;
import cn.galdatec.all.service.MyService;
import cn.mivirel.fund.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;

import java.util.Map;

public class StartActivity extends Activity implements IBindData{
	private final int SPLASH_DISPLAY_LENGTH = 2000; // 延迟两秒
	/**
	 * The handler is held in a field so that onDestroy can cancel the pending delayed runnable.
	 */
	private final Handler splashHandler = new Handler();
	@Override
	public   void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_start);
	    ExitApplication.getInstance().addActivity(this);
	    Intent serviceIntent=new Intent(this,MyService.class);
	    startService(serviceIntent);
	    splashHandler.postDelayed(new Runnable() {             
	            public  void  run() {
	            	SharedPreferences sharedPreferences = StartActivity.this.getSharedPreferences("first", Context.MODE_PRIVATE );
	            	String u=sharedPreferences.getString("UN", "");
	        		String p=sharedPreferences.getString("PWD", "");
	        		Bundle bundle = new Bundle();
	        		bundle.putString("type", "ig");
	    			bundle.putString("info", "news");
	    			bundle.putInt("btn", 1);
	    			// Both stored values must be non-empty. If either is "", the activity asks
	    			// GetIDTask instead.
	    			if(!u.equals("")&&!p.equals("")){
	    				Login login=new Login(u,p);
	    				try {
	    					// A login failure is only printed. The activity still moves on to
	    					// TabLayoutActivity.
	    					PedailyService.login(login);
	    				} catch (Exception e) {
	    					e.printStackTrace();
	    				} 
	    				Intent mainIntent = new Intent(StartActivity.this,TabLayoutActivity.class);
		    			mainIntent.putExtras(bundle);
	                    StartActivity.this.startActivity(mainIntent);
		                // Finishing removes the splash, so the back key does not return to it.
		                StartActivity.this.finish();	
	    			}else{
	    				GetIDTask getIDTask=new GetIDTask();
	    				getIDTask.execute(StartActivity.this,0);
	    			}
	            	
	            }
	    }, SPLASH_DISPLAY_LENGTH);
	}
	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message. The delayed routing therefore
		// never runs after the splash is destroyed.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void bindData(int tag, Map object) {
		if(object!=null){
			// Only code 1 acts. Any other code leaves the splash as it is.
			if(((Integer) object.get("code")==1)){
            	Bundle bundle = new Bundle();
        		bundle.putString("type", "ig");
    			bundle.putString("info", "news");
    			bundle.putInt("btn", 1);
    			String un=(String) object.get("UN");
    			String pwd=(String) object.get("PWD");
            	SharedPreferences sharedPreferences = StartActivity.this.getSharedPreferences("first", Context.MODE_PRIVATE );
          		String u=sharedPreferences.getString("UN", "");
          		String p=sharedPreferences.getString("PWD", "");
          		Intent intent=null;
          		// Both must be empty to go to FirstActivity. For example, with UN stored as "a"
          		// and PWD as "", the splash ran GetIDTask, and this branch fails, so both values
          		// are overwritten with the map's values.
          		if(u.equals("")&&p.equals("")){
          			intent = new Intent(this,FirstActivity.class);
	            	bundle.putString("UN", un);
	    			bundle.putString("PWD", pwd);
          		}else{
          			try{
 	        			// commit writes synchronously. Any Throwable is printed, and
 	        			// TabLayoutActivity opens regardless.
 	        			SharedPreferences.Editor editor = sharedPreferences.edit();
 	                    editor.putString("UN", un);
 	                    editor.putString("PWD", pwd);
 	                    editor.commit();
 	        		}catch(Throwable e){
 	        			e.printStackTrace();
 	        		}
          			intent = new Intent(this,TabLayoutActivity.class);
            	}
            	intent.putExtras(bundle);
            	StartActivity.this.startActivity(intent);
            	StartActivity.this.finish();
			}
		}
	}
}
