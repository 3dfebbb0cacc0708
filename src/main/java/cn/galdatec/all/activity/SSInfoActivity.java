/*
 * Shows the detail screen for the record whose "id" arrives in the launching intent. onCreate
 * shows a loading dialog and runs SSInfoTask with that id; the task calls bindData with a map
 * holding "tzflist" and "zcxslist", and each non-empty list becomes a header layout followed by
 * one inflated row per item, appended to mainLine. The handler dismisses the loading dialog once
 * binding ends, including after a failure. When the system restores saved state, the screen logs
 * in again from stored credentials and jumps back to the first main tab.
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
import cn.galdatec.all.async.SSInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.TZF;
import cn.galdatec.all.pojo.ZCXS;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.List;
import java.util.Map;

public class SSInfoActivity extends Activity implements IBindData{
	
	private String id;
	private View itemview;
	/**
	 * Reassigned for every inflated row while binding, so after bindData these point at the last
	 * row's views.
	 */
	private TextView name,fundId,fundName,gpId,gpName,ssqcgbl,sid,qid,IRR,zmhbbs,sjhbbs,ssqcgs,sshcgbl,sshcgs,cxgs,cxsmc,
	cxje,cxjbjfy,fundCNName;
	private LinearLayout mainLine;
	private ProgressDialog progressDialog;
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
       	// Reads the "UN" and "PWD" values that RegActivity writes; if either is empty the login is
       	// skipped.
       	SharedPreferences sharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
       	String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		
		if(!u.equals("")&&!p.equals("")){
			Login login = new Login(u,p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Whether or not the login ran or succeeded, this opens TabLayoutActivity on tab 0 with a
		// null "type"; FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing
		// instance.
		Intent intent = new Intent(this,TabLayoutActivity.class);
		Bundle bundle = new Bundle();
    	bundle.putString("type", null);
    	bundle.putInt("tab", 0);
    	intent.putExtras(bundle);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ss_info);
		ExitApplication.getInstance().addActivity(SSInfoActivity.this);
		
		Intent intent = getIntent();
		// The launching intent must carry extras with an "id" string; the same id feeds the
		// correction link and SSInfoTask.
		id = intent.getExtras().getString("id");
		ImageView correction = (ImageView)findViewById(R.id.correction);
		correction.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Passes the record id and a base address ending in "id=" to AboutActivity as two
				// separate extras.
				Intent intent = new Intent(SSInfoActivity.this,AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
		    	bundle.putString("url", "http://www.data-portal.example/ip1?id=");
		       	intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		        startActivity(intent);
			}
		});
		ImageView back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener()
		{
			@SuppressWarnings("deprecation")
			public void onClick(View v)
			{finish();
				
			}
		});
		
		boolean isConnect= Utils.isConnect(this);
		// Offline, only the error dialog appears: mainLine and progressDialog stay unset and no
		// task runs.
		if(!isConnect){
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					
				}
			}).show();
		}
		else{
			mainLine = (LinearLayout)findViewById(R.id.test);
			progressDialog = new ProgressDialog(SSInfoActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			SSInfoTask ssInfoTask = new SSInfoTask();
			ssInfoTask.execute(this,id);		
		}	
	}
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object) {
		try{
			// Each list is read by key and skipped when missing or empty, so a reply with neither
			// list adds no views but still dismisses the dialog.
			List<TZF> tzFlist=(List<TZF>)object.get("tzflist");
			if(tzFlist!=null)
			{
				if(tzFlist.size()>0){
					itemview = View.inflate(SSInfoActivity.this, R.layout.tzf, null);
					mainLine.addView(itemview);
					for(int i =0;i<tzFlist.size();i++){
						TZF tzf = tzFlist.get(i);
						itemview = View.inflate(SSInfoActivity.this, R.layout.ss_tzf_item, null);
						// Row ids are the list index, so the first row of each list gets id 0, the
						// second 1, and so on; both loops reuse the same numbers.
						itemview.setId(i);
						mainLine.addView(itemview);
						gpId=(TextView)itemview.findViewById(R.id.gpId);
						gpId.setText(tzf.getGpId());
						gpName=(TextView)itemview.findViewById(R.id.gpName);
						gpName.setText(tzf.getGpName());
						fundId=(TextView)itemview.findViewById(R.id.fundId);
						fundId.setText(tzf.getFundId());
						fundName=(TextView)itemview.findViewById(R.id.fundName);
						fundName.setText(tzf.getFundName());
						ssqcgbl=(TextView)itemview.findViewById(R.id.ssqcgbl);
						ssqcgbl.setText(tzf.getSsqcgbl());
						sshcgbl=(TextView)itemview.findViewById(R.id.sshcgbl);
						sshcgbl.setText(tzf.getSshcgbl());
						ssqcgs=(TextView)itemview.findViewById(R.id.ssqcgs);
						ssqcgs.setText(tzf.getSsqcgs());
						sshcgs=(TextView)itemview.findViewById(R.id.sshcgs);
						sshcgs.setText(tzf.getSshcgs());
						zmhbbs=(TextView)itemview.findViewById(R.id.zmhbbs);
						zmhbbs.setText(tzf.getZmhbbs());
						sjhbbs=(TextView)itemview.findViewById(R.id.sjhbbs);
						sjhbbs.setText(tzf.getSjhbbs());
						IRR=(TextView)itemview.findViewById(R.id.IRR);
						IRR.setText(tzf.getIRR());	
					}
				}	
			}
			List<ZCXS> zcxsfList=(List<ZCXS>)object.get("zcxslist");
			if(zcxsfList!=null)
			{
				if(zcxsfList.size()>0){
					itemview = View.inflate(SSInfoActivity.this, R.layout.zcxs, null);
					mainLine.addView(itemview);
					for(int i =0;i<zcxsfList.size();i++){
						ZCXS zcxs=zcxsfList.get(i);
						itemview = View.inflate(SSInfoActivity.this, R.layout.ss_zcxs_item, null);
						itemview.setId(i);
						mainLine.addView(itemview);
						cxsmc=(TextView)itemview.findViewById(R.id.cxsmc);
						cxsmc.setText(zcxs.getCxsmc());
						cxgs=(TextView)itemview.findViewById(R.id.cxgs);
						cxgs.setText(zcxs.getCxgs());
						cxje=(TextView)itemview.findViewById(R.id.cxje);
						cxje.setText(zcxs.getCxje());
						cxjbjfy=(TextView)itemview.findViewById(R.id.cxjbjfy);
						cxjbjfy.setText(zcxs.getCxjbjfy());
					}
				}	
			}
			handler.sendEmptyMessage(0);
			
		}catch(Exception e){
			Log.i("process has killed", "process has killed");
			handler.sendEmptyMessage(0);
		}
	}
	/**
	 * Created with the instance, before onCreate runs, so bindData can always post to it; any
	 * message closes the loading dialog if it is showing.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}	
	};
	
	/**
	 * Takes the clicked view's id, looks it up again with findViewById, which returns the first
	 * view in this activity's hierarchy carrying that id, reads the text of its R.id.id TextView
	 * and opens TabInfoLayoutActivity with that text as "id".
	 */
	public void openEnterprise(View view){
		int nid = view.getId();
		View v = findViewById(nid);
		TextView ni = (TextView)v.findViewById(R.id.id);
		Intent intent1 = getIntent();
		Intent intent = new Intent(this,TabInfoLayoutActivity.class);
		Bundle bundle = new Bundle();
       	bundle.putString("id", ni.getText().toString());
       	intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
	}
	
}
