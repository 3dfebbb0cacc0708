/*
 * Shows the detail page for one fund whose id and name arrive as intent extras, and lets the user
 * mark it as a favourite. onCreate sets the favourite icons from a local file, then the "f2i"
 * extra, then a "fundFav" preference. When a network is present it shows a progress dialog and
 * starts an info task, passing this activity as the IBindData callback. bindData takes the
 * results: tag 2 only closes the progress dialog, while any other tag fills the container
 * R.id.test with a header and item rows for each non-empty list, and pages the news rows twenty at
 * a time. The popup, the "more" rows and the news counters are fields shared by onCreate's
 * listeners, bindData, unshow and onPause.
 */
package com.symera.yh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.async.FundFavTask;
import com.symera.yh.async.FundInfoMoreTask;
import com.symera.yh.async.FundInfoTask;
import com.symera.yh.pojo.FD3;
import com.symera.yh.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.MJ;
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

public class FundInfoActivity extends Activity implements IBindData{
	/**
	 * Fund id from the extras; it builds the favourite file token, keys the "fundFav" preference
	 * and is passed to every task started here.
	 */
	private String id;
	/**
	 * Used only as an argument to the extra-info task started from the "more" row.
	 */
	private String fundName;
	/**
	 * fd5, mj, fd3, fd4 and news hold the current list element inside bindData's loops.
	 */
	private FD5 fd5;
	private MJ mj;
	private FD3 fd3;
	private FD4 fd4;
	private TextView updateDate;
	private TextView newsId;
	private TextView title;
	private TextView from;
	private News news;
	/**
	 * These TextView fields are reassigned for every row bindData inflates, so after a pass each
	 * one points only at the last row's view.
	 */
	private TextView tzr;
	private TextView hy;
	private TextView dq;
	private TextView tzsj;
	private TextView tzje;
	private TextView a0;
	private TextView a1;
	private TextView a2;
	private TextView name;
	private TextView lxr;
	private TextView dh;
	private TextView cz;
	private TextView email;
	private TextView dz;
	private TextView tcsj;
	private TextView tcfs;
	private TextView tcje;
	private TextView zmhbbs;
	private TextView lc;

	private FileService fileService;
	
	/**
	 * News paging state: newsTotalNum is the list size, newsNum is the exclusive end of the batch
	 * being added, and newsCurrentNum is where the next batch starts. With 45 items the batches
	 * are 0..19, 20..39, then 40..44.
	 */
	private int newsTotalNum;
	private int newsNum;
	private int newsCurrentNum;

	/**
	 * These are looked up only in onCreate's network branch; more2 and its label loading2 are
	 * hidden while the popup is open and restored by unshow or onPause.
	 */
	private LinearLayout more;
	private LinearLayout more2;
	private TextView loading2;
	
	/**
	 * Created by a more2 click or by bindData; any earlier popup is dismissed before a new one
	 * replaces it.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Container that bindData appends rows to; the news "more" handler repoints it at
	 * R.id.news_news_more.
	 */
	private LinearLayout mainLine;
	private View itemview;
	
	/**
	 * Created only in the network branch of onCreate and dismissed through handler.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Read from the "f2i" extra; a value of 1 forces the favourited icon before the preference
	 * check.
	 */
	private int fromFavFlag=0;
	
	/**
	 * path and file point at the favourites file; content holds the token "__" + id that is
	 * appended to it.
	 */
	String path;
	File file;
	String content;
	
	@Override
	protected void onPause(){
		// Collapses the expanded area when the activity leaves the foreground: hides R.id.test,
		// dismisses the popup and restores the "显示更多" row. If the popup or views were never set,
		// the exception is caught and logged so super.onPause still runs.
		try{
			mainLine = (LinearLayout)findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		}catch(Exception e){
			Log.i("", "dismiss null");
		}
		super.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_fund_info);
		
		// FileService reads and writes files by name, while the existence check below uses the
		// full path.
		fileService = new FileService(this);
		
		mainLine = (LinearLayout)findViewById(R.id.test);

        ExitApplication.getInstance().addActivity(this);		
		
        /**
         * 接收传过来参数
         */
		Intent intent = getIntent();
		// getExtras must not be null here; a missing "f2i" reads as 0.
		id = intent.getExtras().getString("id");
		fundName = intent.getExtras().getString("fundName");
		fromFavFlag = intent.getExtras().getInt("f2i");
		
		// 读本地文件进行对比，设置收藏状况
		final ImageView fav = (ImageView) findViewById(R.id.fav);
		final ImageView unFav = (ImageView) findViewById(R.id.cancel_fav);  
		
		// Favourites are stored as concatenated tokens "__<id>", so the file looks like
		// "__12__345".
		content = "__" + id;
		// 判断文件是否存在
		path = "/data/data/cn.mivirel.fund/files/fav_fund.txt";  
		file = new File(path);
		if(!file.exists()){
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}else{
			try{
				String textContent = fileService.getContent("fav_fund.txt");
				String tmp="__"+id;
		       	 // Appending "__" and searching for "__<id>__" matches whole tokens only. In
		       	 // "__12__345__", id 34 gives "__34__", which is not found, while id 345 is found.
		       	 if((textContent+"__").indexOf(tmp+"__")==-1){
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
		if(fromFavFlag==1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);	
		}
		//设置fav图标，通过sharedPreferences中记录的内容
		SharedPreferences sharedPreferences = getSharedPreferences("fundFav", Activity.MODE_PRIVATE); 
        // This runs after the file and f2i checks, so a stored "fundFav" preference sets the
        // final icon state. Only "1" means favourited; a missing key keeps the state set above.
        if(sharedPreferences.getString(id,unFav.getVisibility()==View.VISIBLE?"1":"0").equals("1")){	
    		unFav.setVisibility(View.VISIBLE);
    		fav.setVisibility(View.GONE);	
        }else{						
        	fav.setVisibility(View.VISIBLE);	
    		unFav.setVisibility(View.GONE);	
        }
		
        /**
		 * 点击返回键
		 */
		ImageView back = (ImageView) findViewById(R.id.back);
		// Closes this page with no transition animation.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		/**
		 * 点击纠错
		 */
		 ImageView correction = (ImageView) findViewById(R.id.correction);
		 // Opens AboutActivity with the fund id and a base URL in the extras.
		 correction.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
			        Intent intent = new Intent(FundInfoActivity.this, AboutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("id", id);
			        bundle.putString("url", "http://www.symera.com/fd1?id=");
			        intent.putExtras(bundle);
			        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
				}
		   });
		 
		 /**
		  * fav: 想收藏，点击后，将转至uncancel,并向服务器发provideFav请求，并向本地写入id
		  */
		 fav.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fav.setVisibility(View.GONE);
					FundFavTask fundFavTask = new FundFavTask();
					fundFavTask.execute(0,id,0);
					// 若文件不存在，创建文件
					if(!file.exists()){
						try {
		     			 fileService.saveAppendFile("fav_fund.txt", "");
		     	     	} catch (Throwable e) {
		     	     		e.printStackTrace();
		     	     	}
					}
					//本地数据库用来记录操作
					SharedPreferences sharedPreferences =getSharedPreferences("fundFav", Activity.MODE_PRIVATE);
    		    	SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
    		    	editor.putString(id, "1");
    		    	editor.commit();//提交修改
					try {
	     			 fileService.saveAppendFile("fav_fund.txt", content);
	     	     	} catch (Throwable e) {
	     	     		e.printStackTrace();
	     	     	}
					
					unFav.setVisibility(View.VISIBLE);
				}
		 });
		 			 
		 // Sends request 1, stores "0" in the preference, then rewrites the file without this id's
		 // token.
		 unFav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				unFav.setVisibility(View.GONE);
				FundFavTask fundFavTask = new FundFavTask();
				fundFavTask.execute(1,id,0);		
				try {
					//本地数据库用来记录操作
					SharedPreferences sharedPreferences =getSharedPreferences("fundFav", Activity.MODE_PRIVATE);
    		    	SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
    		    	editor.putString(id, "0");
    		    	editor.commit();//提交修改
					
					String textContent = fileService.getContent("fav_fund.txt");
					String tmp="__"+id;
		       	    // The lookahead removes "__<id>" only when it is followed by another token or
		       	    // the end of the text. From "__12__345", id 12 leaves "__345", while id 34
		       	    // removes nothing.
		       	    textContent = textContent.replaceAll(Pattern.quote(tmp) + "(?=__|$)", "");
	     			fileService.saveWriteableFile("fav_fund.txt", textContent);
	     	     } catch (Throwable e) {
	     	     	e.printStackTrace();
	     	     }
		       	
		       	fav.setVisibility(View.VISIBLE);
			}
		 });
		 
		// With no network only an alert is shown: no task starts, progressDialog stays null and
		// the "more" views are never looked up.
		if(!Utils.isConnect(FundInfoActivity.this)){
			//没有网络时弹框提示
			new AlertDialog.Builder(FundInfoActivity.this).setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {	
					arg0.cancel();
				}	   
			} ).show();	
		}else{	
		 	progressDialog= new ProgressDialog(FundInfoActivity.this);   
		 	progressDialog.setMessage("加载中，请稍候...");
		 	progressDialog.show();
		 /**
		  * 向服务器请求数据
		  */
		  FundInfoTask fundInfoTask = new FundInfoTask();
		  // Passes this activity so the task can deliver its results through bindData.
		  fundInfoTask.execute(this,id,0);
		  more = (LinearLayout)findViewById(R.id.more);
		  more2 = (LinearLayout)findViewById(R.id.more2);
		  loading2 = (TextView)findViewById(R.id.loading2);
		  // Shows the close popup anchored at the bottom right of R.id.test, offset by 10 and 128,
		  // and reveals the container.
		  more2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				more2.setVisibility(View.GONE);
				
				LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
	     		View close_popunwindow = mLayoutInflater.inflate(R.layout.yh_close_popwindow,null);

	      
	     		if (mPopupWindow != null) {
	     			mPopupWindow.dismiss();
	     		}
	     		mPopupWindow = new PopupWindow(close_popunwindow,
	     							LinearLayout.LayoutParams.WRAP_CONTENT,
	     							LinearLayout.LayoutParams.WRAP_CONTENT);
	       	    mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT,
	      		    	 								 10, 128);	 	
	       	    mainLine.setVisibility(View.VISIBLE);
			}
		  });
		  more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swaps this row for more2, then starts the extra-info task, which also receives
				// fundName.
				more.setVisibility(View.GONE);
				more2.setVisibility(View.VISIBLE);
				FundInfoMoreTask fundInfoMoreTask = new FundInfoMoreTask();
				fundInfoMoreTask.execute(FundInfoActivity.this, id, fundName,0);
			}
		});
		}
	}
	
	/**
	 * bindData posts here for tag 2, so the dismissal runs on the thread that created the handler,
	 * the main thread, whatever thread calls bindData.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing())
				progressDialog.dismiss();
		};
	};
	
	/**
	 * 点击关闭阴影部分
	 */
	public void unshow(View view){
		// Takes the same steps as onPause (closes the container and popup and restores the "显示更多"
		// row) but without the exception guard.
		mainLine = (LinearLayout)findViewById(R.id.test);
	    mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);	
	}
	
	  @SuppressWarnings("unchecked")
	  @Override
	  public void bindData(int tag, Map data) {
		  // Tag 2 only closes the progress dialog; any other tag treats data as a map of result
		  // lists.
		  if(tag==2){
			  try{
				  handler.sendEmptyMessage(0);
			  }catch(Exception e){
				  Log.i("process has killed","process has killed");
			  }
			  return;
		  }
		  try{
				  // Opens the same popup as a more2 click before any rows are added, so the
				  // results appear in the expanded area.
				  more2.setVisibility(View.GONE);

				  LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
				  View close_popunwindow = mLayoutInflater.inflate(R.layout.yh_close_popwindow,null);
				  if (mPopupWindow != null) {
					  mPopupWindow.dismiss();
				  }
				  mPopupWindow = new PopupWindow(close_popunwindow,
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
				  mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT,
						 	 								 10, 128);
				                                     
				  // Each list that is present and non-empty adds one header layout, then one item
				  // row per element, using the element's position as the view id. Sections appear
				  // in this order: fd5, mj, fd3, fd4, news.
				  List<FD5> fd5List = (List<FD5>)data.get("fd5List");
				  if(fd5List!=null && fd5List.size()>0){
					  itemview = View.inflate(this, R.layout.yh_fd5, null);
					  mainLine.addView(itemview);
					  for (int i = 0; i < fd5List.size(); i++) {
					  	  fd5 = fd5List.get(i);
						  itemview = View.inflate(this, R.layout.yh_fd5_item,null);
						  itemview.setId(i);
						  mainLine.addView(itemview);
						  
						  name = (TextView) itemview.findViewById(R.id.name);
						  name.setText(fd5.getName());
						  
						  lxr = (TextView)itemview.findViewById(R.id.lxr);
						  lxr.setText(fd5.getLxr());
						  
						  dh=(TextView)itemview.findViewById(R.id.dh);
						  dh.setText(fd5.getDh());
						  
						  cz=(TextView)itemview.findViewById(R.id.cz);
						  cz.setText(fd5.getCz());
						  
						  email=(TextView)itemview.findViewById(R.id.email);
						  email.setText(fd5.getEmail());
						  
						  dz=(TextView)itemview.findViewById(R.id.dz);
						  dz.setText(fd5.getDz()); 
					  }
				  }
				  
				  List<MJ> mjList = (List<MJ>)data.get("mjList");
				  if(mjList!=null && mjList.size()>0){
					  itemview = View.inflate(this, R.layout.yh_fd2, null);
					  mainLine.addView(itemview);  
					  for (int i = 0; i < mjList.size(); i++) { 
						  mj = mjList.get(i);
						  itemview = View.inflate(this, R.layout.yh_mj_item,null);
						  itemview.setId(i);
						  mainLine.addView(itemview);
						  
						  a0=(TextView)itemview.findViewById(R.id.a0);
						  a0.setText(mj.getA0());
						  
						  a1=(TextView)itemview.findViewById(R.id.a1);
						  a1.setText(mj.getA1());
						  
						  a2=(TextView)itemview.findViewById(R.id.a2);
						  a2.setText(mj.getA2());
					  }
				  }	
				
				  List<FD3> fd3List = (List<FD3>)data.get("fd3List");
				  if(fd3List!=null && fd3List.size()>0){
					  itemview = View.inflate(this, R.layout.yh_fd3, null);
					  mainLine.addView(itemview); 
				  	  for (int i = 0; i <fd3List.size(); i++) {
				  		fd3 = fd3List.get(i);
				  		itemview = View.inflate(this, R.layout.yh_fd3_item,null);
					  	itemview.setId(i);
					  	mainLine.addView(itemview);
					  	  
					  	  name = (TextView) itemview.findViewById(R.id.name);
						  name.setText(fd3.getName());
						  
						  hy=(TextView)itemview.findViewById(R.id.hy);
						  hy.setText(fd3.getHy());
						  
						  dq=(TextView)itemview.findViewById(R.id.dq);
						  dq.setText(fd3.getDq());
						  
						  tzr=(TextView)itemview.findViewById(R.id.tzr);
						  tzr.setText(fd3.getTzr());
						  
						  tzsj=(TextView)itemview.findViewById(R.id.tzsj);
						  tzsj.setText(fd3.getTzsj());
						  
						  tzje=(TextView)itemview.findViewById(R.id.tzje);
						  tzje.setText(fd3.getTzje());
						  	
						  lc=(TextView)itemview.findViewById(R.id.lc);
						  lc.setText(fd3.getLc());
					  }  
				  }
								
				  List<FD4> fd4List = (List<FD4>)data.get("fd4List");
				  if(fd4List!=null && fd4List.size()>0){
					  itemview = View.inflate(this, R.layout.yh_fd4, null);
					  mainLine.addView(itemview); 
					  for (int i = 0; i < fd4List.size(); i++) {
						  fd4 = fd4List.get(i);
						  itemview = View.inflate(this, R.layout.yh_fd4_item,null);
						  itemview.setId(i);
						  mainLine.addView(itemview);
						
						  name = (TextView)itemview.findViewById(R.id.name);
						  name.setText(fd4.getName());
						  
						  hy = (TextView)itemview.findViewById(R.id.hy);
						  hy.setText(fd4.getHy());
						  
						  dq = (TextView)itemview.findViewById(R.id.dq);
						  dq.setText(fd4.getDq());
						  
						  tzr = (TextView)itemview.findViewById(R.id.tzr);
						  tzr.setText(fd4.getTzr());
						  
						  zmhbbs = (TextView)itemview.findViewById(R.id.zmhbbs);
						  zmhbbs.setText(fd4.getZmhbbs());
						  
						  tcsj = (TextView)itemview.findViewById(R.id.tcsj);
						  tcsj.setText(fd4.getTcsj());
						  
						  tcfs = (TextView)itemview.findViewById(R.id.tcfs);
						  tcfs.setText(fd4.getTcfs());
						  
						  tcje = (TextView)itemview.findViewById(R.id.tcje);
						  tcje.setText(fd4.getTcje());
					   }
				  }
				  
				  final List<News> newsList = (List<News>) data.get("newsList");
				  if (newsList != null && newsList.size() > 0) {
					  itemview = View.inflate(this, R.layout.yh_fd6, null);
					  mainLine.addView(itemview);
					  
					  // For the first batch, more than 20 items shows 20, because newsNum starts
					  // at 0; otherwise all items are shown. With 45 items, rows 0..19 get ids
					  // 1000..1019.
					  newsTotalNum = newsList.size();
					  if(newsTotalNum>20){
						  newsNum = newsNum+20;
					  }else{
						  newsNum = newsTotalNum;
					  }
					  
					  for(int i=newsCurrentNum;i<newsNum;i++){ 
						  news = newsList.get(i);
						  itemview = View.inflate(this, R.layout.yh_info_news_item,null);
						  // The 1000 offset keeps news row ids apart from the 0..n ids of the
						  // section rows above, since openNews looks rows up by id.
						  itemview.setId(i+1000);
						  mainLine.addView(itemview);
						  
						  title = (TextView) itemview.findViewById(R.id.title);
						  // Titles longer than 18 characters are cut to 18 characters plus "...".
						  if(news.getTitle().length()>18){
							  title.setText(news.getTitle().substring(0, 18)+"...");
						  }else{
							  title.setText(news.getTitle());
						  }
						  
						  from = (TextView) itemview.findViewById(R.id.from);
						  from.setText(news.getFrom());
						  
						  updateDate = (TextView) itemview.findViewById(R.id.updateDate);
						  updateDate.setText(news.getUpdateDate());
						  
						  newsId = (TextView)itemview.findViewById(R.id.id);
						  newsId.setText(news.getId());
					  }
					  
					  newsCurrentNum = newsNum;
					  
					  // A footer row containing R.id.news_more is added only while items remain;
					  // its listener appends later batches into R.id.news_news_more.
					  if(newsTotalNum>newsCurrentNum){
						  itemview = View.inflate(this, R.layout.yh_news_info_more, null);
						  mainLine.addView(itemview);
						  
						  final LinearLayout gp6_more = (LinearLayout) findViewById(R.id.news_more);
						  gp6_more.setOnClickListener(new OnClickListener() {	
							@Override
							public void onClick(View v) {
								v.setVisibility(View.GONE);
								mainLine = (LinearLayout)findViewById(R.id.news_news_more);
								int flag;
								// The next batch is 20 items or the remainder. With 45 items and
								// 40 shown, flag is 5 and newsNum becomes 45.
								if(newsCurrentNum+20<=newsTotalNum){
									newsNum = newsCurrentNum+20;
								}else{
									flag = newsTotalNum - newsCurrentNum;
									newsNum = newsCurrentNum + flag;
								}
								for(int i=newsCurrentNum;i<newsNum;i++){ 
									news = newsList.get(i);
									itemview = View.inflate(FundInfoActivity.this, R.layout.yh_info_news_item,null);
									// Rows added by the footer get ids offset by 1500 instead of
									// 1000.
									itemview.setId(i+1500);
									mainLine.addView(itemview);
								  
									title = (TextView) itemview.findViewById(R.id.title);
									if(news.getTitle().length()>18){
										title.setText(news.getTitle().substring(0,18)+"...");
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
							  
								newsCurrentNum = newsNum;
								if(newsTotalNum>newsCurrentNum){
									itemview = View.inflate(FundInfoActivity.this, R.layout.yh_news_info_more, null);
									mainLine.addView(itemview);
									// The new footer reuses this same listener, so each click
									// loads one more batch until newsTotalNum is reached.
									itemview.findViewById(R.id.news_more).setOnClickListener(this);
								}
							}
					  });
					}  
			   }
		  }catch(Exception e){
			  // Any exception while building rows stops the remaining sections and is only logged.
			  Log.i("fundInfo","show more and press return");
		  }
	  }	
	
	 /**
	  * 点击阅读文章，启动activity
	  */
	  public void openNews(View view){
		// Finds the row by the clicked view's id and reads the news id from its R.id.id text.
		// findViewById returns the first view with that id, which is why news row ids are offset.
		int nid = view.getId();
	    View newsLine = findViewById(nid);
	    TextView ni = (TextView) newsLine.findViewById(R.id.id);
	    getIntent();
	    // Opens NewsInfoActivity with that news id and no transition animation.
	    Intent intent1 = new Intent(FundInfoActivity.this, NewsInfoActivity.class);
	    Bundle bundle = new Bundle();
	    bundle.putString("id", ni.getText().toString());
	    intent1.putExtras(bundle);
	    intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    startActivity(intent1);
	  }

}
