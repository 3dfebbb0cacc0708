/*
 * Shows the outcome of a keyword search passed in the "searchtext" extra. When online, onCreate
 * logs in again with the UN and PWD values stored in the "first" preferences, shows a loading
 * dialog and runs SearchTask with this activity and the keyword. bindData, the IBindData method,
 * receives a result map and, when its code is 1, adds a block of five result rows, each opening a
 * TabLayoutActivity tab filtered by the keyword. Every bindData call then posts to the handler,
 * which dismisses the loading dialog. The back button, the back key and state restoration all
 * leave for TabLayoutActivity.
 */
package cn.mivirel.fund.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.mivirel.fund.async.SearchTask;
import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class SearchResultActivity extends Activity implements IBindData{
	private static final String TAG = "SearchResultActivity";
	private View itemview;
	private ProgressDialog progressDialog;
	private String text;
	private LinearLayout mainLine;
	/**
	 * The handler is created on the main thread along with the activity, so a message sent from
	 * bindData dismisses the dialog on that thread. It expects progressDialog to have been created
	 * in onCreate before SearchTask ran.
	 */
	private Handler handler=new Handler()     
	{     
	       @Override  
	       public void handleMessage(Message msg)  
	       {     
	           if (progressDialog.isShowing())  
	           {  
	               progressDialog.dismiss();  
	           }  
	       };     
	};   
	
    /**
     * After the system recreates the activity, it does not redisplay results. It logs in again and
     * opens TabLayoutActivity on tab 0.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
         super.onRestoreInstanceState(savedInstanceState);
         //重新登录
        SharedPreferences sharedPreferences = SearchResultActivity.this.getSharedPreferences("first", Context.MODE_PRIVATE );
        String u=sharedPreferences.getString("UN", "");
		String p=sharedPreferences.getString("PWD", "");
		// Both values must be non-empty. The "" defaults mean nothing is stored, and then the
		// login step is skipped.
		if(!u.equals("")&&!p.equals("")){
			Login login=new Login(u,p);
			try {
				// A failed login only prints its stack trace. The navigation below happens either
				// way.
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(this,TabLayoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", null);
        bundle.putInt("tab", 0);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // CLEAR_TOP removes activities above an existing TabLayoutActivity, including this one if
	    // it sits above it.
	    startActivity(intent);
         
    } 
	ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_search_result);
		mainLine=(LinearLayout) findViewById(R.id.test);
		ExitApplication.getInstance().addActivity(this);
		back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens tab 3 without animation. This activity is not finished here.
				Intent backIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("tab", 3);
				backIntent.putExtras(bundle);
				
				backIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);	
				SearchResultActivity.this.startActivity(backIntent);
			}
		});
		Intent intent=getIntent();
		// Offline, only the dialog appears. No login or search is attempted and no loading dialog
		// is created.
		if(!Utils.isConnect(this)){
			new AlertDialog.Builder(this)
			  .setTitle("网络错误")
			  .setMessage("网络连接失败，请确认网络连接")
			  .setPositiveButton("确定",new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).show();
		}else{
			//重新登录
			SharedPreferences sharedPreferences = SearchResultActivity.this.getSharedPreferences("first", Context.MODE_PRIVATE );
			String u=sharedPreferences.getString("UN", "");
			String p=sharedPreferences.getString("PWD", "");
			// This is the same stored-credential check as onRestoreInstanceState, run before every
			// search.
			if(!u.equals("")&&!p.equals("")){
				Login login=new Login(u,p);
				try {
					PedailyService.login(login);
				} catch (Exception e) {
					e.printStackTrace();
				} 			
			}
			// Without extras, or without a "searchtext" string, the screen stays empty and no task
			// runs.
			if(intent.getExtras()!=null){
				  text=intent.getExtras().getString("searchtext");
				  if(text!=null){
					    //show loading
					    progressDialog = new ProgressDialog(this); 
					    progressDialog.setMessage("加载中，请稍候..."); 
					    // The dialog is shown before the task starts so that the handler's later
					    // dismissal has a showing dialog to hide.
					    progressDialog.show();
					    //thread
					    SearchTask searchTask=new SearchTask();
						searchTask.execute(this,text);
				  }		
			}
		}	
	}
	
	@Override
	public void bindData(int tag, Map object) {
		// A null map skips building, but still reaches the handler message below, so the dialog is
		// dismissed.
		if(object!=null){
			 try {
				 // Only code 1 builds the result block; any code dismisses the loading dialog. A missing
				 // code fails on unboxing and lands in the catch below.
				 if((Integer) object.get("code")==1){
					// The block is inflated without a parent and then attached to mainLine. The
					// activity-wide findViewById calls below can find its text views only once it
					// is attached.
					itemview=View.inflate(SearchResultActivity.this, R.layout.cz_sr, null);
					mainLine.addView(itemview);
					TextView tzjg=(TextView) findViewById(R.id.tzjg);
					tzjg.setText(
							(String) object.get("tzjg"));
					TextView jj=(TextView) findViewById(R.id.jj);
					jj.setText(
							(String) object.get("jj"));
					TextView tzr=(TextView) findViewById(R.id.tzr);
					tzr.setText(
							(String) object.get("tzr"));
					TextView tzsj=(TextView) findViewById(R.id.tzsj);
					tzsj.setText(
							(String) object.get("tzsj"));
					TextView tcsj=(TextView) findViewById(R.id.tcsj);
					tcsj.setText(
							(String) object.get("tcsj"));
					RelativeLayout sr_tzjg=(RelativeLayout) findViewById(R.id.sr_tzjg);
					// The tzjg and jj rows send identical extras: sr 1, a null "type", the keyword
					// as "kwd", isShow 2 and tab 1.
					sr_tzjg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent next_intent=new Intent(SearchResultActivity.this, TabLayoutActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("sr", 1);
							bundle.putString("type",null);
							bundle.putString("kwd", text);
							bundle.putInt("isShow", 2);
							bundle.putInt("tab", 1);
							next_intent.putExtras(bundle);
							next_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							SearchResultActivity.this.startActivity(next_intent);
						}
					});
					RelativeLayout sr_jj=(RelativeLayout) findViewById(R.id.sr_jj);
					sr_jj.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent next_intent=new Intent(SearchResultActivity.this, TabLayoutActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("sr", 1);
							bundle.putString("type",null);
							bundle.putString("kwd", text);
							bundle.putInt("isShow", 2);
							bundle.putInt("tab", 1);
							next_intent.putExtras(bundle);
							next_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							SearchResultActivity.this.startActivity(next_intent);
						}
					});
					RelativeLayout sr_tzr=(RelativeLayout) findViewById(R.id.sr_tzr);
					// The tzr row targets tab 0, adding btn 2, info "pc", search "1" and p 8 to
					// the shared sr/kwd/isShow extras.
					sr_tzr.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent next_intent=new Intent(SearchResultActivity.this, TabLayoutActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("sr", 1);
							bundle.putInt("btn", 2);
							bundle.putString("kwd", text);
							bundle.putInt("isShow", 2);
							bundle.putInt("tab", 0);
							bundle.putString("info", "pc");
							bundle.putString("search", "1");
							bundle.putInt("p", 8);
							next_intent.putExtras(bundle);
							next_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							SearchResultActivity.this.startActivity(next_intent);
						}
					});
					RelativeLayout sr_tzsj=(RelativeLayout) findViewById(R.id.sr_tzsj);
					// The sr_tzsj and sr_tcsj rows both open tab 4. They differ only in btn (3 vs
					// 4) and info ("tz" vs "exit").
					sr_tzsj.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent next_intent=new Intent(SearchResultActivity.this, TabLayoutActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("sr", 1);
							bundle.putInt("btn", 3);
							bundle.putString("kwd", text);
							bundle.putInt("isShow", 2);
							bundle.putInt("tab", 4);
							bundle.putString("info", "tz");
							next_intent.putExtras(bundle);
							next_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							SearchResultActivity.this.startActivity(next_intent);
						}
					});
					RelativeLayout sr_tcsj=(RelativeLayout) findViewById(R.id.sr_tcsj);
					sr_tcsj.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent next_intent=new Intent(SearchResultActivity.this, TabLayoutActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("sr", 1);
							bundle.putInt("btn", 4);
							bundle.putString("kwd", text);
							bundle.putInt("isShow", 2);
							bundle.putInt("tab", 4);
							bundle.putString("info", "exit");
							next_intent.putExtras(bundle);
							next_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							SearchResultActivity.this.startActivity(next_intent);
						}
					});
				 }
			} catch (Exception e) {
				 // Any failure, including a value of the wrong type, is logged, and the partly
				 // built block is removed.
				 mainLine.removeView(itemview);
				 Log.e(TAG, "bindData failed", e);
			}
		}		
		// The message is sent on every path, whether successful, null or failed, so the loading
		// dialog never outlives bindData.
		handler.sendEmptyMessage(0);
	}
	@Override
	protected void onDestroy() {
		// Dismissing a showing dialog before the activity's window goes away keeps the dialog's
		// window from outliving the activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the back key-down it opens tab 3, just as the back button does. The event then still
		// goes to the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent backIntent = new Intent(SearchResultActivity.this,TabLayoutActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("tab", 3);
			backIntent.putExtras(bundle);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);	
			SearchResultActivity.this.startActivity(backIntent);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
