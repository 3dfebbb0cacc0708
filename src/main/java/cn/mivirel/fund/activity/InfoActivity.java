/*
 * Shows one of seven paged lists, picked by the "info" and "btn" extras, under a row of tab
 * buttons that each relaunch TabLayoutActivity to switch lists. onCreate reads the extras,
 * highlights the matching tab and calls getList, which builds a query string and passes it, with
 * this activity, to a NewsTask. bindData takes a result map and either installs a fresh adapter
 * (tag 0) or appends rows (tag 1), hiding the load-more footer once the loaded page count reaches
 * the reported total. loadMore guards paging with the loadingMore flag and loadData advances
 * currentRecord before each request, while row clicks open TabInfoLayoutActivity with the row id.
 */
package cn.mivirel.fund.activity;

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
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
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
import cn.mivirel.fund.adapter.QPeopleChangeAdapter;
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

import cn.galdatec.all.activity.MyFavActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class InfoActivity extends ListActivity implements IBindData,
		OnScrollListener {
	/**
	 * Log tag, used only by the exception handler in bindData.
	 */
	private static final String TAG = "InfoActivity";
	/**
	 * Page size sent as "ps" in every request; the end-of-list test in bindData uses the literal
	 * 20, so both must change together.
	 */
	private static final int PR=20;
	/**
	 * Tab buttons, one per list kind; each is assigned only when the network check in onCreate
	 * passes, so they stay null when offline.
	 */
	private Button news_btn, peopleChange_btn, tz_btn, exit_btn,ss_btn,bg_btn,bd_btn;
	// 都有的
	private ListView listView;
	/**
	 * Created and shown by getList only when status is 0; the handler dismisses it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * One adapter per list kind; bindData replaces the one matching _p on a first load and appends
	 * to it on a "more" load.
	 */
	private NewsAdapter newsListAdapter;
	private QPeopleChangeAdapter peopleChangeListAdapter;
	private TZAdapter tzListAdapter;
	private ExitAdapter exitListAdapter;
	private BDAdapter bdListAdapter;
	private SSAdapter ssListAdapter;
	private BGAdapter bgListAdapter;
	
	/**
	 * Opens SearchActivity; hidden when isShow is 2.
	 */
	private ImageView about;
	/**
	 * Footer text, switched between the loading and more strings by loadMore and bindData; it
	 * exists only when the footer was inflated (isFav is not 2).
	 */
	private TextView loadMoreButton;
	private View loadMoreView;
	/**
	 * Updated by onScroll as firstVisibleItem + visibleItemCount - 1 and used to restore the
	 * scroll position after appending a page.
	 */
	private int visibleLastIndex = 1; // 最后的可视项索引
	/**
	 * 1-based page index sent as "pi"; loadData pre-increments it, so the first "more" request
	 * asks for page 2.
	 */
	private int currentRecord = 1;
	private int visibleItemCount;
	/**
	 * List kind from the launching intent; values such as "pc" and "bd" choose which getList call
	 * onCreate makes.
	 */
	private String info = "news";
	/**
	 * List kind code: 1 news, 2 pc, 3 tz, 4 exit, 5 bd, 6 ss, 7 bg, matching the bundles each tab
	 * button sends; it drives row clicks, paging and adapter refreshes.
	 */
	private int btn = 1;//动-1，事-2，投-3
	/**
	 * Set from the "isShow" extra; 2 hides the player panel, shows the back arrow and changes what
	 * the back key does.
	 */
	private int isShow = 1;// 如果是2,代表是从收藏页面过来的，不显示播放器
	/**
	 * Search keyword passed on to getList as "kwd" and back to SearchResultActivity as
	 * "searchtext".
	 */
	private String kwd;
	private boolean loadingMore = false;
	private String type;
	/**
	 * List kind code taken from the last result map's "p" entry; bindData uses it to pick which
	 * list and adapter to fill.
	 */
	int _p;
	private String idText;
	private String peopleName;
	private HorizontalScrollView event_sView;
	private Button event_tmp_button;
	/**
	 * Position of the last tapped row, read back through listView.getItemAtPosition.
	 */
	private int pt;
	/**
	 * List kind passed to getList for the "pc" list; an extra value of 0 is mapped to 2.
	 */
	int p=2;
	/**
	 * Time of the last back press that showed the exit toast, in milliseconds since the epoch; 0
	 * means none yet.
	 */
	private long exitTime = 0;
	/**
	 * 2 when launched from the favourites page; that path has no load-more footer and skips the
	 * moreNum count.
	 */
	private int isFav=1;
	/**
	 * Running totals of rows received per list kind; bindData turns each into a page count of 20
	 * rows to decide when to hide the footer.
	 */
	private int moreNum=0;//有些列表数量小于20，没有加载更多了
	private int tzmoreNum=0;
	private int exitmoreNum=0;
	private int bdmoreNum=0;
	private int ssmoreNum=0;
	private int bgmoreNum=0;
	/**
	 * Created in onCreate and not read again in the code here.
	 */
	private FileService fileService;
	/**
	 * Latest page received for each list kind, as taken from the result map.
	 */
	List<News> newsList;
	List<PeopleChange> peopleChangeList;
	List<TZ> tzList;
	List<Exit> exitList;
	List<BD> bdList;
	List<SS> ssList;
	List<BG> bgList;
	/**
	 * 1 when opened from favourites; sent to the detail screen as "f2i".
	 */
	private int favFlag=0;
	

	// 保存当前activity状态
	protected void onSaveInstanceState(Bundle outState) {
		// Only a "test" entry is added; no list, paging or tab state is saved, so state after
		// recreation depends on onRestoreInstanceState.
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	// 恢复当前activity状态
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Saved view state is restored by super. Then the activity logs in again with the stored
		// UN and PWD when both are non-empty, and reopens TabLayoutActivity on tab 0. Login errors
		// are only printed.
		super.onRestoreInstanceState(savedInstanceState);
		/**
		 * 验证用户名密码是否保存
		 */
		SharedPreferences sPreferences = getSharedPreferences("first", Context.MODE_PRIVATE); // 读取SharedPreferences中需要的数据
		String un = sPreferences.getString("UN", "");
		String pwd = sPreferences.getString("PWD", "");
		// Login needs both values; if only one is stored, login is skipped but TabLayoutActivity
		// is still started below.
		if (!un.equals("") && !pwd.equals("")) {// 如果用户名与密码都不为空，就登录
			Login loginEntity = new Login(un, pwd);
			try {
				PedailyService.login(loginEntity);
			} catch (Exception e) {
				// A failed login is only printed; the relaunch below still happens.
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(this, TabLayoutActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("type", null);
		mBundle.putInt("tab", 0);
		intent.putExtras(mBundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById call below, and registering with
		// ExitApplication lets the double-back exit close this activity along with the others.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_info);
		event_sView = (HorizontalScrollView)findViewById(R.id.info_scroll);
		ExitApplication.getInstance().addActivity(this);
		fileService=new FileService(this);
		Intent intent = getIntent();
		// getIntExtra defaults to 0 when the extra is missing, so only an explicit 2 counts as
		// coming from favourites.
		isFav=intent.getIntExtra("isFav", 0);//2：表示从收藏页面过来的
		ImageView fav=(ImageView) findViewById(R.id.fav);
		about = (ImageView) findViewById(R.id.about);
		// The footer and scroll listener are added only outside favourites mode, so loadMoreButton
		// stays null there and paging does not apply.
		if(isFav!=2){
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);		
			loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
			listView = getListView();
			listView.addFooterView(loadMoreView); // 设置列表底部视图
			listView.setOnScrollListener(this); // 给listView绑定滚动事件
		}else{
			fav.setVisibility(android.view.View.INVISIBLE);
			favFlag=1;
		}
		
		// A missing extra gives 0, which behaves like any value other than 2.
		isShow = intent.getIntExtra("isShow", 0);	
		final ImageView back = (ImageView) findViewById(R.id.back);
		// Back arrow: close when opened from favourites, otherwise go to SearchResultActivity with
		// the current keyword.
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//如果是从收藏或其他页面点击进来的
				if(isFav==2){
					finish();
				}else{
					Intent intent = new Intent(InfoActivity.this,
							SearchResultActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("searchtext", kwd);					
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}				
			}
		});
		// When offline only the error dialog is shown; no list is requested and the tab buttons
		// are not wired, but the try block further down still wires rows, about and fav.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();
		} else {
			
			if (intent.getExtras() != null) {
				// getString returns null when "info" is absent, which the check below turns into
				// "news".
				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");
				// A null info, or any of co, cr, tz, exit, ss or bg, becomes the news list with
				// btn 1, so only news, pc and bd arrive at the getList calls below.
				if (info==null||info.equals("co")||info.equals("cr") || info.equals("tz")||info.equals("exit")||info.equals("ss")||info.equals("bg")) {
					info = "news";
					btn=1;
				}
				kwd = intent.getExtras().getString("kwd");
				// getInt returns 0 when "btn" is missing; 0 is treated as the news tab.
				if(btn==0){
					btn=1;
				}
				type = intent.getExtras().getString("type");
				// Whatever type arrives is cleared, so getList always builds its type parameter
				// from p.
				if (type != null) {
					type=null;
				}
				p=intent.getExtras().getInt("p");
				about = (ImageView) findViewById(R.id.about);
				
				// Runs after onCreate returns, when event_tmp_button has been set by the btn
				// checks below and the layout has positions; a positive x scrolls the tab strip so
				// the selected tab is in view.
				event_sView.post(new Runnable() {
					
					@Override
					public void run() {
						event_tmp_button.getLocationOnScreen(info_location);
						if(info_location[0]>0){
							event_sView.scrollTo(info_location[0], 0);
						}
					}
				});
				if (info != null && info.equals("news")) {
					if(isShow==2){
						LinearLayout onlinePlayer = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					
					// News list: page currentRecord (1), size PR, status 0 so the progress dialog
					// appears, list kind 1.
					getList(currentRecord, PR, type, kwd, 0, 1,0);
				}
				if (info != null && info.equals("pc")) {					
					if(isShow==2){
						LinearLayout onlinePlayer = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					if(p==0){
						p=2;
					}
					// For "pc", p of 2 makes getList add "&type=ac"; isFav is passed through to
					// the task.
					getList(currentRecord, PR, type, kwd, 0,p, isFav);
				}
				if(info!=null&&info.equals("bd")){

					if(isShow==2){
						LinearLayout onlinePlayer = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 5,0);
				}
				if (info != null && info.equals("tz")) {					
					if(isShow==2){
						LinearLayout onlinePlayer = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}					
					getList(currentRecord, PR, type, kwd, 0, 3,0);
				}
				if (info != null && info.equals("exit")) {										
					if(isShow==2){
						LinearLayout onlinePlayer = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}					
					getList(currentRecord, PR, type, kwd, 0, 4,0);
				}
				if(info!=null&&info.equals("ss")){

					if(isShow==2){
						LinearLayout onlinePlayer = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}					
					getList(currentRecord, PR, type, kwd, 0, 6, 0);
				}
				if(info!=null&&info.equals("bg")){

					if(isShow==2){
						LinearLayout onlinePlayer = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
						onlinePlayer.setVisibility(View.GONE);
						
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 7, 0);
				}
			}
			// Each tab button starts TabLayoutActivity on tab 0 with its own info string and btn
			// code instead of reloading this list in place.
			news_btn = (Button) findViewById(R.id.event_all_btn);
			news_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							TabLayoutActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("info", "news");
					mBundle.putInt("tab", 0);
					mBundle.putInt("btn", 1);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			exit_btn = (Button) findViewById(R.id.event_tcsj_btn);
			exit_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							TabLayoutActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("info", "exit");
					mBundle.putInt("tab", 0);
					mBundle.putInt("btn", 4);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			peopleChange_btn = (Button) findViewById(R.id.event_rybh_btn);
			peopleChange_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							TabLayoutActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("info", "pc");
					mBundle.putInt("tab", 0);
					mBundle.putInt("btn", 2);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			bd_btn = (Button) findViewById(R.id.event_bd_btn);
			bd_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							TabLayoutActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("info", "bd");
					mBundle.putInt("tab", 0);
					mBundle.putInt("btn", 5);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			ss_btn = (Button) findViewById(R.id.event_ss_btn);
			ss_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							TabLayoutActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("info", "ss");
					mBundle.putInt("tab", 0);
					mBundle.putInt("btn", 6);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			bg_btn = (Button) findViewById(R.id.event_bg_btn);
			bg_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							TabLayoutActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("info", "bg");
					mBundle.putInt("tab", 0);
					mBundle.putInt("btn", 7);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			tz_btn = (Button) findViewById(R.id.event_tzsj_btn);
			tz_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							TabLayoutActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("info", "tz");
					mBundle.putInt("tab", 0);
					mBundle.putInt("btn", 3);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			// The selected tab is drawn focused and disabled so tapping it does nothing; it also
			// becomes the button the posted runnable scrolls to.
			if (btn == 1) {
				news_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				news_btn.setEnabled(false);
				news_btn.setTextColor(Color.WHITE);
				event_tmp_button = news_btn;
			}
			if (btn == 2) {
				peopleChange_btn
						.setBackgroundResource(R.drawable.tab_focus_mid);
				peopleChange_btn.setEnabled(false);
				peopleChange_btn.setTextColor(Color.WHITE);
				event_tmp_button = peopleChange_btn;
			}
			if (btn == 3) {
				tz_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				tz_btn.setEnabled(false);
				tz_btn.setTextColor(Color.WHITE);
				event_tmp_button = tz_btn;
			}
			if (btn == 4) {
				exit_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				exit_btn.setEnabled(false);
				exit_btn.setTextColor(Color.WHITE);
				event_tmp_button = exit_btn;
			}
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
		// Any exception while wiring the listeners below is only logged with the text "err",
		// leaving later listeners unset.
		try {
			// Fetched again because the footer setup runs only outside favourites mode.
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					pt = position;					
					// The load-more footer was added with no data object, so tapping it returns
					// null here and opens nothing.
					if (listView.getItemAtPosition(pt) == null) {
						return;
					}
					// 在这里获取到listview上的详细数据
					Intent intent = getIntent();
					Bundle mBundle = new Bundle();
					// Same 0-to-1 mapping as in onCreate, so a missing btn opens the news detail.
					if (btn == 0) {
						btn = 1;
					}
					// Each branch casts the row to the type its btn code loads; the cast must
					// match what bindData put in that adapter, or a ClassCastException results.
					if (btn == 1) {
						intent = new Intent(InfoActivity.this,
								TabInfoLayoutActivity.class);
						News news = (News) listView
								.getItemAtPosition(pt);
						idText = news.getId();
					}
					if (btn == 2) {
						intent = new Intent(InfoActivity.this,
								TabInfoLayoutActivity.class);
						PeopleChange peopleChange = (PeopleChange) listView
								.getItemAtPosition(pt);
						idText = peopleChange.getId();
						// peopleName is set only for btn 2; for other kinds it keeps whatever
						// value an earlier click left.
						peopleName = peopleChange.getUsername();
					}
					if (btn == 3) {
						intent = new Intent(InfoActivity.this,
								TabInfoLayoutActivity.class);
						TZ tz = (TZ) listView.getItemAtPosition(pt);
						idText = tz.getId();
					}
					if (btn == 4) {
						intent = new Intent(InfoActivity.this,
								TabInfoLayoutActivity.class);
						Exit exit = (Exit) listView.getItemAtPosition(pt);
						idText = exit.getId();
					}
					if (btn == 5) {
						intent = new Intent(InfoActivity.this,
								TabInfoLayoutActivity.class);
						BD bd = (BD) listView.getItemAtPosition(pt);
						idText = bd.getId();
					}
					if (btn == 6) {
						intent = new Intent(InfoActivity.this,
								TabInfoLayoutActivity.class);
						SS ss = (SS) listView.getItemAtPosition(pt);
						idText = ss.getId();
					}
					if (btn == 7) {
						intent = new Intent(InfoActivity.this,
								TabInfoLayoutActivity.class);
						BG bg = (BG) listView.getItemAtPosition(pt);
						idText = bg.getId();
					}
					// A row whose getId returns null shows a toast instead of opening the detail
					// screen.
					if (idText == null) {
						Toast.makeText(InfoActivity.this,
								"数据异常，无法查该数据详细内容", Toast.LENGTH_LONG)
								.show();
					} else {
						// The detail screen gets the list kind, row id, person name, favourites
						// flag and tab 0.
						mBundle.putInt("btn", btn);
						mBundle.putString("id", idText);
						mBundle.putString("peopleName", peopleName);	
						mBundle.putInt("f2i", favFlag);	
						mBundle.putInt("tab", 0);
						intent.putExtras(mBundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}
				}
			});			
			// CLEAR_TOP brings an existing SearchActivity to the front and removes the activities
			// above it.
			about.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,
							SearchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			// Opens the favourites page; the icon was made invisible in favourites mode, so this
			// only matters outside it.
			fav.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(InfoActivity.this,MyFavActivity.class);					
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			Log.i("event", "err");
		}

	}	
	/**
	 * Builds the query as "pi=<page>&ps=<size>", then "&kwd=" with the URL-encoded keyword when
	 * present, then a type part. With a null type and p 2 it adds "&type=ac", so getList(1, 20,
	 * null, "abc", 0, 2, 0) sends "pi=1&ps=20&kwd=abc&type=ac". status 0 shows the progress dialog
	 * first; status 1 (used by loadData) skips it.
	 */
	private void getList(int pi, int ps, String type, String kwd, int status,
			int p,int isFav) {
		String params = "";
		if (status == 0) {
			progressDialog = new ProgressDialog(InfoActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		params = "pi=" + pi + "&ps=" + ps;
		if (kwd != null) {
			params += "&kwd=" + URLEncoder.encode(kwd);
		}
		if (type != null) {
			params += "&type=" + type;
		}else{
			// The p checks run in order: p 2 adds "type=ac" here, while p 9 or 8 is changed to 2
			// only after this check, so those send no type but reach the task as 2.
			if(p==2){
				params += "&type=ac";
			}
			if(p==9){
				p=2;
			}
			if(p==8){
				p=2;
			}

		}
		// This activity is passed to the task together with the query, status, list kind and
		// favourites flag.
		NewsTask task = new NewsTask();
		task.execute(this, params, status,p,isFav);

	}
	
	/**
	 * Requests the next page for the current tab: currentRecord is incremented before the call,
	 * and btn doubles as the list kind p. The adapter is notified right away, before the request
	 * finishes, so new rows appear only when bindData appends them.
	 */
	private void loadData() {

		if (btn == 1) {
			getList(++currentRecord, PR, type, kwd, 1, btn,0);
			if (newsListAdapter != null) newsListAdapter.notifyDataSetChanged(); // 通知listView刷新数据
		}
		if (btn == 2) {
			getList(++currentRecord, PR, type, kwd, 1, btn,0);
			if (peopleChangeListAdapter != null) peopleChangeListAdapter.notifyDataSetChanged();
		}
		if (btn == 3) {
			getList(++currentRecord, PR, type, kwd, 1, btn,0);
			if (tzListAdapter != null) tzListAdapter.notifyDataSetChanged();
		}
		if (btn == 4) {
			getList(++currentRecord, PR, type, kwd, 1, btn,0);
			if (exitListAdapter != null) exitListAdapter.notifyDataSetChanged();
		}
		if (btn == 5) {
			getList(++currentRecord, PR, type, kwd, 1, btn,0);
			if (bdListAdapter != null) bdListAdapter.notifyDataSetChanged();
		}
		if (btn == 6) {
			getList(++currentRecord, PR, type, kwd, 1, btn,0);
			if (ssListAdapter != null) ssListAdapter.notifyDataSetChanged();
		}
		if (btn == 7) {
			getList(++currentRecord, PR, type, kwd, 1, btn,0);
			if (bgListAdapter != null) bgListAdapter.notifyDataSetChanged();
		}
	}

	
	/**
	 * Only dismisses the progress dialog; getList shows it, and bindData sends message 0 once a
	 * first-page result or an error has been handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	@SuppressWarnings("unchecked")
	public void bindData(int tag, Map map) {
		// Clearing the flag first lets the next loadMore run even if this result fails.
		if (tag == 1) loadingMore = false;
		try {
			if(map!=null){
				int count= (Integer)map.get("count");
				// Without both "p" and "code" the dialog is dismissed and an error toast shown; a
				// tag 1 result still goes on to the append block.
				if (map.get("p")!= null && map.get("code")!= null) {
					_p = (Integer) map.get("p");
					if (tag == 0) {
						int code = (Integer) map.get("code");
						// Only code 1 fills a list; other codes still dismiss the dialog below.
						if (code == 1) {							
							if (_p == 1) {
								newsList = (List<News>) map.get("newsList");								
								if (newsList != null) {
									newsListAdapter = new NewsAdapter(this,
											newsList);
								}
								// If newsList is null, the previous news adapter (or null) is
								// installed.
								setListAdapter(newsListAdapter);
							}
							if (_p == 2) {
								// This local variable hides the peopleChangeList field, so a first
								// load leaves the field unchanged; a null list throws at size()
								// and goes to the catch block.
								List<PeopleChange> peopleChangeList = (List<PeopleChange>) map.get("peopleChangeList");								
								
								// The fav_line divider is shown only when some rows came back.
								if (peopleChangeList.size()>0) {
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.VISIBLE);
								}
								peopleChangeListAdapter = new QPeopleChangeAdapter(
										InfoActivity.this, peopleChangeList);
								setListAdapter(peopleChangeListAdapter);
								
								// In favourites mode there is no footer, so rows are not counted
								// and nothing is hidden.
								if(isFav!=2){
									moreNum+=peopleChangeList.size();
									// Rows are turned into pages of 20 and compared with count as
									// a page total: 45 rows give 44/20+1 = 3 pages, and with count
									// 3 the footer and divider are hidden; 0 rows give -1/20+1 =
									// 1, since Java division truncates toward zero.
									if(((moreNum-1)/20+1)>=count){
										LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
										ll.setVisibility(android.view.View.GONE);
										ImageView line = (ImageView) findViewById(R.id.fav_line);
										line.setVisibility(android.view.View.GONE);
									}
								}
							}
							if (_p == 3) {
								tzList = (List<TZ>) map.get("tzList");								
								if (tzList != null) {
									tzListAdapter = new TZAdapter(
											this, tzList);
								}
								setListAdapter(tzListAdapter);
								// The counter adds up across first and "more" loads, so the page
								// test covers everything received for this kind.
								tzmoreNum+=tzList.size();
								if(((tzmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							if (_p == 4) {
								exitList = (List<Exit>) map.get("exitList");								
								if (exitList != null) {
									exitListAdapter = new ExitAdapter(
											this, exitList);
								}
								setListAdapter(exitListAdapter);
								exitmoreNum+=exitList.size();
								if(((exitmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							if (_p == 5) {
								bdList = (List<BD>) map.get("bdList");								
								if (bdList != null) {
									bdListAdapter = new BDAdapter(
											this, bdList);
								}
								setListAdapter(bdListAdapter);
								bdmoreNum+=bdList.size();
								if(((bdmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							if(_p==6){
								ssList =(List<SS>)map.get("ssList");
								if(ssList!=null){
									ssListAdapter = new SSAdapter(this, ssList);
								}
								setListAdapter(ssListAdapter);
								ssmoreNum+=ssList.size();
								if(((ssmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							if(_p==7){
								bgList =(List<BG>)map.get("bgList");
								if(bgList!=null){
									bgListAdapter = new BGAdapter(this, bgList);
								}
								setListAdapter(bgListAdapter);
								bgmoreNum+=bgList.size();
								if(((bgmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}
							}
						}
						// Sent for every tag 0 result that carries "p" and "code", whatever the
						// code was, so the dialog closes after a failed load too.
						handler.sendEmptyMessage(0);
					}
				} else {
					handler.sendEmptyMessage(0);
					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
				}
				// Appends run after the first-load block, so a tag 1 map goes through _p selection
				// there and is only added here.
				if (tag == 1) {// 更多
					if (map.get("code")!= null) {
						int code = (Integer) map.get("code");
						if (code == 1) {
							if (_p == 1) {								
								newsList = (List<News>) map.get("newsList");
								// Adds rows one at a time to the existing adapter; that adapter
								// must already exist from a first load, or the call throws and the
								// catch block reports it.
								for (int i = 0; i < newsList.size(); i++) {
									newsListAdapter.add(newsList.get(i));
								}
							}
							if (_p == 2) {
								// Unlike the first-load branch, this assignment updates the field.
								peopleChangeList = (List<PeopleChange>) map.get("peopleChangeList");
								
								if (peopleChangeList.size()>0) {
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.VISIBLE);
								}
								for (int i = 0; i < peopleChangeList.size(); i++) {
									peopleChangeListAdapter
											.add(peopleChangeList.get(i));
								}
								
								// Same counting rule as the first load, so the footer hides once
								// the page count reaches count.
								if(isFav!=2){
									moreNum+=peopleChangeList.size();
									if(((moreNum-1)/20+1)>=count){
										LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
										ll.setVisibility(android.view.View.GONE);
										ImageView line = (ImageView) findViewById(R.id.fav_line);
										line.setVisibility(android.view.View.GONE);
									}
								}
							}
							if (_p == 3) {
								tzList = (List<TZ>) map.get("tzList");
								for (int i = 0; i < tzList.size(); i++) {
									tzListAdapter.add(tzList.get(i));
								}
								tzmoreNum+=tzList.size();
								if(((tzmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							if (_p == 4) {
								exitList = (List<Exit>) map.get("exitList");
								for (int i = 0; i < exitList.size(); i++) {
									exitListAdapter.add(exitList.get(i));
								}
								exitmoreNum+=exitList.size();
								if(((exitmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							
							if (_p == 5) {
								bdList = (List<BD>) map.get("bdList");
								for (int i = 0; i < bdList.size(); i++) {
									bdListAdapter.add(bdList.get(i));
								}
								bdmoreNum+=bdList.size();
								if(((bdmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							if(_p==6){
								ssList = (List<SS>)map.get("ssList");
								for(int i =0;i<ssList.size();i++){
									ssListAdapter.add(ssList.get(i));
								}
								ssmoreNum+=ssList.size();
								if(((ssmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}								
							}
							if(_p==7){
								bgList = (List<BG>)map.get("bgList");
								for(int i =0;i<bgList.size();i++){
									bgListAdapter.add(bgList.get(i));
								}
								bgmoreNum+=bgList.size();
								if(((bgmoreNum-1)/20+1)>=count){
									LinearLayout ll =(LinearLayout)findViewById(R.id.loadMoreLayout);
									ll.setVisibility(android.view.View.GONE);
									ImageView line = (ImageView) findViewById(R.id.fav_line);
									line.setVisibility(android.view.View.GONE);
								}
							}
							// visibleLastIndex - visibleItemCount + 1 is the first row that was
							// visible before the append, so the list stays put: last index 20 with
							// 6 visible restores row 15.
							listView.setSelection(visibleLastIndex
									- visibleItemCount + 1); // 设置选中项
							// Restores the footer label that loadMore changed to the loading text.
							loadMoreButton.setText(R.string.more);
						}
					}else{
						Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
					}
				}
				
			}      
		      
			} catch (Exception e) {     
			    // Any cast, unboxing or null failure above ends here: the dialog is closed, an
			    // error toast shown, and for a "more" load the footer label reset.
			    Log.e(TAG, "bindData error", e);
			    handler.sendEmptyMessage(0);
			    Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			    if (tag == 1) {
			    	loadMoreButton.setText(R.string.more);
			    }
			}		
	}

	/**
	 * Filled by getLocationOnScreen with the selected tab's x and y screen coordinates; only x is
	 * used, to scroll the tab strip.
	 */
	int[] info_location = new int[2];
	
	
	/**
	 * Finds the last data index for the current tab and adds one for the footer; when scrolling
	 * stops with that footer as the last visible item it only logs, and the next page is requested
	 * through loadMore.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = 0;
		if (btn == 1 && newsListAdapter != null) {
			itemsLastIndex = newsListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		if (btn == 2 && peopleChangeListAdapter != null) {
			itemsLastIndex = peopleChangeListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		if (btn == 3 && tzListAdapter != null) {
			itemsLastIndex = tzListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		if (btn == 4 && exitListAdapter != null) {
			itemsLastIndex = exitListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		if (btn == 5 && bdListAdapter != null) {
			itemsLastIndex = bdListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		if (btn == 6 && ssListAdapter != null) {
			itemsLastIndex = ssListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		if (btn == 7 && bgListAdapter != null) {
			itemsLastIndex = bgListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		// With 40 rows the last data index is 39, so the footer sits at 40.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}
	}

	// 更多点击时触发
	public void loadMore(View v) {
		// Blocks a second request while one is pending; bindData clears the flag when a tag 1
		// result arrives.
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// The request starts 2000 ms later on the main thread through the handler, while the
		// footer already shows the loading text.
		handler.postDelayed(new Runnable() {
			public void run() {
				// 加载完毕后更新视图
				loadData();
				// Notifies the current tab's adapter again after loadData; rows from the new page
				// are added later by bindData.
				if (btn == 1 && newsListAdapter != null) {
					newsListAdapter.notifyDataSetChanged();
				}
				if (btn == 2 && peopleChangeListAdapter != null) {
					peopleChangeListAdapter.notifyDataSetChanged();
				}
				if(btn == 3 && tzListAdapter != null){
					tzListAdapter.notifyDataSetChanged();
				}
				if(btn==4 && exitListAdapter != null){
					exitListAdapter.notifyDataSetChanged();
				}
				if(btn==5 && bdListAdapter != null){
					bdListAdapter.notifyDataSetChanged();
				}
				if(btn==6 && ssListAdapter != null){
					ssListAdapter.notifyDataSetChanged();
				}
				if(btn==7 && bgListAdapter != null){
					bgListAdapter.notifyDataSetChanged();
				}
				
			}
		}, 2000);
	}

	/**
	 * Stores the visible window for bindData and onScrollStateChanged: first item 10 with 8
	 * visible gives visibleLastIndex 17.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Outside isShow 2, back is a double-press exit: the first press shows a toast and
			// records the time, and a second press within 2000 ms closes all registered
			// activities, calls Calculation.calculate(1) and ends the process.
			if (isShow != 2) {
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();

				} else {
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				// The back press is consumed in both cases, so the default back handling never
				// runs on this path.
				return b;
			}else{
				//在这里需要进行判断，是返回到播放器（news，recommend）还是从收藏页面直接返回
				if(isFav==2){
					finish();
				}else{
					Intent intent = new Intent(InfoActivity.this,
							SearchResultActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putString("searchtext", kwd);
					mBundle.putInt("tab", 0);
					intent.putExtras(mBundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}
			}
		}
		// Reached only on the favourites path or for other keys, so the default key handling also
		// runs there.
		b = super.onKeyDown(keyCode, event);
		return b;
	}
	/**
	 * Creates one contact: an empty insert into RawContacts returns a URI whose last segment is
	 * the new raw contact id, and three Data rows (name, phone, email) are then linked to that id.
	 * The same ContentValues object is cleared before each row so columns from one row do not
	 * carry into the next.
	 */
	public void testInsert(String name, String phone, String email) {  
	    ContentValues values = new ContentValues();  
	    //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId  
	    Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);  
	    long rawContactId = ContentUris.parseId(rawContactUri);  
	    //往data表入姓名数据  
	    values.clear();  
	    values.put(Data.RAW_CONTACT_ID, rawContactId);  
	    // Each Data row needs the raw contact id and a MIME type; the name goes in column data2.
	    values.put(Data.MIMETYPE, "vnd.android.cursor.item/name");//内容类型  
	    values.put("data2", name);  
	    getContentResolver().insert(Data.CONTENT_URI, values);  
	    //往data表入电话数据  
	    values.clear();  
	    values.put(Data.RAW_CONTACT_ID, rawContactId);  
	    values.put(Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");  
	    // For phone and email rows, data1 holds the number or address and data2 holds the type
	    // code.
	    values.put("data1", phone);  
	    values.put("data2", 2);//手机  
	    getContentResolver().insert(Data.CONTENT_URI, values);  
	    //往data表入Email数据  
	    values.clear();
	    values.put(Data.RAW_CONTACT_ID, rawContactId);  
	    values.put(Data.MIMETYPE, "vnd.android.cursor.item/email_v2");  
	    values.put("data1", email);  
	    values.put("data2", 2);  
	    getContentResolver().insert(Data.CONTENT_URI, values);
	}
	
	/**
	 * Called with a view inside a list row; it climbs exactly three parents to reach the row that
	 * holds the username, phone and email TextViews, so changing the row layout's nesting depth
	 * breaks the lookups.
	 */
	public void addPeople(View v) {
		
		View nv = (View) v.getParent().getParent().getParent();
		TextView usernameTextView = (TextView) nv.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		// The three texts are saved as a new contact, and the toast then names the person added.
		testInsert(usernameTextView.getText().toString(), phone.getText().toString(), email.getText().toString());
		String t="已将"+usernameTextView.getText().toString()+"添加到通讯录中";
		Toast.makeText(InfoActivity.this, t, Toast.LENGTH_SHORT).show();
		
	}
}
