/*
 * Splash screen. It starts MyService, waits two seconds, then runs a GetIDTask with itself as
 * receiver, and chooses where to go in bindData. With stored credentials it logs in and picks a
 * TabLayoutActivity variant from the Ver value in the login result. Without them it stores the UN
 * and PWD from the task's map and opens the default TabLayoutActivity.
 */
package cn.galdatec.all.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.GetIDTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.MyService;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;

import com.symera.tz.activity.QTabLayoutActivity;

import java.util.Map;

public class StartActivity extends Activity implements IBindData
{
	private final int SPLASH_DISPLAY_LENGTH = 2000; //延迟两秒
	/**
	 * Posts the delayed task start; onDestroy clears its queue, so the task is not launched after
	 * the splash is gone.
	 */
	private final Handler splashHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		ExitApplication.getInstance().addActivity(this);
		
		Intent intent = new Intent(StartActivity.this, MyService.class);
        startService(intent);
		splashHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				GetIDTask getIDTask = new GetIDTask();
				getIDTask.execute(StartActivity.this, 0);
			}
		}, SPLASH_DISPLAY_LENGTH);
	}

	@Override
	protected void onDestroy()
	{
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void bindData(int tag, Map object)
	{
		String p = null;
		String u = null;
		int t = 0;
		// This bundle is attached only on the stored-credential path; the first-run path below
		// replaces it with an empty one.
		Bundle mbundle = new Bundle();
		mbundle.putString("type", "ig");
		mbundle.putString("info","news");
		mbundle.putInt("btn", 1);
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		u = settings.getString("UN", "");
		p = settings.getString("PWD", "");
		Intent mIntent = null;
		if(!u.equals("")&&!p.equals(""))
		{
			Login login = new Login(u, p);
			try 
			{
				Map login_map = PedailyService.login(login);
				// Ver is parsed only when code is 1. A non-numeric Ver throws, is caught and falls
				// back like a failed login. For example, Ver 3 opens the com.symera.yh
				// TabLayoutActivity, while 6 and any unlisted value open the default one.
				if (login_map!=null&&(Integer) login_map.get("code")==1)
				{
					t = Integer.parseInt((String)login_map.get("Ver"));
				
					switch(t){
					case 2:
						mIntent = new Intent(StartActivity.this,cn.mivirel.fund.activity.TabLayoutActivity.class);
						break;
					case 3:
						mIntent = new Intent(StartActivity.this,com.symera.yh.activity.TabLayoutActivity.class);
						break;
					case 4:
						mIntent = new Intent(StartActivity.this,com.symera.tz.activity.TabLayoutActivity.class);
						break;
					case 5:
						mIntent = new Intent(StartActivity.this,QTabLayoutActivity.class);
						break;
					case 6:
						mIntent = new Intent(StartActivity.this,TabLayoutActivity.class);
						break;
					default:
						mIntent = new Intent(StartActivity.this,TabLayoutActivity.class);
						break;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Login failed or threw: fall back to the default portal
			if (mIntent == null)
			{
				mIntent = new Intent(StartActivity.this,TabLayoutActivity.class);
			}
			mIntent.putExtras(mbundle);
			startActivity(mIntent);
			finish();
			
		}
		else
		{
			// First run: only a map with code 1 leads anywhere. Its UN and PWD are saved for later
			// launches; with any other code the splash stays on screen.
			if(object!=null&&(Integer)object.get("code")==1)
			{
				SharedPreferences.Editor editor = settings.edit();
				
				try
				{
					editor.putString("UN",object.get("UN").toString());
					editor.putString("PWD", object.get("PWD").toString());
					// commit writes synchronously. A missing key throws in toString, the exception
					// is printed, and navigation still follows.
					editor.commit();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
				mbundle = new Bundle();
				mIntent = new Intent(StartActivity.this, TabLayoutActivity.class);
				mIntent.putExtras(mbundle);
				startActivity(mIntent);
				finish();
			}
		}
	}

}
