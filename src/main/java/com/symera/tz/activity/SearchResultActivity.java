/*
 * Shows the result of a keyword search and links each part of it to a tab of TabLayoutActivity.
 * onCreate reads the keyword from the "searchtext" extra. When the device is online, it logs in
 * again with the credentials stored in the "first" preferences, shows a progress dialog and starts
 * SearchTask with this activity and the keyword. bindData is the IBindData callback that takes a
 * result map. It fills a summary block and gives each row a click that opens TabLayoutActivity
 * with the keyword as "kwd". The back button, the back key and a state restore all send the user
 * to TabLayoutActivity, each with different extras.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.async.SearchTask;
import cn.galdatec.all.pojo.Login;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class SearchResultActivity extends Activity implements IBindData {
	private static final String TAG = "SearchResultActivity";
	
	/**
	 * The most recently inflated result block. It is kept in a field so the catch in bindData can
	 * take it off mainLine again.
	 */
	private View itemview;
	
	private ProgressDialog progressDialog;
	/**
	 * Dismisses the progress dialog. bindData posts here once it has handled a result.
	 * progressDialog exists only when onCreate started a search.
	 */
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing())
        		progressDialog.dismiss();
		}		
	};
	private LinearLayout mainLine;
	
	/**
	 * The search keyword from the "searchtext" extra. Every result-row click forwards it as "kwd",
	 * so it must be set before bindData runs.
	 */
	private String text;
	ImageView back;
	
	/**
	 * Saved view state is restored by super. The activity logs in again with the stored credentials
	 * and sends the user to tab 0 of TabLayoutActivity.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);
		
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		String un = settings.getString("UN", "");
		String pwd = settings.getString("PWD", "");
		// type is never assigned, so the "type" extra below is put with a null value.
		String type=null;
		// The login happens only when both stored values are non-empty. A failure is only printed,
		// and the redirect below runs in either case.
		if(!un.equals("")&&!pwd.equals("")){
			Login user = new Login(un,pwd);
			try {
				PedailyService.login(user);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent in = new Intent(this, TabLayoutActivity.class);  
		Bundle b = new Bundle(); 
		b.putString("type", type);                     
		b.putInt("tab", 0);
		in.putExtras(b); 
		// With CLEAR_TOP, if TabLayoutActivity is already in the task, the activities above it are
		// finished, including this one.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tz_search_result);
		// The container that bindData appends the result block to.
		mainLine=(LinearLayout)this.findViewById(R.id.test); 
		
		ExitApplication.getInstance().addActivity(this);
		
		
		Intent in = getIntent();
		
		back=(ImageView)this.findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
				Bundle b = new Bundle(); 
				// The bundle is empty, so TabLayoutActivity gets no "tab" extra here. NO_ANIMATION
				// only suppresses the transition, and this activity stays on the back stack.
				in.putExtras(b); 
				in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    	startActivity(in);
			}
		});
		// 判断网络是否接通
		if (!Utils.isConnect(SearchResultActivity.this)) {
			new AlertDialog.Builder(SearchResultActivity.this)
			.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();
		} else {	
			SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
			String un = settings.getString("UN", "");
			String pwd = settings.getString("PWD", "");
			// Without extras, nothing is loaded and no dialog is shown.
			if(in.getExtras()!=null){
				if(!un.equals("")&&!pwd.equals("")){
					Login user = new Login(un,pwd);
					try {
						PedailyService.login(user);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				text = in.getExtras().getString("searchtext");
				// The search runs only when the "searchtext" extra is present. The dialog is shown
				// before the task starts so it covers the whole load.
				if (text!=null) {
					progressDialog = new ProgressDialog(SearchResultActivity.this);
		    		progressDialog.setMessage("加载中，请稍候...");
		        	progressDialog.show();
					SearchTask searchTask = new SearchTask();
					searchTask.execute(this, text);
				}
			}
			
		}
	}

	/**
	 * The tag is ignored. Only code 1 builds the result view. A null map or any other code adds
	 * nothing. A missing or non-Integer code throws, and the catch below swallows it. The dialog
	 * is dismissed in every case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object) {
		if(object!=null){
			try{
				// The casts below require each value to be a String or null. Any other type throws
				// ClassCastException, which the catch at the end handles.
				int code = (Integer) object.get("code");
				if (code==1) {
					// The block is added to mainLine before the lookups. Activity-level
					// findViewById searches the whole window, so the ids below resolve only after
					// this addView.
					itemview = View.inflate(SearchResultActivity.this, R.layout.tz_sr, null);
			    	mainLine.addView(itemview);
			    	
			    	TextView tzjg=(TextView)this.findViewById(R.id.tzjg);
			    	tzjg.setText((String)object.get("gp"));
			    	TextView jj=(TextView)this.findViewById(R.id.jj);
			    	jj.setText((String) object.get("fd"));
			    	TextView qy=(TextView)this.findViewById(R.id.qy);
			    	qy.setText((String) object.get("qy"));
			    	TextView tzsj=(TextView)this.findViewById(R.id.tzsj);
			    	tzsj.setText((String) object.get("in"));
			    	TextView tcsj=(TextView)this.findViewById(R.id.tcsj);
			    	tcsj.setText((String) object.get("ex"));
			    	TextView tzr=(TextView)this.findViewById(R.id.tzr);
			    	tzr.setText((String) object.get("pp"));
			    	TextView sssj=(TextView)this.findViewById(R.id.sssj);
			    	sssj.setText((String) object.get("ip"));
			    	TextView bgsj=(TextView)this.findViewById(R.id.bgsj);
			    	bgsj.setText((String) object.get("ma"));
			    	
			    	// Each row opens TabLayoutActivity with CLEAR_TOP, "kwd" set to text and
			    	// "isShow" set to 2. The rows differ only in their other extras. For example,
			    	// sr_tzjg goes to tab 2, sr_jj to tab 1 and sr_qy to tab 3, each with a null
			    	// "type".
			    	RelativeLayout sr_tzjg=(RelativeLayout)this.findViewById(R.id.sr_tzjg);
			    	sr_tzjg.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle(); 
							String type=null;
							b.putString("type", type);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							b.putInt("tab", 2);
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
			    	RelativeLayout sr_jj=(RelativeLayout)this.findViewById(R.id.sr_jj);
			    	sr_jj.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle(); 
							String type=null;
							b.putString("type", type);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							b.putInt("tab", 1);
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
			    	RelativeLayout sr_qy=(RelativeLayout)this.findViewById(R.id.sr_qy);
			    	sr_qy.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle(); 
							String type=null;
							b.putString("type", type);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							b.putInt("tab", 3);
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
			    	RelativeLayout sr_tzr=(RelativeLayout)this.findViewById(R.id.sr_tzr);
			    	sr_tzr.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle(); 
							// From this row on, the extras use "btn" and "info" in place of
							// "type". sr_tzr goes to tab 0 and adds "p" set to 8.
							b.putInt("btn", 2);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							b.putInt("tab", 0);
							b.putString("info","pc");
							b.putInt("p", 8);
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
			    	RelativeLayout sr_tzsj=(RelativeLayout)this.findViewById(R.id.sr_tzsj);
			    	sr_tzsj.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle();  
							b.putInt("btn", 3);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							// sr_tzsj, sr_tcsj, sr_sssj and sr_bgsj all open tab 4. They are told
							// apart by "btn" (3, 4, 6, 7) and "info" ("tz", "exit", "ss", "bg").
							b.putInt("tab", 4);
							b.putString("info","tz");
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
			    	RelativeLayout sr_tcsj=(RelativeLayout)this.findViewById(R.id.sr_tcsj);
			    	sr_tcsj.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle();  
							b.putInt("btn", 4);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							b.putInt("tab", 4);
							b.putString("info","exit");
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
			    	RelativeLayout sr_sssj=(RelativeLayout)this.findViewById(R.id.sr_sssj);
			    	sr_sssj.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle();  
							b.putInt("btn", 6);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							b.putInt("tab", 4);
							b.putString("info","ss");
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
			    	RelativeLayout sr_bgsj=(RelativeLayout)this.findViewById(R.id.sr_bgsj);
			    	sr_bgsj.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
							Bundle b = new Bundle();  
							b.putInt("btn", 7);
							b.putString("kwd", text);
							b.putInt("isShow", 2);
							b.putInt("tab", 4);
							b.putString("info","bg");
							in.putExtras(b); 
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	startActivity(in);
						}
					});
				}
			}catch (Exception e) {
				// Removes the partly filled block so a half-populated view is not left on screen
				// before the error is logged.
				mainLine.removeView(itemview);
				Log.e(TAG, "bindData failed", e);
			}
		}
		// The dialog is dismissed through the handler, which is created on the main thread, rather
		// than directly here.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		// The null check covers the offline and no-extras paths, where no dialog exists.
		// Dismissing a dialog that is still showing keeps its window from outliving the activity.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // On back key-down, tab 3 of TabLayoutActivity is started, and then the event goes on to
        // the default handling in super.
        if (keyCode == event.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) { 
        	Intent in = new Intent(SearchResultActivity.this, TabLayoutActivity.class);  
			Bundle b = new Bundle();  
			b.putInt("tab", 3);
			in.putExtras(b); 
			in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(in);   
        } 
        return super.onKeyDown(keyCode, event);
    } 
}
