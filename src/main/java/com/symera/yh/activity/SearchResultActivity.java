/*
 * Results screen for one keyword, which reads "searchtext" from the launching intent. When online,
 * it first tries a login with the credentials stored in preferences "first". It then shows a
 * loading dialog and runs SearchTask, with this activity as the IBindData callback. bindData
 * inflates one summary block into the "test" layout and fills it from the result map. Each row of
 * that block opens TabLayoutActivity on a different tab, carrying the keyword. The loading dialog
 * is always closed through the handler, and the back key jumps to TabLayoutActivity on tab 3.
 */
package com.symera.yh.activity;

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
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.PedailyService;

import com.symera.yh.async.SearchTask;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class SearchResultActivity extends Activity implements IBindData {
	private static final String TAG="SearchResultActivity";
	private View itemview;
	private ProgressDialog progressDialog;
	private String text;
    private LinearLayout mainLine;
    ImageView back;
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread
	 * whichever thread calls bindData.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// progressDialog is assigned before SearchTask starts, and this handler is only
			// messaged from bindData, the task's callback.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_search_result);
		mainLine = (LinearLayout)findViewById(R.id.test);
		ExitApplication.getInstance().addActivity(this);
		Intent i=getIntent();
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		}
		else {
			// These are the same preference file and keys that StartActivity writes. A login runs
			// only when both values are non-empty. A failure is printed and ignored, and the
			// search still runs.
			SharedPreferences sp = getSharedPreferences("first", Context.MODE_PRIVATE);
			String un = sp.getString("UN", "");
			String pwd = sp.getString("PWD", "");
			if (!un.equals("") && !pwd.equals("")) {
				Login login = new Login(un, pwd);
				try {
					PedailyService.login(login);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// If there are no extras or no "searchtext", no dialog is shown and no search starts,
			// leaving the screen empty.
			if (i.getExtras() != null) {
				text = i.getExtras().getString("searchtext");
				if (text != null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("加载中，请稍候...");
					progressDialog.show();
					SearchTask searchTask = new SearchTask();
					// The task receives this activity as its callback and the keyword as its
					// query.
					searchTask.execute(this, text);
				}
			}
		}
	}

	@Override
	public void bindData(int tag, Map object) {
		// A null map skips binding, but the dialog is still dismissed at the end of the method.
		if (object!=null) {
            try {
                // Only code 1 builds the rows. Every code dismisses the loading dialog. A
                // missing "code" fails the Integer unboxing and ends in the catch below.
                if ((Integer) object.get("code") == 1) {
                    // Once the block is added to mainLine, the activity-wide findViewById calls
                    // below can find its rows. Map keys go to views as follows: "gp" to tzjg, "fd"
                    // to jj, "qy" to qy, "in" to tzsj and "ex" to tcsj. A value that is not a
                    // String fails its cast and ends in the catch.
                    itemview = View.inflate(SearchResultActivity.this, R.layout.yh_sr, null);
                    mainLine.addView(itemview);
                    TextView tzjg = (TextView) findViewById(R.id.tzjg);
                    tzjg.setText((String) object.get("gp"));
                    TextView jj = (TextView) findViewById(R.id.jj);
                    jj.setText((String) object.get("fd"));
                    TextView qy = (TextView) findViewById(R.id.qy);
                    qy.setText((String) object.get("qy"));
                    TextView tzsj = (TextView) findViewById(R.id.tzsj);
                    tzsj.setText((String) object.get("in"));
                    TextView tcsj = (TextView) findViewById(R.id.tcsj);
                    tcsj.setText((String) object.get("ex"));
                    RelativeLayout sr_tzjg = (RelativeLayout) findViewById(R.id.sr_tzjg);
                    sr_tzjg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Every row passes the keyword as "kwd" and "isShow" 2. Here "tab" is
                            // 2; the next two rows use 1 and 0, and all three put a null "type".
                            Intent intent = new Intent(SearchResultActivity.this, TabLayoutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", null);
                            bundle.putString("kwd", text);
                            bundle.putInt("isShow", 2);
                            bundle.putInt("tab", 2);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    RelativeLayout sr_jj = (RelativeLayout) findViewById(R.id.sr_jj);
                    sr_jj.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(SearchResultActivity.this, TabLayoutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", null);
                            bundle.putString("kwd", text);
                            bundle.putInt("isShow", 2);
                            bundle.putInt("tab", 1);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    RelativeLayout sr_qy = (RelativeLayout) findViewById(R.id.sr_qy);
                    sr_qy.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(SearchResultActivity.this, TabLayoutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", null);
                            bundle.putString("kwd", text);
                            bundle.putInt("isShow", 2);
                            bundle.putInt("tab", 0);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });

                    // The last two rows send no "type". Instead they send "btn" 3 or 4 and "info"
                    // "tz" or "exit", and both use tab 4.
                    RelativeLayout sr_tzsj = (RelativeLayout) findViewById(R.id.sr_tzsj);
                    sr_tzsj.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(SearchResultActivity.this, TabLayoutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("btn", 3);
                            bundle.putString("kwd", text);
                            bundle.putInt("isShow", 2);
                            bundle.putInt("tab", 4);
                            bundle.putString("info", "tz");
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    RelativeLayout sr_tcsj = (RelativeLayout) findViewById(R.id.sr_tcsj);
                    sr_tcsj.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(SearchResultActivity.this, TabLayoutActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("btn", 4);
                            bundle.putString("kwd", text);
                            bundle.putInt("isShow", 2);
                            bundle.putInt("tab", 4);
                            bundle.putString("info", "exit");
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                }
            }catch (Exception e){
                // Any failure while binding is logged and the partly built rows are removed.
                mainLine.removeView(itemview);
                Log.e(TAG, "bindData failed", e);
            }
		}
		// Reached on every path, including a null map and a caught exception, so the loading
		// dialog never outlives the callback.
		handler.sendEmptyMessage(0);
	}
	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity when it closes
		// mid-load.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * On back key down, TabLayoutActivity is opened on tab 3 without animation. The event is then
	 * passed to the default handling, so the usual back behaviour for this screen still follows.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN){
			Intent intent=new Intent(this,TabLayoutActivity.class);
	    	Bundle bundle=new Bundle();
	    	bundle.putInt("tab",3);
	    	intent.putExtras(bundle);
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

}
