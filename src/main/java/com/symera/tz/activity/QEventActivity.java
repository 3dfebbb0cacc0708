/*
 * Shows one of seven paged lists of event records in one list screen. The kind is chosen from the
 * launching intent's info and btn extras, and the matching tab button is highlighted. getList
 * builds a paging query and passes it, with this activity, to NewsTask. bindData, the IBindData
 * callback, either installs a fresh adapter for a first page (tag 0) or appends rows for a later
 * page (tag 1), picking the list by a kind number 1 to 7 that also numbers the tabs. The footer's
 * loadMore drives loadData to request the next page, and onScroll records the visible window so
 * the position can be restored after appending. Tabs, row clicks, search and back leave by
 * starting other activities with extras; outside sub-page mode, two back presses within two
 * seconds end the process.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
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
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * The kind in btn selects which adapter, list and row counter is live: 1 News, 2 PeopleChange, 3
 * TZ, 4 Exit, 5 BD, 6 SS, 7 BG. Each kind keeps its own triple, so loading one kind never touches
 * another kind's counter.
 */
public class QEventActivity extends ListActivity implements IBindData, OnScrollListener{
	private ListView listView;
	private NewsAdapter newsListAdapter; 
	private PeopleChangeAdapter peopleChangeListAdapter; 
	private TZAdapter tzListAdapter;
	private ExitAdapter exitListAdapter;
	private BDAdapter bdListAdapter;
	private SSAdapter ssListAdapter;
	private BGAdapter bgListAdapter;
	
	private ImageView about;
	private ImageView back;
	/**
	 * Refreshed by onScroll. onScrollStateChanged reads it, and bindData uses it to restore the
	 * scroll position after a page is appended.
	 */
	private int visibleLastIndex = 1;   //最后的可视项索引
	/**
	 * One-based page index sent as pi. loadData pre-increments it, so the first load asks for page
	 * 1 and the first load-more asks for page 2.
	 */
	private int currentRecord = 1;
	private int visibleItemCount;       // 当前窗口可见项总数
	private View loadMoreView;
	private TextView loadMoreButton;
	private String idText;
	/**
	 * Category key from the intent. onCreate folds several values into "tz" before choosing which
	 * first page to load.
	 */
	private String info = "news";
	private int btn = 1;
	/**
	 * Kind number read from the result map's p entry. The tag 1 branch of bindData reuses it to
	 * pick the adapter that receives appended rows.
	 */
	int responsePage;
	/**
	 * Search keyword from the extras. It is URL-encoded into the query and handed back to
	 * SearchResultActivity on back navigation.
	 */
	private String kwd; 
	/**
	 * Created only by first-page requests (status 0) in getList, and closed through handler.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Value 2 marks sub-page mode: the header player is hidden, back is shown, the search icon is
	 * hidden, and the back key navigates instead of exiting.
	 */
	private int isShow = 1;
	/**
	 * Kind passed for the pc category. A 0 read from a missing extra is replaced by 2 before
	 * loading.
	 */
	int p = 2;
	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 means the first press
	 * always shows it.
	 */
	private long exitTime = 0;
	private int clickedPosition;
	private FileService fileService;
	/**
	 * Value 2 means favourites mode: no load-more footer, the fav icon is hidden, favFlag is set,
	 * and back simply finishes.
	 */
	private int isFav = 1;
	private String peopleName;
	/**
	 * Rows accumulated for kind 2. It and the per-kind counters below are compared page-wise
	 * against the result's count to decide when the footer disappears.
	 */
	private int moreNum = 0;
	private int tzmoreNum = 0;
	private int exitmoreNum = 0;
	private int bdmoreNum = 0;
	private int ssmoreNum = 0;
	private int bgmoreNum = 0;
	
	/**
	 * Forwarded as f2i to the detail screen. It is 1 only in favourites mode.
	 */
	private int favFlag = 0;
	/**
	 * Guards loadMore against overlapping requests. bindData clears it at the start of every tag 1
	 * result, even one that later fails.
	 */
	private boolean loadingMore = false;
	/**
	 * Page size sent as ps, and also used to turn accumulated row counts into page counts.
	 */
	private static final int PR = 20;
	private static final String TAG = "EventActivity";
	private String type;
	
	List<PeopleChange> peopleChangeList;
	List<News> newsList;
	List<TZ> tzList;
	List<Exit> exitList;
	List<BD> bdList;
	List<SS> ssList;
	List<BG> bgList;
	
	/**
	 * The highlighted tab is kept in event_tmp_button so the posted scroll runnable can bring it
	 * into view.
	 */
	private Button event_tmp_button,news_btn,tz_btn,peopleChange_btn,exit_btn,bd_btn,ss_btn,bg_btn;
	private HorizontalScrollView event_sView;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	/**
	 * On restore, logs in again with the credentials stored under UN and PWD in the "first"
	 * preferences, but only when both are non-empty; any failure is only printed. It then always
	 * starts QTabLayoutActivity on tab 4 with a null type rather than rebuilding this list.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences share = getSharedPreferences(
				"first", Activity.MODE_PRIVATE);
		
		String u=share.getString("UN", "");
        String p=share.getString("PWD", "");
        
        if(!u.equals("") && !p.equals("")){
    		Login login=new Login(u,p);
    		try {
    			PedailyService.login(login);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
        }
    	Intent intent = new Intent(QEventActivity.this, QTabLayoutActivity.class);
	    Bundle bundle = new Bundle();  
	    bundle.putString("type", null);
	    bundle.putInt("tab", 4);
      	intent.putExtras(bundle);
      	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      	startActivity(intent);
	}
	/**
	 * Any message closes the progress dialog if it is showing, so progressDialog must already
	 * exist, which only a status 0 getList guarantees. Runnables posted to this handler, as
	 * loadMore does, run directly and do not pass through here.
	 */
	private Handler handler = new Handler(){ 
	  	public void handleMessage(Message msg) { 
	  		if(progressDialog.isShowing()){
	  			progressDialog.dismiss();
	  		}
	  	}
	  };	

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.tz_event);
	    event_sView = (HorizontalScrollView)findViewById(R.id.event_scroll);
	    // Registered so that ExitApplication's exit, called on the second back press, can close
	    // this activity along with the rest.
	    ExitApplication.getInstance().addActivity(QEventActivity.this);
	       
	    fileService = new FileService(this);
	    
	    Intent intent = getIntent();   
	    // getIntExtra yields 0 when the extra is absent, so only an explicit 2 selects favourites
	    // mode.
	    isFav = intent.getIntExtra("isFav", 0);
	    
	    ImageView fav = (ImageView) findViewById(R.id.fav);
	    // Only outside favourites mode does the list get the load-more footer and this activity as
	    // scroll listener. The footer is added with null data, which the row click handler relies
	    // on to ignore footer taps.
	    if(isFav != 2){
	    	loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
	    	loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);  
	    	listView = getListView();
			listView.addFooterView(loadMoreView);  //设置列表底部视图
			listView.setOnScrollListener(this);
	    }else{
	    	fav.setVisibility(View.INVISIBLE);
	    	favFlag = 1;
	    }
	    isShow = intent.getIntExtra("isShow", 0);
	    back = (ImageView)findViewById(R.id.back);
	    // In favourites mode this returns to the previous screen; otherwise it reopens the search
	    // results for the current kwd.
	    back.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		    	if(isFav == 2){
		    		finish();
		    	}else{
		    		Intent intent = new Intent(QEventActivity.this, SearchResultActivity.class);
			    	Bundle bundle = new Bundle();  
			    	bundle.putString("searchtext", kwd);
				    intent.putExtras(bundle);
				    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
		    	}
		    }
		});
   		
	    // Without a connection, only the error dialog is shown and the whole setup block,
	    // including the tab buttons, is skipped. Row clicks, search and fav are still wired below.
	    if(!Utils.isConnect(this)){
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.cancel();
				}
			}).show();
		}else{

	    if(intent.getExtras()!=null){
	    	
	    	info = intent.getExtras().getString("info");
	    	btn = intent.getExtras().getInt("btn");
	    	// Example: info "news" with btn 1 becomes info "tz" with btn 3. Of the category
	    	// branches below, only tz, exit, ss and bg can match.
	    	if(info == null || info.equals("co") || info.equals("cr")|| info.equals("news")|| info.equals("pc")|| info.equals("bd") ){
	    		info = "tz";
	    		btn = 3;
	    	}
	    	kwd = intent.getExtras().getString("kwd");
	    	// getInt returns 0 for a missing btn, and both 0 and 1 end up as the TZ tab.
	    	if(btn == 0){
	    		btn = 3;
	    	}
	    	if(btn == 1){
	    		btn = 3;
	    	}
	    	type = intent.getExtras().getString("type");
	    	// Any incoming type is discarded, so getList always derives its type parameter from
	    	// the kind alone.
	    	if(type != null){
	    		type = null;
	    	}
	    	// A missing p yields 0, which the pc branch replaces with 2.
	    	p = intent.getExtras().getInt("p");
	    	
	    	about = (ImageView)findViewById(R.id.about);
	    	
	    	// scroll the tab bar so that the selected button is visible
	    	event_sView.post(new Runnable() {
				// Posted so it runs after onCreate returns, by which time event_tmp_button has
				// been assigned by the highlight code further down.
				@Override
				public void run() {
					// Example: if the chosen tab starts 480 pixels from the screen's left edge,
					// the bar scrolls to x 480. A tab at or left of the edge leaves the bar where
					// it is.
					event_tmp_button.getLocationOnScreen(event_location);
					int x=event_location[0]; 
					if(x>0){
						event_sView.scrollTo(x, 0);
					}
				}
			});
	    	// Each branch loads page currentRecord (1) with status 0, so a progress dialog shows.
	    	// The sixth argument is the kind number, matching the btn value of that category's
	    	// tab.
	    	if(info!=null && info.equals("news")){
        		if(isShow == 2){
        			((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
        			back.setVisibility(View.VISIBLE);
        			about.setVisibility(View.GONE);
	   			}
        		getList(currentRecord, PR, type,kwd,0,1,0);
        	}
        	if(info!=null && info.equals("pc")){
        		if(isShow == 2){
        			((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
        			back.setVisibility(View.VISIBLE);
        			about.setVisibility(View.GONE);
	   			}
        		
        		if(p == 0){
        			p = 2;
        		}
        		getList(currentRecord, PR, type,kwd,0,p,isFav);
        	}
        	if(info!=null && info.equals("bd")){
        		if(isShow == 2){
        			((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
        			back.setVisibility(View.VISIBLE);
        			about.setVisibility(View.GONE);
	   			}
        		getList(currentRecord, PR, type,kwd,0,5,0);
        	}
        	// Example: this call is getList(1, 20, null, kwd, 0, 3, 0), which queries the TZ
        	// kind's first 20 rows.
        	if(info!=null && info.equals("tz")){
        		
        		if(isShow == 2){
        			((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
        			back.setVisibility(View.VISIBLE);
        			about.setVisibility(View.GONE);
	   			}
        		getList(currentRecord, PR, type,kwd,0,3,0);
        	}
        	if(info!=null && info.equals("exit")){
    			
        		if(isShow == 2){
        			((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
        			back.setVisibility(View.VISIBLE);
        			about.setVisibility(View.GONE);
	   			}
        		getList(currentRecord, PR, type,kwd,0,4,0);
        	}
        	
        	if(info!=null && info.equals("ss")){
    			
        		if(isShow == 2){
        			((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
        			back.setVisibility(View.VISIBLE);
        			about.setVisibility(View.GONE);
	   			}
        		getList(currentRecord, PR, type,kwd,0,6,0);
        	}
        	
        	if(info!=null && info.equals("bg")){
        		
        		if(isShow == 2){
        			((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
        			back.setVisibility(View.VISIBLE);
        			about.setVisibility(View.GONE);
	   			}
        		getList(currentRecord, PR, type,kwd,0,7,0);
        	}
	    }
	    // Each tab relaunches QTabLayoutActivity on tab 4 with its info key and kind number (news
	    // 1, pc 2, tz 3, exit 4, bd 5, ss 6, bg 7) instead of swapping lists inside this activity.
	    news_btn = (Button)findViewById(R.id.event_all_btn);
	    news_btn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	Intent intent = new Intent(QEventActivity.this,QTabLayoutActivity.class);
	    	    Bundle bundle = new Bundle();  
	    	    bundle.putString("info", "news");
	    	    bundle.putInt("tab", 4);
	    	    bundle.putInt("btn", 1);
	          	intent.putExtras(bundle);
	          	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent);
	        }
	    });
	    
	    exit_btn = (Button)findViewById(R.id.event_tcsj_btn);
	    exit_btn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	Intent intent = new Intent(QEventActivity.this,QTabLayoutActivity.class);
	    	    Bundle bundle = new Bundle();  
	    	    bundle.putString("info", "exit");
	    	    bundle.putInt("tab", 4);
	    	    bundle.putInt("btn", 4);
	          	intent.putExtras(bundle);
	          	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent);
	        }
	    });
	    peopleChange_btn = (Button)findViewById(R.id.event_rybh_btn);
	    peopleChange_btn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	Intent intent = new Intent(QEventActivity.this,QTabLayoutActivity.class);
	    	    Bundle bundle = new Bundle();  
	    	    bundle.putString("info", "pc");
	    	    bundle.putInt("tab", 4);
	    	    bundle.putInt("btn", 2);
	          	intent.putExtras(bundle);
	          	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent);
	        }
	    });
	    
	    bd_btn = (Button)findViewById(R.id.event_bd_btn);
	    bd_btn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	Intent intent = new Intent(QEventActivity.this,QTabLayoutActivity.class);
	    	    Bundle bundle = new Bundle();  
	    	    bundle.putString("info", "bd");
	    	    bundle.putInt("tab", 4);
	    	    bundle.putInt("btn", 5);
	          	intent.putExtras(bundle);
	          	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent);
	        }
	    });
	  
	    
	    ss_btn = (Button)findViewById(R.id.event_ss_btn);
	    ss_btn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	Intent intent = new Intent(QEventActivity.this,QTabLayoutActivity.class);
	    	    Bundle bundle = new Bundle();  
	    	    bundle.putString("info", "ss");
	    	    bundle.putInt("tab", 4);
	    	    bundle.putInt("btn", 6);
	          	intent.putExtras(bundle);
	          	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent);
	        }
	    });
	    
	    bg_btn = (Button)findViewById(R.id.event_bg_btn);
	    bg_btn.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	Intent intent = new Intent(QEventActivity.this,QTabLayoutActivity.class);
	    	    Bundle bundle = new Bundle();  
	    	    bundle.putString("info", "bg");
	    	    bundle.putInt("tab", 4);
	    	    bundle.putInt("btn", 7);
	          	intent.putExtras(bundle);
	          	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent);
	        }
	    });
	    
	    tz_btn = (Button)findViewById(R.id.event_tzsj_btn);
	    tz_btn.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	Intent intent = new Intent(QEventActivity.this,QTabLayoutActivity.class);
	    	    Bundle bundle = new Bundle();  
	    	    bundle.putString("info", "tz");
	    	    bundle.putInt("tab", 4);
	    	    bundle.putInt("btn", 3);
	          	intent.putExtras(bundle);
	          	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent);
		    }
	    });
	    
	    
	    // The active tab is drawn focused and disabled so it cannot relaunch itself. A btn outside
	    // 1 to 7 leaves event_tmp_button unassigned.
	    if(btn == 1){
	    	news_btn.setBackgroundResource(R.drawable.tab_focus_mid);
	    	news_btn.setEnabled(false);
	    	news_btn.setTextColor(Color.WHITE);
	    	event_tmp_button = news_btn;
	    }
	    if(btn == 2){
	    	peopleChange_btn.setBackgroundResource(R.drawable.tab_focus_mid);
	    	peopleChange_btn.setEnabled(false);
	    	peopleChange_btn.setTextColor(Color.WHITE);
	    	event_tmp_button = peopleChange_btn;
	    }
	    if(btn == 3){
	    	tz_btn.setBackgroundResource(R.drawable.tab_focus_mid);
	    	tz_btn.setEnabled(false);
	    	tz_btn.setTextColor(Color.WHITE);
	    	event_tmp_button = tz_btn;
	    }
	    if(btn == 4){
	    	exit_btn.setBackgroundResource(R.drawable.tab_focus_mid);
	    	exit_btn.setEnabled(false);
	    	exit_btn.setTextColor(Color.WHITE);
	    	event_tmp_button = exit_btn;
	    }
	    if(btn == 5){
	    	bd_btn.setBackgroundResource(R.drawable.tab_focus_mid);
	    	bd_btn.setEnabled(false);
	    	bd_btn.setTextColor(Color.WHITE);
	    	event_tmp_button = bd_btn;
	    }
	    if(btn == 6){
	    	ss_btn.setBackgroundResource(R.drawable.tab_focus_mid);
	    	ss_btn.setEnabled(false);
	    	ss_btn.setTextColor(Color.WHITE);
	    	event_tmp_button = ss_btn;
	    }
	    if(btn == 7){
	    	bg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
	    	bg_btn.setEnabled(false);
	    	bg_btn.setTextColor(Color.WHITE);
	    	event_tmp_button = bg_btn;
	    }
		}
	    try{
	    	// Reassigned here because favourites mode never fetched listView earlier.
	    	listView = (ListView) findViewById(android.R.id.list);   
	    	listView.setOnItemClickListener(new OnItemClickListener(){
		        @Override
		        public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				// Footer taps stop here because the footer carries null data.
				if(listView.getItemAtPosition(position)==null) return;
				clickedPosition = position;
				Intent intent = getIntent();
				Bundle bundle = new Bundle();
				if(btn==0) btn=1;
				if(btn==1){
					intent = new Intent(QEventActivity.this, QTabInfoLayoutActivity.class);
					// The cast follows the active kind, so each kind's adapter must hold objects
					// of that kind.
					News news = (News) listView.getItemAtPosition(clickedPosition);
					idText = news.getId();
				}
				if(btn==2){
					intent = new Intent(QEventActivity.this, QTabInfoLayoutActivity.class);
					PeopleChange peopleChange = (PeopleChange) listView.getItemAtPosition(clickedPosition);
					idText = peopleChange.getId();
					// peopleName is only refreshed for kind 2. Other kinds send whatever an
					// earlier kind 2 click stored, or null.
					peopleName = peopleChange.getUsername();
				}
				if(btn==3){
					intent = new Intent(QEventActivity.this, QTabInfoLayoutActivity.class);
				    TZ tz = (TZ) listView.getItemAtPosition(clickedPosition);
					idText = tz.getId();
				}
				if(btn==4){
					intent = new Intent(QEventActivity.this, QTabInfoLayoutActivity.class);
					Exit exit = (Exit) listView.getItemAtPosition(clickedPosition);
					idText = exit.getId();
				}
				if(btn==5){
					intent = new Intent(QEventActivity.this, QTabInfoLayoutActivity.class);
					BD bd = (BD) listView.getItemAtPosition(clickedPosition);
					idText = bd.getId();
				}
				if(btn==6){
					intent = new Intent(QEventActivity.this, QTabInfoLayoutActivity.class);
					SS ss = (SS) listView.getItemAtPosition(clickedPosition);
					idText = ss.getId();
				}
				if(btn==7){
					intent = new Intent(QEventActivity.this, QTabInfoLayoutActivity.class);
					BG bg = (BG) listView.getItemAtPosition(clickedPosition);
					idText = bg.getId();
				}
				// A row whose id is null shows an error toast instead of opening the detail
				// screen.
				if(idText==null){
					Toast.makeText(QEventActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
				}else{
					bundle.putInt("btn", btn);
				    bundle.putString("id", idText);
				    bundle.putString("peopleName", peopleName);
				    bundle.putInt("f2i", favFlag);
				    bundle.putInt("tab", 4);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
	    });
	    // The search icon opens QSearchActivity without animation.
	    about = (ImageView)findViewById(R.id.about);
	    about.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
		    	Intent intent = new Intent(QEventActivity.this, QSearchActivity.class);

			    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          	startActivity(intent); 
	        }
	    });
	     
	    // FLAG_ACTIVITY_CLEAR_TOP brings an existing QSearchActivity in the task forward and
	    // finishes the activities above it.
	    fav.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	Intent intent = new Intent(QEventActivity.this, QSearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
	        }
	    });
    }catch(Exception e){
    	// Any exception while wiring these listeners is only logged, and listeners after the
    	// failing step stay unset.
    	Log.i("event", "err");
    }
    }  

    /**
     * Scratch buffer that getLocationOnScreen fills with the highlighted tab's x and then y.
     */
    int event_location []=new int[2];
    
    
    /**
     * Builds the query from pi and ps plus an optional kwd and type, then starts NewsTask with
     * this activity, the query, the status, the kind and isFav. Status 0 marks a first page and
     * shows a progress dialog. The p and kwd parameters shadow the fields of the same names.
     */
    private void getList(int pi, int ps, String type, String kwd, int status,int p,int isFav){
        
        
		if(status==0){//for first time list
			progressDialog = new ProgressDialog(this);
	    	progressDialog.setMessage("加载中，请稍候...");  
	    	progressDialog.show();
		}
		
        // Example: getList(2, 20, null, null, 1, 3, 0) gives "pi=2&ps=20" and shows no dialog. The
        // same call with kind 2 gives "pi=2&ps=20&type=ac".
        String params = "pi=" + pi + "&ps=" + ps;
        
		if(kwd != null){
			// Escapes the keyword so that spaces and non-ASCII characters survive inside the query
			// string.
			params = params + "&kwd=" + URLEncoder.encode(kwd);
		}
		
		if(type != null){
			params = params + "&type=" + type;
		}else{
			if(p == 2){
				params = params + "&type=ac";
			}
			// Kinds 8 and 9 reach NewsTask as 2, but only after the type decision, so they do not
			// get type=ac.
			if(p == 9 || p == 8){
				p = 2;
			}
		}
		
		NewsTask newsTask = new NewsTask();
		// bindData tells first pages from appends by tag 0 and 1, the same values used as status
		// here.
		newsTask.execute(this, params,status,p,isFav);
	}
	

    //加载分页列表数据  
    private void loadData(){
    	// Each branch pre-increments currentRecord and requests the next page with status 1,
    	// passing btn as the kind. Notifying the adapter here only redraws the rows it already
    	// holds, because new rows are appended in bindData.
    	if(btn == 1){
    		getList(++currentRecord, PR, type,kwd,1,btn,0);
  		    if(newsListAdapter != null) newsListAdapter.notifyDataSetChanged();
    	}
    	if(btn == 2){
    		getList(++currentRecord, PR, type,kwd,1,btn,0);
    		if(peopleChangeListAdapter != null) peopleChangeListAdapter.notifyDataSetChanged();
    	}
    	if(btn == 3){
    		getList(++currentRecord, PR, type,kwd,1,btn,0);
    		if(tzListAdapter != null) tzListAdapter.notifyDataSetChanged();
    	}
    	if(btn == 4){
    		getList(++currentRecord, PR, type,kwd,1,btn,0);
    		if(exitListAdapter != null) exitListAdapter.notifyDataSetChanged();
    	}
    	if(btn == 5){
    		getList(++currentRecord, PR, type,kwd,1,btn,0);
    		if(bdListAdapter != null) bdListAdapter.notifyDataSetChanged();
    	}
    	if(btn == 6){
    		getList(++currentRecord, PR, type,kwd,1,btn,0);
    		if(ssListAdapter != null) ssListAdapter.notifyDataSetChanged();
    	}
    	if(btn == 7){
    		getList(++currentRecord, PR, type,kwd,1,btn,0);
    		if(bgListAdapter != null) bgListAdapter.notifyDataSetChanged();
    	}
    }
    
	/**
	 * Handles a result map: reads count, p and code, and for code 1 either installs a new adapter
	 * (tag 0) or appends rows (tag 1) for the kind in p. It then hides the footer once the rows
	 * received fill count pages. Any exception is logged and shown as a toast.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map map) {
		// Cleared before anything can throw, so a failed append never blocks the next loadMore.
		if (tag == 1) loadingMore = false;
		try {

			if (map != null) {
				// count is unboxed from an Integer, so an absent entry throws and ends in the
				// catch block.
				int count=(Integer)map.get("count");
				// Without p or code, nothing is bound for tag 0; the dialog is closed and an error
				// toast is shown.
				if(map.get("p")==null||map.get("code")==null){
					handler.sendEmptyMessage(0);
					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
				}else{
					this.responsePage=(Integer) map.get("p");
					if (tag == 0) {
						int code = (Integer) map.get("code");
						
						if (code == 1) {
							
							// Unlike the other kinds, news has no count check, so its footer is
							// never hidden here.
							if (responsePage == 1) {
								newsList = (List) map.get("newsList");
								if (newsList != null) {
									// A null list keeps whatever adapter was there before, and
									// setListAdapter installs that one again.
									newsListAdapter = new NewsAdapter(this, newsList);
								}
								setListAdapter(newsListAdapter);
							}
							if (responsePage == 2) {
								List<PeopleChange> peopleChangeList = (List) map.get("peopleChangeList");
								// fav_line is shown whenever the page has rows, then hidden again
								// below if no pages remain.
								if(peopleChangeList.size()>0){
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
								}
			
								peopleChangeListAdapter = new PeopleChangeAdapter(this, peopleChangeList);
								setListAdapter(peopleChangeListAdapter);
								if(isFav != 2){
									this.moreNum = this.moreNum+peopleChangeList.size();
									// Example: with count 3 and 45 rows so far, (45-1)/20+1 = 3,
									// so the load-more layout and fav_line disappear. With 40
									// rows, 39/20+1 = 2, and both stay.
									if((moreNum-1)/PR+1 >= count){
										((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
										((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
									}
								}
							}
							if (responsePage == 3) {
								tzList = (List) map.get("tzList");
								if (tzList != null) {
									tzListAdapter = new TZAdapter(this, tzList);
								}
							    setListAdapter(tzListAdapter);
							    this.tzmoreNum = this.tzmoreNum+tzList.size();
								// Only this kind and kind 2 skip the check in favourites mode,
								// where the footer was never added.
								if(isFav != 2 && (tzmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							if (responsePage == 4) {
								exitList = (List) map.get("exitList");
								if (exitList != null) {
									exitListAdapter = new ExitAdapter(this, exitList);
								}
							    setListAdapter(exitListAdapter);
								this.exitmoreNum = this.exitmoreNum+exitList.size();
								if((exitmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							
							if (responsePage == 5) {
								bdList = (List) map.get("bdList");
								if (bdList != null) {
									bdListAdapter = new BDAdapter(this, bdList);
								}
							    setListAdapter(bdListAdapter);
								this.bdmoreNum = this.bdmoreNum+bdList.size();
								if((bdmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							
							if (responsePage == 6) {
								ssList = (List) map.get("ssList");
								if (ssList != null) {
									ssListAdapter = new SSAdapter(this, ssList);
								}
							    setListAdapter(ssListAdapter);
								this.ssmoreNum = this.ssmoreNum+ssList.size();
								if((ssmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							
							if (responsePage == 7) {
								bgList = (List) map.get("bgList");
								if (bgList != null) {
									bgListAdapter = new BGAdapter(this, bgList);
								}
							    setListAdapter(bgListAdapter);
								this.bgmoreNum = this.bgmoreNum+bgList.size();
								if((bgmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
					    							 
						}
						// Closes the first-page dialog whatever code came back.
						handler.sendEmptyMessage(0);
					}
				}
					
				// Appends use the responsePage set above from this same map, but it is refreshed
				// only when p was present.
				if (tag == 1) {
					if(map.get("code")==null){
						Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
					}else{
						int code = (Integer) map.get("code");
						if (code == 1) {
							if (responsePage == 1) {
								newsList = (List) map.get("newsList");
								for (int i = 0; i < newsList.size(); i++) {
									// Rows go one by one into the adapter already on screen, after
									// the rows of earlier pages.
									newsListAdapter.add(newsList.get(i));
								}
							}
							if (responsePage == 2) {
								peopleChangeList = (List) map.get("peopleChangeList");
								if(peopleChangeList.size()>0){
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
								}
								for (int i = 0; i < peopleChangeList.size(); i++) {
									peopleChangeListAdapter.add(peopleChangeList.get(i));
								}
								
								if(isFav != 2){
									this.moreNum = this.moreNum+peopleChangeList.size();
									if((moreNum-1)/PR+1 >= count){
										((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
										((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
									}
								}
							}
							if (responsePage == 3) {
								tzList = (List) map.get("tzList");
								for (int i = 0; i < tzList.size(); i++) {
									tzListAdapter.add(tzList.get(i));
								}
							    this.tzmoreNum = this.tzmoreNum+tzList.size();
								if((tzmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							if (responsePage == 4) {
								exitList = (List) map.get("exitList");
								for (int i = 0; i < exitList.size(); i++) {
									exitListAdapter.add(exitList.get(i));
								}
								
								this.exitmoreNum = this.exitmoreNum+exitList.size();
								if((exitmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							
							if (responsePage == 5) {
								bdList = (List) map.get("bdList");
								for (int i = 0; i < bdList.size(); i++) {
									bdListAdapter.add(bdList.get(i));
								}
								
								this.bdmoreNum = this.bdmoreNum+bdList.size();
								if((bdmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							
							if (responsePage == 6) {
								ssList = (List) map.get("ssList");
								for (int i = 0; i < ssList.size(); i++) {
									ssListAdapter.add(ssList.get(i));
								}
								
								this.ssmoreNum = this.ssmoreNum+ssList.size();
								if((ssmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
							
							if (responsePage == 7) {
								bgList = (List) map.get("bgList");
								for (int i = 0; i < bgList.size(); i++) {
									bgListAdapter.add(bgList.get(i));
								}
								
								this.bgmoreNum = this.bgmoreNum+bgList.size();
								if((bgmoreNum-1)/PR+1 >= count){
									((LinearLayout)findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
					
								// This equals the first visible position from the last onScroll.
								// Example: first visible 15 with 6 rows visible gives
								// visibleLastIndex 20, and 20-6+1 = 15, so the view stays where
								// the user was.
								listView.setSelection(visibleLastIndex - visibleItemCount +1);	//加载数据后设置显示位置 
							
							// Restores the footer label that loadMore switched to the loading
							// text.
							loadMoreButton.setText(R.string.more);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "bindData failed", e);
			if (progressDialog != null) handler.sendEmptyMessage(0);
			// Resets the label after a failed append. loadingMore was already cleared at the top
			// of the method.
			if (tag == 1) loadMoreButton.setText(R.string.more);
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}

	
	/**
	 * Takes the last adapter index of the active kind, or 0 when its adapter is missing. lastIndex
	 * then equals the item count, which is the footer's position; reaching it while idle is only
	 * logged.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = 0;
		if(btn == 1 && newsListAdapter != null){
			itemsLastIndex = newsListAdapter.getCount() - 1; 
		}
		if(btn == 2 && peopleChangeListAdapter != null){
			itemsLastIndex = peopleChangeListAdapter.getCount() - 1; 
		}
		if(btn == 3 && tzListAdapter != null){
			itemsLastIndex = tzListAdapter.getCount() - 1; 
		}
		if(btn == 4 && exitListAdapter != null){
			itemsLastIndex = exitListAdapter.getCount() - 1; 
		}
		if(btn == 5 && bdListAdapter != null){
			itemsLastIndex = bdListAdapter.getCount() - 1; 
		}
		if(btn == 6 && ssListAdapter != null){
			itemsLastIndex = ssListAdapter.getCount() - 1; 
		}
		if(btn == 7 && bgListAdapter != null){
			itemsLastIndex = bgListAdapter.getCount() - 1; 
		}
		
        int lastIndex = itemsLastIndex + 1 ;             //数据集最后一项的索引
        if(scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){
        	Log.i("LOADING", "loading..."); 

		}
	}
	
	/**
	 * Returns at once while a page is pending. Otherwise it shows the loading label and schedules
	 * loadData on the handler's thread. loadingMore stays true until bindData receives the tag 1
	 * result.
	 */
	public void loadMore(View view){  //按钮的点击事件需要写成public，供系统回调
        	
        if(loadingMore) return;
        loadingMore = true;
        loadMoreButton.setText(R.string.loading);
        handler.postDelayed(new Runnable(){	// 使用Handler类中的postDelayed(Runnable r, long delayMills)方法使Runnable对象延迟2秒执行
			public void run() {
				loadData();					//加载分页数据
				if(btn == 1 && newsListAdapter != null){
					newsListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 2 && peopleChangeListAdapter != null){
		    		peopleChangeListAdapter.notifyDataSetChanged();
		    	}
		    	if(btn == 3 && tzListAdapter != null){
		    		tzListAdapter.notifyDataSetChanged();   //通知listView数据模型已经改变，视图需要刷新
		    	}
		    	if(btn == 4 && exitListAdapter != null){
		    		exitListAdapter.notifyDataSetChanged();   //通知listView数据模型已经改变，视图需要刷新
		    	}
		    	if(btn == 5 && bdListAdapter != null){
		    		bdListAdapter.notifyDataSetChanged();   //通知listView数据模型已经改变，视图需要刷新
		    	}
		    	if(btn == 6 && ssListAdapter != null){
		    		ssListAdapter.notifyDataSetChanged();   //通知listView数据模型已经改变，视图需要刷新
		    	}
		    	if(btn == 7 && bgListAdapter != null){
		    		bgListAdapter.notifyDataSetChanged();   //通知listView数据模型已经改变，视图需要刷新
		    	}

			}				
		}, 2000);	
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: first visible 10 with 7 rows on screen gives 16, the index of the lowest
		// visible row, footer included.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;     //最后的可视项索引
	}

	
	/**
	 * Outside sub-page mode, a back press either warns or exits. Inside it, favourites mode
	 * finishes and still passes the key to the default handling; otherwise the search results open
	 * and the key is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isJump = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isShow != 2) {
				// Example: presses at 10000 ms and 11500 ms exit, since 1500 is not over 2000. A
				// second press at 12500 ms instead shows the toast again and restarts the window.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					// Closes the registered activities, calls Calculation.calculate(1), then ends
					// the process.
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				return isJump;
			} else {
				// When opened as a sub-page (isShow 2), back navigates instead of exiting; opening
				// the search results consumes the key.
				if(isFav == 2){
		    		finish();
		    	}else{
		    		Intent intent = new Intent(QEventActivity.this, SearchResultActivity.class);
			    	Bundle bundle = new Bundle();  
			    	bundle.putString("searchtext", kwd);
			    	bundle.putInt("tab", 4);
				    intent.putExtras(bundle);
				    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
		    	}
			}
		}
		isJump = super.onKeyDown(keyCode, event);
		return isJump;
	}
	
	/**
	 * Inserts an empty raw contact and takes its id from the returned URI. It then inserts three
	 * data rows tied to that id for the name, phone and email, writing the ContactsContract
	 * columns by their raw names data1 and data2. The inserts need the contacts write permission.
	 */
	public void testInsert(String name,String phone,String email) { 
		ContentValues values = new ContentValues(); 
		Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values); 
		long rawContactId = ContentUris.parseId(rawContactUri); 
		// The same ContentValues is cleared before each row so that no column from the previous
		// row leaks into the next.
		values.clear(); 
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId); 
		values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
		values.put("data2", name); 
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values); 
		//插入联系号码 
		values.clear(); 
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId); 
		values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2"); 
		values.put("data1", phone); 
		values.put("data2", 2); 
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values); 
		
		values.clear(); 
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId); 
		values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/email_v2"); 
		values.put("data1", email); 
		values.put("data2", 2); 
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values); 
	}
	
	//name,phone,email
	public void addPeople(View view){
		// Climbs three parents from the clicked view to the row holding the username, phone and
		// email fields. A row with different nesting breaks these lookups.
		View nv;
		nv = (View) (view.getParent().getParent().getParent());
		final TextView usernameTextView = (TextView) nv.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		testInsert(usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());
		String t = "已将"+usernameTextView.getText().toString()+"添加到通讯录中";
		Toast.makeText(this, t, 2).show();
	}
}
