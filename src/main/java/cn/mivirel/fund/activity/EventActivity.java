/*
 * Shows one of seven paged record lists, picked by a numeric kind code (1 News, 2 PeopleChange, 3
 * TZ, 4 Exit, 5 BD, 6 SS, 7 BG, as used in btn, p and _p), and starts TabInfoLayoutActivity with
 * the id of a tapped row. onCreate normalizes the incoming extras, highlights the matching tab
 * button and calls getList for page 1. getList turns page, size, keyword and kind into a query
 * string and hands it, with this activity, to NewsTask. bindData takes result maps holding count,
 * p, code and a per-kind list: tag 0 replaces the adapter, and tag 1 appends to it and hides the
 * footer once enough rows have arrived. loadMore and loadData fetch later pages and share
 * currentRecord, btn, the per-kind adapters, the running row totals and the loadingMore flag.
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

import cn.galdatec.all.activity.MyFavActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * A ListActivity that also receives results through IBindData.bindData and tracks the visible
 * range through OnScrollListener, so the footer position and the restore point after an append can
 * be computed.
 */
public class EventActivity extends ListActivity implements IBindData,
		OnScrollListener {

	private static final String TAG = "EventActivity";

	/**
	 * Page size sent as ps. The footer checks in bindData divide by a literal 20, so this value
	 * and those checks must change together.
	 */
	private static final int PR = 20;
	private ListView listView;
	private TextView loadMoreButton;
	private View loadMoreView;
	/**
	 * Index of the last visible list row, including the footer. onScroll updates it, and bindData
	 * uses it to restore the scroll position after an append.
	 */
	private int visibleLastIndex = 1;
	/**
	 * One-based page number. The first request uses 1, and loadData pre-increments it, so the
	 * first further request asks for pi=2.
	 */
	private int currentRecord = 1;

	/**
	 * Text kind code from the extras. It stays "news" only when the intent has no extras.
	 */
	private String info = "news";
	/**
	 * Numeric kind code 1 to 7. It drives the tab highlight, the row-click cast, the adapter
	 * loadData refreshes and the adapter onScrollStateChanged measures.
	 */
	private int btn = 1;
	/**
	 * Value 2 hides the sub_onlinePlayer strip, shows the back icon and switches the back key to
	 * the branch that leaves this list.
	 */
	private int isShow = 1;
	/**
	 * Kind code from the "p" extra, used only by the pc branch of onCreate, where a missing or
	 * zero value becomes 2.
	 */
	int p = 2;

	// news
	List<News> newsList;
	private NewsAdapter newsListAdapter;

	// peoplechange
	List<PeopleChange> peopleChangeList;
	private PeopleChangeAdapter peopleChangeListAdapter;

	// tz
	List<TZ> tzList;
	private TZAdapter tzListAdapter;

	// exit
	List<Exit> exitList;
	private ExitAdapter exitListAdapter;

	// bd
	List<BD> bdList;
	private BDAdapter bdListAdapter;

	// ss
	List<SS> ssList;
	private SSAdapter ssListAdapter;

	// bg
	List<BG> bgList;
	private BGAdapter bgListAdapter;

	/**
	 * Kind code copied from the "p" entry of the latest result map. It selects which list and
	 * adapter bindData fills.
	 */
	int _p;

	private ImageView about;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast. Zero means no such
	 * press yet.
	 */
	private long exitTime = 0;

	/**
	 * Search keyword. getList URL-encodes it into the query, and the back paths hand it to
	 * SearchResultActivity as searchtext.
	 */
	private String kwd;

	/**
	 * Value 2 means favourites mode: no load-more footer or scroll listener, the fav icon is
	 * hidden, f2i is 1 and back finishes. onCreate always overwrites the initializer from the
	 * extra, and a missing extra reads as 0.
	 */
	private int isFav = 1;
	/**
	 * True from loadMore until bindData runs with tag 1. This stops a second page request from
	 * being queued by repeated footer taps.
	 */
	private boolean loadingMore = false;
	private int visibleItemCount;
	/**
	 * Created only by a status-0 getList call. The handler dismisses it when bindData finishes a
	 * first page or fails.
	 */
	private ProgressDialog progressDialog;

	private int pt;
	/**
	 * Query type. onCreate always leaves it null, so getList's p-based rule decides whether
	 * type=ac is sent.
	 */
	private String type;

	private Button news_btn, exit_btn, peopleChange_btn, tz_btn, bd_btn,
			ss_btn, bg_btn;
	/**
	 * The highlighted tab button. The Runnable posted in onCreate scrolls the horizontal strip to
	 * its on-screen x position.
	 */
	private Button event_tmp_button;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("test", "");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences("first",
				Context.MODE_PRIVATE);

		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		// Both the UN and PWD preferences must be non-empty. A missing key reads as the empty
		// default, so a half-stored login is skipped.
		if (!(u.equals("") || p.equals(""))) {
			Login login = new Login(u, p);
			try {
				// A failed login is only printed, and the relaunch below still happens.
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(EventActivity.this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 4);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);

	}

	/**
	 * Horizontal strip holding the seven tab buttons. It is scrolled so the selected one can be
	 * seen.
	 */
	private HorizontalScrollView event_sView;
	/**
	 * Filled by getLocationOnScreen with the x and y on-screen coordinates of the selected tab
	 * button.
	 */
	int[] event_location = new int[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_event);
		event_sView = (HorizontalScrollView) findViewById(R.id.event_scroll);
		// Registers with ExitApplication, whose exit() the double back press calls before
		// System.exit.
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);
		Intent intent = getIntent();

		// A missing extra reads as 0.
		isFav = intent.getIntExtra("isFav", 0);

		ImageView fav = (ImageView) this.findViewById(R.id.fav);
		about = (ImageView) this.findViewById(R.id.about);
		// Only a normal list gets the load-more footer and the scroll listener. In favourites mode
		// loadMoreView and loadMoreButton stay null.
		if (isFav != 2) {
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			listView = getListView();
			listView.addFooterView(loadMoreView);
			listView.setOnScrollListener(this);
		} else {

			fav.setVisibility(View.INVISIBLE);
			// Marks the favourites origin for the detail screen, which receives it as the "f2i"
			// extra.
			f2i = 1;
		}

		isShow = intent.getIntExtra("isShow", 0);
		ImageView back = (ImageView) this.findViewById(R.id.back);
		// In favourites mode the back icon closes this screen. Otherwise it opens the search
		// results for the same keyword, without the tab extra that the back key sends.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFav == 2) {
					EventActivity.this.finish();
				} else {
					Intent it = new Intent(EventActivity.this,
							SearchResultActivity.class);
					Bundle bd = new Bundle();
					bd.putString("searchtext", kwd);
					it.putExtras(bd);
					it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					EventActivity.this.startActivity(it);
				}
			}
		});
		// Without a connection only the error dialog appears. No request is made, no tab button is
		// wired or highlighted, and event_tmp_button stays null.
		if (!Utils.isConnect(this)) {

			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {

									arg0.cancel();
								}
							}).show();
		} else {

			// Without extras no list is requested, and info and btn keep their field defaults.
			if (null != intent.getExtras()) {
				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");

				// Null, co, cr, news, pc and bd all become tz with btn 3. So an incoming request
				// for news, people changes or bd is served as the tz list.
				if (info == null || info.equals("co") || info.equals("cr")
						|| info.equals("news") || info.equals("pc")
						|| info.equals("bd")) {
					info = "tz";
					btn = 3;
				}

				kwd = intent.getExtras().getString("kwd");

				// A missing btn extra reads as 0. Together with 1, it is turned into 3, the tz
				// code.
				if (btn == 0)
					btn = 3;
				if (btn == 1)
					btn = 3;
				// After these two lines type is null whatever the extra held.
				type = intent.getExtras().getString("type");
				if (type != null)
					type = null;
				p = intent.getExtras().getInt("p");
				about = (ImageView) this.findViewById(R.id.about);
				// The Runnable runs later on the UI thread, after onCreate has set
				// event_tmp_button further down and after layout, so the coordinates are real. For
				// example, a button whose left edge is at screen x 300 makes the strip scroll to
				// 300.
				event_sView.post(new Runnable() {
					@Override
					public void run() {
						event_tmp_button.getLocationOnScreen(event_location);
						int site = event_location[0];
						if (site > 0) {
							event_sView.scrollTo(site, 0); // scrollto()绝对位置
						}
					}
				});
				if (info != null && info.equals("news")) {
					if (isShow == 2) {
						((LinearLayout) this.findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}

					getList(this.currentRecord, PR, type, this.kwd, 0, 1, 0);

				}
				if (info != null && info.equals("pc")) {
					if (isShow == 2) {
						((LinearLayout) this.findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}

					if (p == 0)
						p = 2;
					getList(this.currentRecord, PR, type, this.kwd, 0, p,
							this.isFav);
				}
				if (info != null && info.equals("bd")) {
					if (isShow == 2) {
						((LinearLayout) this.findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(this.currentRecord, PR, type, this.kwd, 0, 5, 0);
				}

				// Page-1 tz request. With no keyword this sends pi=1&ps=20 with kind 3 and no
				// type, because only kind 2 adds type=ac.
				if (info != null && info.equals("tz")) {
					if (isShow == 2) {
						((LinearLayout) this.findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(this.currentRecord, PR, type, this.kwd, 0, 3, 0);
				}

				if (info != null && info.equals("exit")) {
					if (isShow == 2) {
						((LinearLayout) this.findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// Same first-page request for the exit list, kind 4.
					getList(this.currentRecord, PR, type, this.kwd, 0, 4, 0);

				}
				if (info != null && info.equals("ss")) {
					if (isShow == 2) {
						((LinearLayout) this.findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// Same first-page request for the ss list, kind 6.
					getList(this.currentRecord, PR, type, this.kwd, 0, 6, 0);

				}
				if (info != null && info.equals("bg")) {
					if (isShow == 2) {
						((LinearLayout) this.findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// Same first-page request for the bg list, kind 7.
					getList(this.currentRecord, PR, type, this.kwd, 0, 7, 0);

				}

			}

			// Each tab button relaunches TabLayoutActivity on tab 4 with its own info and btn pair
			// instead of swapping the list in place. If the news, pc or bd pairs reach this
			// activity, the normalization above turns them into tz.
			news_btn = (Button) this.findViewById(R.id.event_all_btn);
			news_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "news");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}

			});
			exit_btn = (Button) this.findViewById(R.id.event_tcsj_btn);
			exit_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventActivity.this,
							TabLayoutActivity.class);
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

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventActivity.this,
							TabLayoutActivity.class);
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

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventActivity.this,
							TabLayoutActivity.class);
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

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventActivity.this,
							TabLayoutActivity.class);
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

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventActivity.this,
							TabLayoutActivity.class);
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

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(EventActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "tz");
					bundle.putInt("tab", 4);
					bundle.putInt("btn", 3);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}

			});

			// At most one branch matches. The chosen button is drawn as focused and disabled, so
			// tapping it cannot relaunch the same list, and it is remembered for the scroll
			// Runnable.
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
		// Any exception while wiring the row and icon listeners is logged only with the tag
		// "event", and onCreate still returns normally.
		try {

			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					pt = position;
					// The load-more footer was added without data, so a tap on it yields a null
					// item and is ignored here.
					if (listView.getItemAtPosition(pt) == null)
						return;
					// Starts as this activity's own intent. Each btn branch from 1 to 7 replaces
					// it with a new TabInfoLayoutActivity intent.
					Intent intent = EventActivity.this.getIntent();
					Bundle bundle = new Bundle();
					if (btn == 0)
						btn = 1;
					if (btn == 1) {
						intent = new Intent(EventActivity.this,
								TabInfoLayoutActivity.class);
						News news = (News) listView.getItemAtPosition(pt);
						// The row is cast to the type that matches btn. This works only because
						// the adapter that bindData set holds that same kind.
						idText = news.getId();
					}
					if (btn == 2) {
						intent = new Intent(EventActivity.this,
								TabInfoLayoutActivity.class);
						PeopleChange peopleChange = (PeopleChange) listView
								.getItemAtPosition(pt);
						idText = peopleChange.getId();
						// Only the people-change kind sets peopleName. Other kinds send whatever
						// the field holds, which is null until a people-change row has been
						// tapped.
						peopleName = peopleChange.getUsername();
					}

					if (btn == 3) {
						intent = new Intent(EventActivity.this,
								TabInfoLayoutActivity.class);
						TZ tz = (TZ) listView.getItemAtPosition(pt);
						idText = tz.getId();
					}

					if (btn == 4) {
						intent = new Intent(EventActivity.this,
								TabInfoLayoutActivity.class);
						Exit exit = (Exit) listView.getItemAtPosition(pt);
						idText = exit.getId();
					}
					if (btn == 5) {
						intent = new Intent(EventActivity.this,
								TabInfoLayoutActivity.class);
						BD bd = (BD) listView.getItemAtPosition(pt);
						idText = bd.getId();
					}
					if (btn == 6) {
						intent = new Intent(EventActivity.this,
								TabInfoLayoutActivity.class);
						SS ss = (SS) listView.getItemAtPosition(pt);
						idText = ss.getId();
					}
					if (btn == 7) {
						intent = new Intent(EventActivity.this,
								TabInfoLayoutActivity.class);
						BG bg = (BG) listView.getItemAtPosition(pt);
						idText = bg.getId();
					}

					// A row without an id only shows a toast, and no detail screen opens.
					if (idText == null) {
						Toast.makeText(EventActivity.this, "数据异常，无法查该数据详细内容",
								Toast.LENGTH_LONG).show();
					} else {
						// The detail screen receives the kind, id, person name, favourites flag
						// and tab 4.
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

			about.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this,
							SearchActivity.class);
					// CLEAR_TOP makes an existing SearchActivity in the task the top screen
					// instead of stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}
			});
			fav.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventActivity.this,
							MyFavActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

		} catch (Exception ex) {
			Log.i("event", "err");
		}
	}

	private void getList(int pi, int ps, String type, String kwd, int status,
			int p, int isFav) {
		if (status == 0) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		// Example: getList(2, 20, null, "abc", 1, 2, 0) builds pi=2&ps=20&kwd=abc&type=ac and
		// passes kind 2.
		String params = "pi=" + pi + "&ps=" + ps;
		// Uses the one-argument URLEncoder.encode, which encodes with the platform default
		// charset.
		if (kwd != null)
			params += "&kwd=" + URLEncoder.encode(kwd);

		if (type != null)
			params += "&type=" + type;
		else {
			// With no explicit type, only kind 2 adds type=ac. Kinds 8 and 9 are rewritten to 2
			// after that check, so they are sent as kind 2 without type=ac.
			if (p == 2) {
				params += "&type=ac";
			}
			if (p == 9 || p == 8)
				p = 2;
		}

		NewsTask newsTask = new NewsTask();
		// Passes this activity, the query, the status, the kind and the favourites flag to
		// NewsTask, which runs the request.
		newsTask.execute(EventActivity.this, params, status, p, isFav);

	}

	/**
	 * Requests the next page of the current kind with status 1 and isFav 0, using btn as the kind.
	 * The notify calls run right after starting the request. New rows are added later in bindData.
	 */
	private void loadData() {

		if (btn == 1) {
			// The pre-increment advances the shared page counter before the request. Page 1 was
			// loaded with currentRecord 1, so this asks for page 2.
			getList(++this.currentRecord, PR, type, this.kwd, 1, btn, 0);
			if (newsListAdapter != null)
				newsListAdapter.notifyDataSetChanged();

		}
		if (btn == 2) {
			getList(++this.currentRecord, PR, type, this.kwd, 1, btn, 0);
			if (peopleChangeListAdapter != null)
				peopleChangeListAdapter.notifyDataSetChanged();
		}
		if (btn == 3) {
			getList(++this.currentRecord, PR, type, this.kwd, 1, btn, 0);
			if (tzListAdapter != null)
				tzListAdapter.notifyDataSetChanged();

		}
		if (btn == 4) {
			getList(++this.currentRecord, PR, type, this.kwd, 1, btn, 0);
			if (exitListAdapter != null)
				exitListAdapter.notifyDataSetChanged();
		}
		if (btn == 5) {
			getList(++this.currentRecord, PR, type, this.kwd, 1, btn, 0);
			if (bdListAdapter != null)
				bdListAdapter.notifyDataSetChanged();
		}
		if (btn == 6) {
			getList(++this.currentRecord, PR, type, this.kwd, 1, btn, 0);
			if (ssListAdapter != null)
				ssListAdapter.notifyDataSetChanged();
		}
		if (btn == 7) {
			getList(++this.currentRecord, PR, type, this.kwd, 1, btn, 0);
			if (bgListAdapter != null)
				bgListAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void bindData(int tag, Map mp) {
		// Cleared first, so a later loadMore can run even if this call fails.
		if (tag == 1)
			loadingMore = false;
		try {
			if (null != mp) {
				// A missing count throws on unboxing, and the catch block below shows the error
				// toast.
				int count = (Integer) mp.get("count");
				// Without p or code the dialog is dismissed and an error toast shown. The tag-1
				// block below still runs afterwards.
				if (mp.get("p") == null || mp.get("code") == null) {
					handler.sendEmptyMessage(0);
					Toast.makeText(EventActivity.this, "数据异常",
							Toast.LENGTH_LONG).show();
				} else {
					_p = (Integer) mp.get("p");

					if (tag == 0) {
						int code = (Integer) mp.get("code");
						// 成功了
						if (code == 1) {
							// news
							if (_p == 1) {
								// News keeps no running total, in this path or the append path, so
								// the news list never hides the footer.
								newsList = (List<News>) mp.get("newsList");
								if (null != newsList)
									newsListAdapter = new NewsAdapter(this,
											newsList);

								setListAdapter(newsListAdapter);
							}

							// peoplechange
							if (_p == 2) {
								// This local hides the field of the same name, so the field is
								// only assigned by the append path.
								List<PeopleChange> peopleChangeList = (List<PeopleChange>) mp
										.get("peopleChangeList");
								// The fav_line divider is shown whenever the page has rows. The
								// footer check below may hide it again.
								if (peopleChangeList.size() > 0) {
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								peopleChangeListAdapter = new PeopleChangeAdapter(
										this, peopleChangeList);
								setListAdapter(peopleChangeListAdapter);

								// Only a normal list counts rows. In favourites mode there is no
								// footer to hide.
								if (isFav != 2) {
									moreNum += peopleChangeList.size();

									// Pages loaded so far are rounded up from the row total. For
									// example, with count 3, 45 rows give 44/20+1 = 3 and hide the
									// footer, while 40 rows give 39/20+1 = 2 and keep it. With 0
									// rows, -1/20 truncates to 0, giving 1.
									if ((moreNum - 1) / 20 + 1 >= count) {
										LinearLayout loadLayout = (LinearLayout) this
												.findViewById(R.id.loadMoreLayout);
										loadLayout.setVisibility(View.GONE);
										ImageView fav_line = (ImageView) this
												.findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}

							}
							// tz
							if (_p == 3) {
								tzList = (List<TZ>) mp.get("tzList");
								if (null != tzList)
									tzListAdapter = new TZAdapter(this, tzList);

								setListAdapter(tzListAdapter);
								// The running total grows even in favourites mode. The footer
								// check below is skipped in that mode. A null list throws here and
								// ends in the catch block.
								tzmoreNum += tzList.size();
								if (isFav != 2 && (tzmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// exit
							if (_p == 4) {
								exitList = (List<Exit>) mp.get("exitList");
								if (null != exitList)
									exitListAdapter = new ExitAdapter(this,
											exitList);
								setListAdapter(exitListAdapter);
								exitmoreNum += exitList.size();
								// Unlike the tz and people-change branches, this check and those
								// for bd, ss and bg do not look at isFav.
								if ((exitmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// bd
							if (_p == 5) {
								bdList = (List<BD>) mp.get("bdList");
								if (null != bdList)
									bdListAdapter = new BDAdapter(this, bdList);
								setListAdapter(bdListAdapter);
								bdmoreNum += bdList.size();
								if ((bdmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// ss
							if (_p == 6) {
								ssList = (List<SS>) mp.get("ssList");
								if (null != ssList)
									ssListAdapter = new SSAdapter(this, ssList);
								setListAdapter(ssListAdapter);
								ssmoreNum += ssList.size();
								if ((ssmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// bg
							if (_p == 7) {
								bgList = (List<BG>) mp.get("bgList");
								if (null != bgList)
									bgListAdapter = new BGAdapter(this, bgList);
								setListAdapter(bgListAdapter);
								bgmoreNum += bgList.size();
								if ((bgmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
						}
						// Dismisses the first-page dialog whenever p and code were present,
						// whatever code was. Tag 1 never sends this, because status 1 shows no
						// dialog.
						handler.sendEmptyMessage(0);
					}

				}

				// Append path. Each kind needs the adapter created by its tag-0 result. If that
				// adapter is null, add throws and the catch block handles it.
				if (tag == 1) {

					if (mp.get("code") != null) {
						int code = (Integer) mp.get("code");
						if (code == 1) {
							if (_p == 1) {
								newsList = (List<News>) mp.get("newsList");

								for (int i = 0; i < newsList.size(); i++) {
									newsListAdapter.add(newsList.get(i));
								}

							}

							// peoplechange
							if (_p == 2) {
								peopleChangeList = (List<PeopleChange>) mp
										.get("peopleChangeList");
								if (peopleChangeList.size() > 0) {
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								for (int i = 0; i < peopleChangeList.size(); i++) {
									peopleChangeListAdapter
											.add(peopleChangeList.get(i));

								}

								if (isFav != 2) {
									moreNum += peopleChangeList.size();

									if ((moreNum - 1) / 20 + 1 >= count) {
										LinearLayout loadLayout = (LinearLayout) this
												.findViewById(R.id.loadMoreLayout);
										loadLayout.setVisibility(View.GONE);
										ImageView fav_line = (ImageView) this
												.findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}

							}
							// tz
							if (_p == 3) {
								tzList = (List<TZ>) mp.get("tzList");

								for (int i = 0; i < tzList.size(); i++) {
									tzListAdapter.add(tzList.get(i));
								}
								// Same rule as the first page: the footer hides once the
								// rounded-up page count reaches count.
								tzmoreNum += tzList.size();
								if ((tzmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// exit
							if (_p == 4) {
								exitList = (List<Exit>) mp.get("exitList");
								for (int i = 0; i < exitList.size(); i++) {
									exitListAdapter.add(exitList.get(i));
								}
								exitmoreNum += exitList.size();
								if ((exitmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// bd
							if (_p == 5) {
								bdList = (List<BD>) mp.get("bdList");
								for (int i = 0; i < bdList.size(); i++) {
									bdListAdapter.add(bdList.get(i));
								}
								bdmoreNum += bdList.size();
								if ((bdmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// ss
							if (_p == 6) {
								ssList = (List<SS>) mp.get("ssList");
								for (int i = 0; i < ssList.size(); i++) {
									ssListAdapter.add(ssList.get(i));
								}
								ssmoreNum += ssList.size();
								if ((ssmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// bg
							if (_p == 7) {
								bgList = (List<BG>) mp.get("bgList");
								for (int i = 0; i < bgList.size(); i++) {
									bgListAdapter.add(bgList.get(i));
								}
								bgmoreNum += bgList.size();
								if ((bgmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadLayout = (LinearLayout) this
											.findViewById(R.id.loadMoreLayout);
									loadLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) this
											.findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}

							// onScroll keeps visibleLastIndex = first + visible - 1, so this
							// selects the row that was first on screen. For example, first 15 and
							// 6 visible give last 20, and 20 - 6 + 1 = 15.
							listView.setSelection(visibleLastIndex
									- visibleItemCount + 1); // 设置选中项
							// Puts the footer text back from the loading text that loadMore set.
							loadMoreButton
									.setText(R.string.more);
						}
					} else {
						Toast.makeText(EventActivity.this, "数据异常",
								Toast.LENGTH_LONG).show();
					}

				}
			}

		} catch (Exception err) {
			// On any failure the dialog is dismissed if one was ever created, the footer text is
			// restored for an append, and an error toast is shown.
			Log.e(TAG, "bindData failed", err);
			if (progressDialog != null)
				handler.sendEmptyMessage(0);
			if (tag == 1)
				loadMoreButton.setText(R.string.more);
			Toast.makeText(EventActivity.this, "数据异常",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 1 when the list was opened in favourites mode and 0 otherwise. It is passed to the detail
	 * screen.
	 */
	private int f2i;
	/**
	 * Id of the last tapped row. It is reassigned on every tap for kinds 1 to 7 before the null
	 * check.
	 */
	private String idText;
	private String peopleName;

	/**
	 * Running row totals, one per kind. They are never reset, so each counts every row received by
	 * this activity instance for its kind.
	 */
	private int moreNum;
	private int tzmoreNum;
	private int exitmoreNum;
	private int bdmoreNum;
	private int ssmoreNum;
	private int bgmoreNum;
	private FileService fileService;

	/**
	 * Created during field initialization on the UI thread. Any message dismisses the progress
	 * dialog, and loadMore also uses this handler to delay its page request.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = 0; // 数据集最后一项的索引
		if (btn == 1 && newsListAdapter != null)
			itemsLastIndex = newsListAdapter.getCount() - 1;
		if (btn == 2 && peopleChangeListAdapter != null)
			itemsLastIndex = peopleChangeListAdapter.getCount() - 1;
		if (btn == 3 && tzListAdapter != null)
			itemsLastIndex = tzListAdapter.getCount() - 1;
		if (btn == 4 && exitListAdapter != null)
			itemsLastIndex = exitListAdapter.getCount() - 1;
		if (btn == 5 && bdListAdapter != null)
			itemsLastIndex = bdListAdapter.getCount() - 1;
		if (btn == 6 && ssListAdapter != null)
			itemsLastIndex = ssListAdapter.getCount() - 1;
		if (btn == 7 && bgListAdapter != null)
			itemsLastIndex = bgListAdapter.getCount() - 1;

		int lastIndex = itemsLastIndex + 1;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}
	}

	/**
	 * Takes the tapped View and starts the next page after a 2000 ms delay on the handler, unless
	 * a request is already pending. The footer shows the loading text meanwhile.
	 */
	public void loadMore(View view) {
		if (loadingMore)
			return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				loadData();
				// These refreshes repeat the one loadData has just done for the same btn.
				if (btn == 1 && newsListAdapter != null)
					newsListAdapter.notifyDataSetChanged();
				if (btn == 2 && peopleChangeListAdapter != null)
					peopleChangeListAdapter.notifyDataSetChanged();
				if (btn == 3 && tzListAdapter != null)
					tzListAdapter.notifyDataSetChanged();
				if (btn == 4 && exitListAdapter != null)
					exitListAdapter.notifyDataSetChanged();
				if (btn == 5 && bdListAdapter != null)
					bdListAdapter.notifyDataSetChanged();
				if (btn == 6 && ssListAdapter != null)
					ssListAdapter.notifyDataSetChanged();
				if (btn == 7 && bgListAdapter != null)
					bgListAdapter.notifyDataSetChanged();

			}
		}, 2000);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stores the visible row count and the last visible index. bindData later subtracts them
		// to restore the scroll position.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// In this mode a favourites list closes; otherwise the search results open and the key
			// is consumed.
			if (isShow == 2) {

				// After finish() this path falls through to super.onKeyDown, so the key is not
				// consumed here.
				if (isFav == 2) {
					EventActivity.this.finish();
				} else {
					Intent intent = new Intent(EventActivity.this,
							SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 4);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}

			} else {

				// a second press within two seconds exits the app
				if ((System.currentTimeMillis() - exitTime) > 2000) {

					// For example, a press at 0 ms shows this toast, a press at 1500 ms exits, and
					// a press at 2500 ms shows the toast again and restarts the window.
					Toast.makeText(getApplicationContext(),
							"再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {

					// Exit order: ExitApplication.exit(), then Calculation.calculate(1), then
					// System.exit(0), which ends the process.
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				// This path consumes the key as well.
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 测试往电话簿中插入数据
	 */
	public void testInsert(String name, String phone, String email) {
		ContentValues values = new ContentValues();
		// 首先向RawContacts.CONTENT_URI执行一个Empty插入，目的是获得系统返回的rawContact_id(name ,phone,etc..)
		Uri rawContactUri = this.getContentResolver().insert(
				RawContacts.CONTENT_URI, values);
		// parseId reads the new row id from the last segment of the returned URI. It throws if the
		// URI carries no numeric id.
		long rawContactId = ContentUris.parseId(rawContactUri);
		// Clearing between rows keeps columns from one data row out of the next, since the same
		// ContentValues is reused.
		values.clear();

		values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
		values.put(StructuredName.MIMETYPE,
				StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.GIVEN_NAME, name);
		this.getContentResolver().insert(Data.CONTENT_URI, values);
		values.clear();

		// Each data row points at the same raw contact id, which is how the provider groups name,
		// phone and email into one contact.
		values.put(Phone.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phone);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		this.getContentResolver().insert(Data.CONTENT_URI, values);
		values.clear();

		values.put(Email.RAW_CONTACT_ID, rawContactId);
		values.put(Email.MIMETYPE, Email.CONTENT_ITEM_TYPE);
		values.put(Email.DATA, email);
		values.put(Email.TYPE, Email.TYPE_WORK);
		this.getContentResolver().insert(Data.CONTENT_URI, values);

	}

	public void addPeople(View view) {
		// Climbs three parents from the tapped view to the row that holds the username, phone and
		// email fields, so it depends on that row layout's nesting depth.
		View nv = (View) view.getParent().getParent().getParent();
		TextView usernameTextView = (TextView) nv.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		this.testInsert(usernameTextView.getText().toString(), phone.getText()
				.toString(), email.getText().toString());

		// The toast names the person taken from the same row's username field.
		String t = "已将" + usernameTextView.getText().toString() + "添加到通讯录中";

		Toast.makeText(this, t, 2).show();
	}
}
