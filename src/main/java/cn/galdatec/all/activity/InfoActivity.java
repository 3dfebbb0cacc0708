/*
 * Shows a paged list of one of seven record kinds, coded ALL to BG, and lets the user open a row's
 * details, switch kinds, load further pages and add a contact. onCreate reads the launch extras
 * (info, btn, p, kwd, isFav, isShow), picks the kind and calls getList, which builds a query
 * string and hands it with this activity to a NewsTask. bindData, the IBindData callback, takes a
 * result map and either installs a new adapter (tag 0) or appends to the current one (tag 1). The
 * btn field is shared state that the click, scroll and paging paths use to pick the matching
 * adapter, and currentRecord is one page index for all kinds. Switching kinds relaunches
 * TabLayoutActivity with new extras instead of reloading this list in place.
 */
package cn.galdatec.all.activity;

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
import android.provider.ContactsContract.CommonDataKinds.Email;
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
import cn.galdatec.all.adapter.BDAdapter;
import cn.galdatec.all.adapter.BGAdapter;
import cn.galdatec.all.adapter.ExitAdapter;
import cn.galdatec.all.adapter.NewsAdapter;
import cn.galdatec.all.adapter.SSAdapter;
import cn.galdatec.all.adapter.TZAdapter;
import cn.galdatec.all.adapter.YKPeopleChangeAdapter;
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

public class InfoActivity extends ListActivity implements IBindData, AbsListView.OnScrollListener{

	private static final String TAG = "InfoActivity";
	/**
	 * Page size, sent as ps on every request and used by bindData as the divisor that turns a
	 * running item count into a page count.
	 */
	private static final int PR=20;
	
	/**
	 * Read from the isShow extra; the value 2 hides the player strip and the about link, shows the
	 * back arrow, and makes the back key navigate instead of asking to quit.
	 */
	private int isShow = 1;
	/** 事件列表的类型 */
	private static final byte ALL=1;
	/**
	 * These codes serve as btn values, as the p argument of getList and as the p entry of result
	 * maps; getList also maps the codes 8 and 9 to PC.
	 */
	private static final byte PC=2;
	private static final byte TZ=3;
	private static final byte EXIT=4;
	private static final byte BD=5;
	private static final byte SS=6;
	private static final byte BG=7;
	/**
	 * Kind requested through the p extra; only the pc branch of onCreate uses it, and 0 falls back
	 * to PC there.
	 */
	int requestedListType = PC;
	/**
	 * Kind of the most recent result map; bindData sets it from the map and, for appended pages,
	 * uses it to pick the adapter that grows.
	 */
	int currentListType;
	private int selectedPosition;
	/**
	 * Filled from a tapped people-change row and forwarded as peopleName; for other kinds it keeps
	 * its earlier value, null until set.
	 */
	private String peopleName;
	/**数据*/
	List<News> newsList;
	List<PeopleChange> peopleChangeList;	
	List<TZ> tzList;
	List<Exit> exitList;
	List<BD> bdList;
	List<SS> ssList;
	List<BG> bgList;
	private String type;
	/**列表adapter*/
	private NewsAdapter newsListAdapter;
	private TZAdapter tzListAdapter;
	private YKPeopleChangeAdapter peopleChangeListAdapter;
	private ExitAdapter exitListAdapter;
	private BDAdapter bdListAdapter;
	private SSAdapter ssListAdapter;
	private BGAdapter bgListAdapter;
	/**获取所有事件按钮*/
	private Button news_btn;	
	/**
	 * Button of the current kind, chosen at the end of the online branch of onCreate; the posted
	 * strip-scroll runnable reads its screen position.
	 */
	private Button event_tmp_button;
	/**人事变化按钮*/
	private Button peopleChange_btn;	
	/**投资事件按钮*/
	private Button tz_btn;	
	/**退出事件按钮*/
	private Button exit_btn;
	private Button bd_btn;
	private Button ss_btn;
	private Button bg_btn;
	/**初始化时关键字*/
	private String kwd;
	/**
	 * Blocks a second loadMore while a page request is pending.
	 */
	private boolean loadingMore = false;
	/**初始化列表索引位置*/
	private int currentRecord = 1;
	private String info="news";
	/**
	 * Must match the adapter on screen: item clicks cast rows to the class for this code, and the
	 * scroll and paging code reads the adapter for it.
	 */
	private int btn=ALL;//事件列表显示按钮判定

	private TextView about;
	
	/**
	 * From the isFav extra; 2 means favourites mode, where no load-more footer or scroll listener
	 * is added and back only finishes.
	 */
	private int isFav = 1;

	
	/**定义一个增加刷新按钮以及对应Button*/
    private View loadMoreView;
    private TextView loadMoreButton;
    private ListView listView;       // listview对象
    // 滑动到最后一条数据时查询并加载服务器数据的变量定义区
    private int visibleLastIndex = 1;   //最后的可视项索引
    private int visibleItemCount;       // 当前窗口可见项总数
    private ProgressDialog progressDialog;
    
    /**
     * Items received so far per kind, summed over the first page and appended pages; bindData
     * turns each into a page count to decide when to hide the load-more row. News keeps no such
     * counter.
     */
    private int moreNum=0;
    private int tzmoreNum=0;
    private int exitmoreNum=0;
    private int bdmoreNum=0;
    private int ssmoreNum=0;
    private int bgmoreNum=0;
    
    /**
     * Set to 1 in favourites mode and forwarded to the detail screen as f2i.
     */
    private int favMode=0;
    
    /**水平滚动条及其辅助定位控件*/
    private HorizontalScrollView event_sView;
	/**
	 * Filled by getLocationOnScreen; index 0 is the x offset used to scroll the button strip.
	 */
	int[] info_location = new int[2];
    
    private FileService fileService;
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}
	/**
	 * When the activity is recreated, logs in again with the username and password saved in the
	 * first preferences, only if both are non-empty, printing any failure, then starts
	 * TabLayoutActivity on tab 0 with a null type and no animation.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences("first", MODE_PRIVATE);
        String u = sharedPreferences.getString("UN", "");
        String p = sharedPreferences.getString("PWD", "");
        if(!u.equals("") && !p.equals(""))
        {
        	Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		Intent intent=new Intent(this, TabLayoutActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
	/**
	 * Builds the screen in three stages: view setup that depends on isFav; then, only when
	 * Utils.isConnect reports a connection, extra parsing, the first page request and the kind
	 * buttons; and finally, whatever the network state, the item, about and fav listeners inside a
	 * try whose failure is only logged.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		event_sView = (HorizontalScrollView) findViewById(R.id.info_scroll);
		ExitApplication.getInstance().addActivity(this);
		
	    fileService=new FileService(this);
	    
		Intent intent = this.getIntent();
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) findViewById(R.id.fav);
		// Outside favourites mode the list gets the load-more footer and this activity as scroll
		// listener; addFooterView runs before any adapter is set, which older platform versions
		// require.
		if (isFav != 2) {
		    loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
		    loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
		    listView = this.getListView();
		    listView.addFooterView(loadMoreView);
		    listView.setOnScrollListener(this);
		}
		else{
			fav.setVisibility(View.INVISIBLE);
			favMode=1;
		}
		
		isShow = intent.getIntExtra("isShow", 0);
		
		final ImageView back = (ImageView) findViewById(R.id.back);
		// In favourites mode back only finishes; otherwise it opens SearchResultActivity with the
		// keyword under searchtext and does not finish this activity.
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v){
				if(isFav==2)
				{
					InfoActivity.this.finish();
				}
				else{
					Intent intent = new Intent(InfoActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext",kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			}
		});
		//判断是否有网络,如果有网络，则执行相应的代码
		boolean b = Utils.isConnect(this);
		// Without a connection only a dialog is shown: no list is requested and the kind buttons
		// get no listeners, though the listeners in the try block below are still set.
		if(!b){
			new AlertDialog.Builder(this)
			.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){
				 public void onClick(DialogInterface arg0, int arg1) {
					 arg0.cancel();
				 }			
			 }).show();
		}
		else
		{	
			if( intent.getExtras() != null ){
				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");
				// A null info, or any of these six values, falls back to the news list with btn
				// ALL; kwd and the remaining extras are still read afterwards.
				if(info==null||info.equals("co")||info.equals("cr")||info.equals("tz")||info.equals("exit")||info.equals("ss")||info.equals("bg"))
				{
					info="news";
					btn=ALL;
				}
				kwd = intent.getExtras().getString("kwd");
				
				// A missing btn extra reads as 0, which is treated as ALL.
				if(btn==0)
					btn=ALL;
				
				type = intent.getExtras().getString("type");
				// Any type extra is discarded, so getList receives null and derives the type
				// parameter from the list kind.
				if(type!=null)	type=null;
				// A missing p reads as 0; the pc branch below replaces that with PC.
				requestedListType = intent.getExtras().getInt("p");

				about = (TextView) findViewById(R.id.about);
				
				/**设置水平滚动事件条动态移动到当前页面对应按钮位置**/
				event_sView.post(new Runnable() {
	
							@Override
							public void run() {
								// Runs after layout, by which time the block at the end of this
								// branch has assigned event_tmp_button. Scrolling by the button's
								// screen x moves it to about the left edge; an x of 0 or less
								// leaves the strip where it is.
								event_tmp_button.getLocationOnScreen(info_location);
								int off =  info_location[0];
								if (off > 0) 
								{
									event_sView.scrollTo(off, 0);
								}
							}
						});

				// Each branch applies the isShow 2 layout and requests page currentRecord (1 here)
				// with status 0, which shows the progress dialog. Only the pc branch forwards
				// requestedListType and isFav; the others pass a fixed code and 0.
				if(info!=null && info.equals("news"))
				{
					if(isShow==2)
					{
						LinearLayout onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, ALL, 0);
				}
				if(info!=null && info.equals("pc"))
				{
					if(isShow==2)
					{
						LinearLayout onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// Example: with no p extra the value is 0, the request uses PC, and getList
					// adds type=ac to the query.
					if(requestedListType==0)	requestedListType=PC;
					getList(currentRecord, PR, type, kwd, 0, requestedListType,isFav);
				}
				if(info!=null && info.equals("bd"))
				{
					if(isShow==2)
					{
						LinearLayout onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, BD,0);
				}
				if(info!=null && info.equals("tz"))
				{
					if(isShow==2)
					{
						LinearLayout onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, TZ,0);
				}
				if(info!=null && info.equals("exit"))
				{
					if(isShow==2)
					{
						LinearLayout onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, EXIT,0);
				}
				if(info!=null && info.equals("ss"))
				{
					if(isShow==2)
					{
						LinearLayout onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, SS,0);
				}
				if(info!=null && info.equals("bg"))
				{
					if(isShow==2)
					{
						LinearLayout onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, BG,0);	
				}
			
			}	
			
			// Each kind button relaunches TabLayoutActivity with tab 0 and the info and btn extras
			// that this onCreate reads, rather than reloading this list in place.
			news_btn = (Button) findViewById(R.id.event_all_btn);
			news_btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent=new Intent(InfoActivity.this, TabLayoutActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("info","news");
					bundle.putInt("tab",0);
					bundle.putInt("btn", ALL);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
			exit_btn = (Button) findViewById(R.id.event_tcsj_btn);
			exit_btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent=new Intent(InfoActivity.this, TabLayoutActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("info", "exit");
					bundle.putInt("tab",0);
					bundle.putInt("btn", EXIT);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
			peopleChange_btn = (Button) findViewById(R.id.event_rybh_btn);
			peopleChange_btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent=new Intent(InfoActivity.this, TabLayoutActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("info", "pc");
					bundle.putInt("tab",0);
					bundle.putInt("btn", PC);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
			
			bd_btn = (Button) findViewById(R.id.event_bd_btn);
			bd_btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent=new Intent(InfoActivity.this, TabLayoutActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("info", "bd");
					bundle.putInt("tab",0);
					bundle.putInt("btn", BD);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
			
			ss_btn = (Button) findViewById(R.id.event_ss_btn);
			ss_btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent=new Intent(InfoActivity.this, TabLayoutActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("info", "ss");
					bundle.putInt("tab",0);
					bundle.putInt("btn", SS);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
			
			bg_btn = (Button) findViewById(R.id.event_bg_btn);
			bg_btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent=new Intent(InfoActivity.this, TabLayoutActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("info", "bg");
					bundle.putInt("tab",0);
					bundle.putInt("btn", BG);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
			tz_btn = (Button) findViewById(R.id.event_tzsj_btn);
			tz_btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent=new Intent(InfoActivity.this, TabLayoutActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("info", "tz");
					bundle.putInt("tab",0);
					bundle.putInt("btn", TZ);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
			
			/**使得返回本页面时，分别滚动到指定区域并改变颜色**/
			if(btn==ALL )
			{
				// The button of the current kind is highlighted and disabled so it cannot relaunch
				// the same list, and is remembered for the strip scroll.
				news_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				news_btn.setEnabled(false);
				news_btn.setTextColor(Color.WHITE);
				event_tmp_button = news_btn;
			}
			if(btn==PC )
			{
				peopleChange_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				peopleChange_btn.setEnabled(false);
				peopleChange_btn.setTextColor(Color.WHITE);
				event_tmp_button = peopleChange_btn;
			}
			if( btn==TZ )
			{
				tz_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				tz_btn.setEnabled(false);
				tz_btn.setTextColor(Color.WHITE);
				event_tmp_button = tz_btn;
			}
			if( btn==EXIT )
			{
				exit_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				exit_btn.setEnabled(false);
				exit_btn.setTextColor(Color.WHITE);
				event_tmp_button = exit_btn;
			}
			if( btn==BD)
			{
				bd_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				bd_btn.setEnabled(false);
				bd_btn.setTextColor(Color.WHITE);
				event_tmp_button = bd_btn;
			}
			if( btn==SS)
			{
				ss_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				ss_btn.setEnabled(false);
				ss_btn.setTextColor(Color.WHITE);
				event_tmp_button = ss_btn;
			}
			if( btn==BG)
			{
				bg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				bg_btn.setEnabled(false);
				bg_btn.setTextColor(Color.WHITE);
				event_tmp_button = bg_btn;
			}
		}
		try {
			about = (TextView) findViewById(R.id.about);
			// Same list that ListActivity provides; looked up again because the footer branch
			// above is skipped in favourites mode.
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
					selectedPosition = position;
					// The footer row is added without a data item, so a tap on load-more yields
					// null here and is ignored.
					if (listView.getItemAtPosition(selectedPosition) == null) {
						return;
					}
					Intent intent = InfoActivity.this.getIntent();
					Bundle bundle = new Bundle();
					// Each cast below requires that the adapter holds rows of the class belonging
					// to btn.
					if(btn==0)	btn=ALL;
					if (btn==PC) {
						intent = new Intent(InfoActivity.this,TabInfoLayoutActivity.class);
						PeopleChange peopleChange = (PeopleChange) listView.getItemAtPosition(selectedPosition);
						idText = peopleChange.getId();
						peopleName = peopleChange.getUsername();
					}
					if (btn==TZ) {
						intent = new Intent(InfoActivity.this,TabInfoLayoutActivity.class);
						TZ tz = (TZ) listView.getItemAtPosition(selectedPosition);
						idText = tz.getId();
					}
					if (btn==EXIT) {
						intent = new Intent(InfoActivity.this,TabInfoLayoutActivity.class);
						Exit exit = (Exit) listView.getItemAtPosition(selectedPosition);
						idText = exit.getId();
					}
					if (btn==BD) {
						intent = new Intent(InfoActivity.this,TabInfoLayoutActivity.class);
						BD bd = (BD) listView.getItemAtPosition(selectedPosition);
						idText = bd.getId();
					}
					if (btn==SS) {
						intent = new Intent(InfoActivity.this,TabInfoLayoutActivity.class);
						SS ss = (SS) listView.getItemAtPosition(selectedPosition);
						idText = ss.getId();
					}
					if (btn==BG) {
						intent = new Intent(InfoActivity.this,TabInfoLayoutActivity.class);
						BG bg = (BG) listView.getItemAtPosition(selectedPosition);
						idText = bg.getId();
					}
					if(btn==ALL)	{
						intent = new Intent(InfoActivity.this,TabInfoLayoutActivity.class);		
						News news = (News) listView.getItemAtPosition(selectedPosition);
						idText = news.getId();
					}
					// A row without an id only gets a toast; otherwise the detail screen receives
					// the kind, id, name, favourites flag and tab 0.
					if(idText==null) {
						Toast.makeText(InfoActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
					} else {
						bundle.putInt("btn", btn);				
						bundle.putString("id", idText);
						bundle.putString("peopleName", peopleName);
						bundle.putInt("f2i", favMode);
						bundle.putInt("tab",0);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						InfoActivity.this.startActivity(intent);
					}
				}
	
			});
	
			// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing LoginActivity
			// instead of stacking another one.
			about.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v){
					Intent intent=new Intent(InfoActivity.this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					InfoActivity.this.startActivity(intent);
				}
			});
			fav.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){

					Intent intent=new Intent(InfoActivity.this, SearchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					InfoActivity.this.startActivity(intent);
				}
			});
		}catch(Exception e){
			// Only logged, so any listener after the failing line stays unset.
			Log.i("event", "err");
		}

	}
	
	/**
	 * Builds the request query and starts a NewsTask with this activity, the query, status, kind
	 * and isFav. Status 0, used for first pages, shows the progress dialog that bindData later
	 * dismisses; status 1, used by loadData, shows none, and these are the values bindData tests
	 * as its tag. Example: getList(1, 20, null, "fund", 0, PC, 0) sends
	 * pi=1&ps=20&kwd=fund&type=ac.
	 */
	private void getList(int pi,int ps,String type,String kwd,int status,int p,int isFav){
		if(status==0){
		    progressDialog = new ProgressDialog(InfoActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		String params = "pi="+pi+"&ps="+ps;
		if(kwd!=null)
			params+="&kwd="+URLEncoder.encode(kwd);
		if(type!=null)
			params+="&type="+type;
		else {
			 // With no type, PC requests type=ac. Codes 8 and 9 become PC only after that check,
			 // so they are sent without type=ac but passed on to NewsTask as PC.
			 if(p==PC)
				params += "&type=ac";
			 if(p==9||p==8)
				 p=PC;
		}
		NewsTask newsTask = new NewsTask();
		newsTask.execute(this,params,status,p,isFav);
	
	}
	
	/**
	 * Requests the next page of the current kind with status 1, advancing the shared currentRecord
	 * first.
	 */
	private void loadData() {
		// The adapter for btn exists only after a first page of that type has been bound, so it is
		// notified only then.
		if(btn==ALL)
		{
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if (newsListAdapter != null) newsListAdapter.notifyDataSetChanged();
		}
		if(btn==PC)
		{
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if (peopleChangeListAdapter != null) peopleChangeListAdapter.notifyDataSetChanged();
		}
		if(btn==TZ)
		{
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if (tzListAdapter != null) tzListAdapter.notifyDataSetChanged();
		}
		if(btn==EXIT)
		{
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if (exitListAdapter != null) exitListAdapter.notifyDataSetChanged();
		}
		if(btn==BD)
		{
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if (bdListAdapter != null) bdListAdapter.notifyDataSetChanged();
		}
		if(btn==SS)
		{
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if (ssListAdapter != null) ssListAdapter.notifyDataSetChanged();
		}
		if(btn==BG)
		{
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if (bgListAdapter != null) bgListAdapter.notifyDataSetChanged();
		}
	}
	
	private String idText;
	
	/**
	 * Receives each list result. A tag of 0 replaces the list with a new adapter for the first
	 * page, and a tag of 1 appends to the current adapter. The map carries count, p (the list
	 * type) and code, and code 1 means success. Any exception in here is caught, logged and
	 * reported with a toast.
	 */
	public void bindData(int tag,Map map){
		// Done before the try, so a failed append still lets the next loadMore through.
		if (tag == 1) loadingMore = false;
		try{

		if (map != null) {
			// count is read before the checks below, so a map without it throws into the catch. It
			// is compared with a page count further down.
			int count = (Integer) map.get("count");
			//由于获取数据过程中，可能会有未知数据异常，下面未作数据异常检查的程序将会出错(进程被kill)，所以这里作一个检查
			if( map.get("p")!=null && map.get("code")!=null )	{
			currentListType = (Integer)map.get("p");
			if(tag == 0){
				int code = (Integer) map.get("code");
				if(code == 1){
					
					if (currentListType==PC) {
						List<PeopleChange> peopleChangeList = (List<PeopleChange>) map.get("peopleChangeList");
						if(peopleChangeList.size()>0)	
							((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
						peopleChangeListAdapter = new YKPeopleChangeAdapter(this, peopleChangeList);
						setListAdapter(peopleChangeListAdapter);
						
						// In favourites mode no count is kept and the load-more row is left as it
						// is.
						if(isFav!=2){
							moreNum += peopleChangeList.size();
							// Pages received so far against count. Example: 45 rows give
							// (45-1)/20+1 = 3, so a count of 3 hides the load-more row and the
							// divider, while 40 rows give 2.
							if((moreNum-1) / PR + 1 >= count){
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
					}
						
					if(currentListType==TZ){
						tzList = (List<TZ>) map.get("tzList");
						// A null list keeps the previous adapter, and the size call below then
						// throws into the catch.
						if(tzList!=null) {
							tzListAdapter = new TZAdapter(this, tzList);
						}
						setListAdapter(tzListAdapter);
						
						tzmoreNum += tzList.size();
						if((tzmoreNum-1) / PR + 1 >= count){
							((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
							((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
						}
					}
					
					// News results replace the adapter but keep no item count, so the load-more
					// row is never hidden for news.
					if(currentListType==ALL){
						newsList = (List<News>) map.get("newsList");
						if(newsList!=null) {
							newsListAdapter = new NewsAdapter(this,newsList);
						}
						setListAdapter(newsListAdapter);
					}
					
					if(currentListType==EXIT){
						exitList = (List<Exit>) map.get("exitList");
						if(exitList!=null) {
							exitListAdapter = new ExitAdapter(this, exitList);
						}
						setListAdapter(exitListAdapter);
						
						exitmoreNum += exitList.size();
						if((exitmoreNum-1) / PR + 1 >= count){
							((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
							((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
						}
					}
					
					if(currentListType==BD){
						bdList = (List<BD>) map.get("bdList");
						if(bdList!=null) {
							bdListAdapter = new BDAdapter(this, bdList);
						}
						setListAdapter(bdListAdapter);
						
						bdmoreNum += bdList.size();
						if((bdmoreNum-1) / PR + 1 >= count){
							((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
							((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
						}
					}
					
					if(currentListType==SS){
						ssList = (List<SS>) map.get("ssList");
						if(ssList!=null) {
							ssListAdapter = new SSAdapter(this, ssList);
						}
						setListAdapter(ssListAdapter);
						
						ssmoreNum += ssList.size();
						if((ssmoreNum-1) / PR + 1 >= count){
							((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
							((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
						}
					}
					
					if(currentListType==BG){
						bgList = (List<BG>) map.get("bgList");
						if(bgList!=null) {
							bgListAdapter = new BGAdapter(this, bgList);
						}
						setListAdapter(bgListAdapter);
						
						bgmoreNum += bgList.size();
						if((bgmoreNum-1) / PR + 1 >= count){
							((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
							((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
						}
					}
				}
			}
			}
			else {
				handler.sendEmptyMessage(0);
				Toast.makeText(InfoActivity.this, "数据异常", Toast.LENGTH_LONG).show();   
			}
			// Runs even when the p check above failed, in which case currentListType keeps the
			// kind of the previous result.
			if(tag == 1){
				if(map.get("code")!=null)
				{
					int code = (Integer) map.get("code");
					if(code == 1){	
						if(currentListType==PC){
							peopleChangeList = (List<PeopleChange>) map.get("peopleChangeList");
							if(peopleChangeList.size()>0)	
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
							for (int i = 0; i < peopleChangeList.size(); i++) {
								peopleChangeListAdapter.add(peopleChangeList.get(i));
							}
							
							if(isFav!=2){
								moreNum += peopleChangeList.size();
								if((moreNum-1) / PR + 1 >= count){
									((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
									((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
						}
						if(currentListType==TZ){
							tzList = (List<TZ>) map.get("tzList");
							for (int i = 0; i < tzList.size(); i++) {
								tzListAdapter.add(tzList.get(i));
							}
							
							tzmoreNum += tzList.size();
							if((tzmoreNum-1) / PR + 1 >= count){
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(currentListType==ALL){
							newsList = (List<News>) map.get("newsList");
							for (int i = 0; i < newsList.size(); i++) {
								newsListAdapter.add(newsList.get(i));
							}
						}
						if(currentListType==EXIT){
							exitList = (List<Exit>) map.get("exitList");
							for (int i = 0; i < exitList.size(); i++) {
								exitListAdapter.add(exitList.get(i));
							}
							
							exitmoreNum += exitList.size();
							if((exitmoreNum-1) / PR + 1 >= count){
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(currentListType==BD){
							bdList = (List<BD>) map.get("bdList");
							for (int i = 0; i < bdList.size(); i++) {
								bdListAdapter.add(bdList.get(i));
							}
							
							bdmoreNum += bdList.size();
							if((bdmoreNum-1) / PR + 1 >= count){
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(currentListType==SS){
							ssList = (List<SS>) map.get("ssList");
							for (int i = 0; i < ssList.size(); i++) {
								ssListAdapter.add(ssList.get(i));
							}
							
							ssmoreNum += ssList.size();
							if((ssmoreNum-1) / PR + 1 >= count){
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						if(currentListType==BG){
							bgList = (List<BG>) map.get("bgList");
							for (int i = 0; i < bgList.size(); i++) {
								bgListAdapter.add(bgList.get(i));
							}
							
							bgmoreNum += bgList.size();
							if((bgmoreNum-1) / PR + 1 >= count){
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						
						// Returns the list to the first row that was visible before the append,
						// using values from the last onScroll. Example: rows 15 to 20 visible give
						// 20 - 6 + 1 = 15.
						listView.setSelection(visibleLastIndex - visibleItemCount + 1);
						
						// Restores the label that loadMore switched to loading.
						loadMoreButton.setText(R.string.more);
					}
				}
				else
				{
					Toast.makeText(InfoActivity.this, "数据异常", Toast.LENGTH_LONG).show();   
				}
			}
		}
		}
		catch(Exception e)
		{
			// Any failure, such as a missing list or a wrong cast, ends here with a log entry and
			// a toast.
			Log.e(TAG, "bindData failed", e);
			Toast.makeText(InfoActivity.this, "数据异常", Toast.LENGTH_LONG).show();
			if(tag == 1)
				loadMoreButton.setText(R.string.more);
		}
		finally
		{
			// Every first-page result dismisses the dialog, whatever happened above. The else
			// branch may already have sent a message; the isShowing check in handler makes the
			// second one do nothing.
			if(tag == 0)
				handler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Finds the footer position for the current kind (last data index plus one) and, when
	 * scrolling stops with that row last visible, only logs; pages are loaded by loadMore. With no
	 * adapter yet the footer position is taken as 1.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	        
	        int itemsLastIndex = 0;
	        if(btn==ALL && newsListAdapter!=null)
				itemsLastIndex = newsListAdapter.getCount()-1; //数据集最后一项的索引
			if(btn==PC && peopleChangeListAdapter!=null)
				itemsLastIndex = peopleChangeListAdapter.getCount()-1; //数据集最后一项的索引
			if(btn==TZ && tzListAdapter!=null)
				itemsLastIndex = tzListAdapter.getCount()-1; //数据集最后一项的索引
			if(btn==EXIT && exitListAdapter!=null)
				itemsLastIndex = exitListAdapter.getCount()-1; //数据集最后一项的索引
			if(btn==BD && bdListAdapter!=null)
				itemsLastIndex = bdListAdapter.getCount()-1; //数据集最后一项的索引
			if(btn==SS && ssListAdapter!=null)
				itemsLastIndex = ssListAdapter.getCount()-1; //数据集最后一项的索引
			if(btn==BG && bgListAdapter!=null)
				itemsLastIndex = bgListAdapter.getCount()-1; //数据集最后一项的索引
			
	        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项  
	        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){
	        	Log.i("LOADING", "loading...");
	        }
	}
	
	/**
	 * Ignored while a request is pending; otherwise shows the loading label and, after 2000 ms on
	 * the main thread, asks for the next page and notifies the adapter of the current kind.
	 */
	public void loadMore(View view){
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		handler.postDelayed(new Runnable() {           
			public void run() {
				loadData();
				if (btn == ALL && newsListAdapter != null)	newsListAdapter.notifyDataSetChanged();	
				if (btn == PC && peopleChangeListAdapter != null){
					peopleChangeListAdapter.notifyDataSetChanged();
				}
				if (btn == TZ && tzListAdapter != null){
					tzListAdapter.notifyDataSetChanged();
				}
				if (btn == EXIT && exitListAdapter != null){
					exitListAdapter.notifyDataSetChanged();
				}
				if (btn == BD && bdListAdapter != null){
					bdListAdapter.notifyDataSetChanged();
				}
				if (btn == SS && ssListAdapter != null){
					ssListAdapter.notifyDataSetChanged();
				}
				if (btn == BG && bgListAdapter != null){
					bgListAdapter.notifyDataSetChanged();
				}
			}
		}, 2000);
	}
	
	 /**
     * 滑动的时候会调用的方法
     * @param firstVisibleItem 当前第一个可见的item的位置
     * @param visibleItemCount 当前可见的item个数
     * @param totalItemCount 总共的item的个数
     */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		 // 计算最后可见条目的索引
         this.visibleItemCount = visibleItemCount;
         // Kept for bindData's setSelection and for onScrollStateChanged. Example: first visible 3
         // with 8 visible gives a last index of 10.
         visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	/**
	 * Time of the last back press that showed the quit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;
	
	/**
	 * Outside isShow 2, back needs two presses within 2000 ms: the first shows a toast and records
	 * the time, the second calls ExitApplication's exit and Calculation.calculate(1), then
	 * System.exit(0) ends the process. With isShow 2, back finishes in favourites mode and
	 * otherwise reopens the search results for kwd.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/**
		 * 연속으로 눌렀을때 실행
		 **/
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
				if(isShow!=2)
				{
					if ((System.currentTimeMillis() - exitTime) > 2000) {
						Toast.makeText(getApplicationContext(),
								"再按一次退出程序", Toast.LENGTH_SHORT).show();
						exitTime = System.currentTimeMillis();
					} else {
						ExitApplication.getInstance().exit();
						
						Calculation.calculate(1);
						//结束当前进程
						System.exit(0);
					}
					return true;
				}
				else
				{
					if(isFav == 2){
						finish();
					}
					else{
						Intent intent2 = new Intent(InfoActivity.this, SearchResultActivity.class);
						Bundle bundle2 = new Bundle();
						bundle2.putString("searchtext", kwd);
						bundle2.putInt("tab",0);
						intent2.putExtras(bundle2);
						intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						InfoActivity.this.startActivity(intent2);
						return true;
					}
				}
		}
		// Other keys, and back in favourites mode, reach the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/*
	*插入一条数据
	*@param name String 姓名
	*@param phone String 电话
	*@param email String 电子邮件
	*/
	public void testInsert(String name,String phone,String email){
		
		// Creates one contact through the ContactsContract provider: the raw contact insert
		// returns a URI whose last segment is the new id, and three Data rows tied to it by
		// RAW_CONTACT_ID add the given name, a mobile number and a work email. The inserts are
		// separate calls, so a failure partway leaves the earlier rows in place.
		ContentValues values = new ContentValues();
	    //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
		Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);
		long rawContactId = ContentUris.parseId(rawContactUri);
		
		//往data表入姓名数据
		values.clear();
		// The cleared values object is reused for each row; without the clear, columns of the
		// previous row would be sent with this one.
		values.put(StructuredName.RAW_CONTACT_ID,rawContactId);
		values.put(StructuredName.MIMETYPE,StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.GIVEN_NAME,name);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			
		//往data表入电话数据
		values.clear();
		values.put(Phone.RAW_CONTACT_ID, rawContactId);
		values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phone);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	
		 //往data表入Email数据
		values.clear();
		values.put(Email.RAW_CONTACT_ID, rawContactId);
		values.put(Email.MIMETYPE,Email.CONTENT_ITEM_TYPE);
		values.put(Email.DATA, email);
		values.put(Email.TYPE, Email.TYPE_WORK);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		
	}
	
	// *添加联系人功能
	public void addPeople(View v) {
		// Climbs three levels from the tapped view to the row holding the username, phone and
		// email fields, so it depends on that nesting in the row layout; the shown texts become a
		// new contact.
		View nv = (View)v.getParent().getParent().getParent();
		TextView usernameTextView = (TextView) nv.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		testInsert(usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());
		String result = "已将" + usernameTextView.getText().toString() + "添加到通讯录中";
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show(); 
	}

	// **进度条开始**

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message dismisses the progress dialog if it is still showing, so repeated
			// messages are harmless. The Handler is created with the activity, so this runs on the
			// main thread, which also runs the delayed task posted by loadMore.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	// **进度条结束**
}
