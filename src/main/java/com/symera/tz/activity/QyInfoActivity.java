/*
 * Shows a detail page for one record named by the "id" extra, lets the user mark it as a
 * favourite, and renders data sections that arrive asynchronously. onCreate sets the favourite
 * icon from a token file and the "qyFav" preferences. When a connection is available it shows a
 * progress dialog and starts QyInfoTask. As an IBindData, the activity receives results in
 * bindData: tag 2 closes the dialog through the handler, and any other tag appends list sections
 * to the container held in mainLine, paging six of the lists 20 rows at a time with counters kept
 * in fields. The open* methods read a record id back out of a tapped row and start another
 * activity with it.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.async.FundFavTask;
import com.symera.tz.async.QyInfoMoreTask;
import com.symera.tz.async.QyInfoTask;
import com.symera.yh.pojo.Co3;
import com.symera.yh.pojo.Co4;
import com.symera.yh.pojo.Co5;
import com.symera.yh.pojo.Co6;
import com.symera.yh.pojo.Co7;
import com.symera.yh.pojo.Co8;
import cn.galdatec.all.pojo.Co9;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import com.symera.tz.service.FileService;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class QyInfoActivity extends Activity implements IBindData{

	/**
	 * Record id from the launching bundle; it keys the favourite token, the "qyFav" preference
	 * entry and every task started here.
	 */
	private String id;
	private String qyName;
	/**
	 * Defaults to 0 when the extra is absent, because Bundle.getInt returns 0 for a missing key.
	 */
	private int f2i = 0;
	/**
	 * Container that bindData appends views to. It starts as R.id.test, but a "more" click
	 * repoints it at that section's own container, which is why unshow and onPause look R.id.test
	 * up again before hiding it.
	 */
	private LinearLayout mainLine;
	private LinearLayout ll;
	private LinearLayout more2;
	private View itemview;
	/**
	 * Close popup shown while the extra sections are visible; it stays null until the first more2
	 * click or bindData call creates it.
	 */
	private PopupWindow mPopupWindow;
	private TextView loading2;
	private TextView jys;
	private TextView gpdm;
	private TextView sj; 
	private TextView fxj;
	private TextView sslx;
	private TextView rze;
	private TextView fbsj;
	private TextView gq;  
	private TextView rzje;
	private TextView rzlx;
	private TextView mll;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;
	private TextView tzjg;
	private TextView name;
	private TextView lxr;   
	private TextView dh;
	private TextView cz;
	private TextView email;
	private TextView dz;
	private TextView cblx;
	private TextView dw;
	private TextView gxsj;
	private TextView zzc;
	private TextView jzc;
	private TextView fzhj;
	private TextView syzqyhj;
	private TextView yysr;
	private TextView yycb;
	private TextView jlr;
	private TextView zcfzl;
	private TextView roa;
	private TextView roe;
	private TextView xsmll;
	private TextView ldbl;
	private TextView sdbl;
	private TextView xjbl;
	private TextView zcfzl1;
	private TextView zzczzl;
	private TextView qybs;
	private TextView zysrzzl;
	private TextView lrze;
	private TextView lc;  
	private TextView jd; 
	private TextView je;
	private TextView bdid; 
	private TextView bgwcsj;
	private TextView bbgf;
	private TextView vcpezc;
	private TextView bgf;
	private TextView mc;
	private TextView fbjg; 
	
    /**
     * Used only for the existence checks; the reads and writes go through FileService by the bare
     * name "fav_qy.txt".
     */
    File file;
	String path;
	private FileService fileService;
	/**
	 * Token "__"+id built in onCreate; the favourites file is a plain run of such tokens with no
	 * separator.
	 */
	String content;
	private ProgressDialog progressDialog;

	
	/**
	 * Paging state for co4List, mirrored by the co5, co7, co8, co9 and gp6 (news) groups. co4_num
	 * is the end index of the current batch, co4_current_num is the first row not yet drawn, and
	 * co4_total_num is the list size.
	 */
	private Co4 co4;
	private int co4_current_num;
	private int co4_num;
	private int co4_total_num;
	
	private Co5 co5;
	private int co5_current_num;
	private int co5_num;
	private int co5_total_num;
	
	private Co7 co7;
	private int co7_current_num;
	private int co7_num;
	private int co7_total_num;
	
	private Co8 co8;
	private int co8_current_num;
	private int co8_num;
	private int co8_total_num;
	
	private Co9 co9;
	private int co9_current_num;
	private int co9_num;
	private int co9_total_num; 
	
	private FD5 fd5;
	private Co3 co3;
	private Co6 co6;
	private News news; 
	private int gp6_current_num;
	private int gp6_num;
	private int gp6_total_num;
	 
	/**
	 * Created on the thread that constructs the activity, so handleMessage runs there. bindData
	 * sends message 0 for tag 2 to close the loading dialog, which is only assigned on the
	 * connected branch of onCreate.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};

	
	/**
	 * When the activity is being restored, it calls super and logs in once more with the
	 * credentials stored under "first"/UN and PWD. The login is attempted only if both are
	 * non-empty. It then goes to TabLayoutActivity tab 0 with CLEAR_TOP. A login failure is only
	 * printed, and the navigation still happens.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {  
    	super.onRestoreInstanceState(savedInstanceState);
    	//检查本地有存储的用户信息
    	SharedPreferences sharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
    	String u = sharedPreferences.getString("UN", "");
    	String p = sharedPreferences.getString("PWD", "");
    	if(!u.equals("") && !p.equals("")){
    		Login login = new Login(u,p);
    		try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
		Intent intent = new Intent(QyInfoActivity.this, TabLayoutActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		// CLEAR_TOP makes an existing TabLayoutActivity in the task come forward, closing the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}    
    
	@Override
	protected void onPause() {
		
		try {
			// Looked up again because a "more" click may have left mainLine pointing at a section
			// container.
			mainLine = (LinearLayout)findViewById(R.id.test);
			mainLine.setVisibility(View.GONE); 
			// If the popup was never created, this throws. The remaining steps are skipped, the
			// container has already been hidden, and the catch block makes it visible again.
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.i("", "dismiss null");  
			LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		    mLayoutInflater.inflate(R.layout.tz_close_popwindow, null); 
		    mainLine.setVisibility(View.VISIBLE);
		}

	 	super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_qy_info);
		
		fileService = new FileService(this);
		
		mainLine = (LinearLayout)findViewById(R.id.test);
		
		ExitApplication.getInstance().addActivity(this);
		
		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so the activity must be started with a bundle that
		// holds "id".
		id = intent.getExtras().getString("id");
		qyName = intent.getExtras().getString("qyName");
		f2i = intent.getExtras().getInt("f2i");
		
		final ImageView fav = (ImageView)findViewById(R.id.fav);
    	final ImageView unFav = (ImageView)findViewById(R.id.cancel_fav);
    	
    	// The same "__" prefix is matched by the substring check below and stripped by the unFav
    	// handler.
    	content = "__"+id;
    	path = "/data/data/com.symera.tz/files/fav_qy.txt";
    	file = new File(path);
    	// No file means no favourite has been saved yet, so the add icon shows. Otherwise the icon
    	// depends on whether the token occurs anywhere in the file text.
    	if(!file.exists()){
    		fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
    	}else{
	    	try {
				String content = fileService.getContent("fav_qy.txt");
				String t = "__"+id;
				
				if(content.indexOf(t) == -1){
					fav.setVisibility(View.VISIBLE);
					unFav.setVisibility(View.GONE);
				}else{
					unFav.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
			} catch (Throwable e) { 
				e.printStackTrace();
			}
	    	
    	}
    	// An f2i value of 1 forces the favourited icon, unless a stored qyFav flag below says
    	// otherwise.
    	if(f2i == 1){
    		unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
    	}
    	// Applied last, a stored flag decides which icon is finally shown, because both branches
    	// set both views. An id with no entry keeps the state set above.
    	SharedPreferences sharedPreferences = getSharedPreferences("qyFav",Context.MODE_PRIVATE);
	   	String str = sharedPreferences.getString(id, unFav.getVisibility() == View.VISIBLE ? "1" : "0");  
	   	if(str.equals("1")){ 
	   		unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
	   	}else{
	   		fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
	   	}
		
		ImageView back = (ImageView)findViewById(R.id.back);
		// Finishes without an exit animation.
		back.setOnClickListener(new OnClickListener() {  
			
			@Override
			public void onClick(View v) { 
				QyInfoActivity.this.finish();
				QyInfoActivity.this.overridePendingTransition(0, 0);
			}
		});

		ImageView correction = (ImageView)findViewById(R.id.correction);
		// Opens AboutActivity with the record id and a base URL in its bundle.
		correction.setOnClickListener(new OnClickListener() {  
			
			@Override  
			public void onClick(View v) { 
				
				Intent intent = new Intent(QyInfoActivity.this, AboutActivity.class);
				  
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putString("url", "http://www.fund-data.example/co1?id=");
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}   
		});
		
		// Adds the favourite. FundFavTask starts with 0 as its first argument, where unFav passes
		// 1. The file and the preference are updated immediately, so the icon flips without
		// waiting for the task.
		fav.setOnClickListener(new OnClickListener() {  
			@Override
			public void onClick(View v) {
				
				fav.setVisibility(View.GONE);
				
				FundFavTask fundFavTask = new FundFavTask();
		    	fundFavTask.execute(0,id,0);

		    	// Appending an empty string creates the file when it is missing; the check uses
		    	// the File built in onCreate.
		    	if (!file.exists()) { 	
		    		try {
						fileService.saveAppendFile("fav_qy.txt", "");
					} catch (Throwable e) {
						e.printStackTrace();
					}
		    	}
		    	
		    	SharedPreferences sharedPreferences = getSharedPreferences("qyFav",Context.MODE_PRIVATE);
		    	SharedPreferences.Editor editor = sharedPreferences.edit();
		    	// Stores "1" under the id; onCreate's final step reads it to choose the favourited
		    	// icon next time.
		    	editor.putString(id, "1");
		    	editor.commit();
		    	
		    	try {
					// Appends the token with no separator, so adding ids 7 and then 12 gives
					// "__7__12".
					fileService.saveAppendFile("fav_qy.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
		    	
		    	unFav.setVisibility(View.VISIBLE);
			}
		});
		
		// Removes the favourite: starts FundFavTask with 1, stores "0" and rewrites the file
		// without this id's token. A failure at any step inside the try is only printed, and the
		// add icon is shown regardless.
		unFav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				unFav.setVisibility(View.GONE);
				FundFavTask fundFavTask = new FundFavTask();
		    	fundFavTask.execute(1,id,0);
		    		  	
		    	try {
					SharedPreferences sharedPreferences = getSharedPreferences("qyFav",Context.MODE_PRIVATE);
			    	SharedPreferences.Editor editor = sharedPreferences.edit();
			    	editor.putString(id, "0");
			    	editor.commit();
			    	   	
					String c = fileService.getContent("fav_qy.txt");
					String e = "__"+id;
					
					// Every occurrence of the token "__"+id is removed, taken literally and only
					// where it ends at the next token or at the end of the file.
					c = c.replaceAll(Pattern.quote(e) + "(?=__|$)", "");

					// Worked case: with file text "__12__123" and id 12, the first "__12" is
					// followed by "__" and is removed, while the "__12" inside "__123" is followed
					// by "3" and is kept. The result, "__123", is saved back through
					// saveWriteableFile.
					fileService.saveWriteableFile("fav_qy.txt", c);
				} catch (Throwable e1) {
					e1.printStackTrace();
				} 
				fav.setVisibility(View.VISIBLE);
			}
		});
		
		// With no connection only an alert appears. No task starts, and ll, more2, loading2 and
		// progressDialog stay null.
		if(!Utils.isConnect(QyInfoActivity.this)){
    		new AlertDialog.Builder(QyInfoActivity.this).setTitle("网络错误")
    		.setMessage("网络连接失败，请确认网络连接")
    		.setPositiveButton("确定",new DialogInterface.OnClickListener() {

    			@Override
    			public void onClick(DialogInterface arg0, int arg1) {
    				arg0.cancel();
    			}
    		}).show();
    	}else{
    		
    		progressDialog = new ProgressDialog(QyInfoActivity.this);
    		progressDialog.setMessage("加载中，请稍候...");
    		// The dialog stays up until bindData receives tag 2; nothing here waits for the task.
    		progressDialog.show();
    		
			QyInfoTask qyInfoTask = new QyInfoTask();// 新建并实例化异步类
			qyInfoTask.execute(QyInfoActivity.this,id,0);
			
			ll = (LinearLayout) findViewById(R.id.more); 
			more2 = (LinearLayout) findViewById(R.id.more2);
			loading2 = (TextView)findViewById(R.id.loading2);
			// Shows the sections already built again, together with the close popup, without a new
			// request.
			more2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					more2.setVisibility(View.GONE);
					
					LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
				    View close_popunwindow = mLayoutInflater.inflate(R.layout.tz_close_popwindow, null);
				 
				    mPopupWindow = new PopupWindow(close_popunwindow,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				    // Shown over the container at the bottom-right corner, with offsets 10 and 128
				    // measured from those edges.
				    mPopupWindow.showAtLocation(QyInfoActivity.this.findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT, 10, 128);
			
					mainLine.setVisibility(View.VISIBLE);
	
				}
			});
			
			// First request for extra detail: hides ll, shows more2 and starts QyInfoMoreTask with
			// the id and the text of the first R.id.name view found in the window.
			ll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					ll.setVisibility(View.GONE);
					more2.setVisibility(View.VISIBLE);  
					
					QyInfoMoreTask qyInfoMoreTask = new QyInfoMoreTask();// 新建并实例化异步类
					TextView qn = (TextView)findViewById(R.id.name);
					
					qyInfoMoreTask.execute(QyInfoActivity.this,id,qn.getText(),0);
					
				}	
			});
			
		}
	}
	
	/**
	 * Hides the extra sections and their close popup, and restores the "显示更多" entry, reversing the
	 * more2 click. It needs the popup to exist and the connected-branch views to be looked up;
	 * otherwise dismiss or the later calls throw.
	 */
	public void unshow(View v) {  
		
		mainLine = (LinearLayout)findViewById(R.id.test);
		mainLine.setVisibility(View.GONE); 
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}

	/**
	 * Tag 2 only closes the loading dialog. Any other tag rebuilds the close popup and appends one
	 * section for each non-empty list under the keys fd5List, co3List, co4List, co5List, co6List,
	 * co7List, co8List, co9List and newsList, in that order. Each section is a header layout
	 * followed by one row per item.
	 */
	@Override
	public void bindData(int tag, Map object) {
		
		if(tag == 2){
			
			handler.sendEmptyMessage(0);
			
		}else{
			
			try{
			
				more2.setVisibility(View.GONE);  
				 
				LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			    View close_popunwindow = mLayoutInflater.inflate(R.layout.tz_close_popwindow, null);
			 
			    // Dismisses a popup left over from an earlier show, so that only one is on screen.
			    if(mPopupWindow != null){
			    	mPopupWindow.dismiss();
			    }
			    mPopupWindow = new PopupWindow(close_popunwindow,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			    mPopupWindow.showAtLocation(QyInfoActivity.this.findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT, 10, 128);
			    
				List<FD5> fd5List = (List<FD5>) object.get("fd5List");
				// A missing key yields null and an empty list is skipped too, so a header is added
				// only when at least one row follows.
				if (fd5List != null && fd5List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_fd5, null);
					mainLine.addView(itemview);  
					
					for (int i = 0; i < fd5List.size(); i++) {
						
						fd5 = fd5List.get(i);
						
						itemview = View.inflate(this, R.layout.tz_fd5_item,null);
						// fd5, co3 and co6 rows get ids 0, 1, 2 and so on. The paged lists use
						// offsets for the first batch and for later batches: co4 100/150, co5
						// 200/250, co9 300/350, co7 400/450, co8 500/550 and news 1000/1500. The
						// open* handlers find a row by the id of the tapped view.
						itemview.setId(i);
						mainLine.addView(itemview);
						
						name = (TextView) itemview.findViewById(R.id.name);
						name.setText(fd5.getName());
						
						lxr = (TextView) itemview.findViewById(R.id.lxr);
						lxr.setText(fd5.getLxr());
						
						dh = (TextView) itemview.findViewById(R.id.dh);
						dh.setText(fd5.getDh());
						
						cz = (TextView) itemview.findViewById(R.id.cz);
						cz.setText(fd5.getCz());
						
						email = (TextView) itemview.findViewById(R.id.email);
						email.setText(fd5.getEmail());
						
						dz = (TextView) itemview.findViewById(R.id.dz);
						dz.setText(fd5.getDz());
						
					}
				}
				
				List<Co3> co3List = (List<Co3>) object.get("co3List");
				if (co3List != null && co3List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_co3, null);
					mainLine.addView(itemview);  
					
					for (int i = 0; i < co3List.size(); i++) {
						
						co3 = co3List.get(i);
						
						itemview = View.inflate(this, R.layout.tz_co3_item,null);
						itemview.setId(i);
						mainLine.addView(itemview);

						// The type field in the co3 row has the id bblx. The three header lines
						// get a label prefix, while the figures below are shown bare.
						cblx = (TextView) itemview.findViewById(R.id.bblx);
						cblx.setText("报表类型:"+co3.getCblx());
						
						dw = (TextView) itemview.findViewById(R.id.dw);
						dw.setText("单位:"+co3.getDw());
						
						gxsj = (TextView) itemview.findViewById(R.id.gxsj);
						gxsj.setText("更新时间:"+co3.getGxsj());

						
						zzc = (TextView) itemview.findViewById(R.id.zzc);
						zzc.setText(co3.getZzc());
						 
						jzc = (TextView) itemview.findViewById(R.id.jzc);
						jzc.setText(co3.getJzc());

						fzhj = (TextView) itemview.findViewById(R.id.fzhj);
						fzhj.setText(co3.getFzhj());

						
						syzqyhj = (TextView) itemview.findViewById(R.id.syzqyhj);
						syzqyhj.setText(co3.getSyzqyhj());
						 
						yysr = (TextView) itemview.findViewById(R.id.yysr);
						yysr.setText(co3.getYysr());
						 
						yycb = (TextView) itemview.findViewById(R.id.yycb);
						yycb.setText(co3.getYycb());
					   	 
						jlr = (TextView) itemview.findViewById(R.id.jlr);
						jlr.setText(co3.getJlr());
						
						mll = (TextView) itemview.findViewById(R.id.mll);
						mll.setText(co3.getMll());
						  
						zcfzl = (TextView) itemview.findViewById(R.id.zcfzl);
						zcfzl.setText(co3.getZcfzl());
					
						roa = (TextView) itemview.findViewById(R.id.roa);
						roa.setText(co3.getRoa());
						  
						roe = (TextView) itemview.findViewById(R.id.roe);
						roe.setText(co3.getRoe());
						 
						xsmll = (TextView) itemview.findViewById(R.id.xsmlrl);
						xsmll.setText(co3.getXsmll());
						
						ldbl = (TextView) itemview.findViewById(R.id.ldbl);
						ldbl.setText(co3.getLdbl());
						
						sdbl = (TextView) itemview.findViewById(R.id.sdbl);
						sdbl.setText(co3.getSdbl());
						 
						xjbl = (TextView) itemview.findViewById(R.id.xjbl);
						xjbl.setText(co3.getXjbl());
						 
						zcfzl1 = (TextView) itemview.findViewById(R.id.zcfzl1);
						zcfzl1.setText(co3.getZcfzl1());
						
						zzczzl = (TextView) itemview.findViewById(R.id.zzczzl);
						zzczzl.setText(co3.getZzczzl());
						 
						qybs = (TextView) itemview.findViewById(R.id.qybs);
						qybs.setText(co3.getQybs());
						 
						zysrzzl = (TextView) itemview.findViewById(R.id.zysrzzl);
						zysrzzl.setText(co3.getZysrzzl());
						
						lrze = (TextView) itemview.findViewById(R.id.lrze);
						lrze.setText(co3.getLrze());
						 
					}  
				} 
				
				final List<Co4> co4List = (List<Co4>) object.get("co4List");
				if (co4List != null && co4List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_co4, null);
					mainLine.addView(itemview);	  	
					
					// First batch of up to 20 rows. co4_num grows by 20 from its previous value,
					// and the loop starts at co4_current_num, so both carry over if bindData runs
					// again. With 45 rows, rows 0 to 19 are drawn here.
					co4_total_num = co4List.size();
					if(co4_total_num > 20){
						co4_num = co4_num + 20;  
					}else{
						co4_num = co4_total_num;
					}
					
					for (int index = co4_current_num; index < co4_num; index++) { 
						
						co4 = co4List.get(index);
						
						itemview = View.inflate(this, R.layout.tz_co4_item,null); 
						itemview.setId(100+index);
						mainLine.addView(itemview);
						
						fbsj = (TextView) itemview.findViewById(R.id.fbsj);
						fbsj.setText(co4.getFbsj());
						
						lc = (TextView) itemview.findViewById(R.id.lc);
						lc.setText(co4.getLc());
						
						gq = (TextView) itemview.findViewById(R.id.gq);
						gq.setText(co4.getGq());
					  	 
						rzje = (TextView) itemview.findViewById(R.id.rzje);
						rzje.setText(co4.getRzje());
						
						rzlx = (TextView) itemview.findViewById(R.id.rzlx); 
						rzlx.setText(co4.getRzlx());
						 
					}
					
					// Marks rows up to co4_num as drawn; a "more" row is added only if some
					// remain.
					co4_current_num = co4_num;

					if(co4_total_num > co4_current_num){
						itemview = View.inflate(this, R.layout.tz_co4_info_more,null);
						mainLine.addView(itemview);   
						// A window-wide lookup returns the first co4_more in the window, which is
						// the row just added.
						final LinearLayout co4_more = (LinearLayout)findViewById(R.id.co4_more);
						co4_more.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Hides the tapped "more" row, and from here on appends rows to
								// its inner container R.id.co4_co4_more instead of the outer list.
								v.setVisibility(View.GONE);

								mainLine = (LinearLayout)findViewById(R.id.co4_co4_more);

								// Sets the next batch end, capped at the list size; the else
								// branch gives co4_total_num. With 45 rows the first click draws
								// 20 to 39 (20+20=40 ≤ 45), the second draws 40 to 44 (60 > 45,
								// tmp 5), and no further "more" row follows. With exactly 40 rows
								// the first click reaches 40 and ends the paging.
								if(co4_current_num + 20 <= co4_total_num){
									
									co4_num = co4_current_num + 20;

								}else{
									
									int tmp = co4_total_num - co4_current_num;
									
									co4_num = co4_current_num + tmp;

								}
								
								for (int i = co4_current_num; i < co4_num; i++) { 
									
									co4 = co4List.get(i);
									
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co4_item,null); 
									itemview.setId(150+i);
									mainLine.addView(itemview);
									
									fbsj = (TextView) itemview.findViewById(R.id.fbsj);
									fbsj.setText(co4.getFbsj());
									
									lc = (TextView) itemview.findViewById(R.id.lc);
									lc.setText(co4.getLc());
									
									gq = (TextView) itemview.findViewById(R.id.gq);
									gq.setText(co4.getGq());
								  	 
									rzje = (TextView) itemview.findViewById(R.id.rzje);
									rzje.setText(co4.getRzje());
									
									rzlx = (TextView) itemview.findViewById(R.id.rzlx); 
									rzlx.setText(co4.getRzlx());
									 
								}
								
								co4_current_num = co4_num;

								if(co4_total_num > co4_current_num){
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co4_info_more,null);
									mainLine.addView(itemview);
									// Finds co4_more inside the new row and reuses this same
									// listener, because a window-wide lookup would return the
									// first, already hidden row.
									itemview.findViewById(R.id.co4_more).setOnClickListener(this);
								}
							}
						});
						
					}

				} 
				
				final List<Co5> co5List = (List<Co5>) object.get("co5List");
				if (co5List != null && co5List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_co5, null);
					mainLine.addView(itemview);

					// Paged like co4List with the co5 counters; rows get ids 200+index here and
					// 250+i in later batches.
					co5_total_num = co5List.size();
					if(co5_total_num > 20){
						co5_num = co5_num + 20;  
					}else{
						co5_num = co5_total_num;
					}
					
					for (int index = co5_current_num; index < co5_num; index++) { 
						
						co5 = co5List.get(index);
						
						itemview = View.inflate(this, R.layout.tz_co5_item,null); 
						itemview.setId(200+index);
						mainLine.addView(itemview);
						
						sj = (TextView) itemview.findViewById(R.id.sj);
						sj.setText(co5.getSj());
						
						jd = (TextView) itemview.findViewById(R.id.jd); 
						jd.setText(co5.getJd());
						 
						gq = (TextView) itemview.findViewById(R.id.gq);
						gq.setText(co5.getGq());
						
						lc = (TextView) itemview.findViewById(R.id.lc);
						lc.setText(co5.getLc());
					  	 
						je = (TextView) itemview.findViewById(R.id.je);
						je.setText(co5.getJe());
						
						tzjg = (TextView) itemview.findViewById(R.id.tzjg);
						tzjg.setText(co5.getTzjg());
						 
					}
					
					co5_current_num = co5_num;

					if(co5_total_num > co5_current_num){
						itemview = View.inflate(this, R.layout.tz_co5_info_more,null);
						mainLine.addView(itemview);  
						
						final LinearLayout co5_more = (LinearLayout)findViewById(R.id.co5_more);
						co5_more.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								v.setVisibility(View.GONE);

								// Later co5 batches go into this section's own container.
								mainLine = (LinearLayout)findViewById(R.id.co5_co5_more);
								
								if(co5_current_num + 20 <= co5_total_num){
									
									co5_num = co5_current_num + 20;

								}else{
									
									int tmp = co5_total_num - co5_current_num;
									
									co5_num = co5_current_num + tmp;

								}
								
								for (int i = co5_current_num; i < co5_num; i++) { 
									
									co5 = co5List.get(i);
									
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co5_item,null); 
									itemview.setId(250+i);
									mainLine.addView(itemview);
									
									sj = (TextView) itemview.findViewById(R.id.sj);
									sj.setText(co5.getSj());
									
									jd = (TextView) itemview.findViewById(R.id.jd); 
									jd.setText(co5.getJd());
									 
									gq = (TextView) itemview.findViewById(R.id.gq);
									gq.setText(co5.getGq());
									
									lc = (TextView) itemview.findViewById(R.id.lc);
									lc.setText(co5.getLc());
								  	 
									je = (TextView) itemview.findViewById(R.id.je);
									je.setText(co5.getJe());
									
									tzjg = (TextView) itemview.findViewById(R.id.tzjg);
									tzjg.setText(co5.getTzjg());
									
								}
								
								co5_current_num = co5_num;

								if(co5_total_num > co5_current_num){
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co5_info_more,null);
									mainLine.addView(itemview);
									// Scoped to the new row for the same reason as the co4
									// handler.
									itemview.findViewById(R.id.co5_more).setOnClickListener(this);
								}
							}
						});
				        
					} 
				} 
				
				// Not paged: every co6 row is drawn at once.
				List<Co6> co6List = (List<Co6>) object.get("co6List");
				if (co6List != null && co6List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_co6, null);
					mainLine.addView(itemview);  
					
					for (int i = 0; i < co6List.size(); i++) {
						
						co6 = co6List.get(i);  
						
						itemview = View.inflate(this, R.layout.tz_co6_item,null);
						itemview.setId(i);
						mainLine.addView(itemview);
						
						sj = (TextView) itemview.findViewById(R.id.sj);
						sj.setText(co6.getSj());
						
						jys = (TextView) itemview.findViewById(R.id.jys);
						jys.setText(co6.getJys());
						
						fxj = (TextView) itemview.findViewById(R.id.fxj);
						fxj.setText(co6.getFxj());
						
						sslx = (TextView) itemview.findViewById(R.id.sslx);
						sslx.setText(co6.getSslx());
						
						gpdm = (TextView) itemview.findViewById(R.id.gpdm);
						gpdm.setText(co6.getGpdm());
					   	 
						rzje = (TextView) itemview.findViewById(R.id.rzje);
						// The view with id rzje is filled from getRze.
						rzje.setText(co6.getRze());
						 
					}
				}
				
				final List<Co7> co7List = (List<Co7>) object.get("co7List");
				if (co7List != null && co7List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_co7, null);
					mainLine.addView(itemview);  
					
					// Paged with the co7 counters; rows get ids 400+index, then 450+i. The R.id.id
					// text holds co7.getId() for the open* handlers to read back.
					co7_total_num = co7List.size();
					if(co7_total_num > 20){
						co7_num = co7_num + 20;
					}else{
						co7_num = co7_total_num;
					}
					
					for (int index = co7_current_num; index < co7_num; index++) { 
		
						co7 = co7List.get(index);
						
						itemview = View.inflate(this, R.layout.tz_co7_item,null);  
						itemview.setId(400+index);
						mainLine.addView(itemview);

						bdid = (TextView) itemview.findViewById(R.id.id);
						bdid.setText(co7.getId());
											
						bgwcsj = (TextView) itemview.findViewById(R.id.bgwcsj);
						bgwcsj.setText(co7.getBgwcsj());
						
						bbgf = (TextView) itemview.findViewById(R.id.bbgf);
						bbgf.setText(co7.getBbgf());
					  	 
						je = (TextView) itemview.findViewById(R.id.je);
						je.setText(co7.getJe());
						
						vcpezc = (TextView) itemview.findViewById(R.id.vcpezc);
						vcpezc.setText(co7.getVcpezc());
						
						gq = (TextView) itemview.findViewById(R.id.gq);
						gq.setText(co7.getGq());
				    	
					}
						
					co7_current_num = co7_num;

					if(co7_total_num > co7_current_num){
						itemview = View.inflate(this, R.layout.tz_co7_info_more,null);
						mainLine.addView(itemview);   
						final LinearLayout co7_more = (LinearLayout)findViewById(R.id.co7_more);
						co7_more.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								v.setVisibility(View.GONE);
						        
								// Later co7 batches go into this section's own container.
								mainLine = (LinearLayout)findViewById(R.id.co7_co7_more);
								
								if(co7_current_num + 20 <= co7_total_num){
									co7_num = co7_current_num + 20;

								}else{
									int tmp = co7_total_num - co7_current_num;
									
									co7_num = co7_current_num + tmp;

								}
								
								for (int i = co7_current_num; i < co7_num; i++) { 
									
									co7 = co7List.get(i);
									
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co7_item,null); 
									itemview.setId(450+i);
									mainLine.addView(itemview);

									bdid = (TextView) itemview.findViewById(R.id.id);
									bdid.setText(co7.getId());
														
									bgwcsj = (TextView) itemview.findViewById(R.id.bgwcsj);
									bgwcsj.setText(co7.getBgwcsj());
									
									bbgf = (TextView) itemview.findViewById(R.id.bbgf);
									bbgf.setText(co7.getBbgf());
								  	 
									je = (TextView) itemview.findViewById(R.id.je);
									je.setText(co7.getJe());
									
									vcpezc = (TextView) itemview.findViewById(R.id.vcpezc);
									vcpezc.setText(co7.getVcpezc());
									
									gq = (TextView) itemview.findViewById(R.id.gq);
									gq.setText(co7.getGq());
									
								}
								
								co7_current_num = co7_num;

								if(co7_total_num > co7_current_num){
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co7_info_more,null);
									mainLine.addView(itemview);
									// Scoped to the new row so that the hidden earlier row is not
									// matched.
									itemview.findViewById(R.id.co7_more).setOnClickListener(this);
								}
							}
						});
				        
					} 
				} 
				
				final List<Co8> co8List = (List<Co8>) object.get("co8List");
				if (co8List != null && co8List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_co8, null);
					mainLine.addView(itemview);  
					
					// Paged with the co8 counters; rows get ids 500+index, then 550+i, and R.id.id
					// again carries the record id.
					co8_total_num = co8List.size();
					if(co8_total_num > 20){
						co8_num = co8_num + 20;  
					}else{
						co8_num = co8_total_num;
					}
					
					for (int index = co8_current_num; index < co8_num; index++) { 
						
						co8 = co8List.get(index);
						 
						itemview = View.inflate(this, R.layout.tz_co8_item,null);
						itemview.setId(500+index);
						mainLine.addView(itemview);
						
						bdid = (TextView) itemview.findViewById(R.id.id);
						bdid.setText(co8.getId());
											
						bgwcsj = (TextView) itemview.findViewById(R.id.bgwcsj);
						bgwcsj.setText(co8.getBgwcsj());
						
						bgf = (TextView) itemview.findViewById(R.id.bgf);
						bgf.setText(co8.getBgf());
					  	 
						je = (TextView) itemview.findViewById(R.id.je);
						je.setText(co8.getJe());
						
						vcpezc = (TextView) itemview.findViewById(R.id.vcpezc);
						vcpezc.setText(co8.getVcpezc());
						
						gq = (TextView) itemview.findViewById(R.id.gq);
						gq.setText(co8.getGq());
				    	 
					}
					
					co8_current_num = co8_num;

					if(co8_total_num > co8_current_num){
						itemview = View.inflate(this, R.layout.tz_co8_info_more,null);
						mainLine.addView(itemview); 
						final LinearLayout co8_more = (LinearLayout)findViewById(R.id.co8_more);
						co8_more.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								v.setVisibility(View.GONE);
	
								// Later co8 batches go into this section's own container.
								mainLine = (LinearLayout)findViewById(R.id.co8_co8_more);
								
								if(co8_current_num + 20 <= co8_total_num){
									
									co8_num = co8_current_num + 20;

								}else{
									
									int tmp = co8_total_num - co8_current_num;
									
									co8_num = co8_current_num + tmp;

								}
								
								for (int i = co8_current_num; i < co8_num; i++) { 
									
									co8 = co8List.get(i);
									
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co8_item,null); 
									itemview.setId(550+i);
									mainLine.addView(itemview);
									
									bdid = (TextView) itemview.findViewById(R.id.id);
									bdid.setText(co8.getId());
														
									bgwcsj = (TextView) itemview.findViewById(R.id.bgwcsj);
									bgwcsj.setText(co8.getBgwcsj());
									
									bgf = (TextView) itemview.findViewById(R.id.bgf);
									bgf.setText(co8.getBgf());
								  	 
									je = (TextView) itemview.findViewById(R.id.je);
									je.setText(co8.getJe());
									
									vcpezc = (TextView) itemview.findViewById(R.id.vcpezc);
									vcpezc.setText(co8.getVcpezc());
									
									gq = (TextView) itemview.findViewById(R.id.gq);
									gq.setText(co8.getGq());
							    	 
								}
								
								co8_current_num = co8_num;

								if(co8_total_num > co8_current_num){
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co8_info_more,null);
									mainLine.addView(itemview);
									itemview.findViewById(R.id.co8_more).setOnClickListener(this);
								}
							}
						});
				        
					} 
				} 
				
				final List<Co9> co9List = (List<Co9>) object.get("co9List");
				if (co9List != null && co9List.size() > 0) {
					
					itemview = View.inflate(this, R.layout.tz_co9, null);
					mainLine.addView(itemview);
					
					// Paged with the co9 counters; rows get ids 300+index, then 350+i.
					co9_total_num = co9List.size();
					if(co9_total_num > 20){
						co9_num = co9_num + 20;
					}else{
						co9_num = co9_total_num;
					}
					
					for (int index = co9_current_num; index < co9_num; index++) { 
						
						co9 = co9List.get(index);
						
						itemview = View.inflate(this, R.layout.tz_co9_item,null); 
						itemview.setId(300+index);
						mainLine.addView(itemview);
						
						bdid = (TextView) itemview.findViewById(R.id.id);
						bdid.setText(co9.getId());
						
						name = (TextView) itemview.findViewById(R.id.name);
						// This local shadows the qyName field, so the field keeps the value from
						// the intent.
						String qyName = co9.getName();
						// Names longer than 10 characters are cut to the first 10 plus "...": a
						// 12-character name shows 10 characters followed by "...". Shorter names
						// are shown whole. A null name would throw here and end the rest of
						// bindData through the catch below.
						if(qyName.length() > 10){
							qyName = qyName.substring(0, 10) + "...";
						}else{
							qyName = qyName.substring(0);
						}
						name.setText(qyName);
											
						mc = (TextView) itemview.findViewById(R.id.mc);
						mc.setText(co9.getMc());
						
						fbsj = (TextView) itemview.findViewById(R.id.fbsj);
						fbsj.setText(co9.getFbsj());
						
						fbjg = (TextView) itemview.findViewById(R.id.fbjg);
						fbjg.setText(co9.getFbjg());
				    	 
					}
					
					co9_current_num = co9_num;

					if(co9_total_num > co9_current_num){
						
						itemview = View.inflate(this, R.layout.tz_co9_info_more,null);
						mainLine.addView(itemview);  
						
						final LinearLayout co9_more = (LinearLayout)findViewById(R.id.co9_more);
						co9_more.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								v.setVisibility(View.GONE);
	
								mainLine = (LinearLayout)findViewById(R.id.co9_co9_more);
								
								if(co9_current_num + 20 <= co9_total_num){
									
									co9_num = co9_current_num + 20;
									
								}else{
									int tmp = co9_total_num - co9_current_num;
									
									co9_num = co9_current_num + tmp;

								}
								
								// Later batches apply the same truncation and set the id text
								// last.
								for (int i = co9_current_num; i < co9_num; i++) { 
									
									co9 = co9List.get(i);
									
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co9_item,null); 
									itemview.setId(350+i);
									mainLine.addView(itemview);
									
									name = (TextView) itemview.findViewById(R.id.name);
									String qyName = co9.getName();
									if(qyName.length() > 10){
										qyName = qyName.substring(0, 10) + "...";
									}else{
										qyName = qyName.substring(0);
									}
									name.setText(qyName);
														
									mc = (TextView) itemview.findViewById(R.id.mc);
									mc.setText(co9.getMc());
									
									fbsj = (TextView) itemview.findViewById(R.id.fbsj);
									fbsj.setText(co9.getFbsj());
									
									fbjg = (TextView) itemview.findViewById(R.id.fbjg);
									fbjg.setText(co9.getFbjg());
									
									bdid = (TextView) itemview.findViewById(R.id.id);
									bdid.setText(co9.getId());
							    	 
								}
								
								co9_current_num = co9_num;

								if(co9_total_num > co9_current_num){
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_co9_info_more,null);
									mainLine.addView(itemview);
									itemview.findViewById(R.id.co9_more).setOnClickListener(this);
								}
							}
						});
				        
					} 
				}	
				
				final List<News> newsList = (List<News>) object.get("newsList");
				if (newsList != null && newsList.size() > 0) {

					itemview = View.inflate(this, R.layout.tz_fd6, null);
					mainLine.addView(itemview);

					// Paged with the gp6 counters; news rows get ids 1000+index, then 1500+i, and
					// R.id.id holds the news id.
					gp6_total_num = newsList.size();
					if(gp6_total_num > 20){
						gp6_num = gp6_num + 20; 
					}else{
						gp6_num = gp6_total_num;
					}
					 
					for (int index = gp6_current_num; index < gp6_num; index++) { 
						
						news = newsList.get(index);

						itemview = View.inflate(this, R.layout.tz_info_news_item,null);
						itemview.setId(1000+index);
						mainLine.addView(itemview);
						
						title = (TextView) itemview.findViewById(R.id.title);
						
						// Titles longer than 18 characters become the first 18 plus "...": a
						// 25-character title shows 18 characters followed by "...".
						if(news.getTitle().length()>18){
							
							title.setText(news.getTitle().substring(0, 18)+"...");
						}else{
							title.setText(news.getTitle());
						}
						 
						from = (TextView) itemview.findViewById(R.id.from);
						from.setText(news.getFrom());

						updateDate = (TextView) itemview.findViewById(R.id.updateDate);
						updateDate.setText(news.getUpdateDate());
							
						newsId = (TextView) itemview.findViewById(R.id.id);
						newsId.setText(news.getId());

					}
					
					gp6_current_num = gp6_num;

					if(gp6_total_num > gp6_current_num){
						itemview = View.inflate(this, R.layout.tz_news_info_more,null);
						mainLine.addView(itemview);  
						final LinearLayout gp6_more = (LinearLayout)findViewById(R.id.news_more);
						gp6_more.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								v.setVisibility(View.GONE);

								// Later news batches go into this section's own container.
								mainLine = (LinearLayout)findViewById(R.id.news_news_more);
								
								if(gp6_current_num + 20 <= gp6_total_num){
									gp6_num = gp6_current_num + 20;

								}else{
									int tmp = gp6_total_num - gp6_current_num;
									
									gp6_num = gp6_current_num + tmp;

								}
								
								for (int i = gp6_current_num; i < gp6_num; i++) { 
									
									news = newsList.get(i);
									

									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_info_news_item,null);
									itemview.setId(1500+i);
									mainLine.addView(itemview);
									
									title = (TextView) itemview.findViewById(R.id.title);
									
									if(news.getTitle().length()>18){
										
										title.setText(news.getTitle().substring(0, 18)+"...");
									}else{
										title.setText(news.getTitle());
									}
									 
									from = (TextView) itemview.findViewById(R.id.from);
									from.setText(news.getFrom());

									updateDate = (TextView) itemview.findViewById(R.id.updateDate);
									updateDate.setText(news.getUpdateDate());
										
									newsId = (TextView) itemview.findViewById(R.id.id);
									newsId.setText(news.getId());

								}
								
								gp6_current_num = gp6_num;

								if(gp6_total_num > gp6_current_num){
									itemview = View.inflate(QyInfoActivity.this, R.layout.tz_news_info_more,null);
									mainLine.addView(itemview);
									// Scoped to the new row so that the hidden earlier row is not
									// matched.
									itemview.findViewById(R.id.news_more).setOnClickListener(this);
								}
							}
						});
				        
					}
				}
			
			}catch(Exception e){
				// Any exception ends the rest of this call. Sections appended before it stay on
				// screen, and only this log line records it.
				Log.i("qyInfo","show more and press return");
			}
		}
	}
	
	/**
	 * Looks up the view whose id equals the tapped view's id, a row id such as 1000+index set in
	 * bindData. It then reads the news id from that view's R.id.id text and opens NewsInfoActivity
	 * with it. If several views share the id, findViewById returns the first one it finds.
	 */
	public void openNews(View v) {   
		// 点击新闻列表的某一条触发该事件
		int nid = v.getId();
		TextView ni = (TextView) findViewById(nid).findViewById(R.id.id);
		
		Intent intent = getIntent();
		Intent intent1 = new Intent(this, NewsInfoActivity.class);
		  
		Bundle bundle = new Bundle();
		bundle.putString("id", ni.getText().toString());
		
		intent1.putExtras(bundle);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);
	} 
	
	/**
	 * Uses the same row lookup as openNews, then opens TabInfoLayoutActivity with only the id.
	 */
	public void openBbgf(View v) {   
		// 点击列表的某一条触发该事件
		int nid = v.getId();
		TextView ni = (TextView) findViewById(nid).findViewById(R.id.id);
		
		Intent intent = getIntent();
		Intent intent1 = new Intent(this, TabInfoLayoutActivity.class);
		  
		Bundle bundle = new Bundle();
		bundle.putString("id", ni.getText().toString());
		
		intent1.putExtras(bundle);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);
	}  

	/**
	 * Uses the same row lookup, and also passes tab 0 and btn 5 to TabInfoLayoutActivity.
	 */
	public void openBd(View v) {   
		// 点击列表的某一条触发该事件
		int nid = v.getId();
		TextView ni = (TextView) findViewById(nid).findViewById(R.id.id);
		
		Intent intent = getIntent();
		Intent intent1 = new Intent(this, TabInfoLayoutActivity.class);
		  
		Bundle bundle = new Bundle();
		bundle.putInt("tab", 0); 
		bundle.putInt("btn", 5); 
		bundle.putString("id", ni.getText().toString());
		
		intent1.putExtras(bundle);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);
	}  
}
