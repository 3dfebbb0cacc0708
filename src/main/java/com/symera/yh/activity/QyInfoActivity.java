/*
 * Shows one record chosen by the "id" extra: a favorite toggle at the top and, once data arrives,
 * a stack of inflated sections in the R.id.test container. Favorite state lives in three places,
 * and the two icon handlers keep them in step: the qyFav SharedPreferences flag, a "__"+id token
 * in fav_qy.txt, and a FundFavTask call. When online, onCreate shows a progress dialog and starts
 * QyInfoTask with this activity; bindData with tag 2 dismisses that dialog through handler, and
 * any other tag opens a popup and adds one section for each non-empty list in the map. Sections
 * fed from the co4, co5, co7, co8, co9 and news lists show 20 rows at a time and append each
 * further page through a "more" control, tracking progress in per-section counter fields. Row
 * views get numbered ids, which openNews, openBbgf and openBd use to find the clicked row's
 * R.id.id text and open the next screen.
 */
package com.symera.yh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import com.symera.yh.async.FundFavTask;
import com.symera.yh.async.QyInfoMoreTask;
import com.symera.yh.async.QyInfoTask;
import com.symera.yh.pojo.Co3;
import com.symera.yh.pojo.Co4;
import com.symera.yh.pojo.Co5;
import com.symera.yh.pojo.Co6;
import com.symera.yh.pojo.Co7;
import com.symera.yh.pojo.Co8;
import cn.galdatec.all.pojo.Co9;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.News;
import com.symera.yh.service.FileService;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;
import cn.galdatec.all.activity.NewsInfoActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class QyInfoActivity extends Activity implements  IBindData {
	private LinearLayout ll;
	private TextView loading2;
	private LinearLayout more2;
	private ProgressDialog progressDialog;
	private TextView name;
	private TextView lxr;
	private TextView dh;
	private TextView cz;
	private TextView dz;
	private TextView email;
	/**
	 * Key of the shown record. It serves as the key in the qyFav preferences, forms the "__"+id
	 * token in fav_qy.txt, and is passed to every task and to the next screens.
	 */
	private String id;
	private PopupWindow mPopupWindow;
	private FD5 fd5;
	/**
	 * Container that bindData appends rows to. It starts as R.id.test, but each "more" listener
	 * repoints it to that section's inner container, which is why onPause and unshow look
	 * R.id.test up again before hiding it.
	 */
	private LinearLayout mainLine;
	private View itemview;
	private Co3 co3;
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
	private TextView mll;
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
	
	private Co4 co4;
	private TextView fbsj;
	private TextView lc;
	private TextView gq;
	private TextView rze;
	private TextView rzje;
	private TextView rzlx;
	/**
	 * Paging state for co4List: co4_total_num is the list size, co4_num is the exclusive end index
	 * of the page being drawn, and co4_current_num counts rows already drawn and is where the next
	 * page starts. The co5, co7, co8, co9 and gp6 triples below work the same way for their lists.
	 */
	private int co4_num;
	private int co4_total_num;
	private int co4_current_num;
	
	private TextView jd;
	private TextView je;
	private TextView tzjg;
	private int co5_num;
	private int co5_total_num;
	private int co5_current_num;
	private Co5 co5;
	private TextView sj;
	private Co6 co6;
	private TextView jys;
	private TextView fxj;
	private TextView sslx;
	private  TextView gpdm;
	
	private Co7 co7;
	private int co7_num;
	private int co7_total_num;
	private int co7_current_num;
	private TextView bdid;
	private TextView bgwcsj;
	private TextView bbgf;
	private TextView vcpezc;
	private Co8 co8;
	private int co8_num;
	private int co8_total_num;
	private int co8_current_num; 
	private Co9 co9;
	private int co9_num;
	private int co9_total_num;
	private int co9_current_num;
	private TextView mc;
	private TextView fbjg;
	private TextView bgf;
	private News news;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;
	/**
	 * Paging triple for newsList, used like the co4 counters.
	 */
	private int gp6_num;
	private int gp6_total_num;
	private int gp6_current_num;
	private FileService fileService;
	/**
	 * Token appended to fav_qy.txt when the record is favorited; the leading "__" separates ids,
	 * so three favorites look like "__7__12__30".
	 */
	String content;
	/**
	 * path and file are used only for exists() checks; the reads and writes go through FileService
	 * using the bare name "fav_qy.txt".
	 */
	String path;
	File file;
	private String qyName;
	/**
	 * Read from the "f2i" extra; a value of 1 forces the unfavorite icon before the qyFav
	 * preference check runs.
	 */
	private int f2i=0;
	
	@Override
	protected void onPause() {
		// mPopupWindow stays null until a popup has been shown, and loading2 and more2 stay null
		// when onCreate took the offline branch. In either case the catch absorbs the exception,
		// so super.onPause is still reached.
		try{
			// Re-fetched because a "more" listener may have pointed mainLine at an inner section
			// container.
			mainLine = (LinearLayout)findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			// Resets the toggle so that the next tap on more2 reopens the popup and the container.
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		}
		catch(Exception ex){
			Log.i("","dismiss null");
		}
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_qy_info);
		fileService = new FileService(QyInfoActivity.this);
		mainLine = (LinearLayout)this.findViewById(R.id.test);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// getExtras() is null when the intent has no extras, so callers must always supply at
		// least the "id" bundle.
		id = intent.getExtras().getString("id");
		qyName = intent.getExtras().getString("qyName");
		// getInt returns 0 when "f2i" is missing, which leaves the file-based icon choice in
		// place.
		f2i = intent.getExtras().getInt("f2i");
		final ImageView fav =(ImageView)findViewById(R.id.fav);
		final ImageView unFav =(ImageView)findViewById(R.id.cancel_fav);
		content = "__"+id;
 		path = "/data/data/com.symera.tz/files/fav_qy.txt";
		file = new File(path);
		// No file means nothing has ever been favorited on this device, so the "add favorite" icon
		// is shown.
		if(!file.exists()){
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		else{
			try {
				// This local shadows the content field and holds the whole file text.
				String content = fileService.getContent("fav_qy.txt");
				String t= "__"+id;
				// A plain substring test: the icon flips to "unfavorite" whenever "__"+id occurs
				// anywhere in the file.
				if(content.indexOf(t)==-1){
					fav.setVisibility(View.VISIBLE);
					unFav.setVisibility(View.GONE);
				}
				else{
					unFav.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// An f2i of 1 overrides the file result, but the qyFav check below can still override it.
		if(f2i==1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		
		// This check runs last and sets both icons in each branch, so a flag stored under the id
		// in qyFav decides which icon is shown. An id with no stored flag keeps the state set
		// above.
		SharedPreferences sharedPreferences = getSharedPreferences("qyFav", Context.MODE_PRIVATE); 
		String isFav = sharedPreferences.getString(id, unFav.getVisibility()==View.VISIBLE?"1":"0");
		if (isFav.equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		ImageView back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Passing 0 for both animations removes the closing transition, to match the
				// no-animation flag used when screens are opened.
				overridePendingTransition(0, 0);
			}
		});
		ImageView  correction=(ImageView)findViewById(R.id.correction);
		correction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(QyInfoActivity.this,AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				// The URL ends with "id=" and is sent separately from the id, so AboutActivity
				// receives the two as separate extras.
				bundle.putString("url", "http://www.fund-data.example/co1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order matters: the icon is hidden first, the server call is started, local state
				// is written, and the opposite icon is shown last, so a double tap cannot hit the
				// same icon twice.
				fav.setVisibility(View.GONE);
				FundFavTask fundFavTask = new FundFavTask();
				// The first argument is 0 here and 1 in the unfavorite handler; apart from that
				// the two calls are identical.
				fundFavTask.execute(0,id,0);
				//存本地
				if(!file.exists()){
					 try {
						fileService.saveAppendFile("fav_qy.txt", "");
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				SharedPreferences sharedPreferences = getSharedPreferences("qyFav", Context.MODE_PRIVATE); 
				Editor e = sharedPreferences.edit();
				// commit() writes synchronously, so the flag is stored before the screen can be
				// left.
				e.putString(id, "1");
				e.commit();
				try {
					// Appends the token, so a file holding "__7" becomes "__7__12" for id 12.
					// Tapping again after a failed unfavorite could append a second copy.
					fileService.saveAppendFile("fav_qy.txt", content);
				} catch (Throwable e1) {
					e1.printStackTrace();
				}
				unFav.setVisibility(View.VISIBLE);
			}
		});
		unFav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror image of the favorite handler: the preference becomes "0" and the token
				// is cut out of the file.
				unFav.setVisibility(View.GONE);
				FundFavTask fundFavTask = new FundFavTask();
				fundFavTask.execute(1,id,0);
				try {
					SharedPreferences sharedPreferences = getSharedPreferences("qyFav", Context.MODE_PRIVATE); 
					Editor e = sharedPreferences.edit();
					e.putString(id, "0");
					e.commit();
					String content = fileService.getContent("fav_qy.txt");
					String c= "__"+id;
					// The quoted id and the lookahead remove only whole tokens. With file
					// "__12__123" and id 12, the "__12" at the start is followed by "__" and is
					// removed, while the one inside "__123" is followed by "3" and stays, leaving
					// "__123". Every complete occurrence is removed, including duplicates.
					content = content.replaceAll(Pattern.quote(c)+"(?=__|$)", "");
					// Rewrites the whole file with the reduced text rather than appending.
					fileService.saveWriteableFile("fav_qy.txt", content);
				} catch (Throwable e1) {
					e1.printStackTrace();
				}
				fav.setVisibility(View.VISIBLE);
			}
		});
		// Offline, only the error dialog is shown; no task starts, and progressDialog, ll, more2
		// and loading2 are never assigned.
		if(!Utils.isConnect(this)){
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		}else{
			progressDialog = new ProgressDialog(QyInfoActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show(); 

			QyInfoTask qyInfoTask = new QyInfoTask();
			// The task receives this activity, and its results come back through bindData; a tag
			// of 2 there ends the loading dialog.
			qyInfoTask.execute(this,id,0);
			ll = (LinearLayout)findViewById(R.id.more);
			more2 = (LinearLayout)findViewById(R.id.more2);
			loading2 = (TextView)findViewById(R.id.loading2);
			// Reopens the popup and shows the R.id.test container holding the sections that
			// bindData already added; unshow reverses this.
			more2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					more2.setVisibility(View.GONE);
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View popupWindow_view = inflater.inflate(R.layout.yh_close_popwindow, null);
					mPopupWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		            // Anchored to R.id.test and offset 10 px from the right and 128 px up from the
		            // bottom edge.
		            mPopupWindow.showAtLocation(QyInfoActivity.this .findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT, 10, 128);
		            mainLine.setVisibility(View.VISIBLE);
				}
			});
			// Requests the extra sections: hides the trigger, shows more2 as the reopen control,
			// and starts QyInfoMoreTask.
			ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ll.setVisibility(View.GONE);
					more2.setVisibility(View.VISIBLE);
					QyInfoMoreTask qyInfoMoreTask = new QyInfoMoreTask();
					TextView qn = (TextView)findViewById(R.id.name);
					// The name is read at click time from the first R.id.name view in the window,
					// which may be one that bindData added.
					qyInfoMoreTask.execute(QyInfoActivity.this,id,qn.getText(),0);
				}
			});
		}
	}
	/**
	 * Same steps as onPause, but without a catch, so it requires a popup to exist already and the
	 * online branch of onCreate to have run.
	 */
	public void unshow(View view){
		mainLine = (LinearLayout)findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}
	@Override
	public void bindData(int tag, Map obj) {
		if(tag==2){
			// Goes through handler, so the dismissal runs on the main-thread looper that the
			// handler was created on.
			handler.sendEmptyMessage(0);
		}
		else{
			try{
				more2.setVisibility(View.GONE);
				LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            //调用LayoutInflater实例的inflate()方法来加载PopupWindow的显示View
				View popupWindow_view = mLayoutInflater.inflate(R.layout.yh_close_popwindow, null);
				// Dismisses any earlier popup so that only one is open; a second bindData call
				// would otherwise stack popups.
				if(mPopupWindow!=null){
					mPopupWindow.dismiss();
				}
	            mPopupWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	            mPopupWindow.showAtLocation(QyInfoActivity.this .findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT, 10, 128);
	            
	          //动态添加布局
				List<FD5> fd5List =  (List<FD5>)obj.get("fd5List");
				// fd5 rows are not paged; every element gets a row whose id is its list index.
				if(fd5List!=null&&fd5List.size()>0){
				itemview = View.inflate(this, R.layout.yh_fd5, null);
				mainLine.addView(itemview);
				for (int i = 0; i < fd5List.size(); i++) { 
		        	fd5 = fd5List.get(i);
		        	itemview = View.inflate(this, R.layout.yh_fd5_item, null);
		        	itemview.setId(i);
		        	mainLine.addView(itemview);
		        	name = (TextView)itemview.findViewById(R.id.name);
		        	name.setText(fd5.getName());

		        	lxr = (TextView)itemview.findViewById(R.id.lxr);
		        	lxr.setText(fd5.getLxr());
		        	dh = (TextView)itemview.findViewById(R.id.dh);
		        	dh.setText(fd5.getDh());
		        	cz = (TextView)itemview.findViewById(R.id.cz);
		        	cz.setText(fd5.getCz());
		        	email = (TextView)itemview.findViewById(R.id.email);
		        	email.setText(fd5.getEmail());
		        	dz = (TextView)itemview.findViewById(R.id.dz);
		        	dz.setText(fd5.getDz());
		          }
				}
				
				// co3 rows are not paged either. Each row shows the first three values with
				// Chinese labels and the rest as bare values.
				List<Co3> co3List =  (List<Co3>)obj.get("co3List");
				if(co3List!=null&&co3List.size()>0){
				itemview = View.inflate(this, R.layout.yh_co3, null);
				mainLine.addView(itemview);
		        for (int i = 0; i < co3List.size(); i++) {  
		        	co3 = co3List.get(i);
		        	itemview = View.inflate(this, R.layout.yh_co3_item, null);
		        	itemview.setId(i);
		        	mainLine.addView(itemview);
		        	cblx = (TextView)itemview.findViewById(R.id.bblx);
		        	cblx.setText("报表类型:"+co3.getCblx());
		        	
		        	dw = (TextView)itemview.findViewById(R.id.dw);
		        	dw.setText("单位:"+co3.getDw());
		        	
		        	gxsj = (TextView)itemview.findViewById(R.id.gxsj);
		        	gxsj.setText("更新时间:"+co3.getGxsj());
		        	
		        	zzc = (TextView)itemview.findViewById(R.id.zzc);
		        	zzc.setText(co3.getZzc());
		        	
		        	jzc = (TextView)itemview.findViewById(R.id.jzc);
		        	jzc.setText(co3.getJzc());
		        	
		        	fzhj = (TextView)itemview.findViewById(R.id.fzhj);
		        	fzhj.setText(co3.getFzhj());
		        	
		        	syzqyhj = (TextView)itemview.findViewById(R.id.syzqyhj);
		        	syzqyhj.setText(co3.getSyzqyhj());
		        	
		        	yysr = (TextView)itemview.findViewById(R.id.yysr);
		        	yysr.setText(co3.getYysr());

		        	yycb = (TextView)itemview.findViewById(R.id.yycb);
		        	yycb.setText(co3.getYycb());
		        	
		        	jlr = (TextView)itemview.findViewById(R.id.jlr);
		        	jlr.setText(co3.getJlr());
		        	
		        	mll = (TextView)itemview.findViewById(R.id.mll);
		        	mll.setText(co3.getMll());
		        	
		        	zcfzl = (TextView)itemview.findViewById(R.id.zcfzl);
		        	zcfzl.setText(co3.getZcfzl());
		        	
		        	roa = (TextView)itemview.findViewById(R.id.roa);
		        	roa.setText(co3.getRoa());
		        	
		        	roe = (TextView)itemview.findViewById(R.id.roe);
		        	roe.setText(co3.getRoe());
		        	
		        	xsmll = (TextView)itemview.findViewById(R.id.xsmlrl);
		        	xsmll.setText(co3.getXsmll());
		        	
		        	ldbl = (TextView)itemview.findViewById(R.id.ldbl);
		        	ldbl.setText(co3.getLdbl());
		        	sdbl = (TextView)itemview.findViewById(R.id.sdbl);
		        	sdbl.setText(co3.getSdbl());
		        	xjbl = (TextView)itemview.findViewById(R.id.xjbl);
		        	xjbl.setText(co3.getXjbl());
		        	zcfzl1 = (TextView)itemview.findViewById(R.id.zcfzl1);
		        	zcfzl1.setText(co3.getZcfzl1());
		        	zzczzl = (TextView)itemview.findViewById(R.id.zzczzl);
		        	zzczzl.setText(co3.getZzczzl());
		        	qybs = (TextView)itemview.findViewById(R.id.qybs);
		        	qybs.setText(co3.getQybs());
		        	zysrzzl = (TextView)itemview.findViewById(R.id.zysrzzl);
		        	zysrzzl.setText(co3.getZysrzzl());
		        	lrze = (TextView)itemview.findViewById(R.id.lrze);
		        	lrze.setText(co3.getLrze());
		          }
				}
				// Declared final so the "more" listener below can read it after bindData returns.
				final List<Co4> co4List =  (List<Co4>)obj.get("co4List");
				if(co4List!=null&&co4List.size()>0){
					
				itemview = View.inflate(this, R.layout.yh_co4, null);
				mainLine.addView(itemview);
				co4_total_num = co4List.size();
				// Sets the first page end: 20 when the list is longer than 20 (co4_num starts at
				// 0), otherwise the list size. For 45 items that is 20, and for 8 items it is 8.
				if(co4_total_num>20){
					co4_num = co4_num+20;
				}else{
					co4_num = co4_total_num;
				}
				for (int i = co4_current_num; i < co4_num; i++) {
					co4 = co4List.get(i);
					itemview = View.inflate(this, R.layout.yh_co4_item, null);
					// The +100 offset keeps these row ids apart from the index-based ids of fd5,
					// co3 and co6 rows; pages added later use +150.
					itemview.setId(i+100);
		        	mainLine.addView(itemview);
		        	fbsj = (TextView)itemview.findViewById(R.id.fbsj);
		        	fbsj.setText(co4.getFbsj());
		        	
		        	lc = (TextView)itemview.findViewById(R.id.lc);
		        	lc.setText(co4.getLc());
		        	
		        	gq = (TextView)itemview.findViewById(R.id.gq);
		        	gq.setText(co4.getGq());
		        	
		        	rzje = (TextView)itemview.findViewById(R.id.rzje);
		        	rzje.setText(co4.getRzje());
		        	
		        	rzlx = (TextView)itemview.findViewById(R.id.rzlx);
		        	rzlx.setText(co4.getRzlx());
				} 
				co4_current_num = co4_num;
				// A "more" control is added only when rows remain. For 45 items, 25 remain after
				// the first page.
				if(co4_total_num>co4_current_num){
					itemview = View.inflate(this,R.layout.yh_co4_info_more, null);
					mainLine.addView(itemview);
					// Activity-level findViewById returns the first co4_more view in the
					// hierarchy, which is the control just added.
					final LinearLayout co4_more =(LinearLayout)findViewById(R.id.co4_more);
					co4_more.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Hides the tapped control; a new one is appended below the new page
							// only if rows still remain.
							v.setVisibility(View.GONE);
							// Later rows go into the inner container supplied by the more layout,
							// not into R.id.test.
							mainLine = (LinearLayout)findViewById(R.id.co4_co4_more);
							int num = co4_total_num-co4_current_num;
							// The end index is the smaller of current+20 and the total. For 45
							// items, the first tap goes from 20 to 40 and the second from 40 to
							// 40+5=45.
							if((co4_current_num+20)<=co4_total_num){
								co4_num = co4_current_num+20;
							}else{
								co4_num = co4_current_num+num;
							}
							for (int i = co4_current_num; i < co4_num; i++) {
								co4 = co4List.get(i);
								itemview = View.inflate(QyInfoActivity.this, R.layout.yh_co4_item, null);
								itemview.setId(i+150);
					        	mainLine.addView(itemview);
					        	fbsj = (TextView)itemview.findViewById(R.id.fbsj);
					        	fbsj.setText(co4.getFbsj());
					        	
					        	lc = (TextView)itemview.findViewById(R.id.lc);
					        	lc.setText(co4.getLc());
					        	
					        	gq = (TextView)itemview.findViewById(R.id.gq);
					        	gq.setText(co4.getGq());
					        	
					        	rzje = (TextView)itemview.findViewById(R.id.rzje);
					        	rzje.setText(co4.getRzje());
					        	
					        	rzlx = (TextView)itemview.findViewById(R.id.rzlx);
					        	rzlx.setText(co4.getRzlx());
					        	
					        	
							} 
							co4_current_num =co4_num;
							if(co4_total_num>co4_current_num){
								itemview = View.inflate(QyInfoActivity.this,R.layout.yh_co4_info_more, null);
								mainLine.addView(itemview);
								// Reuses this same listener on the freshly inflated control, so
								// every later tap keeps the shared counters advancing.
								itemview.findViewById(R.id.co4_more).setOnClickListener(this);
							}
							
						}
					});
				}
				}
				
				// Same paging scheme as co4; row ids use offsets +200 for the first page and +250
				// for later pages.
				final List<Co5> co5List =  (List<Co5>)obj.get("co5List");
				if(co5List!=null&&co5List.size()>0){
				itemview = View.inflate(this, R.layout.yh_co5, null);
				mainLine.addView(itemview);
				co5_total_num = co5List.size();
				if(co5_total_num>20){
					co5_num = co5_num+20;
				}else{
					co5_num = co5_total_num;
				}
				for (int i = co5_current_num; i < co5_num; i++) {
		        	co5 = co5List.get(i);
		        	itemview = View.inflate(this, R.layout.yh_co5_item, null);
		        	itemview.setId(i+200);
		        	mainLine.addView(itemview);
		        	sj = (TextView)itemview.findViewById(R.id.sj);
		        	sj.setText(co5.getSj());
		        
		        	jd = (TextView)itemview.findViewById(R.id.jd);
		        	jd.setText(co5.getJd());
		        	
		        	gq = (TextView)itemview.findViewById(R.id.gq);
		        	gq.setText(co5.getGq());
		        	
		        	lc = (TextView)itemview.findViewById(R.id.lc);
		        	lc.setText(co5.getLc());
		        	
		        	je = (TextView)itemview.findViewById(R.id.je);
		        	je.setText(co5.getJe());
		        	
		        	tzjg = (TextView)itemview.findViewById(R.id.tzjg);
		        	tzjg.setText(co5.getTzjg());
		          }
				co5_current_num = co5_num;
				if(co5_total_num>co5_current_num){
					itemview = View.inflate(this,R.layout.yh_co5_info_more, null);
					mainLine.addView(itemview);
					final LinearLayout co5_more =(LinearLayout)findViewById(R.id.co5_more);
					co5_more.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							v.setVisibility(View.GONE);
							mainLine = (LinearLayout)findViewById(R.id.co5_co5_more);
							int num = co5_total_num-co5_current_num;
							if((co5_current_num+20)<=co5_total_num){
								co5_num = co5_current_num+20;
							}else{
								co5_num = co5_current_num+num;
							}
							for (int i = co5_current_num; i < co5_num; i++) {
								co5 = co5List.get(i);
								itemview = View.inflate(QyInfoActivity.this, R.layout.yh_co5_item, null);
								itemview.setId(i+250);
					        	mainLine.addView(itemview);
					        	sj = (TextView)itemview.findViewById(R.id.sj);
					        	sj.setText(co5.getSj());
					        
					        	jd = (TextView)itemview.findViewById(R.id.jd);
					        	jd.setText(co5.getJd());
					        	
					        	gq = (TextView)itemview.findViewById(R.id.gq);
					        	gq.setText(co5.getGq());
					        	
					        	lc = (TextView)itemview.findViewById(R.id.lc);
					        	lc.setText(co5.getLc());
					        	
					        	je = (TextView)itemview.findViewById(R.id.je);
					        	je.setText(co5.getJe());
					        	
					        	tzjg = (TextView)itemview.findViewById(R.id.tzjg);
					        	tzjg.setText(co5.getTzjg());
							} 
							co5_current_num =co5_num;
							if(co5_total_num>co5_current_num){
								itemview = View.inflate(QyInfoActivity.this,R.layout.yh_co5_info_more, null);
								mainLine.addView(itemview);
								itemview.findViewById(R.id.co5_more).setOnClickListener(this);
							}
							
						}
					});
				}
				}
		        
		        // co6 rows are not paged; the rzje view shows the value from getRze.
		        List<Co6> co6List =  (List<Co6>)obj.get("co6List");
		        if(co6List!=null&&co6List.size()>0){
				itemview = View.inflate(this, R.layout.yh_co6, null);
				mainLine.addView(itemview);
		        for (int i = 0; i < co6List.size(); i++) {  
		        	co6 = co6List.get(i);
		        	itemview = View.inflate(this, R.layout.yh_co6_item, null);
		        	itemview.setId(i);
		        	mainLine.addView(itemview);
		        	sj = (TextView)itemview.findViewById(R.id.sj);
		        	sj.setText(co6.getSj());
		        	
		        	jys = (TextView)itemview.findViewById(R.id.jys);
		        	jys.setText(co6.getJys());
		        	
		        	fxj = (TextView)itemview.findViewById(R.id.fxj);
		        	fxj.setText(co6.getFxj());
		        	
		        	sslx = (TextView)itemview.findViewById(R.id.sslx);
		        	sslx.setText(co6.getSslx());
		        	
		        	gpdm = (TextView)itemview.findViewById(R.id.gpdm);
		        	gpdm.setText(co6.getGpdm());
		        	
		        	rzje = (TextView)itemview.findViewById(R.id.rzje);
		        	rzje.setText(co6.getRze());
		          }
		        
		        }
		        
		        // Same paging scheme; ids +400 and +450. The value in the row's R.id.id view is
		        // what openBbgf and openBd read.
		        final List<Co7> co7List =  (List<Co7>)obj.get("co7List");
		        if(co7List!=null&&co7List.size()>0){
				itemview = View.inflate(this, R.layout.yh_co7, null);
				mainLine.addView(itemview);
				co7_total_num = co7List.size();
				if(co7_total_num>20){
					co7_num = co7_num+20;
				}else{
					co7_num = co7_total_num;
				}
		        for (int i = co7_current_num; i < co7_num; i++) {  
		        	co7 = co7List.get(i);
		        	itemview = View.inflate(this, R.layout.yh_co7_item, null);
		        	itemview.setId(i+400);
		        	mainLine.addView(itemview);
		        	bdid = (TextView)itemview.findViewById(R.id.id);
		        	bdid.setText(co7.getId());
		        	
		        	bgwcsj = (TextView)itemview.findViewById(R.id.bgwcsj);
		        	bgwcsj.setText(co7.getBgwcsj());
		        	
		        	bbgf = (TextView)itemview.findViewById(R.id.bbgf);
		        	bbgf.setText(co7.getBbgf());
		        	
		        	je = (TextView)itemview.findViewById(R.id.je);
		        	je.setText(co7.getJe());
		        	
		        	vcpezc = (TextView)itemview.findViewById(R.id.vcpezc);
		        	vcpezc.setText(co7.getVcpezc());
		        	
		        	gq = (TextView)itemview.findViewById(R.id.gq);
		        	gq.setText(co7.getGq());
		          }
		        co7_current_num = co7_num;
				if(co7_total_num>co7_current_num){
					itemview = View.inflate(this,R.layout.yh_co7_info_more, null);
					mainLine.addView(itemview);
					final LinearLayout co7_more =(LinearLayout)findViewById(R.id.co7_more);
					co7_more.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							v.setVisibility(View.GONE);
							mainLine = (LinearLayout)findViewById(R.id.co7_co7_more);
							int num = co7_total_num-co7_current_num;
							if((co7_current_num+20)<=co7_total_num){
								co7_num = co7_current_num+20;
							}else{
								co7_num = co7_current_num+num;
							}
							for (int i = co7_current_num; i < co7_num; i++) {
								co7 = co7List.get(i);
								itemview = View.inflate(QyInfoActivity.this, R.layout.yh_co7_item, null);
								itemview.setId(i+450);
					        	mainLine.addView(itemview);
					        	bdid = (TextView)itemview.findViewById(R.id.id);
					        	bdid.setText(co7.getId());
					        	
					        	bgwcsj = (TextView)itemview.findViewById(R.id.bgwcsj);
					        	bgwcsj.setText(co7.getBgwcsj());
					        	
					        	bbgf = (TextView)itemview.findViewById(R.id.bbgf);
					        	bbgf.setText(co7.getBbgf());
					        	
					        	je = (TextView)itemview.findViewById(R.id.je);
					        	je.setText(co7.getJe());
					        	
					        	vcpezc = (TextView)itemview.findViewById(R.id.vcpezc);
					        	vcpezc.setText(co7.getVcpezc());
					        	
					        	gq = (TextView)itemview.findViewById(R.id.gq);
					        	gq.setText(co7.getGq());
							} 
							co7_current_num =co7_num;
							if(co7_total_num>co7_current_num){
								itemview = View.inflate(QyInfoActivity.this,R.layout.yh_co7_info_more, null);
								mainLine.addView(itemview);
								itemview.findViewById(R.id.co7_more).setOnClickListener(this);
							}
							
						}
					});
				}
				}
		        
		        // Same paging scheme for co8List; ids +500 and +550.
		        final List<Co8> co8List =  (List<Co8>)obj.get("co8List");
		        if(co8List!=null&&co8List.size()>0){
					itemview = View.inflate(this, R.layout.yh_co8, null);
					mainLine.addView(itemview);
					co8_total_num = co8List.size();
					if(co8_total_num>20){
						co8_num = co8_num+20;
					}else{
						co8_num = co8_total_num;
					}
			        for (int i = co8_current_num; i < co8_num; i++) {  
			        	co8 = co8List.get(i);
			        	itemview = View.inflate(this, R.layout.yh_co8_item, null);
			        	itemview.setId(i+500);
			        	mainLine.addView(itemview);
			        	bdid = (TextView)itemview.findViewById(R.id.id);
			        	bdid.setText(co8.getId());
			        	
			        	bgwcsj = (TextView)itemview.findViewById(R.id.bgwcsj);
			        	bgwcsj.setText(co8.getBgwcsj());
			        	
			        	bgf = (TextView)itemview.findViewById(R.id.bgf);
			        	bgf.setText(co8.getBgf());
			        	
			        	je = (TextView)itemview.findViewById(R.id.je);
			        	je.setText(co8.getJe());
			        	
			        	vcpezc = (TextView)itemview.findViewById(R.id.vcpezc);
			        	vcpezc.setText(co8.getVcpezc());
			        	
			        	gq = (TextView)itemview.findViewById(R.id.gq);
			        	gq.setText(co8.getGq());
			          }
			        co8_current_num = co8_num;
					if(co8_total_num>co8_current_num){
						itemview = View.inflate(this,R.layout.yh_co8_info_more, null);
						mainLine.addView(itemview);
						final LinearLayout co8_more =(LinearLayout)findViewById(R.id.co8_more);
						co8_more.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								v.setVisibility(View.GONE);
								mainLine = (LinearLayout)findViewById(R.id.co8_co8_more);
								int num = co8_total_num-co8_current_num;
								if((co8_current_num+20)<=co8_total_num){
									co8_num = co8_current_num+20;
								}else{
									co8_num = co8_current_num+num;
								}
								for (int i = co8_current_num; i < co8_num; i++) {
									co8 = co8List.get(i);
									itemview = View.inflate(QyInfoActivity.this, R.layout.yh_co8_item, null);
									itemview.setId(i+550);
						        	mainLine.addView(itemview);
						        	bdid = (TextView)itemview.findViewById(R.id.id);
						        	bdid.setText(co8.getId());
						        	
						        	bgwcsj = (TextView)itemview.findViewById(R.id.bgwcsj);
						        	bgwcsj.setText(co8.getBgwcsj());
						        	
						        	bgf = (TextView)itemview.findViewById(R.id.bgf);
						        	bgf.setText(co8.getBgf());
						        	
						        	je = (TextView)itemview.findViewById(R.id.je);
						        	je.setText(co8.getJe());
						        	
						        	vcpezc = (TextView)itemview.findViewById(R.id.vcpezc);
						        	vcpezc.setText(co8.getVcpezc());
						        	
						        	gq = (TextView)itemview.findViewById(R.id.gq);
						        	gq.setText(co8.getGq());
								} 
								co8_current_num =co8_num;
								if(co8_total_num>co8_current_num){
									itemview = View.inflate(QyInfoActivity.this,R.layout.yh_co8_info_more, null);
									mainLine.addView(itemview);
									itemview.findViewById(R.id.co8_more).setOnClickListener(this);
								}
								
							}
						});
					}
					}
		        
		        
		        
		        // Same paging scheme for co9List; ids +300 and +350.
		        final List<Co9> co9List =  (List<Co9>)obj.get("co9List");
		        if(co9List!=null&&co9List.size()>0){
				itemview = View.inflate(this, R.layout.yh_co9, null);
				mainLine.addView(itemview);
				co9_total_num = co9List.size();
				if(co9_total_num>20){
					co9_num = co9_num+20;
				}else{
					co9_num = co9_total_num;
				}
		        for (int i = co9_current_num; i < co9_num; i++) {  
		        	co9 = co9List.get(i);
		        	itemview = View.inflate(this, R.layout.yh_co9_item, null);
		        	itemview.setId(i+300);
		        	mainLine.addView(itemview);
		        	bdid = (TextView)itemview.findViewById(R.id.id);
		        	bdid.setText(co9.getId());
		        	
		        	name = (TextView)itemview.findViewById(R.id.name);
		        	String n = co9.getName();
		        	// Names longer than 10 characters are cut to 10 plus "...", so "ABCDEFGHIJKL"
		        	// shows as "ABCDEFGHIJ...". A null name throws and ends binding through the
		        	// outer catch.
		        	if(n.length()>10){
		        		n = n.substring(0,10)+"...";
		        	}else{
		        		// substring(0) returns the same text, so shorter names are shown
		        		// unchanged.
		        		n = n.substring(0);	
		        	}
		        	name.setText(n);
		        	
		        	mc = (TextView)itemview.findViewById(R.id.mc);
		        	mc.setText(co9.getMc());
		        	fbsj = (TextView)itemview.findViewById(R.id.fbsj);
		        	fbsj.setText(co9.getFbsj());
		        	
		        	fbjg = (TextView)itemview.findViewById(R.id.fbjg);
		        	fbjg.setText(co9.getFbjg());
		          }
		        co9_current_num = co9_num;
				if(co9_total_num>co9_current_num){
					itemview = View.inflate(this,R.layout.yh_co9_info_more, null);
					mainLine.addView(itemview);
					final LinearLayout co9_more =(LinearLayout)findViewById(R.id.co9_more);
					co9_more.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							v.setVisibility(View.GONE);
							mainLine = (LinearLayout)findViewById(R.id.co9_co9_more);
							int num = co9_total_num-co9_current_num;
							if((co9_current_num+20)<=co9_total_num){
								co9_num = co9_current_num+20;
							}else{
								co9_num = co9_current_num+num;
							}
							for (int i = co9_current_num; i < co9_num; i++) {
								co9 = co9List.get(i);
								itemview = View.inflate(QyInfoActivity.this, R.layout.yh_co9_item, null);
								itemview.setId(i+350);
					        	mainLine.addView(itemview);
					        	name = (TextView)itemview.findViewById(R.id.name);
					        	String n = co9.getName();
					        	if(n.length()>10){
					        		n = n.substring(0,10)+"...";
					        	}else{
					        		n = n.substring(0);	
					        	}
					        	name.setText(n);
					        	
					        	mc = (TextView)itemview.findViewById(R.id.mc);
					        	mc.setText(co9.getMc());
					        	
					        	fbsj = (TextView)itemview.findViewById(R.id.fbsj);
					        	fbsj.setText(co9.getFbsj());
					        	
					        	fbjg = (TextView)itemview.findViewById(R.id.fbjg);
					        	fbjg.setText(co9.getFbjg());
					        	
					        	bdid = (TextView)itemview.findViewById(R.id.id);
					        	bdid.setText(co9.getId());
							} 
							co9_current_num =co9_num;
							if(co9_total_num>co9_current_num){
								itemview = View.inflate(QyInfoActivity.this,R.layout.yh_co9_info_more, null);
								mainLine.addView(itemview);
								itemview.findViewById(R.id.co9_more).setOnClickListener(this);
							}
							
						}
					});
				}
				}
		        
		        // Same paging scheme for news; ids +1000 and +1500, with more controls from
		        // yh_news_info_more.
		        final List<News> newsList =  (List<News>)obj.get("newsList");
		        if(newsList!=null&&newsList.size()>0){
				itemview = View.inflate(this, R.layout.yh_fd6, null);
				mainLine.addView(itemview);
				gp6_total_num = newsList.size();
				if(gp6_total_num>20){
					gp6_num = gp6_num+20;
				}else{
					gp6_num =  gp6_total_num;
				}
		        for (int i = gp6_current_num; i < gp6_num; i++) {  
		        	news = newsList.get(i);
		        	itemview = View.inflate(this, R.layout.yh_info_news_item, null);
		        	itemview.setId(i+1000);
		        	mainLine.addView(itemview);
		        	title = (TextView)itemview.findViewById(R.id.title);
		        	// Titles longer than 18 characters show their first 18 characters plus "...".
		        	if(news.getTitle().length()>18){
		        		title.setText(news.getTitle().substring(0,18)+"...");
		        	}
		        	else{
		        		title.setText(news.getTitle());	
		        	}
		        	
		        	from = (TextView)itemview.findViewById(R.id.from);
		        	from.setText(news.getFrom());
		        	
		        	updateDate = (TextView)itemview.findViewById(R.id.updateDate);
		        	updateDate.setText(news.getUpdateDate());
		        	
		        	// The news id is stored in the row's R.id.id view, where openNews reads it
		        	// back.
		        	newsId = (TextView)itemview.findViewById(R.id.id);
		        	newsId.setText(news.getId());
		          }
		        gp6_current_num = gp6_num;
				if(gp6_total_num>gp6_current_num){
					itemview = View.inflate(this,R.layout.yh_news_info_more, null);
					mainLine.addView(itemview);
					final LinearLayout gp6_more =(LinearLayout)findViewById(R.id.news_more);
					gp6_more.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							v.setVisibility(View.GONE);
							mainLine = (LinearLayout)findViewById(R.id.news_news_more);
							int num = gp6_total_num-gp6_current_num;
							if((gp6_current_num+20)<=gp6_total_num){
								gp6_num = gp6_current_num+20;
							}else{
								gp6_num = gp6_current_num+num;
							}
							for (int i = gp6_current_num; i < gp6_num; i++) {
								news = newsList.get(i);
								itemview = View.inflate(QyInfoActivity.this, R.layout.yh_info_news_item, null);
								itemview.setId(i+1500);
					        	mainLine.addView(itemview);
					        	title = (TextView)itemview.findViewById(R.id.title);
					        	if(news.getTitle().length()>18){
					        		title.setText(news.getTitle().substring(0,18)+"...");
					        	}
					        	else{
					        		title.setText(news.getTitle());	
					        	}
					        	
					        	from = (TextView)itemview.findViewById(R.id.from);
					        	from.setText(news.getFrom());
					        	
					        	updateDate = (TextView)itemview.findViewById(R.id.updateDate);
					        	updateDate.setText(news.getUpdateDate());
					        	
					        	newsId = (TextView)itemview.findViewById(R.id.id);
					        	newsId.setText(news.getId());
							} 
							gp6_current_num =gp6_num;
							if(gp6_total_num>gp6_current_num){
								itemview = View.inflate(QyInfoActivity.this,R.layout.yh_news_info_more, null);
								mainLine.addView(itemview);
								itemview.findViewById(R.id.news_more).setOnClickListener(this);
							}
							
						}
					});
				}
		        }

				
			}catch(Exception ex){
				Log.i("qyInfo","show more and press return");
			}
		}
	}
	/**
	 * Finds the first view in the window whose id equals the clicked view's id, reads its R.id.id
	 * text and opens NewsInfoActivity with that value. This works only when the passed view
	 * carries a row id assigned in bindData.
	 */
	public void openNews(View view){
		int nid=view.getId();
		View ll = findViewById(nid);
		TextView ni =(TextView)ll.findViewById(R.id.id);
		getIntent();
		Intent intent=new Intent(this,NewsInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", ni.getText().toString());
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		this.startActivity(intent);
	}
	public void openBbgf(View view){
		int nid=view.getId();
		View ll = findViewById(nid);
		TextView ni =(TextView)ll.findViewById(R.id.id);
		getIntent();
		// Same lookup as openNews; TabInfoLayoutActivity receives only the id.
		Intent intent=new Intent(this,TabInfoLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", ni.getText().toString());
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		this.startActivity(intent);
	}
	public void openBd(View view){
		int nid=view.getId();
		View ll = findViewById(nid);
		TextView ni =(TextView)ll.findViewById(R.id.id);
		getIntent();
		Intent intent=new Intent(this,TabInfoLayoutActivity.class);
		Bundle bundle = new Bundle();
		// Same lookup, but the bundle also carries fixed tab and btn values for
		// TabInfoLayoutActivity.
		bundle.putInt("tab", 4);
		bundle.putInt("btn", 5);
		bundle.putString("id", ni.getText().toString());
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		this.startActivity(intent);
	}
	/**
	 * Created during field initialization, which happens on the main thread, so handleMessage runs
	 * there whatever thread sends the message.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// progressDialog is assigned only on the online path of onCreate, which is also the
			// only path that starts QyInfoTask.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};
}
