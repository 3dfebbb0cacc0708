/*
 * Shows the result of a keyword search. onCreate checks connectivity, logs in again with stored
 * credentials, shows a progress dialog and starts a SearchTask, passing the activity itself so its
 * bindData can receive the result map. bindData inflates one summary row into mainLine, fills
 * eight text fields from the map and wires eight clickable rows. Each of those rows opens
 * TabLayoutActivity with the same keyword and a different tab and filter bundle. The handler only
 * dismisses the progress dialog and is signalled at the end of bindData whatever the outcome.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.SearchTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class SearchResultActivity extends Activity implements IBindData
{
	private static final String TAG = "SearchResultActivity";
	
	/**
	 * The row most recently inflated by bindData, kept as a field so the catch block can take a
	 * partly filled row back out of mainLine.
	 */
	private View itemview;
	
	/**
	 * Keyword from the launching intent's searchtext extra. It stays null when the extras or that
	 * key are missing, and then no search starts. The click listeners read it when they run, not
	 * when they are created.
	 */
	private String text;
	ImageView back;
	
	private LinearLayout mainLine;
	
	private ProgressDialog progressDialog;
	/**
	 * Any message closes the dialog, because handleMessage ignores the what value; bindData sends
	 * 0.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
		}
	};
	
	/**
	 * After state is restored, repeats the stored-credential login and then starts this same
	 * activity with CLEAR_TOP, the current text as searchtext, a null type and tab 0.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = settings.getString("UN", "");
		String p = settings.getString("PWD", "");
		// Login runs only when both stored values are non-empty. Its result is discarded and an
		// exception is only printed, so a failed login does not stop the relaunch.
		if(!u.equals("")&&!p.equals(""))
		{
			Login login = new Login(u, p);
			try 
			{
				PedailyService.login(login);
				
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		Intent mIntent = new Intent(SearchResultActivity.this,SearchResultActivity.class);
	    Bundle mbundle = new Bundle();
	    mbundle.putString("type", null);
	    mbundle.putString("searchtext", text);
	    mbundle.putInt("tab", 0);
	    mIntent.putExtras(mbundle);
	    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(mIntent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		mainLine = (LinearLayout) findViewById(R.id.test);
		
		ExitApplication.getInstance().addActivity(this);
		
		Intent intent = getIntent();
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Opens SearchActivity with an empty bundle and no transition animation; finish is
				// not called, so this activity is not closed here.
				Intent mIntent = new Intent(SearchResultActivity.this,SearchActivity.class);
			    Bundle mbundle = new Bundle();
			    mIntent.putExtras(mbundle);
			    mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    startActivity(mIntent);
			}
		});
		
		// Offline, only a dismissable alert is shown: no login, no progress dialog and no search,
		// so progressDialog stays null.
		if(!Utils.isConnect(SearchResultActivity.this))
		{
			new AlertDialog.Builder(this)
				.setTitle("\u7f51\u7edc\u9519\u8bef")
				.setMessage("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u8fde\u63a5")
				.setPositiveButton("\u786e\u5b9a", new android.content.DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.cancel();
					}
					
				}).show();
		}
		else
		{
			SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
			String u = settings.getString("UN", "");
			String p = settings.getString("PWD", "");
			// Same stored-credential login as in onRestoreInstanceState, called directly on the
			// main thread before the search starts; its returned map is not used.
			if(!u.equals("")&&!p.equals(""))
			{
				Login login = new Login(u, p);
				try 
				{
					PedailyService.login(login);
					
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			
			if (intent.getExtras()!=null)
			{
				text = intent.getExtras().getString("searchtext");
				
				// The dialog is created only when there is a keyword, so it exists exactly when a
				// search task has been started.
				if (text!=null)
				{
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
					progressDialog.show();
					
					SearchTask searchTask = new SearchTask();
					searchTask.execute(this,text);
				}
			}
		}
		
	}
	
	/**
	 * Builds the result row only when map is non-null and its code entry is 1; any other code
	 * leaves the container empty. In every case the message sent at the end dismisses the dialog.
	 */
	@Override
	public void bindData(int tag, Map map) 
	{
		if (map!=null)
		{
			try 
			{
				// A missing or non-Integer code throws during unboxing and goes straight to the
				// catch block.
				int code = (Integer) map.get("code");
				if (code==1)
				{
					// The row is inflated without a parent and added to mainLine before the
					// lookups below, because Activity.findViewById searches only views attached to
					// the content view.
					itemview = View.inflate(this, R.layout.sr, null);
					mainLine.addView(itemview);
					
					// Each TextView takes one map key cast to String: gp, fd, qy, in, ex, pp, ip
					// and ma. A non-String value throws and ends in the catch block.
					TextView tzjg = (TextView) findViewById(R.id.tzjg);
					tzjg.setText((String) map.get("gp"));
					
					TextView jj = (TextView) findViewById(R.id.jj);
					jj.setText((String) map.get("fd"));
					
					TextView qy = (TextView) findViewById(R.id.qy);
					qy.setText((String) map.get("qy"));
					
					TextView tzsj = (TextView) findViewById(R.id.tzsj);
					tzsj.setText((String) map.get("in"));
					
					TextView tcsj = (TextView) findViewById(R.id.tcsj);
					tcsj.setText((String) map.get("ex"));

					TextView tzr = (TextView) findViewById(R.id.tzr);
					tzr.setText((String) map.get("pp"));
					
					TextView sssj = (TextView) findViewById(R.id.sssj);
					sssj.setText((String) map.get("ip"));
					
					TextView bgsj = (TextView) findViewById(R.id.bgsj);
					bgsj.setText((String) map.get("ma"));
					
					RelativeLayout sr_tzjg = (RelativeLayout) findViewById(R.id.sr_tzjg);
					// Every row opens TabLayoutActivity with CLEAR_TOP, the keyword under kwd and
					// isShow 2; only the tab and the filter keys differ. For example, this row
					// uses tab 2, sr_jj uses tab 1 and sr_qy uses tab 3, all with a null type.
					sr_tzjg.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putString("type", null);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 2);
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
					RelativeLayout sr_jj = (RelativeLayout) findViewById(R.id.sr_jj);
					sr_jj.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putString("type", null);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 1);
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
					RelativeLayout sr_qy = (RelativeLayout) findViewById(R.id.sr_qy);
					sr_qy.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putString("type", null);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 3);
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
					RelativeLayout sr_tzr = (RelativeLayout) findViewById(R.id.sr_tzr);
					sr_tzr.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							// Unlike the first three rows, this one sends btn 2, info pc and p 8
							// with tab 0, and puts no type key.
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putInt("btn", 2);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 0);
							mbundle.putString("info", "pc");
							mbundle.putInt("p", 8);
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
					// This row and the three after it all use tab 4 and differ only in btn (3, 4,
					// 6, 7) and info (tz, exit, ss, bg).
					RelativeLayout sr_tzsj = (RelativeLayout) findViewById(R.id.sr_tzsj);
					sr_tzsj.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putInt("btn", 3);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 4);
							mbundle.putString("info", "tz");
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
					RelativeLayout sr_tcsj = (RelativeLayout) findViewById(R.id.sr_tcsj);
					sr_tcsj.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putInt("btn", 4);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 4);
							mbundle.putString("info", "exit");
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
					
					RelativeLayout sr_sssj = (RelativeLayout) findViewById(R.id.sr_sssj);
					sr_sssj.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putInt("btn", 6);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 4);
							mbundle.putString("info", "ss");
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
					RelativeLayout sr_bgsj = (RelativeLayout) findViewById(R.id.sr_bgsj);
					sr_bgsj.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) 
						{
							Intent mIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
							Bundle mbundle = new Bundle();
							mbundle.putInt("btn", 7);
							mbundle.putString("kwd", text);
							mbundle.putInt("isShow", 2);
							mbundle.putInt("tab", 4);
							mbundle.putString("info", "bg");
							mIntent.putExtras(mbundle);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
						}
					});
					
				}

			}
			
			catch(Exception e)
			{
				// Takes the partly filled row out so a failed bind leaves no half-populated view;
				// the dismiss message below is still sent.
				mainLine.removeView(itemview);
				Log.e(TAG, "bindData failed", e);
			}
		}
		// Sent after a null map, a non-1 code, success or a caught exception alike, so the
		// progress dialog is closed whatever the search returned.
		handler.sendEmptyMessage(0);
	}
	
	@Override
	protected void onDestroy()
	{
		// The null check covers the offline path and a missing keyword, where onCreate never
		// created the dialog.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

}
