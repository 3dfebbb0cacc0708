/*
 * Shows one news item: onCreate reads the "id" extra, makes the back icon finish the screen, and
 * then either shows a network-error dialog or shows a progress dialog and starts NewsInfoTask with
 * this activity and the id. bindData, the IBindData callback, only posts an empty message so that
 * the handler closes the progress dialog.
 */
package cn.mivirel.fund.activity;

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
import cn.mivirel.fund.async.NewsInfoTask;
import cn.mivirel.fund.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.Map;

public class NewsInfoActivity extends Activity  implements IBindData{
    private static String TAG=NewsInfoActivity.class.getName();
    private String id;
    private ProgressDialog progressDialog;

    /**
     * Created in a field initializer, so the handler is bound to the main thread's Looper and
     * dismisses the dialog there. progressDialog is set only in the connected branch of onCreate,
     * so messages must come after that branch ran.
     */
    private Handler handler = new Handler() { 
        @Override  
        public void handleMessage(Message msg) {  
        	if(progressDialog.isShowing()){
             progressDialog.dismiss();
        	}

        }  
   };  	
	
	public void onCreate(Bundle savedInstanceState) { 
		  super.onCreate(savedInstanceState);
		  this.setContentView(R.layout.cz_news_info); 	
		  ExitApplication.getInstance().addActivity(this);
		  
		  Intent intent = this.getIntent();
		  // getExtras() must be non-null and hold "id"; PeopleInfoActivity.openNews supplies it.
		  id = intent.getExtras().getString("id");
		  
		  ImageView back = (ImageView) findViewById(R.id.back);
		  
		  back.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
			    NewsInfoActivity.this.finish();
			}  
		  });	  
		  
          if(!Utils.isConnect(NewsInfoActivity.this)){
				  // if is not connect internet
        	      AlertDialog.Builder builder= new AlertDialog.Builder(this);
        	      builder.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
        	       .setPositiveButton("确定", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface arg0, int arg1) {
					   arg0.cancel();
					}
        	       }).show();  
          }else{
			  // if is connect internet
			  progressDialog  = new ProgressDialog(this);
	          progressDialog.setMessage("加载中，请稍候...");  
	          progressDialog.show();  				  
			  NewsInfoTask newsInfoTask= new NewsInfoTask();
			  
			  newsInfoTask.execute(this, id);
          }	

		  
	 }
	
		public void bindData(int tag, Map object) {
		   try{
            // Dismissal goes through the handler and not directly, so bindData may be called from
            // any thread.
            handler.sendEmptyMessage(0);
		   }catch(Exception e){
				Log.i("process has killed","process has killed");
		   }
		}	
	
	
}
