/*
 * Shows the details of one fund, named by the id extra, and lets the user mark it as a favourite.
 * onCreate reads the extras and chooses which favourite icon to show from the fav_fund.txt
 * markers, the f2i extra and the fundFav preferences. It then wires the buttons and, when a
 * network is present, shows a progress dialog and starts FundInfoTask. Results arrive through
 * bindData from IBindData: taskFlag 2 only dismisses the dialog, and any other flag appends fd5,
 * mj, fd3, fd4 and news sections to mainLine and shows a close popup. News rows are paged 20 at a
 * time, and openNews turns a row's view id into a news id for NewsInfoActivity.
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
import cn.mivirel.fund.async.FundFavTask;
import cn.mivirel.fund.async.FundInfoMoreTask;
import cn.mivirel.fund.async.FundInfoTask;
import cn.galdatec.all.pojo.FD3;
import cn.galdatec.all.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.MJ;
import cn.galdatec.all.pojo.News;
import cn.mivirel.fund.service.FileService;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class FundInfoActivity extends Activity implements IBindData {
	private String id;
	private FileService fileService;
	private String fundName;
	/**
	 * Set from the f2i extra; 1 forces the favourite icon before the fundFav preference is
	 * applied.
	 */
	private int favFlag=0;
	private PopupWindow mPopupWindow;
	/**
	 * Normally the R.id.test container, but the news more-listener repoints it at the
	 * news_news_more container, so later appends go there.
	 */
	private  LinearLayout mainLine;
	private  LinearLayout ll;
	private  LinearLayout more2;
	private  TextView loading2;
	private View itemview;
	private MJ mj;
	private TextView a0;
	private TextView a1;
	private TextView a2;
	private FD5 fd5;
	private TextView name;
	private TextView lxr;
	private TextView dh;
	private TextView cz;
	private TextView email;
	private TextView dz;
	private FD3 fd3;
	private TextView hy;
	private TextView dq;
	private TextView tzr;
	private TextView tzsj;
	private TextView lc;
	private FD4 fd4;
	private TextView zmhbbs;
	private TextView tcsj;
	private TextView tcfs;
	private TextView tcje;
	private News news;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;
	private TextView tzje;
	/**
	 * Paging state for the news section: the index of the next row to show, the end of the current
	 * page, and the total number of news items.
	 */
	private int gp6_current_num;
	private int gp6_num;
	private int gp6_total_num;
	File file ;
	String path;
	String content;
	private ProgressDialog progressDialog;
	protected void onPause() {
		try{
			// mainLine is looked up again from R.id.test because the news more-listener may have
			// pointed the field at the news container.
			mainLine= ( LinearLayout)findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2= ( TextView)findViewById(R.id.loading2);
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		}catch(Exception e){
			Log.i("", "dismiss null");
			LayoutInflater inflater=(LayoutInflater)this.getSystemService 
				      (Context.LAYOUT_INFLATER_SERVICE); 
					  inflater.inflate(R.layout.cz_close_popwindow, null); 
			mainLine.setVisibility(View.VISIBLE);
		}
		super.onPause();
	}
	/**
	 * Created on the thread that builds the activity, so a message sent from bindData dismisses
	 * the progress dialog on that thread's looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {			
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	};
	/**
	 * The view state is restored, the stored credentials are used to log in again, and the app
	 * returns to the first tab of TabLayoutActivity, clearing the activities above it.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);

		SharedPreferences preference=getSharedPreferences("first",MODE_PRIVATE);
		String un=preference.getString("UN", "");
		String pwd=preference.getString("PWD", "");
		// Login is tried only when both stored values are non-empty; a failed login is only
		// printed, and the jump to TabLayoutActivity still happens.
		if(!un.equals("")&&!pwd.equals("")){
			Login user=new Login(un,pwd);
			try {
				PedailyService.login(user);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Intent intent=new Intent(FundInfoActivity.this,TabLayoutActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_fund_info);
		fileService = new FileService( FundInfoActivity.this );		
		mainLine= ( LinearLayout)findViewById(R.id.test);
		ExitApplication.getInstance().addActivity(this);
//		取值并绑定数据
		Intent intent = getIntent();
		// The start intent must carry extras, because getExtras is used without a null check; a
		// missing f2i reads as 0.
		id=intent.getExtras().getString("id");
		fundName=intent.getExtras().getString("fundName");
		favFlag=intent.getExtras().getInt("f2i");
		try{
			// Stores the current fund id and name under "first" so other screens can read which
			// fund was opened last.
			SharedPreferences preference=getSharedPreferences("first",MODE_PRIVATE);
			SharedPreferences.Editor editor = preference.edit();
			editor.putString("id", id);
			editor.putString("infoName", fundName);
			editor.commit();
		}catch(Throwable e){
			e.printStackTrace();
		}
		final ImageView fav=(ImageView)findViewById(R.id.fav);
		final ImageView unFav=(ImageView)findViewById(R.id.cancel_fav);
		
		// Each favourite is recorded in fav_fund.txt as "__" followed by the id, appended one
		// after another.
		content="__"+id;
		path="/data/data/cn.mivirel.fund/files/fav_fund.txt";
		file=new File(path);
		if(!file.exists()){
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		else {
			try {
				String fc=fileService.getContent("fav_fund.txt");
				String id2="__"+id;
				// A trailing "__" is added so the last marker can match, and the search includes
				// the closing "__" so ids are matched whole. Example: the file holds "__12__345"
				// and the id is "34"; "__34__" is not found in "__12__345__", so the fund is shown
				// as not a favourite.
				if((fc+"__").indexOf(id2+"__")==-1){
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
		if(favFlag==1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		// The favourite flag stored in "fundFav" is applied last, so it overrides both the file
		// check and the f2i extra. An id with no entry keeps the state set above.
		SharedPreferences setting=getSharedPreferences("fundFav", Context.MODE_PRIVATE); 
		String newsFav=setting.getString(id, unFav.getVisibility()==View.VISIBLE?"1":"0");
		if(newsFav.equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		
//		返回功能
		ImageView back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() { 
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
//		纠错页面
		ImageView correction=(ImageView)findViewById(R.id.correction);
		correction.setOnClickListener(new OnClickListener() { 
			public void onClick(View view) {
				Intent intent=new Intent(FundInfoActivity.this,AboutActivity.class);
				Bundle bundle=new Bundle();
							
				bundle.putString("id",id);
				bundle.putString("url", "http://www.sample.example/fd1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		fav.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {	
				fav.setVisibility(View.GONE);
				FundFavTask fundFavTask = new FundFavTask();
				// The first argument is 0 when adding a favourite and 1 in the removal listener
				// below.
				fundFavTask.execute(0,id,0);	
				if(!file.exists()){
					try {
						fileService.saveAppendFile("fav_fund.txt","");
						} 
					catch (Throwable e) {
						e.printStackTrace();
					}
				}
				// The preference is written before the file append, so even if the append throws,
				// the "1" flag still shows the fund as a favourite on the next open.
				SharedPreferences setting=getSharedPreferences("fundFav", Context.MODE_PRIVATE); 
				SharedPreferences.Editor editor=setting.edit();
				editor.putString(id, "1");
				editor.commit();
				try {
					fileService.saveAppendFile("fav_fund.txt",content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				unFav.setVisibility(View.VISIBLE);
			}
		});
		unFav.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {			
				unFav.setVisibility(View.GONE);
				FundFavTask fundFavTask = new FundFavTask();
				fundFavTask.execute(1,id,0);
				try{
					// The preference is set to "0" before the file is read, so a failing read or
					// write still leaves the fund shown as not a favourite.
					SharedPreferences setting=getSharedPreferences("fundFav", Context.MODE_PRIVATE); 
					SharedPreferences.Editor editor=setting.edit();
					editor.putString(id, "0");
					editor.commit();
					String fc=fileService.getContent("fav_fund.txt");
					String id2="__"+id;
					// Removes every marker equal to id2, so a longer id that starts with it stays.
					fc=fc.replaceAll(Pattern.quote(id2)+"(?=__|$)", "");
					fileService.saveWriteableFile("fav_fund.txt",fc);
				}catch(Throwable e){
					e.printStackTrace();
				}
				fav.setVisibility(View.VISIBLE);
			}
		});
		// 判断是否有网络连接
		if (!Utils.isConnect(FundInfoActivity.this)) {
			new AlertDialog.Builder(FundInfoActivity.this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).show();
		} else {
			// Shown before the task starts; it is dismissed when bindData is called with taskFlag
			// 2.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			FundInfoTask fundInfoTask = new FundInfoTask();
			fundInfoTask.execute(this, id,0);
			
			// These views are assigned only in the connected branch, so they stay null when there
			// is no network.
			ll=(LinearLayout)findViewById(R.id.more);
			more2=(LinearLayout)findViewById(R.id.more2);
			loading2=(TextView)findViewById(R.id.loading2);
			
			more2.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					
					more2.setVisibility(View.GONE);
					LayoutInflater inflater=(LayoutInflater)FundInfoActivity.this.getSystemService 
						      (Context.LAYOUT_INFLATER_SERVICE); 
							  View close_popunwindow=inflater.inflate(R.layout.cz_close_popwindow, null); 
			
					// Only one popup reference is kept, so the old popup is dismissed before a new
					// one replaces it. Otherwise the earlier window could no longer be closed.
					if(mPopupWindow!=null)mPopupWindow.dismiss();
					mPopupWindow=new PopupWindow(close_popunwindow,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					mPopupWindow.showAtLocation(FundInfoActivity.this.findViewById(R.id.test), Gravity.RIGHT|Gravity.BOTTOM,10,128); 
					mainLine.setVisibility(View.VISIBLE);
				    
				}
			});
			
			ll.setOnClickListener(new OnClickListener() { 
				public void onClick(View view)
					{
						
						// Hides the more button and shows more2 while FundInfoMoreTask loads;
						// bindData hides more2 again when the results arrive.
						ll.setVisibility(View.GONE);
						more2.setVisibility(View.VISIBLE);
						FundInfoMoreTask fundInfoMoreTask	= new FundInfoMoreTask();
						fundInfoMoreTask.execute(FundInfoActivity.this, id,fundName, 0);
					}

			});
		}
		

	}
	/**
	 * Undoes the more2 click: it hides the R.id.test container, closes the popup, and restores
	 * more2 with its "显示更多" text so the details can be opened again.
	 */
	public void unshow (View view){
		mainLine= ( LinearLayout)findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}
	public void bindData(int taskFlag, Map result) {
		// Flag 2 only posts to handler to close the progress dialog. Every other flag renders the
		// result map.
		if(taskFlag==2){
			// 取消ProgressBar
			try{
				handler.sendEmptyMessage(0);
			}catch (Exception e) {
				Log.i("process has killed", "process has killed");
			}
			return;
		}
		// Sections are appended in a fixed order: fd5, mj, fd3, fd4, then news. A section is
		// skipped when its list is missing or empty, and each one adds a header layout followed by
		// one row per entry.
		try{
			more2.setVisibility(View.GONE);
			LayoutInflater inflater=(LayoutInflater)FundInfoActivity.this.getSystemService 
				      (Context.LAYOUT_INFLATER_SERVICE); 
				  View close_popunwindow=inflater.inflate(R.layout.cz_close_popwindow, null); 

			if(mPopupWindow!=null)mPopupWindow.dismiss();
			mPopupWindow=new PopupWindow(close_popunwindow,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			mPopupWindow.showAtLocation(FundInfoActivity.this.findViewById(R.id.test), Gravity.RIGHT|Gravity.BOTTOM,10,128);  
			// The map values are cast without checks; a value of the wrong type throws, and the
			// catch below ends binding with only the sections added so far.
			List<FD5> fd5List = (List<FD5>) result.get("fd5List");
			if (fd5List != null && fd5List.size() > 0) {
				itemview=View.inflate(this,R.layout.cz_fd5,null);
				mainLine.addView(itemview);	
				for (int i = 0; i <fd5List.size(); i++){
					fd5 = fd5List.get(i);
					itemview=View.inflate(this,R.layout.cz_fd5_item,null);
					// Row ids restart at 0 in every section, so they repeat across sections; news
					// rows use offset ids instead.
					itemview.setId(i);
					mainLine.addView(itemview);	
					name=(TextView)itemview.findViewById(R.id.name);
					name.setText(fd5.getName());
					lxr=(TextView)itemview.findViewById(R.id.lxr);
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
			List<MJ> mjList = (List<MJ>) result.get("mjList");
			if (mjList != null && mjList.size() > 0) {
				itemview=View.inflate(this,R.layout.cz_fd2,null);
				mainLine.addView(itemview);	
				for (int i = 0; i < mjList.size(); i++){
					mj = mjList.get(i);
					itemview=View.inflate(this,R.layout.cz_mj_item,null);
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
			List<FD3> fd3List = (List<FD3>) result.get("fd3List");
			if (fd3List != null && fd3List.size() > 0) {
				itemview=View.inflate(this,R.layout.cz_fd3,null);
				mainLine.addView(itemview);	
				for (int i = 0; i < fd3List.size(); i++){
					fd3 = fd3List.get(i);
					itemview=View.inflate(this,R.layout.cz_fd3_item,null);
					itemview.setId(i);
					mainLine.addView(itemview);	
					name=(TextView)itemview.findViewById(R.id.name);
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
			List<FD4> fd4List = (List<FD4>) result.get("fd4List");
			if (fd4List != null && fd4List.size() > 0) {
				itemview=View.inflate(this,R.layout.cz_fd4,null);
				mainLine.addView(itemview);	
				for (int i = 0; i < fd4List.size(); i++){
					fd4 = fd4List.get(i);
					itemview=View.inflate(this,R.layout.cz_fd4_item,null);
					itemview.setId(i);
					mainLine.addView(itemview);	
					name=(TextView)itemview.findViewById(R.id.name);
					name.setText(fd4.getName());
					hy=(TextView)itemview.findViewById(R.id.hy);
					hy.setText(fd4.getHy());
					dq=(TextView)itemview.findViewById(R.id.dq);
					dq.setText(fd4.getDq());
					tzr=(TextView)itemview.findViewById(R.id.tzr);
					tzr.setText(fd4.getTzr());
					zmhbbs=(TextView)itemview.findViewById(R.id.zmhbbs);
					zmhbbs.setText(fd4.getZmhbbs());
					tcsj=(TextView)itemview.findViewById(R.id.tcsj);
					tcsj.setText(fd4.getTcsj());
					tcfs=(TextView)itemview.findViewById(R.id.tcfs);
					tcfs.setText(fd4.getTcfs());
					tcje=(TextView)itemview.findViewById(R.id.tcje);
					tcje.setText(fd4.getTcje());
				}
			}
			final List<News> newsList = (List<News>) result.get("newsList");
			if (newsList != null && newsList.size() > 0) {
				itemview=View.inflate(this,R.layout.cz_fd6,null);
				mainLine.addView(itemview);
				gp6_total_num=newsList.size();
				// gp6_num grows from its current value, which is 0 on the first call. Example:
				// with 45 news items the first page ends at 20; with 12 it ends at 12 and no more
				// button is added.
				if(gp6_total_num>20)gp6_num=gp6_num+20;
				else gp6_num=gp6_total_num;
				for(int i=gp6_current_num;i< gp6_num;i++){
					news = newsList.get(i);
					itemview=View.inflate(this,R.layout.cz_info_news_item,null);
					// News rows get ids of 1000 plus the index, which openNews uses to find the
					// row again.
					itemview.setId(i+1000);
					mainLine.addView(itemview);
					title=(TextView)itemview.findViewById(R.id.title);
					// Titles longer than 18 characters are cut to their first 18 characters plus
					// "...", so a 25-character title shows 18 characters and the ellipsis.
					if(news.getTitle().length()>18)title.setText(news.getTitle().substring(0, 18)+"...");
					else title.setText(news.getTitle());
					from=(TextView)itemview.findViewById(R.id.from);
					from.setText(news.getFrom());
					updateDate=(TextView)itemview.findViewById(R.id.updateDate);
					updateDate.setText(news.getUpdateDate());
					newsId=(TextView)itemview.findViewById(R.id.id);
					newsId.setText(news.getId());
				}
				gp6_current_num=gp6_num;
				if(gp6_total_num>gp6_current_num){
					itemview=View.inflate(this,R.layout.cz_news_info_more,null);
					mainLine.addView(itemview);
					// findViewById returns the first news_more view in the hierarchy, which is the
					// button just added on this first page.
					final LinearLayout gp6_more= ( LinearLayout)findViewById(R.id.news_more);
					gp6_more.setOnClickListener(new OnClickListener() { 
						public void onClick(View v) {
							
							v.setVisibility(View.GONE);
							// Later pages are added to the news_news_more container rather than
							// the main one.
							mainLine=( LinearLayout)findViewById(R.id.news_news_more);
							// The page end is the smaller of current+20 and the total. Example:
							// with 45 items, the second click shows items 20 to 39, and the third
							// gives tmp 5 and shows items 40 to 44.
							if(gp6_current_num+20<=gp6_total_num)gp6_num=gp6_current_num+20;
							else {
								int tmp=gp6_total_num-gp6_current_num;
								gp6_num=gp6_current_num+tmp;
							}
							for(int i=gp6_current_num;i< gp6_num;i++){
								news = newsList.get(i);
								itemview=View.inflate(FundInfoActivity.this,R.layout.cz_info_news_item,null);
								// Rows on later pages use ids of 1500 plus the index, so the
								// second page starts at 1520.
								itemview.setId(i+1500);
								mainLine.addView(itemview);

								title=(TextView)itemview.findViewById(R.id.title);
								if(news.getTitle().length()>18)title.setText(news.getTitle().substring(0, 18)+"...");
								else title.setText(news.getTitle());
								from=(TextView)itemview.findViewById(R.id.from);
								from.setText(news.getFrom());
								updateDate=(TextView)itemview.findViewById(R.id.updateDate);
								updateDate.setText(news.getUpdateDate());
								newsId=(TextView)itemview.findViewById(R.id.id);
								newsId.setText(news.getId());
							}
							gp6_current_num=gp6_num;
							if(gp6_total_num>gp6_current_num){
								itemview=View.inflate(FundInfoActivity.this,R.layout.cz_news_info_more,null);
								mainLine.addView(itemview);
								// The same listener is reused for each new button, so every click
								// adds one page until gp6_current_num reaches the total.
								itemview.findViewById(R.id.news_more).setOnClickListener(this);
							}
						}
					});
				}
			}
		} 
		catch (Exception e) {
			try{
				Log.i("fundInfo", "show more and press return");
			}catch (Exception fin) {
				Log.i("process has killed", "process has killed");
			}
		}
	}
	public void openNews(View view){
		// The clicked row's id finds the first view with that id in the activity. Its R.id.id text
		// holds the news id that is passed to NewsInfoActivity.
		int num=view.getId();
		
		TextView ni=(TextView)findViewById(num).findViewById(R.id.id);
		
		getIntent();
		Intent intent1=new Intent(FundInfoActivity.this,NewsInfoActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("id",ni.getText().toString());
		intent1.putExtras(bundle);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);	
	}
}
