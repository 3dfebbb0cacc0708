/*
 * Shows one of seven paged event lists, picked by a kind code 1 to 7 held in btn (News,
 * PeopleChange, TZ, Exit, BD, SS and BG rows). onCreate reads the intent extras, redirects several
 * info values to the TZ list, highlights the matching tab button and calls getList, which builds
 * the query and hands it, with the activity itself, to NewsTask. bindData, the IBindData callback,
 * builds a fresh adapter for tag 0 and appends rows for tag 1. It hides the load-more footer once
 * the last page is in. loadMore bumps currentRecord after a delay and asks for the next page, and
 * the tab buttons and list items start other activities.
 */
package cn.mivirel.fund.activity;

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

import com.symera.tz.activity.QSearchActivity;
import com.symera.tz.activity.QTabInfoLayoutActivity;
import com.symera.tz.activity.QTabLayoutActivity;
import cn.galdatec.all.activity.MyFavActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 综合的事件
 * */
public class QEventActivity extends ListActivity implements IBindData,
		OnScrollListener {
	/**
	 * One adapter per kind. Only the one matching the response's kind is set on the list, and
	 * bindData replaces it on a first page and appends to it on later pages.
	 */
	private NewsAdapter newsListAdapter;
	private PeopleChangeAdapter peopleChangeListAdapter;
	private TZAdapter tzListAdapter;
	private ExitAdapter exitListAdapter;
	private BDAdapter bdListAdapter;
	private SSAdapter ssListAdapter;
	private BGAdapter bgListAdapter;

	private ListView listView;
	/**
	 * loadMoreView and loadMoreButton exist only when isFav is not 2. bindData's load-more path
	 * and its catch both write to loadMoreButton.
	 */
	private View loadMoreView;
	private TextView loadMoreButton;

	private Button news_btn;
	private Button tz_btn;
	private Button exit_btn;
	private Button peopleChange_btn;
	private Button bd_btn;
	private Button ss_btn;
	private Button bg_btn;
	/**
	 * Whichever tab button onCreate highlighted. The runnable posted in onCreate scrolls the tab
	 * strip to this button's screen x.
	 */
	private Button event_tmp_button;

	private int selectedPosition;

	private static final String TAG = "EventActivity";
	/**
	 * Index of the last visible row, counting the footer. onScroll updates it, and bindData uses
	 * it to restore the scroll position after appending.
	 */
	private int visibleLastIndex = 1;
	/**
	 * Page index sent as pi. It starts at 1, and loadData adds 1 for each extra page, so the
	 * requests go 1, 2, 3.
	 */
	private int currentRecord = 1;
	private ProgressDialog progressDialog;

	/** PAGE RECORD NUMBER **/
	private static final int PR = 20;
	/**
	 * Kind name from the intent, such as "tz" or "exit". onCreate rewrites null, "co", "cr",
	 * "news", "pc" and "bd" to "tz".
	 */
	private String info = "news";
	/**
	 * Kind code 1 to 7. It picks the tab to highlight and the adapter used in loadData,
	 * onScrollStateChanged, loadMore and the item click.
	 */
	private int btn = 1;
	private String type;
	private String idText;
	private String peopleName;
	/**
	 * A value of 2 hides the tab bar and the about icon, shows the back arrow, and routes the back
	 * key to the search-results branch of onKeyDown.
	 */
	private int isShow = 1;
	/**
	 * Kind code passed to getList for the "pc" branch. It is read from the "p" extra, and onCreate
	 * turns a missing value (0) into 2.
	 */
	int p = 2;
	/**
	 * Kind code read from each response's "p" entry. bindData uses it, not btn, to choose which
	 * list to fill.
	 */
	int pageType;
	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long exitTime = 0;
	private int isFav = 1;
	/**
	 * True from a loadMore tap until bindData handles a tag 1 response, so repeated taps do not
	 * queue more requests.
	 */
	private boolean loadingMore = false;

	private ImageView about;

	/**
	 * Running count of PeopleChange rows received, compared with the response's count to decide
	 * when to hide the footer. The other moreNum fields do the same for TZ, Exit, BD, SS and BG.
	 */
	private int moreNum = 0;
	private int tzmoreNum = 0;
	private int exitmoreNum = 0;
	private int bdmoreNum = 0;
	private int ssmoreNum = 0;
	private int bgmoreNum = 0;

	/**
	 * Set to 1 in favourites mode and passed on as f2i when an item is opened.
	 */
	private int fromFav = 0;

	private HorizontalScrollView event_sView;

	List<News> newsList;
	List<PeopleChange> peopleChangeList;
	List<TZ> tzList;
	List<Exit> exitList;
	List<BD> bdList;
	List<SS> ssList;
	List<BG> bgList;

	/**
	 * Set by onScroll. bindData subtracts it from visibleLastIndex to get back the first visible
	 * row.
	 */
	private int visibleItemCount;// 当前窗口可见项总数

	/**
	 * Search keyword from the intent. It is sent URL-encoded as kwd, and it is passed back as
	 * searchtext when returning to search results.
	 */
	private String kwd;

	private FileService fileService;

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	/**
	 * Restores the saved view state and logs in again with UN and PWD from the "first" preferences
	 * when both are non-empty. It then opens QTabLayoutActivity on tab 4, even if the login throws.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences preferences = getSharedPreferences("first",
				MODE_PRIVATE);
		String u = preferences.getString("UN", "");
		String p = preferences.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(this, QTabLayoutActivity.class);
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
		setContentView(R.layout.cz_event);
		event_sView = (HorizontalScrollView) findViewById(R.id.event_scroll);
		// Registers this activity with ExitApplication, whose exit() onKeyDown calls on a second
		// back press.
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);
		Intent intent = this.getIntent();
		// A missing extra reads as 0. isFav 2 selects favourites mode: no load-more footer, no
		// scroll listener, the fav icon hidden, and fromFav 1 passed on as f2i.
		isFav = intent.getIntExtra("isFav", 0);

		ImageView fav = (ImageView) findViewById(R.id.fav);
		about = (ImageView) findViewById(R.id.about);

		// Outside favourites mode the footer is added here, before bindData sets any adapter, as
		// older Android versions require. This activity also becomes the scroll listener that
		// tracks visibleLastIndex.
		if (isFav != 2) {
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);

			listView = this.getListView();
			listView.addFooterView(loadMoreView);
			listView.setOnScrollListener(this);
		} else {

			fav.setVisibility(View.INVISIBLE);
			fromFav = 1;
		}
		isShow = intent.getIntExtra("isShow", 0);
		ImageView back = (ImageView) findViewById(R.id.back);
		// The back arrow closes favourites mode. Otherwise it opens the search results for kwd.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFav == 2) {
					QEventActivity.this.finish();
				} else {
					Intent intent = new Intent(QEventActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		// With no connection only the dialog is shown. No list is requested and the tab buttons
		// get no listeners, but the item, about and fav listeners below are still set.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle(
					"网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface l, int which) {
							l.cancel();
						}
					}).show();
		} else {
			if (intent.getExtras() != null) {

				// A missing key gives null from getString and 0 from getInt.
				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");
				// Example: info "pc" with btn 2 becomes info "tz" with btn 3, so the TZ list loads
				// with kind 3 and tz_btn is highlighted.
				if (info == null || info.equals("co") || info.equals("cr")|| info.equals("news") || info.equals("pc")|| info.equals("bd")) {
					info = "tz";
					btn = 3;
				}
				kwd = intent.getExtras().getString("kwd");
				// btn 0, from a missing extra, becomes 3, the TZ kind, and so does btn 1.
				if (btn == 0) {
					btn = 3;
				}
				if (btn == 1) {
					btn = 3;
				}
				type = intent.getExtras().getString("type");
				// type ends up null whatever the intent held, so getList takes its branch based on
				// p.
				if (type != null) {
					type = null;
				}
				p = intent.getExtras().getInt("p");
				about = (ImageView) findViewById(R.id.about);
				// The runnable runs later on the UI thread, after onCreate has returned, by which
				// time event_tmp_button has been set below. The button's screen x becomes the
				// strip's scroll offset: an off of 240 scrolls to x 240, and 0 or less leaves the
				// strip as it is.
				event_sView.post(new Runnable() {
					public void run() {
						event_tmp_button.getLocationOnScreen(event_location);
						int off = event_location[0];
						if (off > 0) {
							event_sView.scrollTo(off, 0);
						}
					}
				});
				// Each branch below hides the tab bar when isShow is 2. It then requests page
				// currentRecord (1) with status 0, so the progress dialog shows. The sixth getList
				// argument is the kind code, for example 4 for "exit".
				if (info != null && info.equals("news")) { // 如果是新闻

					if (isShow == 2) {
						LinearLayout tab_nav = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						tab_nav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 1, 0);// 类型：新闻
				}
				if (info != null && info.equals("pc")) { // 如果是人事变更
					if (isShow == 2) {
						LinearLayout tab_nav = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						tab_nav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// A "p" extra that is missing reads as 0 and is replaced by kind code 2.
					if (p == 0) {
						p = 2;
					}
					getList(currentRecord, PR, type, kwd, 0, p, isFav);// 类型：人事变更
				}
				if (info != null && info.equals("bd")) {
					if (isShow == 2) {
						LinearLayout tab_nav = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						tab_nav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 5, 0);
				}
				if (info != null && info.equals("tz")) { // 如果是投资动态
					if (isShow == 2) {
						LinearLayout tab_nav = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						tab_nav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 3, 0);// 投资动态
				}
				if (info != null && info.equals("exit")) {
					if (isShow == 2) {
						LinearLayout tab_nav = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						tab_nav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 4, 0);
				}
				if (info != null && info.equals("ss")) {
					if (isShow == 2) {
						LinearLayout tab_nav = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						tab_nav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 6, 0);
				}
				if (info != null && info.equals("bg")) {
					if (isShow == 2) {
						LinearLayout tab_nav = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						tab_nav.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PR, type, kwd, 0, 7, 0);
				}
			}
			// Each tab button restarts QTabLayoutActivity on tab 4 with its own info and btn: news
			// 1, pc 2, tz 3, exit 4, bd 5, ss 6 and bg 7.
			news_btn = (Button) findViewById(R.id.event_all_btn);
			news_btn.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							QTabLayoutActivity.class);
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
			exit_btn.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "exit");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 4);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			peopleChange_btn = (Button) this.findViewById(R.id.event_rybh_btn);
			peopleChange_btn.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "pc");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			bd_btn = (Button) this.findViewById(R.id.event_bd_btn);
			bd_btn.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "bd");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 5);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			ss_btn = (Button) this.findViewById(R.id.event_ss_btn);
			ss_btn.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "ss");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 6);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			bg_btn = (Button) this.findViewById(R.id.event_bg_btn);
			bg_btn.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "bg");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 7);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			tz_btn = (Button) this.findViewById(R.id.event_tzsj_btn);
			tz_btn.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "tz");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 3);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			// The active kind's button is drawn focused and disabled so it cannot reopen itself.
			// It is also remembered for the scroll runnable posted above.
			if (btn == 1) {
				news_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				news_btn.setEnabled(false);
				news_btn.setTextColor(Color.WHITE);
				event_tmp_button = news_btn;
			}
			if (btn == 2) {
				peopleChange_btn.setBackgroundResource(R.drawable.tab_focus_mid);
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
		// Listener wiring runs in a try block. Any exception, such as a null view, is only logged
		// under "event", and the listeners after the failing one are not set.
		try {
			// Fetched again because favourites mode skipped the getListView call above.
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					selectedPosition = position;
					// The footer row carries no data item, so a tap on it returns here.
					if (listView.getItemAtPosition(selectedPosition) == null) {
						return;
					}
					// This intent is replaced in each branch below for btn 1 to 7.
					Intent intent = QEventActivity.this.getIntent();
					Bundle bundle = new Bundle();
					if (btn == 0) {
						btn = 1;
					}
					if (btn == 1) { // 如果是新闻
						intent = new Intent(QEventActivity.this,
								QTabInfoLayoutActivity.class);
						News news = (News) listView.getItemAtPosition(selectedPosition);
						idText = news.getId();
					}
					if (btn == 2) { // 如果是人事变更
						intent = new Intent(QEventActivity.this,
								QTabInfoLayoutActivity.class);
						// Only kind 2 sets peopleName.
						PeopleChange peopleChange = (PeopleChange) listView
								.getItemAtPosition(selectedPosition);
						idText = peopleChange.getId();
						peopleName = peopleChange.getUsername();
					}
					if (btn == 3) { // 如果是投资动态
						intent = new Intent(QEventActivity.this,
								QTabInfoLayoutActivity.class);
						TZ tz = (TZ) listView.getItemAtPosition(selectedPosition);
						idText = tz.getId();
					}
					if (btn == 4) { // 如果是退出数据
						intent = new Intent(QEventActivity.this,
								QTabInfoLayoutActivity.class);
						Exit exit = (Exit) listView.getItemAtPosition(selectedPosition);
						idText = exit.getId();
					}
					if (btn == 5) {
						intent = new Intent(QEventActivity.this,
								QTabInfoLayoutActivity.class);
						BD bd = (BD) listView.getItemAtPosition(selectedPosition);
						idText = bd.getId();
					}
					if (btn == 6) {
						intent = new Intent(QEventActivity.this,
								QTabInfoLayoutActivity.class);
						SS ss = (SS) listView.getItemAtPosition(selectedPosition);
						idText = ss.getId();
					}
					if (btn == 7) {
						intent = new Intent(QEventActivity.this,
								QTabInfoLayoutActivity.class);
						BG bg = (BG) listView.getItemAtPosition(selectedPosition);
						idText = bg.getId();
					}if (idText== null) {
						Toast.makeText(QEventActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
					}else{
					bundle.putInt("btn", btn);
					bundle.putString("id", idText);
					bundle.putString("peopleName", peopleName);
					// f2i is 1 in favourites mode and 0 otherwise.
					bundle.putInt("f2i", fromFav);
					bundle.putInt("tab", 4);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					}
				}
			});
			about.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this, QSearchActivity.class);
					// If QSearchActivity is already in the task, the activities above it are
					// finished instead of a new copy being stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});

			fav.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(QEventActivity.this,
							MyFavActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			Log.i("event", "err");
		}

	}
	/**
	 * Buffer reused by getLocationOnScreen in the scroll runnable. Index 0 holds the x coordinate.
	 */
	int[] event_location = new int[2];
	/**
	 * 获取列表数据
	 * 
	 * @param ps
	 *            PAGE RECORD 每页多少条
	 * **/
	private void getList(int pi, int ps, String type, String kwd, int status,
			int p, int isFav) {
		// Status 0 marks a first load and shows the dialog that bindData later dismisses through
		// handler. Status 1, used for load-more, shows none.
		if (status == 0) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		// Example: pi 2, ps 20, kwd "abc", type null and p 2 give "pi=2&ps=20&kwd=abc&type=ac".
		String params = "pi=" + pi + "&ps=" + ps;
		if (kwd != null) {
			// The one-argument URLEncoder.encode uses the platform default charset.
			params = params + "&kwd=" + URLEncoder.encode(kwd);
		}
		if (type != null) {
			params = params + "&type=" + type;
		} else {
			// Only kind 2 gets type=ac. The remap of 8 and 9 happens after that test, so those
			// codes reach NewsTask as 2 without a type parameter.
			if (p == 2) {
				params = params + "&type=ac";
			}
			if (p == 9 || p == 8) {
				p = 2;
			}
		}
		NewsTask newsTask = new NewsTask();
		// NewsTask receives this activity as its first argument, along with the query, the status,
		// the kind code and isFav.
		newsTask.execute(this, params, status, p, isFav);
	}


	/**
	 * 获取更多消息数据
	 * */
	private void loadData() {
		// currentRecord is the page index sent as pi. It is incremented before the request, so the
		// second page asks for pi=2. The rows themselves are appended later in bindData, to the
		// adapter for btn once it exists.
		if (btn == 1) { // 如果是新闻
			this.currentRecord += 1;
			// For load-more, the kind code passed to getList is btn itself, and isFav is always
			// sent as 0.
			getList(currentRecord, PR, type, kwd, 1, btn, 0);// 类型：新闻 加载更多
			if (newsListAdapter != null) {
				newsListAdapter.notifyDataSetChanged();
			}
		}
		if (btn == 2) { // 如果是人事变更
			this.currentRecord += 1;
			getList(currentRecord, PR, type, kwd, 1, btn, 0);// 类型：人事变更
			if (peopleChangeListAdapter != null) {
				peopleChangeListAdapter.notifyDataSetChanged();
			}
		}
		if (btn == 3) { // 如果是投资动态
			this.currentRecord += 1;
			getList(currentRecord, PR, type, kwd, 1, btn, 0);// 类型：投资动态
			if (tzListAdapter != null) {
				tzListAdapter.notifyDataSetChanged();
			}
		}
		if (btn == 4) { // 如果是退出数据
			this.currentRecord += 1;
			getList(currentRecord, PR, type, kwd, 1, btn, 0);// 类型：退出数据
			if (exitListAdapter != null) {
				exitListAdapter.notifyDataSetChanged();
			}
		}
		if (btn == 5) {
			this.currentRecord += 1;
			getList(currentRecord, PR, type, kwd, 1, btn, 0);
			if (bdListAdapter != null) {
				bdListAdapter.notifyDataSetChanged();
			}
		}
		if (btn == 6) {
			this.currentRecord += 1;
			getList(currentRecord, PR, type, kwd, 1, btn, 0);
			if (ssListAdapter != null) {
				ssListAdapter.notifyDataSetChanged();
			}
		}
		if (btn == 7) {
			this.currentRecord += 1;
			getList(currentRecord, PR, type, kwd, 1, btn, 0);
			if (bgListAdapter != null) {
				bgListAdapter.notifyDataSetChanged();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object) {
		// Cleared first, so even a failed or malformed load-more response lets the next loadMore
		// tap through.
		if (tag == 1) {
			loadingMore = false;
		}
		try {

			Map<String, ?> objectMap = (Map<String, ?>) object;
			if (objectMap != null) {
				// count is unboxed before the other checks. A map without "count" throws, and
				// control ends in the catch at the bottom, which dismisses the dialog.
				int count = (Integer) objectMap.get("count");

				// A response without p or code only dismisses the dialog and shows a toast. The
				// tag 1 check below still runs.
				if (objectMap.get("p") == null || objectMap.get("code") == null) {

					handler.sendEmptyMessage(0);
					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();

				} else {
					pageType = (Integer) objectMap.get("p");
					if (tag == 0) {
						int code = (Integer) objectMap.get("code");
						// Only code 1 fills the list. Any other code leaves the current adapter in
						// place.
						if (code == 1) { // 执行成功

							if (pageType == 1) { // 新闻
								newsList = (List) objectMap.get("newsList");
								if (newsList != null) {
									newsListAdapter = new NewsAdapter(this,
											newsList);
								}
								// If newsList is null, setListAdapter gets the previous
								// newsListAdapter, which is null on a first load.
								setListAdapter(newsListAdapter);
							}
							if (pageType == 2) { // 人事变更
								List<PeopleChange> peopleChangeList = (List<PeopleChange>) objectMap
										.get("peopleChangeList");
								// fav_line is shown only when this page has rows.
								if (peopleChangeList.size() > 0) {
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								peopleChangeListAdapter = new PeopleChangeAdapter(this,
										peopleChangeList);
								setListAdapter(peopleChangeListAdapter);
								if (isFav != 2) {
									moreNum = moreNum + peopleChangeList.size();
									// (moreNum - 1) / 20 + 1 is the number of 20-row pages needed
									// for moreNum rows, so count is read as a page total. Example:
									// 45 rows give 44 / 20 + 1 = 3, so the footer hides when count
									// is 3 or less. 0 rows give -1 / 20 + 1 = 1, because Java
									// division truncates toward zero.
									if ((moreNum - 1) / 20 + 1 >= count) {
										LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
										moreL.setVisibility(View.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							if (pageType == 3) { // 投资动态
								tzList = (List) objectMap.get("tzList");
								if (tzList != null) {
									tzListAdapter = new TZAdapter(this, tzList);
								}
								setListAdapter(tzListAdapter);
								tzmoreNum = tzmoreNum + tzList.size();
								// The TZ counter grows even in favourites mode. Only the hide step
								// checks isFav.
								if (isFav != 2 && (tzmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if (pageType == 4) { // 退出数据
								exitList = (List) objectMap.get("exitList");
								if (exitList != null) {
									exitListAdapter = new ExitAdapter(this,
											exitList);
								}
								setListAdapter(exitListAdapter);
								exitmoreNum = exitmoreNum + exitList.size();
								// This is the same page test as above, without an isFav check. BD,
								// SS and BG below follow the same pattern.
								if ((exitmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if (pageType == 5) {
								bdList = (List) objectMap.get("bdList");
								if (bdList != null) {
									bdListAdapter = new BDAdapter(this, bdList);
								}
								setListAdapter(bdListAdapter);
								bdmoreNum = bdmoreNum + bdList.size();
								if ((bdmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}

							}
							if (pageType == 6) {
								ssList = (List) objectMap.get("ssList");
								if (ssList != null) {
									ssListAdapter = new SSAdapter(this, ssList);
								}
								setListAdapter(ssListAdapter);
								ssmoreNum = ssmoreNum + ssList.size();
								if ((ssmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}

							}
							if (pageType == 7) {
								bgList = (List) objectMap.get("bgList");
								if (bgList != null) {
									bgListAdapter = new BGAdapter(this, bgList);
								}
								setListAdapter(bgListAdapter);
								bgmoreNum = bgmoreNum + bgList.size();
								if ((bgmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}

							}
						}
						// Dismisses the dialog for every tag 0 response that has p and code,
						// whether or not code was 1.
						handler.sendEmptyMessage(0);
					}

				}
				// pageType here is the value set from this response.
				if (tag == 1) {
					if (objectMap.get("code") == null) {
						Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
					} else {
						int code = (Integer) objectMap.get("code");
						if (code == 1) { // 执行成功
							if (pageType == 1) { // 新闻
								newsList = (List) objectMap.get("newsList");
								// Rows are added one by one to the existing adapter, so this path
								// needs a tag 0 adapter of the same kind to exist already.
								for (int i = 0; i < newsList.size(); i++) {
									newsListAdapter.add(newsList.get(i));
								}
							}
							if (pageType == 2) { // 人事变更
								peopleChangeList = (List) objectMap
										.get("peopleChangeList");
								if (peopleChangeList.size() > 0) {
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								for (int i = 0; i < peopleChangeList.size(); i++) {
									peopleChangeListAdapter
											.add(peopleChangeList.get(i));
								}
								if (isFav != 2) {
									moreNum = moreNum + peopleChangeList.size();
									if ((moreNum - 1) / 20 + 1 >= count) {
										LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
										moreL.setVisibility(View.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							if (pageType == 3) { // 投资动态
								tzList = (List) objectMap.get("tzList");
								for (int i = 0; i < tzList.size(); i++) {
									tzListAdapter.add(tzList.get(i));
								}
								tzmoreNum = tzmoreNum + tzList.size();
								if ((tzmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if (pageType == 4) { // 退出数据
								exitList = (List) objectMap.get("exitList");
								for (int i = 0; i < exitList.size(); i++) {
									exitListAdapter.add(exitList.get(i));
								}
								exitmoreNum = exitmoreNum + exitList.size();
								if ((exitmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							if (pageType == 5) {
								bdList = (List) objectMap.get("bdList");
								for (int i = 0; i < bdList.size(); i++) {
									bdListAdapter.add(bdList.get(i));
								}
								bdmoreNum = bdmoreNum + bdList.size();
								if ((bdmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}

							}
							if (pageType == 6) {
								ssList = (List) objectMap.get("ssList");
								for (int i = 0; i < ssList.size(); i++) {
									ssListAdapter.add(ssList.get(i));
								}
								ssmoreNum = ssmoreNum + ssList.size();
								if ((ssmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}

							}
							if (pageType == 7) {
								bgList = (List) objectMap.get("bgList");
								for (int i = 0; i < bgList.size(); i++) {
									bgListAdapter.add(bgList.get(i));
								}
								bgmoreNum = bgmoreNum + bgList.size();
								if ((bgmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout moreL = (LinearLayout) findViewById(R.id.loadMoreLayout);
									moreL.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}

							}
							// Restores the first visible row recorded by onScroll. With rows 15 to
							// 20 visible, visibleLastIndex 20 and visibleItemCount 6 give 20 - 6 +
							// 1 = 15.
							listView.setSelection(visibleLastIndex
									- visibleItemCount + 1);
							// Puts back the footer label that loadMore had switched to the loading
							// text.
							loadMoreButton.setText(R.string.more);
						}
					}

				}
			}

		} catch (Exception e) {
			Log.e(TAG, "bindData failed", e);
			// The dialog is dismissed only if one was ever created. A tag 1 failure also resets
			// the footer label so another tap is possible.
			if (progressDialog != null) {
				handler.sendEmptyMessage(0);
			}
			if (tag == 1) {
				loadMoreButton.setText(R.string.more);
			}
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Created on the UI thread, so handleMessage and the runnable posted by loadMore run there.
	 * Any message, whatever its what value, dismisses progressDialog if it is showing.
	 * progressDialog must already exist from a status 0 getList call.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (progressDialog.isShowing()) {

				progressDialog.dismiss();

			}
		}
	};

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = 0;
		if (this.btn == 1 && newsListAdapter != null) {
			itemsLastIndex = newsListAdapter.getCount() - 1;
		}
		if (this.btn == 2 && peopleChangeListAdapter != null) {
			itemsLastIndex = peopleChangeListAdapter.getCount() - 1;
		}
		if (this.btn == 3 && tzListAdapter != null) {
			itemsLastIndex = tzListAdapter.getCount() - 1;
		}
		if (this.btn == 4 && exitListAdapter != null) {
			itemsLastIndex = exitListAdapter.getCount() - 1;
		}
		if (this.btn == 5 && bdListAdapter != null) {
			itemsLastIndex = bdListAdapter.getCount() - 1;
		}
		if (this.btn == 6 && ssListAdapter != null) {
			itemsLastIndex = ssListAdapter.getCount() - 1;
		}
		if (this.btn == 7 && bgListAdapter != null) {
			itemsLastIndex = bgListAdapter.getCount() - 1;
		}
		// lastIndex equals the row count, which is the footer's position. Example: 20 rows put the
		// footer at 20, and when scrolling stops with visibleLastIndex 20 this only logs, leaving
		// loading to loadMore.
		final int lastIndex = itemsLastIndex + 1;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}

	}

	/**
	 * The View argument is not read. The 2000 ms delay runs through handler, so loadData and the
	 * notify calls run on the UI thread.
	 */
	public void loadMore(View view) {
		if (loadingMore) {
			return;
		}
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData();
				if (btn == 1 && newsListAdapter != null) {
					newsListAdapter.notifyDataSetChanged();
				}
				if (btn == 2 && peopleChangeListAdapter != null) {
					peopleChangeListAdapter.notifyDataSetChanged();
				}
				if (btn == 3 && tzListAdapter != null) {
					tzListAdapter.notifyDataSetChanged();
				}
				if (btn == 4 && exitListAdapter != null) {
					exitListAdapter.notifyDataSetChanged();
				}
				if (btn == 5 && bdListAdapter != null) {
					bdListAdapter.notifyDataSetChanged();
				}
				if (btn == 6 && ssListAdapter != null) {
					ssListAdapter.notifyDataSetChanged();
				}
				if (btn == 7 && bgListAdapter != null) {
					bgListAdapter.notifyDataSetChanged();
				}

			}

		}, 2000);

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: firstVisibleItem 14 with visibleItemCount 7 gives visibleLastIndex 20.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// In this branch a favourites list closes; otherwise the search results open and the key
			// is consumed.
			if (isShow == 2) {

				// After finish() this path does not return early and goes on to super.onKeyDown.
				if (isFav == 2) {
					QEventActivity.this.finish();
				} else {
					Intent intent = new Intent(QEventActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					// Unlike the back arrow wired in onCreate, this bundle also carries tab 4.
					bundle.putInt("tab", 4);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}

			} else {
				// Because exitTime starts at 0, the first press shows the hint, and a second press
				// within 2000 ms exits. Presses at t and t + 1500 exit, while presses at t and t +
				// 2500 show the hint twice.
				if ((System.currentTimeMillis() - exitTime) > 2000) {

					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					// ExitApplication.exit and Calculation.calculate(1) run first, then
					// System.exit(0) ends the process.
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}

				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}





	/**
	 * Adds a phone contact. An empty raw contact is inserted first to get its id, then a name row,
	 * a mobile phone row and a work email row are inserted into the Data table, each pointing at
	 * that id. Writing to the contacts provider requires the WRITE_CONTACTS permission.
	 */
	public void testInsert(String name, String phone, String email) {

		ContentValues values = new ContentValues();

		Uri rawContactUri = getContentResolver().insert(
				RawContacts.CONTENT_URI, values);

		// parseId reads the new raw contact's id from the last path segment of the returned URI.
		long rawContactId = ContentUris.parseId(rawContactUri);

		// values is cleared between inserts so no column carries over into the next Data row.
		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);

		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);

		values.put(StructuredName.GIVEN_NAME, name);

		getContentResolver().insert(Data.CONTENT_URI, values);

		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);

		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);

		values.put(Phone.NUMBER, phone);

		values.put(Phone.TYPE, Phone.TYPE_MOBILE);

		getContentResolver().insert(Data.CONTENT_URI, values);

		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);

		values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);

		values.put(Email.DATA, email);

		values.put(Email.TYPE, Email.TYPE_WORK);

		getContentResolver().insert(Data.CONTENT_URI, values);

	}

	/**
	 * Climbs three parent levels from the tapped view to the container that holds the username,
	 * phone and email TextViews, so the row layout must keep that nesting. Their text is saved as
	 * a new contact, and a toast names the person added.
	 */
	public void addPeople(View view) {
		View nv = (View) view.getParent().getParent().getParent();
		TextView tn1 = (TextView) nv.findViewById(R.id.username);
		TextView tn2 = (TextView) nv.findViewById(R.id.phone);
		TextView tn3 = (TextView) nv.findViewById(R.id.email);
		testInsert(tn1.getText().toString(),tn2.getText().toString(),tn3.getText().toString());
		String t = "已将"+tn1.getText().toString()+"添加到通讯录中";
		Toast.makeText(this,t, 2).show();
			
	}

}
