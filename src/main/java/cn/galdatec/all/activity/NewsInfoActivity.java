/*
 * Shows one news item whose id arrives in the intent extras. When the device is online, onCreate
 * shows a loading dialog and starts NewsInfoTask with this activity and the id. Any bindData call
 * posts an empty message, and the handler then closes the dialog. When offline, only an error
 * dialog appears and no task is started.
 */
package cn.galdatec.all.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.NewsInfoTask;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class NewsInfoActivity extends Activity implements IBindData{

	private String id;
	private static String TAG = NewsInfoActivity.class.getName();
	private ProgressDialog progressDialog;
	
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed only if it is still showing, so a repeated message does
			// nothing more.
			if(progressDialog.isShowing())
				progressDialog.dismiss();
		}
	};
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_info);
        ExitApplication.getInstance().addActivity(NewsInfoActivity.this);
        
        Intent intent = getIntent();
		// getExtras() is used directly, so the launching intent must carry a bundle with an "id"
		// entry.
		id = intent.getExtras().getString("id");
		
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				NewsInfoActivity.this.finish();
				
			}
        	
        });
        if(!Utils.isConnect(this)){
			
      	    new AlertDialog.Builder(this)   
      	    .setTitle("网络错误")   
      	    .setMessage("网络连接失败，请确认网络连接")   
      	    .setPositiveButton("确定",   
      	      new DialogInterface.OnClickListener() {        
      	       public void onClick(DialogInterface dialog, int which) {       	           
      	           dialog.cancel();            
      	       }
      	    }).show();
			
		}
		else{
			
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			NewsInfoTask  newsInfoTask=new NewsInfoTask();
			newsInfoTask.execute(this,id);
		}
        
	}
	public void bindData(int tag,Map result) {
		try {
			// The tag and result are ignored here; the call only triggers closing the loading
			// dialog through the handler.
			handler.sendEmptyMessage(0);
		}catch(Exception e) {
			Log.i("process has killed", "process has killed");
		}
	}

}
