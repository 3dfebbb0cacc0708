/*
 * Shows one of seven event categories, chosen from the intent's info and btn extras, as a list
 * that is fetched in pages of 20 through NewsTask and drawn with an adapter for that category.
 * onCreate normalises the extras, highlights the matching tab button and calls getList for page 1
 * with status 0. Results come back through bindData, where tag 0 replaces the adapter and tag 1
 * appends to it. loadMore waits two seconds and then asks loadData for the next page. btn,
 * responsePage and the per-category item counters are shared state that decide which list, adapter
 * and page count each step uses, and the tab buttons reopen TabLayoutActivity instead of switching
 * lists in place.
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
import cn.galdatec.all.adapter.PeopleChangeAdapter;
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

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Implements IBindData so fetched results arrive in bindData, and OnScrollListener so onScroll can
 * record the visible range that bindData uses to restore the scroll position after an append.
 */
public class EventActivity extends ListActivity implements IBindData,AbsListView.OnScrollListener{
	private static final String TAG = "EventActivity";
	private  NewsAdapter newsListAdapter;
	private  PeopleChangeAdapter peopleChangeListAdapter;
	private  TZAdapter tzListAdapter;
	private  ExitAdapter exitListAdapter;
	private  BDAdapter bdListAdapter;
	private  SSAdapter ssListAdapter;
	private  BGAdapter bgListAdapter;
	/**
	 * Index of the last visible list row, updated by onScroll; together with visibleItemCount it
	 * gives the first visible row for setSelection after an append.
	 */
	private int visibleLastIndex = 1;
	private int visibleItemCount;
	/**
	 * Page number of the latest request; it starts at 1 for the first load and loadData
	 * pre-increments it, so the first append asks for page 2.
	 */
	private int currentRecord = 1;
	/**
	 * Page size sent as ps; the page-count checks in bindData divide by a literal 20 that matches
	 * it, so both must change together.
	 */
	private static final int PR = 20;
	private String info = "news";
	private int btn = 1;//当前列表类型：1，新闻；2，人员变化；3，投资事件；4，退出事件；5，BD；6，SS；7，BG
	private ListView listView;
	private View loadMoreView;
	private TextView loadMoreButton;
	List<News> newsList;
	List<PeopleChange> peopleChangeList;
	List<TZ> tzList;
	List<Exit> exitList;
	List<BD> bdList;
	List<SS> ssList;
	List<BG> bgList;
	private String type;
	private String kwd;
	private int isShow = 1;
	private Button news_btn;
	private Button tz_btn;
	private Button exit_btn;
	private Button peopleChange_btn;
	private Button bd_btn;
	private Button ss_btn;
	private Button bg_btn;
	/**
	 * List type passed to getList on the pc path; a missing extra reads as 0 and onCreate replaces
	 * it with 2.
	 */
	int p = 2;
	private long exitTime = 0;
	private int isFav = 1;
	/**
	 * Running item totals, one counter per category, that bindData turns into a count of loaded
	 * pages to decide when to hide the load-more footer.
	 */
	private int moreNum = 0;
	private int tzmoreNum = 0;
	private int exitmoreNum = 0;
	private int bdmoreNum = 0;
	private int ssmoreNum = 0;
	private int bgmoreNum = 0;
	private String idText;
	private int pt;
	private String peopleName;
	/**
	 * Set to 1 when the screen opens in favourites mode (isFav 2) and forwarded to detail screens
	 * as f2i.
	 */
	private int favFlag = 0;
	/**
	 * Guards loadMore against repeated taps; it is cleared only when a tag 1 result reaches
	 * bindData.
	 */
	private boolean loadingMore = false;
	private ImageView about;
	private ProgressDialog progressDialog;
	private Button event_tmp_button;
	private HorizontalScrollView event_sView;
	private FileService fileService;
	/**
	 * Scratch array that getLocationOnScreen fills with the selected tab button's x and y.
	 */
	int[] event_location = new int[2];
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test","");
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// On restore, logs in again with the UN and PWD values saved in the first preferences if
		// both are non-empty, calling PedailyService.login on this thread and only printing
		// failures.
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sPreferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = sPreferences.getString("UN", "");
		String p = sPreferences.getString("PWD", "");
		if(!u.equals("") && !p.equals("")){
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Restoring always redirects to TabLayoutActivity on tab 4 with a null type rather than
		// rebuilding this list.
		Intent intent = new Intent(this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 4);
		intent.putExtras(bundle);
		intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_event);
		event_sView = (HorizontalScrollView) findViewById(R.id.event_scroll);
		// Registering here lets the double-back exit in onKeyDown close this activity along with
		// the others.
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);
		Intent intent = getIntent();
		// isFav 2 marks favourites mode: no load-more footer or scroll listener is attached, the
		// fav icon is hidden, and back finishes instead of returning to search results.
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) findViewById(R.id.fav);
		about = (ImageView) findViewById(R.id.about);
		if(isFav != 2){
			// The footer holds the load-more text; it is added without a data item, so the item
			// click handler gets null for it and ignores the tap.
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView)loadMoreView.findViewById(R.id.loadMoreButton);
			listView = getListView();    
			listView.addFooterView(loadMoreView);
			listView.setOnScrollListener(this); 
		}else{
			fav.setVisibility(View.INVISIBLE);
			favFlag = 1;
		}
		// isShow 2 is embedded mode: the player bar and search icon are hidden, the back arrow is
		// shown, and the back key leaves the screen instead of exiting the app.
		isShow = intent.getIntExtra("isShow", 0);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(isFav == 2){
					finish();
				}else{
					// Returns to search results with the saved keyword, which is null when the
					// intent carried no kwd extra.
					Intent intent = new Intent(EventActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd); 
					intent.putExtras(bundle);
					intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		// Without a connection only the error dialog is shown; no list is requested and the tab
		// buttons get no listeners, though the list, about and fav listeners further down are
		// still set.
		if(!Utils.isConnect(EventActivity.this)){
        	new AlertDialog.Builder(EventActivity.this).setTitle("网络错误")
        	.setMessage("网络连接失败，请确认网络连接")    
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {    
                   @Override    
                   public void onClick(DialogInterface arg0, int arg1) {    
                	   arg0.cancel();  
                   }    
            }).show(); 
		}else{
			if(intent.getExtras() != null) {
				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");
		        // A missing info, or co, cr, news, pc or bd, is remapped to the investment list:
		        // for example, info bd with btn 5 becomes info tz with btn 3.
		        if(info == null || info.equals("co") || info.equals("cr") || info.equals("news") || info.equals("pc") || info.equals("bd")) {
		        	info = "tz";
		        	btn = 3;
		        }
				kwd = intent.getExtras().getString("kwd") ;
				// btn 0 (absent extra) and btn 1 both become 3, matching the remap above.
				if(btn == 0) btn = 3;
				if(btn == 1) btn = 3;
				type = intent.getExtras().getString("type") ;
				// type always ends up null here, so getList takes the branch that builds the type
				// parameter from p.
				if (type != null) type = null;
				p = intent.getExtras().getInt("p");
				about = (ImageView) findViewById(R.id.about);
				//滚动标签栏，使当前选中的按钮可见
				event_sView.post(new Runnable() {
			        public void run() {
			        	event_tmp_button.getLocationOnScreen(event_location);  
			        	int event_x = event_location[0];
			        	// Scrolls only when the selected button starts to the right of the
			        	// screen's left edge, using its on-screen x as the new scroll offset.
			        	if(event_x > 0) {
			        		event_sView.scrollTo(event_x, 0);
			        	}
			        }  
			    });
				// Each info branch below hides the player bar and search icon in embedded mode and
				// requests page 1 with status 0, passing its category's list type as p.
				if(info != null && info.equals("news")) {
					if(isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						fav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
			        getList(currentRecord, PR, type, kwd, 0, 1, 0);
				}
				if(info != null && info.equals("pc")) {
					if(isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// A missing p extra reads as 0 and is replaced by 2, the value that makes
					// getList add type=ac.
					if(p == 0) {
						p = 2;
					}
					getList(currentRecord, PR, type, kwd, 0, p,isFav);
				}
				
				if(info != null && info.equals("bd")) {
					if(isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 5, 0);
				}
				if(info != null && info.equals("tz")) {
					if(isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
			        getList(currentRecord, PR, type, kwd, 0, 3, 0);
				}
				if(info != null && info.equals("exit")) {
					if(isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
			        getList(currentRecord, PR, type, kwd, 0, 4, 0);
				}
				if(info != null && info.equals("ss")) {
					if(isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
			        getList(currentRecord, PR, type, kwd, 0, 6, 0);
				}
				if(info != null && info.equals("bg")) {
					if(isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
			        getList(currentRecord, PR, type, kwd, 0, 7, 0);
				}
			}
			
			// Each tab button reopens TabLayoutActivity on tab 4 with its own info and btn pair,
			// so switching category builds a new screen instead of reusing this adapter.
			news_btn = (Button) findViewById(R.id.event_all_btn);
			news_btn.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View arg0) {   
			        Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("info", "news");
			        bundle.putInt("tab", 4);
			        bundle.putInt("btn", 1);
			        intent.putExtras(bundle);
			        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
			    }
			});
			exit_btn = (Button) findViewById(R.id.event_tcsj_btn);
			exit_btn.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View arg0) {
		        	Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("info", "exit");
			        bundle.putInt("tab", 4);
			        bundle.putInt("btn", 4);
			        intent.putExtras(bundle);
			        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
		        }
			});
			peopleChange_btn = (Button) findViewById(R.id.event_rybh_btn);
			peopleChange_btn.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View arg0) {
		        	Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("info", "pc");
			        bundle.putInt("tab", 4);
			        bundle.putInt("btn", 2);
			        intent.putExtras(bundle);
			        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
		        }
			});
			bd_btn = (Button) findViewById(R.id.event_bd_btn);
			bd_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("info", "bd");
			        bundle.putInt("tab", 4);
			        bundle.putInt("btn", 5);
			        intent.putExtras(bundle);
			        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
		         }
			});
			ss_btn = (Button) findViewById(R.id.event_ss_btn);
			ss_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("info", "ss");
			        bundle.putInt("tab", 4);
			        bundle.putInt("btn", 6);
			        intent.putExtras(bundle);
			        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
		         }
			});
			bg_btn = (Button) findViewById(R.id.event_bg_btn);
			bg_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("info", "bg");
			        bundle.putInt("tab", 4);
			        bundle.putInt("btn", 7);
			        intent.putExtras(bundle);
			        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
		         }
			});
			tz_btn = (Button) findViewById(R.id.event_tzsj_btn);
			tz_btn.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View arg0) {
		        	Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
			        Bundle bundle = new Bundle();
			        bundle.putString("info", "tz");
			        bundle.putInt("tab", 4);
			        bundle.putInt("btn", 3);
			        intent.putExtras(bundle);
			        intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
			        startActivity(intent);
		        } 
			});
			// The button matching btn is marked as selected, disabled so it cannot reopen its own
			// list, and stored for the scroll runnable posted above.
			if(btn == 1) {
				news_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				news_btn.setEnabled(false);
				news_btn.setTextColor(Color.WHITE);
				event_tmp_button = news_btn;
			}
			if(btn == 2) {
				peopleChange_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				peopleChange_btn.setEnabled(false);
				peopleChange_btn.setTextColor(Color.WHITE);
				event_tmp_button = peopleChange_btn;
			}
			if(btn == 3) {
				tz_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				tz_btn.setEnabled(false);
				tz_btn.setTextColor(Color.WHITE);
				event_tmp_button = tz_btn;
			}
			if(btn == 4) {
				exit_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				exit_btn.setEnabled(false);
				exit_btn.setTextColor(Color.WHITE);
				event_tmp_button = exit_btn;
			}
			if(btn == 5) {
				bd_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				bd_btn.setEnabled(false);
				bd_btn.setTextColor(Color.WHITE);
				event_tmp_button = bd_btn;
			}
			if(btn == 6) {
				ss_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				ss_btn.setEnabled(false);
				ss_btn.setTextColor(Color.WHITE);
				event_tmp_button = ss_btn;
			}
			if(btn == 7) {
				bg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				bg_btn.setEnabled(false);
				bg_btn.setTextColor(Color.WHITE);
				event_tmp_button = bg_btn;
			}
		}
		try{
			listView = (ListView) findViewById(android.R.id.list);
			// Chooses the record type by btn, reads its id and opens TabInfoLayoutActivity with
			// it.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent,  View view, int position, long id) {
					pt = position;
					// Null for the footer row, so tapping the load-more footer does nothing here.
					if(listView.getItemAtPosition(pt) == null) {
						return;
					}
					Intent i = getIntent();
					Bundle bundle = new Bundle();
					if(btn == 0) {
						btn = 1;
					}
				    if(btn == 1) {
				    	i = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
				        News news = (News)listView.getItemAtPosition(pt);
	 	  		        idText = news.getId();
				    }
				    if(btn == 2) {
				    	i = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
	 	  		        PeopleChange peopleChange = (PeopleChange)listView.getItemAtPosition(pt);
	 	  		        idText = peopleChange.getId();
	 	  		        peopleName = peopleChange.getUsername();
				    }
				    if(btn == 3) {
				    	i = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
	 	  		        TZ tz = (TZ)listView.getItemAtPosition(pt);
	 	  		        idText = tz.getId();
				    }
				    if(btn == 4) {
				    	i = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
	 	  		        Exit exit = (Exit)listView.getItemAtPosition(pt);
	 	  		        idText = exit.getId();
				    }
				    if(btn == 5) {
				    	i = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
	 	  		        BD bd = (BD)listView.getItemAtPosition(pt);
	 	  		        idText = bd.getId();
				    }
				    if(btn == 6) {
				    	i = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
	 	  		        SS ss = (SS)listView.getItemAtPosition(pt);
	 	  		        idText = ss.getId();
				    }
				    if(btn == 7) {
				    	i = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
	 	  		        BG bg = (BG)listView.getItemAtPosition(pt);
	 	  		        idText = bg.getId();
				    }
					// idText is a field and keeps its last value between clicks; it is null before
					// any record with an id has been tapped, or when the tapped record's id is
					// null.
					if(idText == null) {
						Toast.makeText(EventActivity.this, "数据异常，无法查该数据详细内容",Toast.LENGTH_LONG).show();
			  		}else {
			  			bundle.putInt("btn", btn);
			  			bundle.putString("id", idText);
			  			// peopleName is set only by the people-change branch above.
			  			bundle.putString("peopleName", peopleName);
			  			bundle.putInt("f2i", favFlag);
			  			bundle.putInt("tab", 4);
			  			i.putExtras(bundle);
			  			i.setFlags(i.FLAG_ACTIVITY_NO_ANIMATION);
				  		startActivity(i);
			  		}
				}
			});
			about.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, SearchActivity.class);
					intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fav.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, SearchActivity.class);
					// Unlike the about icon, fav uses CLEAR_TOP, so an existing SearchActivity in
					// the task is brought forward and the activities above it are closed.
					intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}catch(Exception e){
			Log.i("event", "err"); 
		}
	}
	/**
	 * Builds the query for one page and starts a NewsTask with this activity as its first
	 * argument; status 0 also shows a progress dialog, which the tag 0 path of bindData dismisses.
	 * Example: pi 1, ps 20, kwd null, type null and p 2 give pi=1&ps=20&type=ac.
	 */
	private void getList(int pi,int ps, String type, String kwd, int status, int p,int isFav){
		if (status==0){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		final String params ="pi="+pi+"&ps="+ps;
		String _params=params;
		// Only the keyword is URL-encoded; type is appended as given.
		if(kwd != null) _params +="&kwd="+URLEncoder.encode(kwd);
		if (type != null) {
			_params +="&type="+type;
		}
		else {
			// type=ac is added only when p is exactly 2; p 8 or 9 is rewritten to 2 after the
			// string is built, so those requests carry no type but pass 2 to the task.
			if(p == 2){
				_params +="&type=ac";
			}
			if(p == 9 || p == 8) p = 2;
		}
		NewsTask newstask = new NewsTask();
		newstask.execute(this,_params,status,p,isFav);
	}
	/**
	 * Requests the next page with status 1, so no dialog, and passes btn as the list type; after
	 * the first load, currentRecord goes from 1 to 2. The notifyDataSetChanged calls run before
	 * the asynchronous result arrives, so they only redraw the current rows, and bindData adds the
	 * new rows later.
	 */
	private  void loadData() {
		if(btn == 1) {
			getList(++currentRecord, PR, type, kwd,1, btn,0);
			if(newsListAdapter != null) newsListAdapter.notifyDataSetChanged();
		}
		if(btn == 2) {
			getList(++currentRecord, PR, type, kwd,1,btn, 0);
			if(peopleChangeListAdapter != null) peopleChangeListAdapter.notifyDataSetChanged();
		}
		if(btn == 3) {
			getList(++currentRecord, PR, type, kwd,1,btn, 0);
			if(tzListAdapter != null) tzListAdapter.notifyDataSetChanged();
		}
		if(btn == 4) {
			getList(++currentRecord, PR, type, kwd,1,btn, 0);
			if(exitListAdapter != null) exitListAdapter.notifyDataSetChanged();
		}
		if(btn == 5) {
			getList(++currentRecord, PR, type, kwd,1,btn, 0);
			if(bdListAdapter != null) bdListAdapter.notifyDataSetChanged();
		}
		if(btn == 6) {
			getList(++currentRecord, PR, type, kwd,1,btn, 0);
			if(ssListAdapter != null) ssListAdapter.notifyDataSetChanged();
		}
		if(btn == 7) {
			getList(++currentRecord, PR, type, kwd,1,btn, 0);
			if(bgListAdapter != null) bgListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Every message, whatever its what value, only dismisses the progress dialog. Messages are
	 * sent from the tag 0 branch of bindData and from its catch.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			if (progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};
	/**
	 * Category of the latest response that carried both p and code; the tag 1 append path reuses
	 * it to pick the adapter, so it keeps the earlier value when a response lacks p.
	 */
	int responsePage;
	@Override
	public void bindData(int tag, Map map) {
		// Cleared first so that an append which fails still allows another loadMore.
		if(tag == 1) loadingMore = false;
		try{
		if(map != null){
			// count is read before anything else. A missing or non-Integer value throws, and the
			// catch at the end closes the dialog and shows an error, so the list stays as it was.
			int count = (Integer) map.get("count");
			// A missing p or code only dismisses the dialog and warns; execution still reaches the
			// tag 1 block below, which checks code again.
			if(map.get("p") == null || map.get("code") == null) {
				handler.sendEmptyMessage(0);
				Toast.makeText(EventActivity.this,"数据异常",Toast.LENGTH_LONG).show();
			}else {
				responsePage=(Integer)map.get("p");
				if(tag == 0) {
					int code= (Integer) map.get("code");
					if(code==1){
						// responsePage, read from the map and not from btn, picks which list and
						// adapter are replaced.
						if(responsePage == 1) {
							newsList = (List<News>)map.get("newsList");
							if(newsList != null) {
								newsListAdapter = new NewsAdapter(EventActivity.this,newsList);
							}
							// If newsList is null, the previous adapter, or null, is set again.
							setListAdapter(newsListAdapter);
						}
						if(responsePage == 2) {
							List<PeopleChange> peopleChangeList = (List<PeopleChange>)map.get("peopleChangeList");
							// The divider image is shown when the page has rows and hidden again
							// below once all pages are loaded.
							if(peopleChangeList.size() > 0) {
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
							}
							peopleChangeListAdapter = new PeopleChangeAdapter(EventActivity.this,peopleChangeList);
							setListAdapter(peopleChangeListAdapter);
							if(isFav != 2) {
								moreNum += peopleChangeList.size();
								// Counts loaded pages as ((items - 1) / 20) + 1 and compares that
								// with count as a page total: 45 items give 44 / 20 = 2, plus 1 is
								// 3 pages, so a count of 3 hides the footer. With 0 items, -1 / 20
								// truncates to 0, giving 1 page.
								if(((moreNum - 1)/20)+1 >= count) {
									((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
						}
						if(responsePage== 3) {
							tzList = (List<TZ>)map.get("tzList");
							if(tzList != null) {
								tzListAdapter = new TZAdapter(EventActivity.this, tzList);
							}
							setListAdapter(tzListAdapter);
							tzmoreNum += tzList.size();
							// For this category the counter grows in every mode, but the footer is
							// hidden only outside favourites mode.
							if(isFav != 2 && (((tzmoreNum - 1)/20)+1 >= count)) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 4) {
							exitList = (List<Exit>)map.get("exitList");
							if(exitList != null) {
								exitListAdapter = new ExitAdapter(EventActivity.this, exitList);
							}
							setListAdapter(exitListAdapter);
							exitmoreNum += exitList.size();
							// The exit, BD, SS and BG branches hide the footer whatever isFav is,
							// using the same page arithmetic.
							if(((exitmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 5) {
							bdList = (List<BD>)map.get("bdList");
							if(bdList != null) {
								bdListAdapter = new BDAdapter(EventActivity.this, bdList);
							}
							setListAdapter(bdListAdapter);
							bdmoreNum += bdList.size();
							if(((bdmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 6) {
							ssList = (List<SS>)map.get("ssList");
							if(ssList != null) {
								ssListAdapter = new SSAdapter(EventActivity.this, ssList);
							}
							setListAdapter(ssListAdapter);
							ssmoreNum += ssList.size();
							if(((ssmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 7) {
							bgList = (List<BG>)map.get("bgList");
							if(bgList != null) {
								bgListAdapter = new BGAdapter(EventActivity.this, bgList);
							}
							setListAdapter(bgListAdapter);
							bgmoreNum += bgList.size();
							if(((bgmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
					}
					// Dismisses the dialog for every tag 0 response that carried p and code,
					// whatever the code was.
					handler.sendEmptyMessage(0);
				}
			}
			// Appends to the adapter built by an earlier tag 0 response; if none exists, add
			// throws and the catch below handles it.
			if(tag ==1){
				if(map.get("code") != null){
					int code= (Integer) map.get("code");
					
					if(code==1){
						if(responsePage == 1) {
							newsList = (List<News>)map.get("newsList");
							for(int i=0;i<newsList.size();i++){
								newsListAdapter.add(newsList.get(i));
							}
						}
						if(responsePage == 2) {
							peopleChangeList = (List<PeopleChange>)map.get("peopleChangeList");
							if(peopleChangeList.size() > 0) {
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
							}
							for(int i=0;i<peopleChangeList.size();i++){
								peopleChangeListAdapter.add(peopleChangeList.get(i));
							}
							if(isFav != 2) {
								moreNum += peopleChangeList.size();
								if(((moreNum - 1)/20)+1 >= count) {
									((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
						}
						if(responsePage== 3) {
							tzList =(List<TZ>)map.get("tzList");
							for(int i=0;i<tzList.size();i++){
								tzListAdapter.add(tzList.get(i));
							}
							tzmoreNum += tzList.size();
							if(((tzmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 4) {
							exitList =(List<Exit>)map.get("exitList");
							for(int i=0;i<exitList.size();i++){
								exitListAdapter.add(exitList.get(i));
							}
							exitmoreNum += exitList.size();
							if(((exitmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 5) {
							bdList =(List<BD>)map.get("bdList");
							for(int i=0;i<bdList.size();i++){
								bdListAdapter.add(bdList.get(i));
							}
							bdmoreNum += bdList.size();
							if(((bdmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 6) {
							ssList =(List<SS>)map.get("ssList");
							for(int i=0;i<ssList.size();i++){
								ssListAdapter.add(ssList.get(i));
							}
							ssmoreNum += ssList.size();
							if(((ssmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(responsePage== 7) {
							bgList =(List<BG>)map.get("bgList");
							for(int i=0;i<bgList.size();i++){
								bgListAdapter.add(bgList.get(i));
							}
							bgmoreNum += bgList.size();
							if(((bgmoreNum - 1)/20)+1 >= count) {
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						// Restores the first visible row, because onScroll stored visibleLastIndex
						// as first + count - 1: first 15 with 6 visible gives 20 - 6 + 1 = 15.
						listView.setSelection(visibleLastIndex - visibleItemCount +1);
						// Puts back the footer text that loadMore switched to loading.
						loadMoreButton.setText(R.string.more);	
					}
				}else {
					Toast.makeText(EventActivity.this,"数据异常",Toast.LENGTH_LONG).show();
				}
			}
		}
		}catch (Exception e) {
			Log.e(TAG, "bindData failed", e);
			// Guarded because the dialog exists only after a status 0 request.
			if(progressDialog != null) handler.sendEmptyMessage(0);
			if(loadMoreButton != null) loadMoreButton.setText(R.string.more);
			Toast.makeText(EventActivity.this,"数据异常",Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {  
        // Works out the footer's position, which equals the active adapter's item count, and when
        // scrolling stops with the footer as the last visible row it only logs; fetching is left
        // to loadMore. With no adapter for btn, itemsLastIndex stays 0 and lastIndex is 1.
        int itemsLastIndex = 0;
		if(btn == 1 && newsListAdapter != null) {
			itemsLastIndex = newsListAdapter.getCount() -1;
		}
		if(btn == 2 && peopleChangeListAdapter != null) {
			itemsLastIndex = peopleChangeListAdapter.getCount() -1;
		}
		if(btn == 3 && tzListAdapter != null) {
			itemsLastIndex = tzListAdapter.getCount() -1;
		}
		if(btn == 4 && exitListAdapter != null) {
			itemsLastIndex = exitListAdapter.getCount() -1;
		}
		if(btn == 5 && bdListAdapter != null) {
			itemsLastIndex = bdListAdapter.getCount() -1;
		}
		if(btn == 6 && ssListAdapter != null) {
			itemsLastIndex = ssListAdapter.getCount() -1;
		}
		if(btn == 7 && bgListAdapter != null) {
			itemsLastIndex = bgListAdapter.getCount() -1;
		}
        int lastIndex = itemsLastIndex +1;
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){  
        	Log.i("LOADING", "loading...");
        }  
    }  
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {  
        this.visibleItemCount = visibleItemCount;  
        // Last visible position, counting the footer: first 15 with 6 visible gives 20.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;  
    }
	public void loadMore(View v){
		// Ignored while an append is pending; the flag is cleared in bindData when the tag 1
		// result arrives.
		if(loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// The handler runs the fetch on the main thread after 2000 ms. The notify calls after
		// loadData repeat the ones inside it and also run before the new page arrives.
		handler.postDelayed(new Runnable() {
		    public void run() {
		    	loadData();
		    	if(btn == 1 && newsListAdapter != null) {
		    		newsListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 2 && peopleChangeListAdapter != null) {
		    		peopleChangeListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 3 && tzListAdapter != null) {
		    		tzListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 4 && exitListAdapter != null) {
		    		exitListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 5 && bdListAdapter != null) {
		    		bdListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 6 && ssListAdapter != null) {
		    		ssListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 7 && bgListAdapter != null) {
		    		bgListAdapter.notifyDataSetChanged();
		    	}
		    }
		}, 2000);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the press is handled, not the release.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if(isShow != 2){
				//两秒内连按两次返回键退出程序
				if((System.currentTimeMillis()-exitTime) > 2000){  
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();                                
					exitTime = System.currentTimeMillis();   
				} else {
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				return true;
			}else{
				// In embedded mode (isShow 2), back either closes a favourites view or opens
				// SearchResultActivity with the search text, as the back icon does; that path
				// consumes the key.
				if(isFav == 2){
					// finish() does not return here, so the key also goes on to super.onKeyDown.
					finish();
				}else{
					Intent intent = new Intent(EventActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd); 
					bundle.putInt("tab", 4);
					intent.putExtras(bundle);
					intent.setFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Writes one contact through the contacts provider: an empty raw-contact insert yields the id
	 * that ties together the name, mobile phone and work email rows inserted next. values is
	 * cleared between rows so that each insert carries only its own columns.
	 */
	public void testInsert(String name,String phone,String email) {  
        ContentValues values = new ContentValues();  
        //首先向RawContacts.CONTENT_URI执行一个空值插入，  
        //目的是获取系统返回的rawContactId  
        Uri rawContactUri = this.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);  
        // parseId reads the number at the end of the returned URI.
        long rawContactId = ContentUris.parseId(rawContactUri);  
        values.clear();  
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);  
        //设置内容类型 
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);  
        this.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);  
        //向data表插入电话数据  
        values.clear();  
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);  
        //设置内容类型  
        values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);              //电话号码  
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);   //设置电话类型  
        this.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        //向data表插入email数据  
        values.clear();  
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);  
        //设置内容类型  
        values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE,  
        		ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);  
        values.put(ContactsContract.CommonDataKinds.Email.DATA, email);  
        values.put(ContactsContract.CommonDataKinds.Email.TYPE,  
        		ContactsContract.CommonDataKinds.Email.TYPE_WORK);  
        this.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }
	public void addPeople(View v) {
		// Climbs three levels from the tapped view to the row that holds the username, phone and
		// email fields, so the row layout must keep that nesting.
		View  nv = (View)v.getParent().getParent().getParent();
		TextView usernameTextView = (TextView) nv.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		// Inserts whatever text the row shows, empty strings included.
		testInsert(usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());
		String t = "已将"+usernameTextView.getText().toString()+"添加到通讯录中";
		Toast.makeText(EventActivity.this, t, 2).show();
	}
}
