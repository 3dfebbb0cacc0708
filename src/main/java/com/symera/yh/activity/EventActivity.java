/*
 * Shows one of five paged lists chosen by intent extras and opens a detail screen for a tapped
 * row. onCreate maps the info, btn and p extras to a numeric kind and highlights that kind's tab
 * button. It then calls getList, which builds a pi/ps/kwd/type query and hands it to NewsTask.
 * Result maps arrive through bindData: tag 0 installs a new adapter and tag 1 appends rows to the
 * existing one. The footer's loadMore waits 2 s and then calls loadData for the next page; btn,
 * currentRecord, the per-kind row counters and the loadingMore flag are shared by all these steps.
 */
package com.symera.yh.activity;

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
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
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

import com.symera.yh.adapter.BDAdapter;
import com.symera.yh.adapter.ExitAdapter;
import com.symera.yh.adapter.NewsAdapter;
import com.symera.yh.adapter.PeopleChangeAdapter;
import com.symera.yh.adapter.TZAdapter;
import com.symera.yh.async.NewsTask;
import com.symera.yh.pojo.BD;
import com.symera.yh.pojo.Exit;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.PeopleChange;
import com.symera.yh.pojo.TZ;
import com.symera.yh.service.FileService;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.mivirel.fund.activity.FeedBackActivity;
import cn.galdatec.all.activity.MyFavActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * bindData is the IBindData entry point that takes result maps. The scroll-listener callbacks only
 * track the visible window, and the listener is attached only outside favourites mode.
 */
public class EventActivity extends ListActivity implements IBindData,AbsListView.OnScrollListener{
    private static final String TAG = "EventActivity";
	private ListView listView;
	private View loadMoreView;
	private TextView loadMoreButton;
	/**
	 * Adapter position of the last visible row, written by onScroll. Together with
	 * visibleItemCount it recovers the first visible row, so the list keeps its place after rows
	 * are appended.
	 */
	private int visibleLastIndex = 1;
	private int visibleItemCount;
	/**
	 * Page index sent as pi. The first load uses 1, and loadData pre-increments it, so the first
	 * extra page requested is 2.
	 */
	private int currentRecord = 1;
	private NewsAdapter newsListAdapter ;
	private PeopleChangeAdapter peopleChangeListAdapter;
	private TZAdapter tzListAdapter;
	private ExitAdapter exitListAdapter;
	private BDAdapter bdListAdapter;
	/**
	 * List kind taken from the "info" extra. onCreate replaces null, "co" and "cr" with "news", so
	 * the branches there always see a non-null value.
	 */
	private String info="news";
	/**
	 * Numeric kind (1 to 5, and 8 on item click) that picks the highlighted tab button, the
	 * adapter that is paged and the detail extras. A value of 0 is treated as 1.
	 */
	private int btn = 1;
	private Button bd_btn,exit_btn,tz_btn,news_btn,peopleChange_btn,event_tmp_button;
	/**
	 * A value of 2 hides sub_onlinePlayer and about, shows back, and makes the back key navigate
	 * instead of asking for a second press to exit.
	 */
	private int isShow = 1;
	int[] event_location = new int[2];
	private String kwd;
	private String type;
	List<News> newsList;
	List<PeopleChange> peopleChangeList;
	List<TZ> tzList;
	List<Exit> exitList;
	List<BD> bdList;
	private static final int PR = 20;//每页20条
	/**
	 * Overwritten in onCreate from the "p" extra. It is read only for the "pc" kind, where a
	 * missing extra (0) becomes 2.
	 */
	int p = 2;
	/**
	 * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
	 * exits.
	 */
	private long exitTime = 0;
	/**
	 * A value of 2 is favourites mode: no load-more footer, no scroll listener, a hidden fav icon,
	 * and back finishes the activity. Read from the intent with default 0.
	 */
	private int isFav = 1;
	/**
	 * Set by loadMore and cleared by bindData for tag 1, so footer taps while a page is pending
	 * are ignored.
	 */
	private boolean loadingMore = false;
	/**
	 * Running totals of rows received per kind, counting the first page and every appended page.
	 * bindData compares them with count to decide when to hide the footer.
	 */
	private int moreNum = 0;
	private int tzmoreNum = 0;
	private int exitmoreNum = 0;
	private int bdmoreNum = 0;
	private HorizontalScrollView event_sView;
    /**
     * 1 in favourites mode, 0 otherwise; forwarded to the detail screen as "f2i".
     */
    private int f2i=0;
    
    private String idText;
    private int pt;
    private String peopleName;
    private ProgressDialog progressDialog;
	private FileService fileService;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Adds a "test" key with an empty value on top of the framework's saved state.
		// onRestoreInstanceState below never reads it back.
		super.onSaveInstanceState(outState);
		
		outState.putString("test", "");
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){	
		super.onRestoreInstanceState(savedInstanceState);
		// Stored credentials re-run the login when both are non-empty. A failed login is only
		// printed, and the app still jumps to TabLayoutActivity tab 0.
        //设置用户信息
        SharedPreferences sharedPreferences= getSharedPreferences("first", Context.MODE_PRIVATE); 
        String u = sharedPreferences.getString("UN",""); 
        String p = sharedPreferences.getString("PWD",""); 
        if(!u.equals("") && !p.equals("")){
                Login l = new Login(u,p);
                try {
                        PedailyService.login(l);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
        
        // None of the restored bundle is used. Instead, TabLayoutActivity is started with type
        // null and tab 0, and with no animation.
        Intent mIntent = new Intent(EventActivity.this,TabLayoutActivity.class);
    	Bundle b = new Bundle();
    	b.putString("type", null);
		b.putInt("tab",0);
        mIntent.putExtras(b);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(mIntent);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        	setContentView(R.layout.yh_event);
        	event_sView = (HorizontalScrollView)  findViewById(R.id.event_scroll);
        	ExitApplication.getInstance().addActivity(this);
        	fileService = new FileService(this);
        	Intent i = this.getIntent();
        	isFav = i.getIntExtra("isFav", 0);
        
        ImageView fav = (ImageView) findViewById(R.id.fav);
        // Only outside favourites mode does the list get the load-more footer and the scroll
        // listener. In favourites mode the per-kind footer counters in bindData are skipped for
        // kind 2.
        if(isFav != 2){
	        // 加载更多的视图
	    	loadMoreView = getLayoutInflater().inflate(R.layout.yh_load_more,null);
	    	loadMoreButton = (TextView)loadMoreView.findViewById(R.id.loadMoreButton);
	    	listView = getListView();
	    	listView.addFooterView(loadMoreView); 
	    	listView.setOnScrollListener(this);
        }else{
        	fav.setVisibility(View.INVISIBLE);    //隐藏收藏按钮
        	f2i = 1; //收藏标识
        }
        isShow = i.getIntExtra("isShow", 0);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// In favourites mode back just finishes. Otherwise it opens TabInfoLayoutActivity
				// on tab 3, passing kwd back as "searchtext".
				if(isFav == 2){
					EventActivity.this.finish();
				}else{
			    	Intent mIntent = new Intent(EventActivity.this,TabInfoLayoutActivity.class);
			    	Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					b.putInt("tab",3);//参数b是Bundle对象
			    	mIntent.putExtras(b);
			    	mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    	EventActivity.this.startActivity(mIntent);
				}
			}
        });

        // Offline, only the alert is shown. No list is requested, the category buttons get no
        // listeners and about is never looked up, which is why the about listener below is
        // guarded.
        if(!Utils.isConnect(this)){
			new AlertDialog.Builder(this)
			.setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.cancel();					
				}
			})
			.show();
        }
        else{
        	if(i.getExtras()!=null){
    			info = i.getExtras().getString("info");
    			btn = i.getExtras().getInt("btn");
    			// A null, "co" or "cr" info falls back to the news list with btn 1, whatever btn
    			// the intent carried.
    			if(info==null||info.equals("co")||info.equals("cr")){
    				info = "news";
    				btn = 1;
    			}
    			kwd = i.getExtras().getString("kwd");
    			if(btn==0){
    				btn = 1;
    			}
    			type = i.getExtras().getString("type");
    			// type always ends up null here, so in getList the type parameter is decided by p
    			// alone.
    			if(type!=null){
    				type = null;
    			}
    			// getInt returns 0 when "p" is absent. Only the "pc" branch reads it, turning 0
    			// into 2.
    			p = i.getExtras().getInt("p");

    			about = (ImageView) findViewById(R.id.about);
    			
    			// Each info value picks the kind code passed as getList's p: news 1, pc the p
    			// extra, tz 3, exit 4 and bd 5. These match the btn numbers and the _p values
    			// bindData dispatches on. Every call uses status 0, so a progress dialog is shown,
    			// and only "pc" forwards isFav.
    			if(info!=null&&info.equals("news")){
    				if(isShow == 2){
    					LinearLayout sub_onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
    					sub_onlinePlayer.setVisibility(View.GONE);
    					back.setVisibility(View.VISIBLE);
    					about.setVisibility(View.GONE);
    				}
    				getList(currentRecord,PR,type,kwd,0,1,0);
    			}
    			if(info!=null&&info.equals("pc")){

    				if(isShow == 2){
    					LinearLayout sub_onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
    					sub_onlinePlayer.setVisibility(View.GONE);
    					back.setVisibility(View.VISIBLE);
    					about.setVisibility(View.GONE);
    				}
    				// For example, an intent with info "pc" and no p calls
    				// getList(1,20,null,kwd,0,2,isFav), which adds type=ac to the query.
    				if(p==0) p = 2;
    				getList(currentRecord,PR,type,kwd,0,p,isFav);
    				
    			}
    			if(info!=null&&info.equals("bd")){
    				if(isShow == 2){
    					LinearLayout sub_onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
    					sub_onlinePlayer.setVisibility(View.GONE);
    					back.setVisibility(View.VISIBLE);
    					about.setVisibility(View.GONE);
    				}
    				getList(currentRecord,PR,type,kwd,0,5,0);
    			}
    			if(info!=null&&info.equals("tz")){
    				if(isShow == 2){
    					LinearLayout sub_onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
    					sub_onlinePlayer.setVisibility(View.GONE);
    					back.setVisibility(View.VISIBLE);
    					about.setVisibility(View.GONE);
    				}
    				getList(currentRecord,PR,type,kwd,0,3,0);
    			}
    			if(info!=null&&info.equals("exit")){
    				if(isShow == 2){
    					LinearLayout sub_onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
    					sub_onlinePlayer.setVisibility(View.GONE);
    					back.setVisibility(View.VISIBLE);
    					about.setVisibility(View.GONE);
    				}
    				getList(currentRecord,PR,type,kwd,0,4,0);
    			}
    		}
        	// Each category button restarts TabLayoutActivity on tab 4 with an info/btn pair that
        	// onCreate maps back to the same kind. FLAG_ACTIVITY_CLEAR_TOP is set on each of these
        	// intents.
        	news_btn = (Button) findViewById(R.id.event_all_btn);
    		news_btn.setOnClickListener(new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				Intent mIntent = new Intent(EventActivity.this,TabLayoutActivity.class);
    		    	Bundle b = new Bundle();
    		    	b.putString("info", "news");
    				b.putInt("tab",4);
    				b.putInt("btn",1);
    		    	mIntent.putExtras(b);
    		    	mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		    	startActivity(mIntent);
    			}
    		});
    		exit_btn = (Button) findViewById(R.id.event_tcsj_btn);
    		exit_btn.setOnClickListener(new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				Intent mIntent = new Intent(EventActivity.this,TabLayoutActivity.class);
    		    	Bundle b = new Bundle();
    		    	b.putString("info", "exit");
    				b.putInt("tab",4);
    				b.putInt("btn",4);
    		    	mIntent.putExtras(b);
    		    	mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		    	startActivity(mIntent);
    			}
    		});
    		bd_btn = (Button) findViewById(R.id.event_bd_btn);
    		bd_btn.setOnClickListener(new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				Intent mIntent = new Intent(EventActivity.this,TabLayoutActivity.class);
    		    	Bundle b = new Bundle();
    		    	b.putString("info", "bd");
    				b.putInt("tab",4);
    				b.putInt("btn", 5);
    		    	mIntent.putExtras(b);
    		    	mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		    	startActivity(mIntent);
    			}
    		});
    		tz_btn = (Button) findViewById(R.id.event_tzsj_btn);
    		tz_btn.setOnClickListener(new View.OnClickListener(){
    			@Override
    			public void onClick(View v) {
    				Intent mIntent = new Intent(EventActivity.this,TabLayoutActivity.class);
    		    	Bundle b = new Bundle();
    		    	b.putString("info", "tz");
					b.putInt("tab",4);
					b.putInt("btn", 3);
    		    	mIntent.putExtras(b);
    		    	mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		    	startActivity(mIntent);
    			}
    		});
    		// Marks the current kind's button with the focus background and white text and
    		// disables it so it cannot be picked again. event_tmp_button keeps a reference to it.
    		if(btn==1){
    			news_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    			news_btn.setEnabled(false);
    			news_btn.setTextColor(Color.WHITE);
    			event_tmp_button = news_btn;
    		}
    		// The null check skips the highlight when no button has been assigned to this field.
    		if(btn==2 && peopleChange_btn != null){
    			peopleChange_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    			peopleChange_btn.setEnabled(false);
    			peopleChange_btn.setTextColor(Color.WHITE);
    			event_tmp_button = peopleChange_btn;
    		}
    		if(btn==3){
    			tz_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    			tz_btn.setEnabled(false);
    			tz_btn.setTextColor(Color.WHITE);
    			event_tmp_button = tz_btn;
    		}
    		if(btn==4){
    			exit_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    			exit_btn.setEnabled(false);
    			exit_btn.setTextColor(Color.WHITE);
    			event_tmp_button = exit_btn;
    		}
    		if(btn==5){
    			bd_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    			bd_btn.setEnabled(false);
    			bd_btn.setTextColor(Color.WHITE);
    			event_tmp_button = bd_btn;
    		}
        }
      
        // getListView returns the view with id android.R.id.list, so this fetches the same list
        // again. It is needed in favourites mode, where the block above did not assign listView.
        listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id){
				pt = position;
				// Rows that carry no item, such as the load-more footer added with addFooterView,
				// return here before any cast.
				if(listView.getItemAtPosition(pt) == null){
					return;
				}
				Intent mIntent = getIntent();
				Bundle b = new Bundle();
				if(btn==0){
					btn = 1;
				}
				if(btn==1){
					mIntent = new Intent(EventActivity.this,TabInfoLayoutActivity.class);
					News n = (News) listView.getItemAtPosition(pt);
			    	idText = n.getId();
				}
				// Kinds 2 and 8 both read PeopleChange rows and also capture the username.
				// peopleName is set only here, and the other kinds send the field as it stands.
				if(btn==2||btn==8){
					mIntent = new Intent(EventActivity.this,TabInfoLayoutActivity.class);
					PeopleChange peopleChange = (PeopleChange) listView.getItemAtPosition(pt);
			    	idText = peopleChange.getId();
			    	peopleName = peopleChange.getUsername();
				}
				if(btn==3){
					mIntent = new Intent(EventActivity.this,TabInfoLayoutActivity.class);
					TZ tz = (TZ) listView.getItemAtPosition(pt);
			    	idText = tz.getId();
				}
				if(btn==4){
					mIntent = new Intent(EventActivity.this,TabInfoLayoutActivity.class);
					Exit e = (Exit) listView.getItemAtPosition(pt);
			    	idText = e.getId();
				}
				if(btn==5){
					mIntent = new Intent(EventActivity.this,TabInfoLayoutActivity.class);
					BD bd = (BD) listView.getItemAtPosition(pt);
			    	idText = bd.getId(); 
				}
				// A row whose id is null gets a toast instead of opening the detail screen.
				if(idText == null){
					Toast.makeText(EventActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
				}else{
					b.putInt("btn",btn);
					b.putString("id", idText);
					b.putString("peopleName", peopleName);
					b.putInt("f2i", f2i);
					// Kinds 1, 2 and 5 open detail tab 0, and 3, 4 and 8 open tab 4. For example,
					// btn 4 sends tab 4.
					b.putInt("tab",btn==1||btn==2||btn==5?0:4);
					mIntent.putExtras(b);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					EventActivity.this.startActivity(mIntent);
				}
			}});
		// 无网络时about未初始化
		if(about != null){
		about.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(EventActivity.this,FeedBackActivity.class);
		    	mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(mIntent);
			}
		});
		}
		fav.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(EventActivity.this,MyFavActivity.class);
		    	mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		    	startActivity(mIntent);
			}
		});
    }
    /**
     * Builds the query string and starts a NewsTask with this activity, the query, status, p and
     * isFav. Status 0 (first load) creates and shows the progress dialog that handler later
     * dismisses. Status 1 (load more) shows none, matching the tag values bindData branches on.
     */
    private void getList(int pi,int ps,String type,String kwd,int status,int p,int isFav) {
    	if(status == 0){
	    	progressDialog = new ProgressDialog(EventActivity.this);
	    	progressDialog.setMessage("加载中，请稍候...");
	    	progressDialog.show();
    	}
    	// For example, getList(1,20,null,"abc",0,2,0) builds "pi=1&ps=20&kwd=abc&type=ac". kwd is
    	// URL-encoded so spaces and non-ASCII text survive in the query.
    	String params="pi="+pi+"&ps="+ps;
    	if (kwd!= null) {
    		params+="&kwd="+URLEncoder.encode(kwd);
    	}
    	if (type!= null) {
    		params+="&type="+type;
    	} else {
    		// type=ac is added only for p 2 when no type was given. p 9 becomes 2 after the query
    		// is built, so it is sent as kind 2 but without type=ac.
    		if(p==2){
    			params+="&type=ac";
    		}
    		if(p==9){
    			p=2;
    		}
    	}
    	NewsTask n = new NewsTask();
    	n.execute(this,params,status,p,isFav);
    }
    
  //拉取数据
	private void loadData() {
		// The branch for the current btn asks for the next page with status 1 and p equal to btn,
		// so the appended rows are routed by the same number. currentRecord is advanced before the
		// request, whether or not it succeeds.
		if(btn==1){
			getList(++currentRecord,PR,type,kwd,1,btn,0);
			if(newsListAdapter!=null) newsListAdapter.notifyDataSetChanged();
		}
		if(btn==2){
			getList(++currentRecord,PR,type,kwd,1,btn,0);
			if(peopleChangeListAdapter!=null) peopleChangeListAdapter.notifyDataSetChanged();
		}
		if(btn==3){
			getList(++currentRecord,PR,type,kwd,1,btn,0);
			if(tzListAdapter!=null) tzListAdapter.notifyDataSetChanged();
		}
		if(btn==4){
			getList(++currentRecord,PR,type,kwd,1,btn,0);
			if(exitListAdapter!=null) exitListAdapter.notifyDataSetChanged();
		}
		if(btn==5){
			getList(++currentRecord,PR,type,kwd,1,btn,0);
			if(bdListAdapter!=null) bdListAdapter.notifyDataSetChanged();
		}
	}
    /**
     * Kind code of the latest response that carried both p and code. The append branch dispatches
     * on it, so a response missing p is handled as the previous kind.
     */
    int _p;

	@Override
	public void bindData(int tag, Map object) {
		// Cleared first so that a failed or empty append still lets the footer be tapped again.
		if(tag == 1) loadingMore = false;
		try {
			if (object != null) {
				// A missing count makes the unboxing throw. The catch at the end closes the dialog
				// and shows an error.
				int count = (Integer)object.get("count");
				// Both p and code are needed for the first-load path. Otherwise the dialog is
				// dismissed and an error is shown, yet the tag 1 block below still runs.
				if(object.get("p")!=null&&object.get("code")!=null){
					_p = (Integer)object.get("p");

					if(tag ==0){
						int code = (Integer)object.get("code");
						// Only code 1 binds data. For other codes nothing is bound, but the dialog
						// is still dismissed.
						if(code == 1){
							if(_p==1){
								newsList = (List<News>) object.get("newsList");
								if(newsList != null){
									// Kind 1 has no count check, so its footer is never hidden by
									// this method.
									newsListAdapter = new NewsAdapter(this, newsList);
								}
								setListAdapter(newsListAdapter);
							}
							if(_p==2){
								// Declared locally, so the peopleChangeList field is not set by
								// the first load; only the append branch writes the field.
								List<PeopleChange> peopleChangeList = (List<PeopleChange>) object.get("peopleChangeList");
								if(peopleChangeList.size()>0){
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								peopleChangeListAdapter = new PeopleChangeAdapter(this, peopleChangeList);
								setListAdapter(peopleChangeListAdapter);
								if(isFav != 2){
									moreNum += peopleChangeList.size();
									// Turns rows received into pages of PR and compares that with
									// count. For example, 45 rows gives 44/20+1 = 3, hiding the
									// footer when count is 3 or less. With 0 rows, -1/20 truncates
									// to 0, giving 1.
									if((moreNum-1)/PR+1>=count){
										LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
										loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							if(_p==3){
								tzList = (List<TZ>) object.get("tzList");
								if(tzList != null){
									tzListAdapter = new TZAdapter(this, tzList);
								}
								setListAdapter(tzListAdapter);
								// tzList must be non-null here; a missing list throws and lands in
								// the catch below.
								tzmoreNum += tzList.size();
								if((tzmoreNum-1)/PR+1>=count){
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==4){
								exitList = (List<Exit>) object.get("exitList");
								if(exitList != null){
									exitListAdapter = new ExitAdapter(this, exitList);
								}
								setListAdapter(exitListAdapter);
								exitmoreNum += exitList.size();
								if((exitmoreNum-1)/PR+1>=count){
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==5){
								bdList = (List<BD>) object.get("bdList");
								if(bdList != null){
									bdListAdapter = new BDAdapter(this, bdList);
								}
								setListAdapter(bdListAdapter);
								bdmoreNum += bdList.size();
								if((bdmoreNum-1)/PR+1>=count){
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
						}
						// The first-load progress dialog is dismissed here, whatever the code.
						handler.sendEmptyMessage(0);
					}
				}else{
					handler.sendEmptyMessage(0);
					Toast.makeText(this,"数据异常",Toast.LENGTH_LONG).show();
				}
				// Appends require the adapter built by an earlier tag 0 response of the same kind,
				// since each branch calls add on it directly.
				if(tag ==1){
					if(object.get("code")!=null){
						int code = (Integer)object.get("code");
						if(code == 1){
							if(_p==1){
								newsList = (List<News>) object.get("newsList");
								for(int i = 0 ; i < newsList.size();i++){
									newsListAdapter.add(newsList.get(i));
								}
							}
							if(_p==2){
								peopleChangeList = (List<PeopleChange>) object.get("peopleChangeList");
								if(peopleChangeList.size()>0){
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								for(int i = 0 ; i < peopleChangeList.size();i++){
									peopleChangeListAdapter.add(peopleChangeList.get(i));
								}
								if(isFav != 2){
									moreNum += peopleChangeList.size();
									if((moreNum-1)/PR+1>=count){
										LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
										loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							if(_p==3){
								tzList = (List<TZ>) object.get("tzList");
								for(int i = 0 ; i < tzList.size();i++){
									tzListAdapter.add(tzList.get(i));
								}
								tzmoreNum += tzList.size();
								if((tzmoreNum-1)/PR+1>=count){
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==4){
								exitList = (List<Exit>) object.get("exitList");
								for(int i = 0 ; i < exitList.size();i++){
									exitListAdapter.add(exitList.get(i));
								}
								exitmoreNum += exitList.size();
								if((exitmoreNum-1)/PR+1>=count){
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==5){
								bdList = (List<BD>) object.get("bdList");
								for(int i = 0 ; i < bdList.size();i++){
									bdListAdapter.add(bdList.get(i));
								}
								bdmoreNum += bdList.size();
								if((bdmoreNum-1)/PR+1>=count){
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE); //隐藏加载更多的按钮           
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// This works out to the firstVisibleItem last reported by onScroll.
							// For example, first 12 and 9 visible gives visibleLastIndex 20, then
							// 20-9+1 = 12, so appending rows doesn't move the view.
							listView.setSelection(visibleLastIndex - visibleItemCount + 1); //保持现在的位置不变
							// Puts back the label that loadMore swapped to the loading text.
							loadMoreButton.setText(R.string.more);
						}
					}else{
						Toast.makeText(this,"数据异常",Toast.LENGTH_LONG).show();
					}
				}
			}
		}catch(Exception ex){
			// Catches missing counts, wrong casts and missing lists. The dialog is dismissed only
			// if one was ever created, and for appends the footer label is reset so another tap
			// can retry.
			Log.e(TAG, "bindData failed", ex);
			if(progressDialog != null) handler.sendEmptyMessage(0);
			if(tag == 1) loadMoreButton.setText(R.string.more);
			Toast.makeText(this,"数据异常",Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {		
		// For example, a 20-row adapter gives itemsLastIndex 19 and lastIndex 20. With the footer
		// present, that is the footer's position when it is the last visible row.
		int itemsLastIndex = 0;
		if(btn==1&&newsListAdapter!=null){itemsLastIndex = newsListAdapter.getCount() - 1 ;}
		if(btn==2&&peopleChangeListAdapter!=null){itemsLastIndex = peopleChangeListAdapter.getCount() - 1 ;}
		if(btn==3&&tzListAdapter!=null){itemsLastIndex = tzListAdapter.getCount() - 1 ;}
		if(btn==4&&exitListAdapter!=null){itemsLastIndex = exitListAdapter.getCount() - 1 ;}
		final int lastIndex = itemsLastIndex + 1 ;
		// When the list rests at its end, this only logs. Pages are fetched only when loadMore
		// runs.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){
			Log.i("LOADING", "loading...");
		}
	}
	
	/**
	 * 加载更多数据的时候，显示正在加载的提示字段，2秒后拉取数据。
	 */
	public void loadMore(View v){
		if(loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// The 2000 ms delay runs on handler, whose handleMessage is unaffected because this posts
		// a Runnable rather than a message. loadData already notifies the same adapter; the calls
		// below repeat that for kinds 1 to 4.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData();
				if(btn==1&&newsListAdapter!=null){
					newsListAdapter.notifyDataSetChanged();
				}
				if(btn==2&&peopleChangeListAdapter!=null){
					peopleChangeListAdapter.notifyDataSetChanged();
				}
				if(btn==3&&tzListAdapter!=null){
					tzListAdapter.notifyDataSetChanged();
				}
				if(btn==4&&exitListAdapter!=null){
					exitListAdapter.notifyDataSetChanged();
				}
			}
		}, 2000);
	}
	/**
	 * bindData sends message 0 here rather than dismissing the dialog directly. The message's what
	 * value is ignored, and isShowing avoids dismissing a dialog that is already closed.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		};
	};
	private ImageView about;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, firstVisibleItem 12 with 9 rows visible gives 12+9-1 = 20.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getAction() == KeyEvent.ACTION_DOWN){//双击退出
			// When isShow is 2, back navigates but does not return true, so the key also reaches
			// super.onKeyDown's default handling.
			if(isShow == 2){
				if(isFav == 2){
					finish();
				}else{
			    	Intent mIntent = new Intent(EventActivity.this,TabInfoLayoutActivity.class);
			    	Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					b.putInt("tab",3);//参数b是Bundle对象
			    	mIntent.putExtras(b);
			    	mIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    	startActivity(mIntent);
				}
	       }else{     
	        // For example, a first press at t shows the toast and stores t. A second press at
	        // t+1500 exits, while one at t+2500 only shows the toast again.
	        if((System.currentTimeMillis()-exitTime) > 2000){  
	                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();                                  
	                exitTime = System.currentTimeMillis();   
	            } else {
	             // Finishes the activities registered with ExitApplication, calls
	             // Calculation.calculate(1), and then ends the process.
	             ExitApplication.getInstance().exit();
	             Calculation.calculate(1);
	     		System.exit(0);
	            }
	       return  true;
	       }
		   }
		return super.onKeyDown(keyCode, event);	
	}
    /**
     * Inserts an empty raw contact and reads its id from the returned Uri. It then adds three data
     * rows tied to that id: given name, mobile phone and work email. values is cleared between
     * inserts so no column carries over into the next row. Writing contacts needs the
     * WRITE_CONTACTS permission.
     */
    public void testInsert(String name,String phone,String email) { 
        ContentValues values = new ContentValues(); 
        Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values); 
        long rawContactId = ContentUris.parseId(rawContactUri); 
        values.clear(); 

        values.put(StructuredName.RAW_CONTACT_ID, rawContactId); 
        values.put(StructuredName.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE); 
        values.put(StructuredName.GIVEN_NAME, name); 
        //插入姓名数据 
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values); 
        values.clear(); 

        values.put(Phone.RAW_CONTACT_ID, rawContactId); 
        values.put(Phone.MIMETYPE,Phone.CONTENT_ITEM_TYPE); 
        values.put(Phone.NUMBER,phone); 
        //设置联系人类型
        values.put(Phone.TYPE,Phone.TYPE_MOBILE); 
        //插入电话数据
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values); 
 
        //插入email数据
        values.clear();
        values.put(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,rawContactId);
        values.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Email.DATA,email);
        values.put(ContactsContract.CommonDataKinds.Email.TYPE,ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values); 
      } 
	public void addPeople(View v){
		// Climbs exactly three parents from the clicked view to reach the row holding the
		// username, phone and email fields. A change in the row layout's nesting depth would break
		// the lookups.
		View nv = (View) v.getParent().getParent().getParent(); 
		TextView usernameTextView = (TextView) nv.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		testInsert(usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());
		String t = "已将" +usernameTextView.getText().toString()+"添加到通讯录中";
		Toast.makeText(this,t,Toast.LENGTH_SHORT ).show();
	}
}
