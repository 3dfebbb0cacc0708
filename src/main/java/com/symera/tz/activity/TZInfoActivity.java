/*
 * Shows the entries for one record, named by the "id" extra. onCreate wires a correction button to
 * AboutActivity and a back button that finishes the activity. When online, it shows a progress
 * dialog and starts TZInfoTask with this activity and the id. bindData receives a map with a
 * "tzfList", then builds a header and one row per entry in mainLine. Both of its paths dismiss the
 * dialog through the handler. A state restore logs in again and redirects to tab 0 of
 * TabLayoutActivity.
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
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.async.TZInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.TZFInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.List;
import java.util.Map;

public class TZInfoActivity extends Activity implements IBindData{
	private String id;
	
	/**
	 * These fields are reused for every row, so after bindData they hold the last row's entry and
	 * views.
	 */
	private TZFInfo tzfInfo;
	private TextView name;
	private TextView tzr;
	private TextView gq;
	private TextView jj;
	private TextView tzje;
	private TextView tzlx;
	private LinearLayout mainLine;
	private View itemview;
	
	private ProgressDialog progressDialog;
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing())
        		progressDialog.dismiss();
		}		
	};
	
	/**
	 * The view state is restored, the activity logs in again with the stored credentials and
	 * sends the user to tab 0 of TabLayoutActivity.
	 */
	@Override 
    public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		String un = settings.getString("UN", "");
		String pwd = settings.getString("PWD", "");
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
		String type=null;
		b.putString("type",type);  
		b.putInt("tab", 0);
		in.putExtras(b); 
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(in);
    } 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_tz_info);
		ExitApplication.getInstance().addActivity(this);
		Intent in = getIntent();
		// Requires the launching intent to carry extras. getExtras() returns null otherwise, and
		// this line throws.
		id=in.getExtras().getString("id");
		
		mainLine=(LinearLayout)this.findViewById(R.id.test); 
		ImageView correction=(ImageView)this.findViewById(R.id.correction);
		correction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(TZInfoActivity.this, AboutActivity.class);  
                Bundle b = new Bundle();  
                b.putString("id", id);                         
                // The id and the URL prefix are passed as separate extras to AboutActivity.
                b.putString("url", "http://www.funddata.example/in1?id=");  
                in.putExtras(b);  
                in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(in); 
			}
		});
		ImageView back=(ImageView)this.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whatever activity is below this one, with no new intent.
				TZInfoActivity.this.finish();
			}
		});
		// 判断网络是否接通
		if (Utils.isConnect(TZInfoActivity.this)) {
			progressDialog = new ProgressDialog(TZInfoActivity.this);
    		progressDialog.setMessage("加载中，请稍候...");
        	progressDialog.show();
        	
        	TZInfoTask tzInfoTask=new TZInfoTask();
			tzInfoTask.execute(this,id);
		}else{
			new AlertDialog.Builder(TZInfoActivity.this)
			.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();
		}
	}

	/**
	 * The header is inflated only for a non-empty list, followed by one item row per entry. A null
	 * or empty list adds nothing but still dismisses the dialog. A null map throws inside the try,
	 * and the error is logged before the dialog is dismissed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object) {
		try {
			List<TZFInfo> tzfList=(List<TZFInfo>) object.get("tzfList");
			if(tzfList!=null){
				if(tzfList.size()>0){
					// The header layout is added once, before any rows, and only when the list has
					// at least one entry.
					itemview = View.inflate(TZInfoActivity.this, R.layout.tz_tzf, null);
					mainLine.addView(itemview);
					for(int i=0;i<tzfList.size();i++){
						tzfInfo=tzfList.get(i);
						/*
						 *动态加载布局
						 */
						itemview = View.inflate(TZInfoActivity.this, R.layout.tz_tzf_item, null);
						// The rows get ids 0 to n-1 in list order.
						itemview.setId(i);
						mainLine.addView(itemview);
						// The lookups go through itemview, so each one finds the field in the row
						// just added, not in an earlier row.
						name=(TextView)itemview.findViewById(R.id.name);
						String nameText=tzfInfo.getName();
						// A name longer than 10 characters is cut to its first 10 plus "...". A
						// 12-character name shows as 10 characters and "...", while a name of
						// exactly 10 is unchanged. A null name throws, and the catch below handles
						// it, leaving any earlier rows in place.
						if(nameText.length()>10){
							CharSequence shortText = nameText.subSequence(0, 10);
							nameText=shortText+"...";
						}
						name.setText(nameText);
						tzr=(TextView)itemview.findViewById(R.id.tzr);
						tzr.setText(tzfInfo.getTzr());
						gq=(TextView)itemview.findViewById(R.id.gq);
						gq.setText(tzfInfo.getGq());
						jj=(TextView)itemview.findViewById(R.id.jj);
						jj.setText(tzfInfo.getJj());
						tzje=(TextView)itemview.findViewById(R.id.tzje);
						tzje.setText(tzfInfo.getTzje());
						tzlx=(TextView)itemview.findViewById(R.id.tzlx);
						tzlx.setText(tzfInfo.getTzlx());
					}
				}
			}
			// The dialog is dismissed by posting to the handler, both here and in the catch, so
			// every result ends the loading state.
			handler.sendEmptyMessage(0);
		}catch (Exception e) {
			Log.e("TZInfoActivity", "bindData failed", e);
			handler.sendEmptyMessage(0);
		}
		
	}
}
