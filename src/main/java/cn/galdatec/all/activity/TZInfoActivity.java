/*
 * Shows a list of TZFInfo records for one id taken from the launching intent. onCreate checks
 * connectivity, shows a progress dialog and starts a TZInfoTask with itself and the id. bindData
 * appends a header row and one tzf_item row per entry in the map's tzfList, then signals the
 * handler to dismiss the dialog. The correction button forwards the id and a base address to
 * AboutActivity; back just finishes.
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
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.TZInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.TZFInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.List;
import java.util.Map;

public class TZInfoActivity extends Activity implements IBindData
{
	private LinearLayout mainLine;
	private View itemview;
	/**
	 * This field and the TextView fields below are reassigned on every pass of bindData's loop and
	 * hold only the last row's references.
	 */
	private TZFInfo tzfInfo;
	
	private TextView name;
	private TextView tzr;
	private TextView gq;
	private TextView jj;
	private TextView tzje;
	private TextView tzlx;
	
	/**
	 * Read in onCreate with no null check on getExtras(), so this screen must be launched with
	 * extras.
	 */
	private String id;
	
	private ProgressDialog progressDialog;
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
	 * After state is restored, repeats the stored-credential login and then opens
	 * TabLayoutActivity at tab 0 with CLEAR_TOP instead of reloading this screen.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = settings.getString("UN", "");
		String p = settings.getString("PWD", "");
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
		Intent mIntent = new Intent(TZInfoActivity.this,TabLayoutActivity.class);
	    Bundle mbundle = new Bundle();
	    mbundle.putString("type", null);
	    mbundle.putInt("tab", 0);
	    mIntent.putExtras(mbundle);
	    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(mIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_tz_info);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		id = intent.getExtras().getString("id");
		mainLine = (LinearLayout) findViewById(R.id.test);
		
		ImageView correction = (ImageView) findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent mIntent = new Intent(TZInfoActivity.this,AboutActivity.class);
				Bundle mbundle = new Bundle();
				mbundle.putString("id", id);
				mbundle.putString("url", "http://www.example-portal.example/in1?id=");
				mIntent.putExtras(mbundle);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(mIntent);
			}
		});
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		// Offline, only an alert is shown; no dialog or task is created, so progressDialog stays
		// null.
		if(!Utils.isConnect(TZInfoActivity.this))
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
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
			progressDialog.show();
			
			TZInfoTask tzInfoTask = new TZInfoTask();
			tzInfoTask.execute(this,id);
		}
	}
	
	/**
	 * A null or empty tzfList adds nothing. Otherwise one tzf header and then one tzf_item per
	 * entry are appended in list order. The dialog is dismissed on both the normal and the
	 * exception path.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object)
	{
		try 
		{
			List<TZFInfo> tzfList = (List<TZFInfo>) object.get("tzfList");
			int i;
			if (tzfList!=null&& tzfList.size()>0)
			{
				itemview = View.inflate(this, R.layout.tzf, null);
				mainLine.addView(itemview);
				
				for (i =0;i<tzfList.size();i++)
				{
					tzfInfo = tzfList.get(i);
					itemview = View.inflate(this, R.layout.tzf_item, null);
					// Each row's view id is its list index, so the third entry gets id 2. The
					// lookups below go through itemview, so they reach this row's views and not
					// those of earlier rows.
					itemview.setId(i);
					mainLine.addView(itemview);
					name = (TextView) itemview.findViewById(R.id.name);
					String nameText = tzfInfo.getName();
					// Names over 10 characters are cut to the first 10 plus an ellipsis. A
					// 14-character name shows 10 characters and ..., while a name of exactly 10 is
					// left unchanged.
					if (nameText.length()>10)
					{
						nameText = nameText.subSequence(0, 10)+"...";
					}
					name.setText(nameText);
					
					tzr = (TextView) itemview.findViewById(R.id.tzr);
					tzr.setText(tzfInfo.getTzr());
					
					gq = (TextView) itemview.findViewById(R.id.gq);
					gq.setText(tzfInfo.getGq());
					
					jj = (TextView) itemview.findViewById(R.id.jj);
					jj.setText(tzfInfo.getJj());
					
					tzje = (TextView) itemview.findViewById(R.id.tzje);
					tzje.setText(tzfInfo.getTzje());
					
					tzlx = (TextView) itemview.findViewById(R.id.tzlx);
					tzlx.setText(tzfInfo.getTzlx());
				}
			}
			
			handler.sendEmptyMessage(0);
		}
		catch(Exception e)
		{
			// Any failure, such as a null map or a null name, stops the bind where it happened.
			// Rows already added stay on screen, and the dialog is still dismissed.
			Log.i("process has killed", "process has killed");
			handler.sendEmptyMessage(0);
		}
	}

}
