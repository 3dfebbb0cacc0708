/*
 * Shows details for the record named by the "id" extra. When online, onCreate shows a loading
 * dialog and runs TZInfoTask with this activity and the id. bindData, the IBindData method, reads
 * a "tzfList" list of TZFInfo, adds a header block and then one row per entry, and posts to the
 * handler, which dismisses the dialog. The correction button opens AboutActivity with the id, the
 * back button finishes the activity, and state restoration logs in again and opens
 * TabLayoutActivity on tab 0.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.mivirel.fund.async.TZInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.pojo.TZFInfo;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;

import java.util.List;
import java.util.Map;

public class TZInfoActivity extends Activity implements IBindData{
	private View itemview;
	private String id;
	/**
	 * The handler is created on the main thread, so the dismissal always runs there. It expects
	 * progressDialog to have been created in onCreate before TZInfoTask ran.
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
	private ProgressDialog progressDialog; 
	private LinearLayout mainLine;
	/**
	 * These fields are reassigned for each row in bindData. Afterwards they refer to the last
	 * entry and its views.
	 */
	private TZFInfo tzfInfo;
	private TextView name;
	private TextView tzr;
	private TextView gq;
	private TextView jj;
	private TextView tzje;
	private TextView tzlx;
	
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
         super.onRestoreInstanceState(savedInstanceState);
         //重新登录
        SharedPreferences sharedPreferences = TZInfoActivity.this.getSharedPreferences("first", Context.MODE_PRIVATE );
        String u=sharedPreferences.getString("UN", "");
		String p=sharedPreferences.getString("PWD", "");
		// The stored-credential login is tried only when both values are non-empty. Either way,
		// the activity then leaves for tab 0 instead of showing the details again.
		if(!u.equals("")&&!p.equals("")){
			Login login=new Login(u,p);
			try {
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
	    startActivity(intent);
         
    } 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_tz_info);
		ExitApplication.getInstance().addActivity(this);
		Intent intent=getIntent();
		// The launching intent must carry extras. A missing "id" gives null, which is passed on to
		// the task and the correction screen as is.
		id=intent.getExtras().getString("id");
		mainLine=(LinearLayout) findViewById(R.id.test);
		//修正按钮
		ImageView correction=(ImageView) findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent about_intent=new Intent(TZInfoActivity.this,AboutActivity.class);
				Bundle bundle = new Bundle();
    			// AboutActivity receives the id and a base address as two separate extras.
    			bundle.putString("id", id);
    			bundle.putString("url", "http://www.fundinfo.example/in1?id=");
    			about_intent.putExtras(bundle);
				about_intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				TZInfoActivity.this.startActivity(about_intent);
			}
		});
		ImageView back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the result screen, back simply finishes and returns to whatever launched
				// this activity.
				TZInfoActivity.this.finish();
			}
		});	
		//网络检测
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
			//show loading
			progressDialog = new ProgressDialog(this); 
			progressDialog.setMessage("加载中，请稍候..."); 
			progressDialog.show();
			//thread
			TZInfoTask tzInfoTask=new TZInfoTask();
			tzInfoTask.execute(this,id);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object) {
		try {
			// The unchecked cast trusts the map to hold a List of TZFInfo under "tzfList".
			List<TZFInfo> tzfList = (List<TZFInfo>) object.get("tzfList");
			// A null or empty list adds nothing, not even the header, and only dismisses the
			// dialog.
			if (tzfList != null && tzfList.size() > 0) {
				itemview=View.inflate(this, R.layout.cz_tzf, null);
				mainLine.addView(itemview);
				for(int i=0;i<tzfList.size();i++){
					tzfInfo=tzfList.get(i);
					itemview=View.inflate(this, R.layout.cz_tzf_item, null);
					// Each row's view id is its list index, so the first row gets id 0.
					itemview.setId(i);
					mainLine.addView(itemview);
					//1.机构名称
					name=(TextView) itemview.findViewById(R.id.name);
					String nameText=tzfInfo.getName();
					// Names longer than 10 characters are cut. For example, a 12-character name
					// keeps its first 10 characters plus "...", 13 in all. A name of 10 or fewer
					// is shown unchanged.
					if(nameText.length()>10){
						nameText=(String) nameText.subSequence(0, 10)+"...";
					}
					name.setText(nameText);
					//2.投资人
					tzr=(TextView) itemview.findViewById(R.id.tzr);
					tzr.setText(tzfInfo.getTzr());
					//3.股权
					gq=(TextView) itemview.findViewById(R.id.gq);
					gq.setText(tzfInfo.getGq());
					//4.简介
					jj=(TextView) itemview.findViewById(R.id.jj);
					jj.setText(tzfInfo.getJj());
					//5.投资金额
					tzje=(TextView) itemview.findViewById(R.id.tzje);
					// The amount and round fields are set as returned, with no truncation, unlike
					// the name.
					tzje.setText(tzfInfo.getTzje());
					//6.投资轮次
					tzlx=(TextView) itemview.findViewById(R.id.tzlx);
					tzlx.setText(tzfInfo.getTzlx());
				}
				
				
			}
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			// A null map or a null name lands here before the handler message is sent, so the
			// message is sent here to dismiss the loading dialog.
			Log.i("process has killed", "process has killed");
			handler.sendEmptyMessage(0);
		}
		
	}
}
