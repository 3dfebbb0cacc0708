/*
 * Shows one search result card and turns each of its rows into a jump to the tabbed query screen.
 * onCreate first checks the network. If it is up, it logs in again from stored credentials, opens
 * a loading dialog and starts a SearchTask with this activity and the "searchtext" keyword.
 * bindData is the IBindData callback that receives a result map. It fills the card from that map
 * and wires eight rows to launch QTabLayoutActivity with the keyword and a row-specific tab, btn
 * and info. The dialog is closed through the handler, and onDestroy closes it too if it is still
 * showing.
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

public class QSearchResultActivity extends Activity implements IBindData{
	private static final String TAG = "SearchResultActivity";
    private ProgressDialog progressDialog;
	/**
	 * Keyword taken from the "searchtext" extra in onCreate; every row click in bindData forwards
	 * it as "kwd", and onRestoreInstanceState reuses it as the relaunch's "searchtext".
	 */
	private String text;
	private LinearLayout mainLine;
	/**
	 * Card inflated by the latest successful bindData; held in a field so the catch block can take
	 * it back out of mainLine when filling fails.
	 */
	private View itemview;
    ImageView back;
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState){
    	// Restores the view state, logs in again if credentials are stored, then relaunches
    	// itself with CLEAR_TOP, tab 0 and the same "searchtext", so the new instance's onCreate
    	// searches again.
    	super.onRestoreInstanceState(savedInstanceState);
		// Both "UN" and "PWD" default to the empty string, so login is tried only when both were
		// stored; a failed login only prints a stack trace and the relaunch below still happens.
		SharedPreferences sp = this.getSharedPreferences("first",Context.MODE_PRIVATE);
		String un = sp.getString("UN", "");
        String pwd = sp.getString("PWD", "");
        if(!un.equals("")&&!pwd.equals("")) {
        	Login log = new Login(un,pwd);
        	try {
				PedailyService.login(log);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    	Intent intent = new Intent(this, QSearchResultActivity.class);
		
		Bundle mybundle = new Bundle();
		mybundle.putString("type", null);			
		mybundle.putString("searchtext", text);
		mybundle.putInt("tab", 0);					
		intent.putExtras(mybundle);					
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
		startActivity(intent);			
    }
	/**
	 * bindData sends an empty message when it finishes, whatever the result. The
	 * handler's only job is to close the loading dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Relies on progressDialog having been created in onCreate before the SearchTask was
			// started.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.search_result);
            mainLine = (LinearLayout)findViewById(R.id.test);
    		// Registers with ExitApplication, presumably so it can be finished along with the
    		// app's other activities.
    		ExitApplication.getInstance().addActivity(this);
    		Intent intent = getIntent();
            back = (ImageView)findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener(){

    			@Override
    			public void onClick(View v) {
    				// Opens SearchActivity with an empty bundle and no transition animation; this
    				// activity is not finished, so it stays on the back stack.
    				Intent intent = new Intent(
    						QSearchResultActivity.this,
    						cn.galdatec.all.activity.SearchActivity.class);

    				Bundle mybundle = new Bundle();

    				intent.putExtras(mybundle);
    				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    				startActivity(intent);
    			}
            });
            
            
            // Offline path: only the error dialog is shown, and no login, progress dialog or
            // search happens, so progressDialog stays null.
            if (!Utils.isConnect(this)) {
	
                // 弹出网络错误对话框
                new AlertDialog.Builder(this).setTitle("网络错误")
                		.setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
                		new DialogInterface.OnClickListener() {
                			@Override
                			public void onClick(DialogInterface arg0, int arg1) {
                           	 arg0.cancel();
                           	 	}
                			}).show();
            }else {
	            // Logs in before the search starts, using the same stored-credential rule as
	            // onRestoreInstanceState.
	            SharedPreferences sp = this.getSharedPreferences("first",Context.MODE_PRIVATE);
		        String un = sp.getString("UN", "");
		        String pwd = sp.getString("PWD", "");
		        if(!un.equals("")&&!pwd.equals("")) {
		        	Login log = new Login(un,pwd);
		        	try {
						PedailyService.login(log);
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }
		        // The search runs only when extras exist and "searchtext" is non-null; otherwise
		        // the screen stays empty and no dialog is created.
		        if(intent.getExtras()!=null) 
    			{ 					
    				text = intent.getExtras().getString("searchtext");
    				if(text!=null){
    				progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("加载中，请稍候...");
                    progressDialog.show();
    				// SearchTask is handed this activity as its first argument, alongside the
    				// keyword.
    				SearchTask st = new SearchTask();
    				st.execute(this,text);
    				}	
    			}
            }
    }
    
    @Override
    public void bindData(int tag, Map map) {
    	// A null map skips the card and goes straight to the dismiss message at the end.
    	if(map!=null){
    		try {
	    		// Unboxing cast: if "code" is missing or not an Integer, the exception lands in
	    		// the catch below. Any code other than 1 adds nothing to the screen.
	    		int code = (Integer)map.get("code");
	    		if(code == 1){
	    			// The card is inflated without a parent and then attached, so the findViewById
	    			// calls below can resolve its ids through the activity's view tree.
	    			itemview = View.inflate(this,R.layout.sr,null);
	    			mainLine.addView(itemview);
	    			// Map keys to fields: gp, fd, qy, in, ex, pp, ip and ma fill tzjg, jj, qy,
	    			// tzsj, tcsj, tzr, sssj and bgsj. The casts throw if a value is not a String.
	    			TextView tzjg = (TextView)findViewById(R.id.tzjg);
	    			tzjg.setText((String)map.get("gp"));
	    			TextView jj = (TextView)findViewById(R.id.jj);
	    			jj.setText((String)map.get("fd"));
	    			TextView qy = (TextView)findViewById(R.id.qy);
	    			qy.setText((String)map.get("qy"));
	    			TextView tzsj = (TextView)findViewById(R.id.tzsj);
	    			tzsj.setText((String)map.get("in"));
	    			TextView tcsj = (TextView)findViewById(R.id.tcsj);
	    			tcsj.setText((String)map.get("ex"));
	    			TextView tzr = (TextView)findViewById(R.id.tzr);
	    			tzr.setText((String)map.get("pp"));
	    			TextView sssj = (TextView)findViewById(R.id.sssj);
	    			sssj.setText((String)map.get("ip"));
	    			TextView bgsj = (TextView)findViewById(R.id.bgsj);
	    			bgsj.setText((String)map.get("ma"));
	    			
	    			// The first three rows send no "btn", so QTabLayoutActivity reads it as 0;
	    			// they differ only in the starting tab: 2 here, 1 for sr_jj, 3 for sr_qy.
	    			RelativeLayout sr_tzjg = (RelativeLayout)findViewById(R.id.sr_tzjg);
	    			sr_tzjg.setOnClickListener(new View.OnClickListener(){
	    						
	    				@Override
	    				public void onClick(View v) {
	    					Intent intent = new Intent(
	    							QSearchResultActivity.this,
	    							QTabLayoutActivity.class);
		    						
	    					Bundle mybundle = new Bundle();
		    						
	    					// Putting "type" as null means QTabLayoutActivity's getString returns
	    					// null, which replaces that class's default of "h".
	    					mybundle.putString("type", null);			
	    					mybundle.putString("kwd",text);					
	    					mybundle.putInt("isShow", 2);					
	    					mybundle.putInt("tab", 2);
		    							
	    					intent.putExtras(mybundle);					
	    					// CLEAR_TOP reuses an existing QTabLayoutActivity in the task if there
	    					// is one, clearing the activities above it.
	    					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
	    					startActivity(intent);
	    				}
	    			});
	    			
	    			RelativeLayout sr_jj = (RelativeLayout)findViewById(R.id.sr_jj);
	    			sr_jj.setOnClickListener(new View.OnClickListener(){
	    				
	    				@Override
	    				public void onClick(View v) {
	            					Intent intent = new Intent(
	            							QSearchResultActivity.this,
	            							QTabLayoutActivity.class);
	            
	            					Bundle mybundle = new Bundle();
	            			
	            					mybundle.putString("type", null);			
	            					mybundle.putString("kwd",text);					
	            					mybundle.putInt("isShow", 2);					
	            					mybundle.putInt("tab", 1);
	            					
	            					intent.putExtras(mybundle);					
	            					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
	            					startActivity(intent);
	    				}
	    			});
	    			
	    			RelativeLayout sr_qy = (RelativeLayout)findViewById(R.id.sr_qy);
	    			sr_qy.setOnClickListener(new View.OnClickListener(){
	    				
	        				@Override
	        				public void onClick(View v) {
		        					Intent intent = new Intent(
		        							QSearchResultActivity.this,
		        							QTabLayoutActivity.class);
		        
		        					Bundle mybundle = new Bundle();
		        					
		        					mybundle.putString("type", null);			
		        					mybundle.putString("kwd",text);					
		        					mybundle.putInt("isShow", 2);					
		        					mybundle.putInt("tab", 3);
		        							
		        					intent.putExtras(mybundle);					
		        					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
		        					startActivity(intent);			
		        				}
	    			});
	    			
	    			RelativeLayout sr_tzr = (RelativeLayout)findViewById(R.id.sr_tzr);
	    			sr_tzr.setOnClickListener(new View.OnClickListener(){
	    				
	        				@Override
	        				public void onClick(View v) {
	        					Intent intent = new Intent(
	        							QSearchResultActivity.this,
	        							QTabLayoutActivity.class);
	        							
	        					Bundle mybundle = new Bundle();
	        					// This row sends btn 2, starting tab 0, info "pc" and "p" 8. It
	        					// omits "type", so the target also reads null for it.
	        					mybundle.putInt("btn", 2);	
	        					mybundle.putString("kwd",text);					
	        					mybundle.putInt("isShow", 2);					
	        					mybundle.putInt("tab", 0);
	        					mybundle.putString("info", "pc");
	        					mybundle.putInt("p", 8);
	        					
	        					intent.putExtras(mybundle);					
	        					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
	        					startActivity(intent);			
	        				}
	    			});
	    			
	    			RelativeLayout sr_tzsj = (RelativeLayout)findViewById(R.id.sr_tzsj);
	    			sr_tzsj.setOnClickListener(new View.OnClickListener(){
	    				
	    				@Override
	    				public void onClick(View v) {
		    					Intent intent = new Intent(
		    							QSearchResultActivity.this,
		    							QTabLayoutActivity.class);
		    							
		    					Bundle mybundle = new Bundle();								
		    					// Rows sr_tzsj, sr_tcsj, sr_sssj and sr_bgsj all start on tab 4.
		    					// They differ only by btn (3, 4, 6, 7) and info ("tz", "exit",
		    					// "ss", "bg").
		    					mybundle.putInt("btn", 3);		
		    					mybundle.putString("kwd",text);					
		    					mybundle.putInt("isShow", 2);					
		    					mybundle.putInt("tab", 4);
		    					mybundle.putString("info", "tz");
		    					intent.putExtras(mybundle);					
		    					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
		    					startActivity(intent);			
		    					
		    				}
	    			});
	    			
	    			RelativeLayout sr_tcsj = (RelativeLayout)findViewById(R.id.sr_tcsj);
	    			sr_tcsj.setOnClickListener(new View.OnClickListener(){
	    				
	        				@Override
	        				public void onClick(View v) {
		        					Intent intent = new Intent(
		        							QSearchResultActivity.this,
		        							QTabLayoutActivity.class);
		        							
		        					Bundle mybundle = new Bundle();	
		        					mybundle.putInt("btn", 4);	
		        					mybundle.putString("kwd",text);					
		        					mybundle.putInt("isShow", 2);					
		        					mybundle.putInt("tab", 4);
		        					mybundle.putString("info", "exit");
		        					
		        					intent.putExtras(mybundle);					
		        					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
		        					startActivity(intent);			
		        				}
	    			});
	    			
	    			RelativeLayout sr_sssj = (RelativeLayout)findViewById(R.id.sr_sssj);
	    			sr_sssj.setOnClickListener(new View.OnClickListener(){
	    						
	    				@Override
	    				public void onClick(View v) {
	    					Intent intent = new Intent(QSearchResultActivity.this,QTabLayoutActivity.class);
	    							
	    					Bundle mybundle = new Bundle();	
	    					mybundle.putInt("btn", 6);	
	    					mybundle.putString("kwd",text);					
	    					mybundle.putInt("isShow", 2);					
	    					mybundle.putInt("tab", 4);
	    					mybundle.putString("info", "ss");
	    							
	    					intent.putExtras(mybundle);					
	    					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
	    					startActivity(intent);			
	    				}
	    			});
	    			
	    			RelativeLayout sr_bgsj = (RelativeLayout)findViewById(R.id.sr_bgsj);
	    			sr_bgsj.setOnClickListener(new View.OnClickListener(){
	    						
	    				@Override
	    				public void onClick(View v) {
	    					Intent intent = new Intent(QSearchResultActivity.this,QTabLayoutActivity.class);
	    							
	    					Bundle mybundle = new Bundle();		
	    					mybundle.putInt("btn", 7);	
	    					mybundle.putString("kwd",text);					
	    					mybundle.putInt("isShow", 2);					
	    					mybundle.putInt("tab", 4);
	    					mybundle.putString("info", "bg");
	    							
	    					intent.putExtras(mybundle);					
	    					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);					
	    					startActivity(intent);			
	    				}
	    			});
	    			
	    		}
    		} catch (Exception e) {
    			// Removes the card referenced by itemview so a partly filled one is not left on
    			// screen; the exception is then only logged.
    			mainLine.removeView(itemview);
            	Log.e(TAG, "Failed to show search result", e);
            }
    	}
    	// The dismiss is sent whatever the outcome, so the dialog never stays up.
    	handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
    	// The null check covers the offline and no-keyword paths, where no dialog was ever
    	// created; dismissing here keeps a showing dialog from outliving the activity's window.
    	if (progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    	}
    	super.onDestroy();
    }
  }
