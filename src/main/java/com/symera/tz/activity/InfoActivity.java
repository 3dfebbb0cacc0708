/*
 * Shows one of seven categories of list data in a paged ListView: news, personnel changes,
 * investments, exits, mergers, and the "ss" and "bg" tabs. The category comes from the launching
 * Intent's "info" and "btn" extras. onCreate reads the extras, wires the tab strip and list
 * clicks, and calls getList, which builds a query string and hands it to NewsTask. Results come
 * back through bindData, which either installs a fresh adapter (tag 0) or appends to the current
 * one (tag 1); the load-more footer calls loadMore, which waits two seconds and requests the next
 * page through loadData. The btn code (1 to 7) is shared state that picks the request category,
 * the adapter that scrolling and clicks use, and the extras sent to the detail screen.
 */
package com.symera.tz.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.galdatec.all.adapter.BDAdapter;
import cn.galdatec.all.adapter.BGAdapter;
import cn.galdatec.all.adapter.ExitAdapter;
import cn.galdatec.all.adapter.NewsAdapter;
import cn.galdatec.all.adapter.SSAdapter;
import cn.galdatec.all.adapter.TZAdapter;
import cn.galdatec.all.async.NewsTask;
import com.symera.yh.pojo.BD;
import cn.galdatec.all.pojo.BG;
import com.symera.yh.pojo.Exit;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.PeopleChange;
import cn.galdatec.all.pojo.SS;
import cn.galdatec.all.pojo.TZ;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import com.symera.tz.adapter.QPeopleChangeAdapter;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class InfoActivity extends ListActivity implements IBindData,AbsListView.OnScrollListener{

	private  static final String TAG = "InfoActivity";
	/**
	 * Page size sent as ps in every request, and the divisor in bindData's pages-loaded check.
	 */
	private  static final int PR = 20;
	private  View loadMoreView;					//加载更多视图
	private  TextView loadMoreButton;			//加载更多按钮	
	
	/**
	 * Updated by onScroll; bindData uses it with visibleItemCount to restore the scroll position
	 * after a page is appended.
	 */
	private int visibleLastIndex = 1;			//最后可见条目的索引值
	private int visibleItemCount;				//当前窗口可见条目的总数
	/**
	 * Page index sent as pi; it starts at 1 for the first load and loadData pre-increments it, so
	 * the first load-more asks for page 2.
	 */
	private int currentRecord = 1;
	/**
	 * Category key read from the "info" extra; onCreate picks which getList call to make from it.
	 */
	private String info = "news";
	
	/**
	 * Category code: 1 news, 2 personnel changes, 3 investment, 4 exit, 5 mergers, 6 and 7 the ss
	 * and bg tabs; it matches the p passed to getList and the _p value bindData switches on.
	 */
	private int btn = 1;
	
	private int isShow = 1; 					// 2-显示返回按钮
	
	private ListView listView;
	
//	分类 
	private NewsAdapter newsListAdapter;
	/**
	 * One adapter per category; bindData replaces it on a first page and appends to it on later
	 * pages, and scroll and load-more code use the one matching btn.
	 */
	private QPeopleChangeAdapter peopleChangeListAdapter;
	private TZAdapter tzListAdapter;
	private ExitAdapter exitListAdapter;
	private BDAdapter 	bdListAdapter;
	private SSAdapter   ssListAdapter;
	private BGAdapter   bgListAdapter;
	
//	分类数据
	List<News> newsList;
	/**
	 * Page lists received in bindData; the adapters, not these lists, hold the accumulated rows.
	 */
	List<PeopleChange> peopleChangeList;
	List<TZ> tzList;	
	List<Exit> exitList;
	List<BD> bdList;
	List<SS> ssList;
	List<BG> bgList;
//	标题栏
	private Button news_btn;		// 最新资讯
	private Button exit_btn;		// 退出数据
	private Button peopleChange_btn;// 人事变化
	private Button tz_btn;		// 投资数据
	private Button bd_btn;		// 并购事件
	private Button ss_btn;		// 上市公司
	private Button bg_btn;
	
	private String type;		//数据类别
	
	private String kwd;			//搜索关键字
	/**
	 * Keeps loadMore from starting overlapping requests; set in loadMore and cleared at the start
	 * of bindData for tag 1.
	 */
	private boolean loadingMore = false;
	
	private FileService fileService;
	
//	定位标题栏按钮位置
	private HorizontalScrollView event_sView;
	/**
	 * The highlighted tab button; the Runnable posted in onCreate scrolls the tab strip to its
	 * screen x position.
	 */
	private Button event_tmp_button;

	private String idText;
	private String peopleName;
	
	/**
	 * Category code passed to getList for the "pc" category, taken from the "p" extra; a 0 there
	 * becomes 2.
	 */
	int p =2;
	/**
	 * Time of the last Back press that showed the exit prompt, for the two-second double-press
	 * exit in onKeyDown.
	 */
	private long exitTime = 0;
	/**
	 * 2 marks favorites mode: no load-more footer or scroll listener, no footer hiding for
	 * personnel rows in bindData, and both back paths just finish.
	 */
	private int isFav = 1;
	
	/**
	 * Rows received so far per category, used to work out how many pages are loaded; they only
	 * grow, since nothing here resets them.
	 */
	private int moreNum = 0;
	private int tzmoreNum = 0;
	private int exitmoreNum = 0;
	private int bdmoreNum = 0;
	private int ssmoreNum = 0;
	private int bgmoreNum = 0;
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the saved view state, then logs in again with the stored credentials and
		// reopens TabLayoutActivity on tab 0.
		super.onRestoreInstanceState(savedInstanceState);
		// Logs in again only when both the stored "UN" and "PWD" values in the "first" preferences
		// are non-empty; a failed login is only printed, and the TabLayoutActivity launch below
		// happens either way.
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = settings.getString("UN", "");
		String p = settings.getString("PWD", "");
		if(!u.equals("") && !p.equals("")){
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(this, TabLayoutActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("type", null);
    	bundle.putInt("tab", 0);
    	intent.putExtras(bundle);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	startActivity(intent);    	
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz__info);	
		
		event_sView = (HorizontalScrollView) this.findViewById(R.id.info_scroll);
		
		ExitApplication.getInstance().addActivity(this);
		
		fileService = new FileService(this);
		  		
		// 传值过来的参数
		Intent intent0 = getIntent();
		
		// A missing extra gives 0, which behaves like any value other than 2.
		isFav = intent0.getIntExtra("isFav", 0);
		
		final ImageView fav = (ImageView)this.findViewById(R.id.fav);
		if(isFav != 2){		
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView)loadMoreView.findViewById(R.id.loadMoreButton);
			
			listView = getListView();
			// The footer is added before any adapter is set, which older ListView versions
			// require; adapters are set later in bindData.
			listView.addFooterView(loadMoreView);
			listView.setOnScrollListener(this);
		}else{
			fav.setVisibility(View.INVISIBLE);
			// f2i = 1 is sent with every item click's extras while in favorites mode.
			f2i = 1;
		}
			
		// 2 means opened as a sub-screen: the category branches below hide the sub_onlinePlayer
		// layout and the fav icon and show back, and onKeyDown navigates back instead of offering
		// to exit.
		isShow = intent0.getIntExtra("isShow", 0);
		
		ImageView back = (ImageView)this.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// In favorites mode back closes this screen; otherwise it opens
				// SearchResultActivity with the same kwd.
				if(isFav == 2)
					finish();
				else{
					Intent intent = new Intent(InfoActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
			    	bundle.putString("searchtext", kwd);
			    	intent.putExtras(bundle);
			    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
				
		boolean isConnect = Utils.isConnect(InfoActivity.this);
		
		// With no connection only the error dialog is shown and the whole else block is skipped,
		// including the tab buttons' listeners and highlight; list clicks, search and fav below
		// are still wired.
		if (!isConnect) {
			new AlertDialog.Builder(InfoActivity.this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									arg0.cancel();
								}
							}).show();
		}else{ 
		
		if (intent0.getExtras() != null) {
			info =intent0.getExtras().getString("info");
			btn = intent0.getExtras().getInt("btn");
			// Null and each listed key fall back to news with btn 1; any other key, such as "pc"
			// or "bd", is kept as given.
			if(info == null || info.equals("co")||info.equals("cr")||info.equals("tz")||info.equals("exit")||info.equals("ss")||info.equals("bg")) {
				info = "news";	
				btn = 1;
			}		
			kwd = intent0.getExtras().getString("kwd");
			// getInt gives 0 when "btn" is absent, so that case also lands on the news tab.
			if(btn == 0)
				btn = 1;
			type = intent0.getExtras().getString("type");
			// The type extra is always cleared, so getList gets null and derives the type from its
			// p argument.
			if(type != null)
				type = null;
			p = intent0.getExtras().getInt("p");
			
			search = (ImageView)this.findViewById(R.id.search);
			
			// post defers the scroll until after layout, when getLocationOnScreen returns real
			// coordinates; by then the btn checks later in onCreate have set event_tmp_button.
			event_sView.post(new Runnable() {
			    @Override
			    public void run() {
			    	event_tmp_button.getLocationOnScreen(info_location);
			        // off is the selected tab's left edge in screen pixels; a tab at x 480 scrolls
			        // the strip to 480, and a tab already at or left of 0 leaves it unscrolled.
			        int off=info_location[0];
			            if(off>0){
			                event_sView.scrollTo(off, 0);
			            }
			    }
			});
					
			if (info != null && info.equals("news")) {
				if(isShow == 2){	
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
					ll.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
				// First page with status 0, so the dialog shows, and category 1; isFav is passed
				// as 0 here.
				getList(currentRecord, PR, type, kwd,0,1,0);
			}
			
			// 人事变化数据
			if (info != null && info.equals("pc")) {
				if(isShow == 2){	
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
					ll.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
				if(p==0){
					p = 2;
				}							
				// Only this branch forwards isFav, and p may differ from 2 when the "p" extra sets
				// it.
				getList(currentRecord, PR, type, kwd,0,p,isFav);
			}
			// 并购市场数据
			if (info != null && info.equals("bd")) {	
				if(isShow == 2){				
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
					ll.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
				getList(currentRecord, PR, type, kwd,0,5,0);
			}
			// 投资数据
			if (info != null && info.equals("tz")) {
				if(isShow == 2){					
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
					ll.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
				getList(currentRecord, PR, type, kwd,0,3,0);
			}					
			// 退出市场数据
			if (info != null && info.equals("exit")) {
				if(isShow == 2){	
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
					ll.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
				getList(currentRecord, PR, type, kwd,0,4,0);
			}	
			// 上市市场数据
			if (info != null && info.equals("ss")) {
				if(isShow == 2){						
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
					ll.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
				getList(currentRecord, PR, type, kwd,0,6,0);
			}	
			if (info != null && info.equals("bg")) {
				if(isShow == 2){						
					LinearLayout ll = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
					ll.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
				getList(currentRecord, PR, type, kwd,0,7,0);
			}				
		}														
					
		// 标题栏
		// 最新资讯
		news_btn = (Button) this.findViewById(R.id.event_all_btn);
		// Each tab relaunches TabLayoutActivity with its info key, tab 0 and its btn code (news 1,
		// pc 2, tz 3, exit 4, bd 5, ss 6, bg 7), instead of switching the list in place.
		news_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InfoActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", "news");
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);				
			}
		});
		exit_btn = (Button) this.findViewById(R.id.event_tcsj_btn);
		exit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(InfoActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", "exit");
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 4);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);				
			}
		});
		peopleChange_btn = (Button) this.findViewById(R.id.event_rybh_btn);
		peopleChange_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(InfoActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", "pc");
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 2);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				
			}
		});
		
		bd_btn = (Button) this.findViewById(R.id.event_bd_btn);
		bd_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(InfoActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", "bd");
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 5);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				
			}
		});				
		ss_btn = (Button) this.findViewById(R.id.event_ss_btn);
		ss_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(InfoActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", "ss");
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 6);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				
			}
		});	
		bg_btn = (Button) this.findViewById(R.id.event_bg_btn);
		bg_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(InfoActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", "bg");
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 7);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				
			}
		});
		
		tz_btn = (Button) this.findViewById(R.id.event_tzsj_btn);
		tz_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(InfoActivity.this, TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", "tz");
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 3);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				
			}
		});

		// 根据传值过来的参数设置按钮选中状态
		// 最新资讯
		if (btn == 1) {
			news_btn
					.setBackgroundResource(R.drawable.tab_focus_mid);
			news_btn.setEnabled(false);
			// The selected tab is also disabled so it cannot be pressed again.
			news_btn.setTextColor(Color.WHITE);

			event_tmp_button = news_btn;
		}
		// 人事变化
		if (btn == 2) {
			peopleChange_btn
					.setBackgroundResource(R.drawable.tab_focus_mid);
			peopleChange_btn.setEnabled(false);
			peopleChange_btn.setTextColor(Color.WHITE);
			event_tmp_button = peopleChange_btn;
		}	
		// 投资数据
		if (btn == 3) {
			tz_btn.setBackgroundResource(R.drawable.tab_focus_mid);
			tz_btn.setEnabled(false);
			tz_btn.setTextColor(Color.WHITE);
			event_tmp_button = tz_btn;
		}
		// 退出数据
		if (btn == 4) {
			exit_btn.setBackgroundResource(R.drawable.tab_focus_mid);
			exit_btn.setEnabled(false);
			exit_btn.setTextColor(Color.WHITE);
			event_tmp_button = exit_btn;
		}
		// 并购事件
		if (btn == 5) {
			bd_btn.setBackgroundResource(R.drawable.tab_focus_mid);
			bd_btn.setEnabled(false);
			bd_btn.setTextColor(Color.WHITE);
			event_tmp_button = bd_btn;
		}
		if (btn == 6) {
			ss_btn.setBackgroundResource(R.drawable.tab_focus_mid);
			ss_btn.setEnabled(false);
			ss_btn.setTextColor(Color.WHITE);
			event_tmp_button = ss_btn;
		}
		if (btn == 7) {
			bg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
			bg_btn.setEnabled(false);
			bg_btn.setTextColor(Color.WHITE);
			event_tmp_button = bg_btn;
		}	
		}	
		try {
			listView = (ListView) this.findViewById(android.R.id.list);		
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					pt =position;
					// The load-more footer was added without data, so its position yields null and
					// the click is ignored.
					if(listView.getItemAtPosition(pt) == null)
						return;
					Intent intent = getIntent();
					Bundle bundle = new Bundle();
					if(btn == 0)
						btn = 1;
					// 最新资讯
					if (btn == 1) {
						intent = new Intent(InfoActivity.this, TabInfoLayoutActivity.class);
						News news = (News)listView.getItemAtPosition(pt);
						idText = news.getId();	
					}
					// 人事变化
					if (btn == 2) {
						intent = new Intent(InfoActivity.this, TabInfoLayoutActivity.class);
						PeopleChange peopleChange = (PeopleChange)listView.getItemAtPosition(pt);
						idText =  peopleChange.getId();	
						peopleName =  peopleChange.getUsername();
					}
					// 投资数据
					if (btn == 3) {
						intent = new Intent(InfoActivity.this, TabInfoLayoutActivity.class);
						TZ tz = (TZ)listView.getItemAtPosition(pt);
						idText =  tz.getId();	
					}
					// 退出数据
					if (btn == 4) {
						intent = new Intent(InfoActivity.this, TabInfoLayoutActivity.class);
						Exit exit = (Exit)listView.getItemAtPosition(pt);
						idText =  exit.getId();							
					}
					// 并购事件
					if (btn == 5) {
						intent = new Intent(InfoActivity.this, TabInfoLayoutActivity.class);
						BD bd = (BD)listView.getItemAtPosition(pt);
						idText =  bd.getId();							
					}
					if (btn == 6) {
						intent = new Intent(InfoActivity.this, TabInfoLayoutActivity.class);
						SS ss = (SS)listView.getItemAtPosition(pt);
						idText =  ss.getId();							
					}
					if (btn == 7) {
						intent = new Intent(InfoActivity.this, TabInfoLayoutActivity.class);
						BG bg = (BG)listView.getItemAtPosition(pt);
						idText =  bg.getId();							
					}
					// A row without an id only shows a toast and opens nothing.
					if(idText == null){
						Toast.makeText(InfoActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
					}else{											
						// btn and id identify the row's category and record; f2i is 1 only in
						// favorites mode.
						bundle.putInt("btn", btn);
						bundle.putString("id", idText);
						bundle.putString("peopleName", peopleName);
						bundle.putInt("f2i", f2i);
						bundle.putInt("tab", 0);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}					
				}
			});
						
			search = (ImageView)this.findViewById(R.id.search);
			search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//搜索按钮
					Intent intent = new Intent(InfoActivity.this, SearchActivity.class);
					// CLEAR_TOP removes any activities above an existing SearchActivity in the
					// task instead of stacking a new copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			
			fav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this, MyFavActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
		}catch(Exception e){
			// A failure while wiring list, search or fav is only logged, leaving the later
			// listeners unset.
			Log.i("event", "err");
		}
			

	}
	/**
	 * Shared by getList and the handler; a new dialog replaces it on each status-0 request.
	 */
	private ProgressDialog progressDialog;
	/**
	 * 1 in favorites mode, else 0; sent to the detail screen as "f2i".
	 */
	private int f2i = 0;
	// 获取数据列表
	private void getList(int pi, int ps, String type, String kwd,int status,int p,int isFav) {
		
		// Status 0 is a first load and shows the blocking dialog; status 1 comes from loadData and
		// relies on the footer's loading text instead.
		if(status == 0){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();		
		}
	
		// For example, getList(1, 20, null, null, 0, 2, 0) builds "pi=1&ps=20&type=ac", and
		// getList(3, 20, null, "abc", 1, 5, 0) builds "pi=3&ps=20&kwd=abc".
		String params = "pi=" + pi + "&ps=" + ps;

		if (kwd != null) {
			// URLEncoder.encode without a charset uses the platform default encoding.
			params += "&kwd=" + URLEncoder.encode(kwd);
		}
		if (type != null) {
			params += "&type=" + type;
		} else {
			// type=ac is added only for category 2 with no explicit type; 8 and 9 are mapped to 2
			// after that check, so they get no type parameter.
			if(p==2)
				params +="&type=ac";
			if(p==9||p==8)
				p=2;
		}
		NewsTask task = new NewsTask();
		// The activity is passed as the IBindData callback whose bindData receives the result map.
		task.execute(this, params, status, p, isFav);
	}

	@Override
	public void bindData(int tag, Map object) {
		// Clearing the flag first lets another load-more start even if this page fails to bind.
		if (tag == 1) loadingMore = false;
		try{
			if (object != null) {
				// count is compared with pages loaded, so it acts as a page total; it is unboxed
				// before the key checks, so a map without it goes straight to the catch.
				int count = (Integer) object.get("count");
				// If either key is missing, the dialog is dismissed, nothing is bound for tag 0,
				// and the toast reports bad data.
				if(object.get("p") == null || object.get("code") == null){
					handler.sendEmptyMessage(0);
					Toast.makeText(InfoActivity.this,"数据异常", Toast.LENGTH_LONG).show();
				}else{
					// _p stays in the field and also picks the branch in the tag 1 block below.
					_p = (Integer)object.get("p");
					if (tag == 0) {					
						int code = (Integer)object.get("code");
						// Code 1 means success; any other code binds nothing, but the dialog is
						// still dismissed after this block.
						if (code == 1 ) {
							// 最新资讯
							if(_p==1){
								newsList = (List<News>) object.get("newsList");
								// For news, a null list sets the previous adapter again; news has
								// no end-of-data check, so its footer stays.
								if (newsList != null ) {
									newsListAdapter = new NewsAdapter(InfoActivity.this, newsList);
								}
								setListAdapter(newsListAdapter);
							} 
							// 人事变化
							if(_p==2){
								List<PeopleChange> peopleChangeList = (List<PeopleChange>) object.get("peopleChangeList");							
								// The divider line is shown when the page has rows; an empty page
								// still gets a new, empty adapter.
								if(peopleChangeList.size()>0){
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
									
								peopleChangeListAdapter = new QPeopleChangeAdapter(InfoActivity.this, peopleChangeList);
								setListAdapter(peopleChangeListAdapter);
								// Skipped in favorites mode, where no footer was added and the
								// loadMoreLayout lookup would find nothing.
								if(isFav != 2){
									moreNum +=peopleChangeList.size();
									// Pages loaded is ((rows - 1) / PR) + 1: with PR 20, 45 rows
									// give 44 / 20 + 1 = 3, so the footer and line hide once count
									// is 3 or less; with 0 rows, -1 / 20 truncates to 0 and gives
									// 1.
									if(((moreNum-1)/PR)+1>=count){	
										LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
										loadMoreLayout.setVisibility(View.GONE);
										
										ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							// 投资数据
							if(_p==3){
								tzList = (List<TZ>) object.get("tzList");
								if (tzList != null ) {
									tzListAdapter = new TZAdapter(InfoActivity.this, tzList);
								}
														
								setListAdapter(tzListAdapter);
								tzmoreNum +=tzList.size();
								if(((tzmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// 退出数据
							if(_p==4){							
								exitList = (List<Exit>) object.get("exitList");
								if (exitList != null ) {
									exitListAdapter = new ExitAdapter(InfoActivity.this, exitList);
								}						
								setListAdapter(exitListAdapter);
								exitmoreNum +=exitList.size();
								if(((exitmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 
							// 并购市场数据
							if(_p==5){						
								bdList = (List<BD>) object.get("bdList");
								if (bdList != null ) {
									bdListAdapter = new BDAdapter(InfoActivity.this, bdList);
								}						
								setListAdapter(bdListAdapter);
								bdmoreNum +=bdList.size();
								if(((bdmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 		
							// 上市数据
							if(_p==6){
								ssList = (List<SS>) object.get("ssList");
								if (ssList != null ) {
									ssListAdapter = new SSAdapter(InfoActivity.this, ssList);
								}						
								setListAdapter(ssListAdapter);
								ssmoreNum +=ssList.size();
								if(((ssmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 	
							if(_p==7){
								bgList = (List<BG>) object.get("bgList");
								if (bgList != null ) {
									bgListAdapter = new BGAdapter(InfoActivity.this, bgList);
								}						
								setListAdapter(bgListAdapter);
								bgmoreNum +=bgList.size();
								if(((bgmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 
						}
						// Dismisses the loading dialog through the handler.
						handler.sendEmptyMessage(0);
					}
				}
				// Appended page: the tag 0 block above is skipped, and the rows go into the
				// adapters the first page created.
				if (tag == 1) {
					// Without a "code" entry only the toast is shown; a code other than 1 leaves
					// the list and footer text as they are.
					if(object.get("code")!= null){
						int code = (Integer)object.get("code");
						if (code == 1) {
							// 最新资讯
							if(_p==1){
								newsList = (List<News>) object.get("newsList");			
								// Rows are added in order to the existing adapter, so earlier
								// pages stay visible above them.
								for(int i = 0; i < newsList.size(); i++){
									newsListAdapter.add(newsList.get(i));
								}
							} 
							// 人事变化
							if(_p==2){
								peopleChangeList = (List<PeopleChange>) object.get("peopleChangeList");
								if(peopleChangeList.size()>0){
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								for(int i = 0; i < peopleChangeList.size(); i++){
									peopleChangeListAdapter.add(peopleChangeList.get(i));
								}
								
								if(isFav != 2){
									moreNum +=peopleChangeList.size();
									if(((moreNum-1)/PR)+1>=count){	
										LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
										loadMoreLayout.setVisibility(View.GONE);
										
										ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							// 投资数据
							if(_p==3){
								tzList = (List<TZ>) object.get("tzList");
								for(int i = 0; i < tzList.size(); i++){
									tzListAdapter.add(tzList.get(i));
								}
								tzmoreNum +=tzList.size();
								if(((tzmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// 退出数据
							if(_p==4){							
								exitList = (List<Exit>) object.get("exitList");
								for(int i = 0; i < exitList.size(); i++){
									exitListAdapter.add(exitList.get(i));
								}	
								exitmoreNum +=exitList.size();
								if(((exitmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 	
							// 并购市场数据
							if(_p==5){						
								bdList = (List<BD>) object.get("bdList");
								for(int i = 0; i < bdList.size(); i++){
									bdListAdapter.add(bdList.get(i));
								}	
								bdmoreNum +=bdList.size();
								if(((bdmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 	
							// 上市数据
							if(_p==6){						
								ssList = (List<SS>) object.get("ssList");
								for(int i = 0; i < ssList.size(); i++){
									ssListAdapter.add(ssList.get(i));
								}	
								ssmoreNum +=ssList.size();
								if(((ssmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 	
							if(_p==7){						
								bgList = (List<BG>) object.get("bgList");
								for(int i = 0; i < bgList.size(); i++){
									bgListAdapter.add(bgList.get(i));
								}	
								bgmoreNum +=bgList.size();
								if(((bgmoreNum-1)/PR)+1>=count){	
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							} 
					
							// visibleLastIndex - visibleItemCount + 1 is the first visible row
							// from onScroll; rows 10 to 17 visible give 17 - 8 + 1 = 10, so the
							// list stays where it was after rows are appended.
							listView.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
							loadMoreButton.setText(R.string.more);
						}
					}else{
						Toast.makeText(InfoActivity.this, "数据异常", Toast.LENGTH_LONG).show();
					}
				}
			}
		}catch(Exception e){
			Log.e(TAG, "bindData failed", e);
			handler.sendEmptyMessage(0);
			Toast.makeText(InfoActivity.this, "数据异常", Toast.LENGTH_LONG).show();
			if(tag == 1){
				// Restores the footer label so the user can tap again; loadingMore was already
				// cleared at the start.
				loadMoreButton.setText(R.string.more);
			}
		}
	}
	
	
	
	// 关闭加载进度框
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Dismisses only a dialog that is still showing; bindData sends message 0 after a
			// first page and on errors.
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}
	};
	
	/**
	 * Category code from the last result map, read again by the tag 1 branch.
	 */
	int _p;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// itemsLastIndex stays 0 when no adapter for the current btn exists yet.
		int itemsLastIndex = 0;		
		// 最新资讯
		if(btn == 1 && newsListAdapter != null){
			itemsLastIndex = newsListAdapter.getCount() - 1;
		}
		// 人事变化
		if(btn == 2 && peopleChangeListAdapter != null){
			itemsLastIndex = peopleChangeListAdapter.getCount() - 1;
		}
		// 投资数据
		if(btn == 3 && tzListAdapter != null){
			itemsLastIndex = tzListAdapter.getCount() - 1;
		}
		// 退出数据
		if(btn == 4 && exitListAdapter != null){
			itemsLastIndex = exitListAdapter.getCount() - 1;
		}
		// 并购事件
		if(btn == 5 && bdListAdapter != null){
			itemsLastIndex = bdListAdapter.getCount() - 1;
		}	
		if(btn == 6 && ssListAdapter != null){
			itemsLastIndex = ssListAdapter.getCount() - 1;
		}
		if(btn == 7 && bgListAdapter != null){
			itemsLastIndex = bgListAdapter.getCount() - 1;
		}
		// lastIndex is the adapter's row count, which is the footer row's position, so the check
		// matches when the footer is the last visible row.
		final int lastIndex = itemsLastIndex + 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}
	}

	// 加载更多
	public void loadMore(View v) {
		// Taps are ignored while a page is loading.
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// loadData runs two seconds later on the main thread, and the footer shows the loading
		// text meanwhile.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				loadData();
				// 最新资讯
				if(btn == 1 && newsListAdapter != null){
					newsListAdapter.notifyDataSetChanged();
				}
				// 人事变化
				if(btn == 2 && peopleChangeListAdapter != null){
					peopleChangeListAdapter.notifyDataSetChanged();
				}
				// 投资数据
				if(btn == 3 && tzListAdapter != null){
					tzListAdapter.notifyDataSetChanged();
				}
				// 退出数据
				if(btn == 4 && exitListAdapter != null){
					exitListAdapter.notifyDataSetChanged();
				}
				// 并购事件
				if(btn == 5 && bdListAdapter != null){
					bdListAdapter.notifyDataSetChanged();
				}	
				if(btn == 6 && ssListAdapter != null){
					ssListAdapter.notifyDataSetChanged();
				}
				if(btn == 7 && bgListAdapter != null){
					bgListAdapter.notifyDataSetChanged();
				}
			}

		}, 2000);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		this.visibleItemCount = visibleItemCount;

		// For example, first row 10 with 8 rows visible gives visibleLastIndex 17.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}
	// 数据加载
		private void loadData() {	
			// 最新资讯
			if(btn == 1){
			// Pre-increment makes page numbers go 2, 3 and onward after the first load; status 1
			// skips the dialog and btn becomes getList's p category.
			getList(++currentRecord, PR, type, kwd, 1,btn,0);
			if (newsListAdapter != null) newsListAdapter.notifyDataSetChanged();
			}
			// 人事变化
			if(btn == 2){
			getList(++currentRecord, PR, type, kwd, 1,btn,0);
			if (peopleChangeListAdapter != null) peopleChangeListAdapter.notifyDataSetChanged();
			}
			// 投资数据
			if(btn == 3){
			getList(++currentRecord, PR, type, kwd, 1,btn,0);
			if (tzListAdapter != null) tzListAdapter.notifyDataSetChanged();
			}
			//退出数据
			if(btn == 4){
			getList(++currentRecord, PR, type, kwd, 1,btn,0);
			if (exitListAdapter != null) exitListAdapter.notifyDataSetChanged();
			}
			// 并购市场数据
			if(btn == 5){
			getList(++currentRecord, PR, type, kwd, 1,btn,0);
			if (bdListAdapter != null) bdListAdapter.notifyDataSetChanged();
			}
			if(btn == 6){
			getList(++currentRecord, PR, type, kwd, 1,btn,0);
			if (ssListAdapter != null) ssListAdapter.notifyDataSetChanged();
			}
			if(btn == 7){
			getList(++currentRecord, PR, type, kwd, 1,btn,0);
			if (bgListAdapter != null) bgListAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public boolean onKeyDown(int keyCode,KeyEvent event){
	    	boolean flag=true;
	    	// Only the key-down of Back is handled here; other keys go to the superclass.
	    	if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
	    		if(isShow!=2){
	    			// The first Back, or any Back more than 2000 ms after the last prompt, shows
	    			// the toast; a second one within 2000 ms closes the tracked activities and
	    			// ends the process.
	    			if(System.currentTimeMillis() - exitTime > 2000){    
	    				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();  
	    	            exitTime = System.currentTimeMillis();   	                
	    	        } else { 
	    	        	ExitApplication.getInstance().exit();
	    	        	Calculation.calculate(1);
	    	        	System.exit(0);
	    	        } 
	    			return flag;
	    		}else{
	    			// In favorites mode the activity finishes and the event still reaches
	    			// super.onKeyDown; otherwise it returns to SearchResultActivity with kwd and
	    			// consumes the event.
	    			if(isFav == 2)
	    				finish();
	    			else{
	    				Intent intent = new Intent(InfoActivity.this, SearchResultActivity.class);
	    				Bundle bundle = new Bundle();
						bundle.putString("searchtext", kwd);
				    	bundle.putInt("tab", 0);
				    	intent.putExtras(bundle);				    	
				    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);	    	
						startActivity(intent);
						return true;
	    			}
	    		}
			}
	    	flag=super.onKeyDown(keyCode, event); 
	    	return flag; 	
	    }        
	    
	    /**
	     * Buffer filled by getLocationOnScreen in the scroll Runnable; index 0 holds x.
	     */
	    int []info_location = new int[2];  
		private int pt;
		private ImageView search;
		
		/**
		 * Creates a device contact: an empty raw contact row supplies the id that links three Data
		 * rows for given name, mobile number and work email. values is cleared between inserts so
		 * each row carries only its own columns. Writing needs the contacts write permission.
		 */
		public void testInsert(String name, String phone, String email) {						        
	        // 创建一个空的ContentValues  
	        ContentValues values = new ContentValues();  
	        // 向RawContacts.CONTENT_URI空值  
	        // 先获取插入了一条原始联系人之后生成的id  
	        Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);  
	        // Rawcontact_id  
	        long rawContactId = ContentUris.parseId(rawContactUri);   // 向data表中插入姓名数据  
	        values.clear();  
	        values.put(Data.RAW_CONTACT_ID, rawContactId);  
	        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);   // 内容类型
	        values.put(StructuredName.GIVEN_NAME, name);    // 联系人名字  
	        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);  
	        // 向data表中插入电话号码数据  
	        values.clear();  
	        values.put(Data.RAW_CONTACT_ID, rawContactId);  
	        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);    // 内容类型  
	        values.put(Phone.NUMBER, phone);    // 电话号码  
	        values.put(Phone.TYPE, Phone.TYPE_MOBILE); 
	        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);            // 向data表中插入邮箱数据  
	        values.clear();  
	        values.put(Data.RAW_CONTACT_ID, rawContactId);  
	        values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);  // 内容类型  
	        values.put(Email.DATA, email);  // 邮箱  
	        values.put(Email.TYPE, Email.TYPE_WORK);     
	        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values); 
		}

		public void addPeople(View v){
			// Climbs three parents from the clicked view to the row view holding the username,
			// phone and email text views, so the row layout must keep that nesting depth.
			View nv = (View) v.getParent().getParent().getParent();
			TextView  usernameTextView =(TextView) nv.findViewById(R.id.username);
			TextView  phone =(TextView) nv.findViewById(R.id.phone);
			TextView  email =(TextView) nv.findViewById(R.id.email);
			
			// The contact is built from the text currently shown in the row.
			testInsert(usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());

			String aFormatString = "已将" + usernameTextView.getText().toString() + "添加到通讯录中";
			Toast mToastToShow = Toast.makeText(this, aFormatString, Toast.LENGTH_SHORT);
			mToastToShow.show();
		}
}
