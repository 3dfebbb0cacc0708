/*
 * Shows one event category as a paged list, chosen by the "info" and "btn" extras, with a row of
 * tab buttons that reopen the tab host on another category. onCreate normalises the extras,
 * highlights the matching tab and calls getList, which builds a query string and starts a
 * NewsTask. Results come back through bindData: tag 0 installs a fresh adapter, and tag 1 appends
 * rows to the adapter already bound. The load-more footer calls loadMore, which runs loadData for
 * the next page after a delay, and the loadingMore flag blocks a second request until bindData
 * runs. The btn field picks the list and adapter in the click, scroll and load-more paths, while
 * bindData picks by the "p" value in the result map.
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
 * Implements IBindData so result maps can be handed to bindData. Implements OnScrollListener so
 * the list's scroll position is tracked and can be restored after rows are appended.
 */
public class EventActivity extends ListActivity implements IBindData, AbsListView.OnScrollListener{
	private TZAdapter tzListAdapter;
	List<TZ> tzList;
	private BDAdapter bdListAdapter;
	List<BD> bdList;
	private BGAdapter bgListAdapter;
	List<BG> bgList;
	private SSAdapter ssListAdapter;
	List<SS> ssList;
	private ExitAdapter exitListAdapter;
	List<Exit> exitList;
	private NewsAdapter newsListAdapter;
	List<News> newsList;
	private PeopleChangeAdapter peopleChangeListAdapter;
	List<PeopleChange> peopleChangeList;
	private static final String TAG = "EventActivity";
	private ListView listView;
	/**
	 * Page size, sent as ps. It is also the divisor in every "all pages loaded" check in bindData.
	 */
	private static final int PR = 20;
	private View loadMoreView;
	private TextView loadMoreButton;
	/**
	 * Index of the last visible row, kept up to date by onScroll. After an append, bindData uses
	 * it with visibleItemCount to scroll back to where the user was.
	 */
	private int visibleLastIndex = 1;
	/**
	 * Page number, sent as pi. It starts at 1 for the first load, and loadData pre-increments it,
	 * so the first load-more asks for page 2.
	 */
	private int currentRecord = 1;
	private Button news_btn;
	private Button peopleChange_btn;
	private Button exit_btn;
	private Button tz_btn;
	private Button bd_btn;
	private Button ss_btn;
	private Button bg_btn;
	private HorizontalScrollView event_sView;
	/**
	 * Tab button of the current category. It is set in the highlight block of onCreate and read by
	 * the posted scroll runnable.
	 */
	private Button event_tmp_button;
	private TextView about;
	private int visibleItemCount;

	/**
	 * Category key from the intent; onCreate turns it into one getList call.
	 */
	private String info = "news";
	/**
	 * Category code shared with the tab buttons: 1 news, 2 pc, 3 tz, 4 exit, 5 bd, 6 ss, 7 bg, as
	 * each tab writes into its bundle.
	 */
	private int btn = 1;
	private String kwd;
	private String type;
	private String idText;
	/**
	 * Category code read from the result map's "p" in bindData. This value, not btn, decides which
	 * list bindData fills.
	 */
	int _p;
	private int pt;
	private String peopleName;
	private int isShow = 1;
	/**
	 * Category code from the intent, used only by the pc branch of onCreate, where 0 is turned
	 * into 2.
	 */
	int p = 2;
	private long exitTime = 0;
	/**
	 * A value of 2 hides the fav image, leaves the load-more footer off, skips the footer-hiding
	 * checks for categories 2 and 3, and makes back finish the activity.
	 */
	private int isFav = 1;
	/**
	 * Running row count per category, summed over every page bound so far. bindData compares it
	 * with the map's count to decide when to hide the footer.
	 */
	private int moreNum = 0;
	private int tzmoreNum = 0;
	private int exitmoreNum = 0;
	private int bdmoreNum = 0;
	private int ssmoreNum = 0;
	private int bgmoreNum = 0;
	/**
	 * Passed to the detail screen; set to 1 when the list is opened with isFav 2.
	 */
	private int f2i = 0;
	/**
	 * Set by loadMore and cleared when bindData gets a tag 1 result, so at most one load-more
	 * request is waiting at a time.
	 */
	private boolean loadingMore = false;
	/**
	 * Receives the highlighted tab's on-screen x and y from getLocationOnScreen.
	 */
	int[] event_location=new int[2];

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences myPreference = this.getSharedPreferences("first", MODE_PRIVATE);
		String u = myPreference.getString("UN", "");
		String p = myPreference.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login loginuser = new Login(u, p);
			try {
				PedailyService.login(loginuser);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		 Intent intent = new Intent(this, TabLayoutActivity.class);
		 Bundle bundle = new Bundle();
		 bundle.putString("type", null);
		 bundle.putInt("tab", 4);
		 intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		 startActivity(intent);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event);
		event_sView = (HorizontalScrollView) findViewById(R.id.event_scroll);
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);

		Intent intent=getIntent();
		// A missing key reads as 0, and any value other than 2 enables the load-more footer.
		isFav = intent.getIntExtra("isFav", 0);

		ImageView fav= (ImageView) this.findViewById(R.id.fav);
		// Without isFav 2, the footer view is attached before any adapter is set, and this
		// activity receives the list's scroll callbacks.
		if(isFav != 2){
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
			listView = getListView();
			listView.addFooterView(loadMoreView);
			listView.setOnScrollListener(this);
		}else{
			fav.setVisibility(View.INVISIBLE);
			f2i = 1;
		}

		// With isShow 2, each category branch below hides the sub_onlinePlayer strip and the about
		// text and shows the back icon.
		isShow = intent.getIntExtra("isShow", 0);
		ImageView back = (ImageView) findViewById(R.id.back);
		// For isFav 2, back finishes the activity. Otherwise it opens SearchResultActivity with
		// the current kwd as searchtext.
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(isFav == 2){
					finish();
				}else{
					Intent intent = new Intent(EventActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}

			}
		});
		// Offline, only an error dialog is shown. No list is requested, and the tab buttons get no
		// listeners.
		if(!Utils.isConnect(this)){
			new AlertDialog.Builder(this).setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				arg0.cancel();}
			}).show();
		}else{
			// Without extras, no list is requested, but the tabs are still wired and the default
			// btn of 1 highlights the news tab.
			if(intent.getExtras()!=null){
				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");
				// Normalisation step: a null info and the keys co, cr, news, pc and bd all become
				// tz with btn 3. For example, info "pc" with btn 2 ends as tz/3 and leads to
				// getList(1, 20, null, kwd, 0, 3, 0).
				if(info == null || info.equals("co") || info.equals("cr") || info.equals("news") || info.equals("pc") || info.equals("bd") ){
					info = "tz";
					btn = 3;
				}

				kwd = intent.getExtras().getString("kwd");
				// A btn of 0 (key missing) or 1 is also moved to 3, so the tz tab is highlighted
				// in those cases.
				if(btn == 0){
					btn = 3;
				}
				if(btn == 1){
					btn = 3;
				}
				type = intent.getExtras().getString("type");
				// Any type from the intent is dropped, so getList takes its type-null branch for
				// loads started here and in loadData.
				if(type != null){
					type = null;
				}
				// A missing p reads as 0.
				p = intent.getExtras().getInt("p");

				about=(TextView)findViewById(R.id.about);

				// The runnable is queued now but runs after onCreate returns, by which time
				// event_tmp_button has been set below and the bar has been laid out. If the tab's
				// x is positive, the bar scrolls to that x so the tab is in view.
				event_sView.post(new Runnable() {
					@Override
					public void run() {
						event_tmp_button.getLocationOnScreen(event_location);
						int pos = event_location[0];
						if(pos > 0){
							event_sView.scrollTo(pos, 0);
						}
					}
				});

				// The branches below differ only in the category code passed as getList's p. flag
				// 0 means a first page shown with a progress dialog.
				if(info != null && info.equals("news")){
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}

					getList(currentRecord,PR,type, kwd,0,1,0);

				}

				if(info != null && info.equals("pc")){
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					if(p == 0){
						p = 2;
					}
					// This is the only branch that passes isFav through to the task.
					getList(currentRecord,PR,type, kwd,0,p,isFav);

				}

				if(info != null && info.equals("bd")){
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord,PR,type, kwd,0,5,0);

				}

				if(info != null && info.equals("tz")){
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord,PR,type, kwd,0,3,0);
				}

				if(info != null && info.equals("exit")){
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord,PR,type, kwd,0,4,0);
				}

				if(info != null && info.equals("ss")){
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord,PR,type, kwd,0,6,0);
				}
				if(info != null && info.equals("bg")){
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord,PR,type, kwd,0,7,0);
				}
			}

			// Each tab button reopens TabLayoutActivity on tab 4 with its own info and btn,
			// instead of reloading this list in place.
			news_btn = (Button) findViewById(R.id.event_all_btn);
			news_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "news");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});


			exit_btn = (Button) findViewById(R.id.event_tcsj_btn);
			exit_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "exit");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 4);
					intent.putExtras(bundle);

					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			peopleChange_btn = (Button) findViewById(R.id.event_rybh_btn);
			peopleChange_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "pc");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 2);
					intent.putExtras(bundle);

					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			bd_btn = (Button) findViewById(R.id.event_bd_btn);
			bd_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "bd");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 5);
					intent.putExtras(bundle);

					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			ss_btn = (Button) findViewById(R.id.event_ss_btn);
			ss_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "ss");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 6);
					intent.putExtras(bundle);

					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			bg_btn = (Button) findViewById(R.id.event_bg_btn);
			bg_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "bg");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 7);
					intent.putExtras(bundle);

					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			tz_btn = (Button) findViewById(R.id.event_tzsj_btn);
			tz_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "tz");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 3);
					intent.putExtras(bundle);

					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			// Highlights the tab that matches btn: focus background, white text and disabled. The
			// same button is kept for the scroll runnable.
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

		// The try also covers the offline path. There, about was not looked up earlier, so it is
		// looked up here before its listener is set.
		try{
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// The footer row was added without data, so its item is null and a click on it is
				// ignored.
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					pt = position;
					if(listView.getItemAtPosition(pt) == null){
						return;
					}
					Intent intent=getIntent();
					Bundle bundle = new Bundle();

					// The cast follows btn, so btn has to name the category whose adapter is bound
					// to the list.
					if(btn == 0){
						btn = 1;
					}
					if(btn == 1){
							intent = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
							News news = (News) listView.getItemAtPosition(pt);
							idText = news.getId();

					}

					if(btn == 2){
						intent = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
							PeopleChange peopleChange = (PeopleChange) listView.getItemAtPosition(pt);
							idText = peopleChange.getId();
							peopleName = peopleChange.getUsername();
					}

					if(btn == 3){
							intent = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
							TZ tz = (TZ) listView.getItemAtPosition(pt);
							idText = tz.getId();

					}

					if(btn == 4){
							intent = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
							Exit exit = (Exit) listView.getItemAtPosition(pt);
							idText = exit.getId();
					}
					if(btn == 5){
							intent = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
							BD bd = (BD) listView.getItemAtPosition(pt);
							idText = bd.getId();
					}
					if(btn == 6){
							intent = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
							SS ss = (SS) listView.getItemAtPosition(pt);
							idText = ss.getId();
					}
					if(btn == 7){
							intent = new Intent(EventActivity.this, TabInfoLayoutActivity.class);
							BG bg = (BG) listView.getItemAtPosition(pt);
							idText = bg.getId();
					}

					// A row without an id shows an error toast. Otherwise the detail screen gets
					// btn, the id, peopleName (assigned only by category 2 clicks), f2i and tab 4.
					if(idText == null){
						Toast.makeText(EventActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
					}else{
						bundle.putInt("btn", btn);
						bundle.putString("id", idText);
						bundle.putString("peopleName", peopleName);
						bundle.putInt("f2i", f2i);
						bundle.putInt("tab", 4);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}



				}
			});

			about=(TextView)findViewById(R.id.about);
			about.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
				Intent intent = new Intent(EventActivity.this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				}
			});

			// Tapping the fav image opens SearchActivity.
			fav.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
				Intent intent = new Intent(EventActivity.this, SearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				}
			});
		}catch(Exception e){
			Log.i("event", "err");
		}



	}

	/**
	 * Builds the query and starts a NewsTask with this activity, the query, flag, p and isFav.
	 * flag 0 also shows a progress dialog, which handler dismisses later; flag 1, used by
	 * load-more, does not. With type null, p 2 adds type=ac, and p 8 or 9 is changed to 2 before
	 * the task gets it. Example: getList(1, 20, null, "abc", 0, 3, 0) sends "pi=1&ps=20&kwd=abc"
	 * with p 3.
	 */
	private void getList(int pi, int ps, String type,String kwd, int flag, int p, int isFav){
		if(flag == 0){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		String querystring = "pi="+pi+"&ps="+ps;
		if(kwd!=null){
			// The one-argument URLEncoder.encode encodes kwd with the platform default charset.
			querystring += "&kwd="+URLEncoder.encode(kwd);
		}
		if(type!=null){
			querystring += "&type="+type;
		}else {
			if(p == 2){
				querystring += "&type=ac";
			}
			if(p == 9 || p == 8){
				p = 2;
			}
		}


		NewsTask newsTask = new NewsTask();
		newsTask.execute(EventActivity.this, querystring, flag, p, isFav);
	}

	/**
	 * Asks for the next page of the current category with flag 1 and p equal to btn, so bindData
	 * appends rather than replaces. currentRecord is incremented before each call, so repeated
	 * load-mores ask for pages 2, 3 and so on. Each branch then notifies that category's adapter
	 * if it exists.
	 */
	private void loadData() {
		if(btn == 1){
			getList(++currentRecord,PR,type, kwd,1,btn,0);
			if(newsListAdapter != null)
				newsListAdapter.notifyDataSetChanged();
		}

		if(btn == 2){
			// For pc, a p of 2 makes getList add type=ac.
			getList(++currentRecord,PR,type, kwd,1,btn,0);
			if(peopleChangeListAdapter != null)
				peopleChangeListAdapter.notifyDataSetChanged();
		}

		if(btn == 3){
			getList(++currentRecord,PR,type, kwd,1,btn,0);
			if(tzListAdapter != null)
				tzListAdapter.notifyDataSetChanged();
		}
		if(btn == 4){
			getList(++currentRecord,PR,type, kwd,1,btn,0);
			if(exitListAdapter != null)
				exitListAdapter.notifyDataSetChanged();
		}
		if(btn == 5){
			getList(++currentRecord,PR,type, kwd,1,btn,0);
			if(bdListAdapter != null)
				bdListAdapter.notifyDataSetChanged();
		}
		if(btn == 6){
			getList(++currentRecord,PR,type, kwd,1,btn,0);
			if(ssListAdapter != null)
				ssListAdapter.notifyDataSetChanged();
		}
		if(btn == 7){
			getList(++currentRecord,PR,type, kwd,1,btn,0);
			if(bgListAdapter != null)
				bgListAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	public void bindData(int tag, Map map) {
		// Cleared first, so a failing load-more result still lets the next request start.
		if(tag == 1) loadingMore = false;
		try{
			if (map!=null) {
				// count is unboxed before anything else, so a map without it goes straight to the
				// catch block. It is compared with the number of pages held, not with rows.
				int count = (Integer) map.get("count");
				// A missing p or code leads to the else below and its toast for either tag.
				if(map.get("p") != null && map.get("code") != null){
					_p =(Integer) map.get("p");

					if (tag == 0) {
						int code = (Integer) map.get("code");
						if (code==1) {
							if(_p==1){
								newsList = (List<News>) map.get("newsList");
								if(newsList!=null){
									newsListAdapter = new NewsAdapter(EventActivity.this,
											newsList);
								}
								setListAdapter(newsListAdapter);
							}

							if(_p==2){
								List<PeopleChange> peopleChangeList = (List<PeopleChange>) map.get("peopleChangeList");
								// The divider line is shown only when the first page has rows.
								if(peopleChangeList.size() > 0){
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}

								peopleChangeListAdapter = new PeopleChangeAdapter(EventActivity.this,
										peopleChangeList);

								setListAdapter(peopleChangeListAdapter);
								if(isFav != 2){
									moreNum += peopleChangeList.size();
									// Pages held is (rows - 1) / PR + 1. With 45 rows that is 44 /
									// 20 + 1 = 3, so a count of 3 hides the footer. With 0 rows,
									// Java's truncating division gives -1 / 20 + 1 = 1, so a count
									// of 1 or less also hides it.
									if((moreNum - 1)/PR + 1 >= count){
										LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
										loadMore.setVisibility(View.GONE);
										ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}

							if(_p==3){
								tzList = (List<TZ>) map.get("tzList");
								if(tzList!=null){
									tzListAdapter = new TZAdapter(EventActivity.this,
											tzList);
								}
								setListAdapter(tzListAdapter);

								tzmoreNum += tzList.size();
								// For tz the check is skipped when isFav is 2, the case where no
								// footer was attached.
								if(isFav != 2 && (tzmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==4){
								exitList = (List<Exit>) map.get("exitList");
								if(exitList!=null){
									exitListAdapter = new ExitAdapter(EventActivity.this,
											exitList);
								}
								setListAdapter(exitListAdapter);
								exitmoreNum += exitList.size();
								if((exitmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}

							if(_p==5){
								bdList = (List<BD>) map.get("bdList");
								if(bdList!=null){
									bdListAdapter = new BDAdapter(EventActivity.this,
											bdList);
								}
								setListAdapter(bdListAdapter);
								bdmoreNum += bdList.size();
								if((bdmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}

							if(_p==6){
								ssList = (List<SS>) map.get("ssList");
								if(ssList!=null){
									ssListAdapter = new SSAdapter(EventActivity.this,
											ssList);
								}
								setListAdapter(ssListAdapter);
								ssmoreNum += ssList.size();
								if((ssmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}

							if(_p==7){
								bgList = (List<BG>) map.get("bgList");
								if(bgList!=null){
									bgListAdapter = new BGAdapter(EventActivity.this,
											bgList);
								}
								setListAdapter(bgListAdapter);
								bgmoreNum += bgList.size();
								if((bgmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}

							// On success, handler dismisses the progress dialog.
							handler.sendEmptyMessage(0);

						}else{
							handler.sendEmptyMessage(0);
							Toast.makeText(EventActivity.this, "数据异常", Toast.LENGTH_LONG).show();
						}
					}
				}else{
					handler.sendEmptyMessage(0);
					Toast.makeText(EventActivity.this, "数据异常", Toast.LENGTH_LONG).show();
				}

				// Append path: the rows go into the adapter created by the tag 0 result, so a
				// load-more needs a first page to have been bound.
				if (tag == 1) {
					if(map.get("code") != null){
						int code = (Integer) map.get("code");
						if (code == 1) {


							if(_p==1){
								newsList = (List<News>) map.get("newsList");

								for(int i = 0;i < newsList.size();i++){
									newsListAdapter.add(newsList.get(i));
								}
							}

							if(_p==2){
								peopleChangeList = (List<PeopleChange>) map.get("peopleChangeList");

								if(peopleChangeList.size() > 0){
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}

								for(int i = 0;i < peopleChangeList.size();i++){
									peopleChangeListAdapter.add(peopleChangeList.get(i));
								}

								if(isFav != 2){
									moreNum += peopleChangeList.size();
									if((moreNum - 1)/PR + 1 >= count){
										LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
										loadMore.setVisibility(View.GONE);
										ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}

							if(_p==3){
								tzList = (List<TZ>) map.get("tzList");

								for(int i = 0;i < tzList.size();i++){
									tzListAdapter.add(tzList.get(i));
								}

								tzmoreNum += tzList.size();
								if((tzmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==4){
								exitList = (List<Exit>) map.get("exitList");

								for(int i = 0;i < exitList.size();i++){
									exitListAdapter.add(exitList.get(i));
								}
								exitmoreNum += exitList.size();
								if((exitmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==5){
								bdList = (List<BD>) map.get("bdList");

								for(int i = 0;i < bdList.size();i++){
									bdListAdapter.add(bdList.get(i));
								}
								bdmoreNum += bdList.size();
								if((bdmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==6){
								ssList = (List<SS>) map.get("ssList");

								for(int i = 0;i < ssList.size();i++){
									ssListAdapter.add(ssList.get(i));
								}
								ssmoreNum += ssList.size();
								if((ssmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if(_p==7){
								bgList = (List<BG>) map.get("bgList");

								for(int i = 0;i < bgList.size();i++){
									bgListAdapter.add(bgList.get(i));
								}
								bgmoreNum += bgList.size();
								if((bgmoreNum - 1)/PR + 1 >= count){
									LinearLayout loadMore = (LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMore.setVisibility(View.GONE);
									ImageView fav_line = (ImageView)findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}

							// Restores the previous top row. With first visible row 10 and 8 rows
							// visible, onScroll left visibleLastIndex at 17, and 17 - 8 + 1 = 10.
							listView.setSelection(visibleLastIndex - visibleItemCount + 1);

							// The footer text goes back from loading to more.
							loadMoreButton.setText(R.string.more);
						}
					}else{
						Toast.makeText(EventActivity.this, "数据异常", Toast.LENGTH_LONG).show();
					}
				}
			}
		}catch(Exception e){
			Log.i(TAG, "bindData failed", e);
			// The dialog exists only after a flag 0 request, hence the null check before
			// dismissing it.
			if(progressDialog != null)
				handler.sendEmptyMessage(0);
			if(tag == 1)
				loadMoreButton.setText(R.string.more);
			Toast.makeText(EventActivity.this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Finds the index just past the last row of the current category's adapter. When scrolling
	 * stops with the last visible index equal to it, the method only writes a log line; loading
	 * more is left to the footer's loadMore.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = 0;
			// Each branch reads the adapter for the current btn, once it exists.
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

		// With 20 rows, lastIndex is 20, which is the footer's position, so a match means the
		// footer is on screen.
		int lastIndex = itemsLastIndex + 1;
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){
			Log.i("LOADING", "loading...");
		}
	}

	/**
	 * Created with the activity, so it runs on the main thread. Any message dismisses the progress
	 * dialog if it is showing; it reads progressDialog directly, so a dialog must have been
	 * created first.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		};
	};
	private ProgressDialog progressDialog;

	private  FileService fileService;




	/**
	 * Footer click handler. loadingMore drops repeat taps until bindData handles the tag 1 result.
	 * The text switches to loading, and 2000 ms later loadData runs on handler's thread, followed
	 * by a notify on the current category's adapter.
	 */
	public void loadMore(View view) {

		if(loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		handler.postDelayed(new Runnable() {
			public void run() {

				loadData();
				if(btn == 1 && newsListAdapter != null){
					newsListAdapter.notifyDataSetChanged();
				}

				if(btn == 2 && peopleChangeListAdapter != null){
					peopleChangeListAdapter.notifyDataSetChanged();
				}

				if(btn == 3 && tzListAdapter != null){
					tzListAdapter.notifyDataSetChanged();
				}
				if(btn == 4 && exitListAdapter != null){
					exitListAdapter.notifyDataSetChanged();
				}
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

	/**
	 * Records the visible row count and the last visible index; for example, first row 10 with 8
	 * visible gives 17. bindData uses both to restore the position after an append.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}



	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// With isShow 2 a favourites list closes; otherwise the search results open and the key
			// is consumed.
			if(isShow == 2){
				if(isFav == 2){
					finish();
				}else{
					Intent intent = new Intent(EventActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 4);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}
			}else{
				// Otherwise, a second back press within 2000 ms of the first exits the app.
				// ExitApplication closes its activities, Calculation.calculate(1) runs and the
				// process ends. Since exitTime starts at 0, the first press always only shows a
				// toast and records the time.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				return true;
			}


		}

		// Other keys, and back with isShow 2 and isFav 2 after finish, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds a device contact through the contacts provider. An empty raw contact is inserted first
	 * to get its id, then name, mobile number and work email are inserted as Data rows linked by
	 * RAW_CONTACT_ID. values is cleared between inserts so no column carries over. The app needs
	 * contacts write permission for these inserts.
	 */
	public void testInsert(String name, String phone, String email) {
		ContentValues values = new ContentValues();
		Uri rawContactUri = this.getContentResolver().
		insert(RawContacts.CONTENT_URI, values);
		// parseId reads the new row id from the end of the returned URI.
		long rawContactId = ContentUris.parseId(rawContactUri);
		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.GIVEN_NAME, name);
		this.getContentResolver().insert(Data.CONTENT_URI, values);
		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phone);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		this.getContentResolver().insert(Data.CONTENT_URI, values);
		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
		values.put(Email.DATA, email);
		values.put(Email.TYPE, Email.TYPE_WORK);
		this.getContentResolver().insert(Data.CONTENT_URI, values);
		}
	/**
	 * Click handler for a row button. It climbs three parents from the clicked view to the row
	 * holding the username, phone and email text views, saves them as a contact through testInsert
	 * and confirms with a toast. The button must stay exactly three levels below that row for the
	 * lookups to find the views.
	 */
	public void addPeople(View view) {
		View nv = (View)view.getParent().getParent().getParent();
		TextView username = (TextView)nv.findViewById(R.id.username);
		TextView p = (TextView)nv.findViewById(R.id.phone);
		TextView e = (TextView)nv.findViewById(R.id.email);

		testInsert(username.getText().toString(), p.getText().toString(), e.getText().toString());
		String s = "已将" + username.getText().toString() + "添加到通讯录中";
		Toast.makeText(EventActivity.this, s, 2).show();

	}
}
