/*
 * Shows a paged list of PeopleChange records, with a bar of tab buttons that each reopen
 * QTabLayoutActivity with a type value, and a back key that exits the app on a second press.
 * onCreate reads the launch extras and highlights one tab. It then calls getList, which builds a
 * query string and starts a NewsTask. The results come back through bindData: code 0 builds a new
 * adapter, code 1 adds rows to it. loadMore asks for the next page and is wired to the list
 * footer, whose visibility tracks the moreNum count. addPeople and testInsert copy the fields of
 * one row into the device contacts.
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
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import cn.galdatec.all.adapter.QPeopleChangeAdapter;
import cn.galdatec.all.async.NewsTask;
import cn.galdatec.all.pojo.Fund;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.PeopleChange;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QFundActivity extends ListActivity implements IBindData,
		OnScrollListener {
	private static final String TAG = "QFundActivity";
	/**
	 * Page size, sent as the ps value of every request and also used as the divisor when bindData
	 * counts the pages loaded so far.
	 */
	private static final int PR = 20;

	private String type;
	/**
	 * Page index sent as pi. The first request uses 1, and loadData pre-increments it, so the
	 * later pages are 2, 3 and so on.
	 */
	private int currentRecord = 1;
	private int isShow = 1;
	private int isFav = 1;
	private FileService fileService;
	private ListView fundListView;
	List<Fund> fundList = null;
	private ProgressDialog progressDialog;

	private long exitTime = 0;
	/**
	 * Running total of rows received across all pages. bindData uses it to decide when to hide the
	 * load-more footer.
	 */
	private int moreNum = 0;
	/**
	 * Reused buffer for getLocationOnScreen; index 0 holds the x coordinate on screen.
	 */
	int[] location = new int[2];
	/**
	 * Daemon timer, so its thread does not keep the process alive. onDestroy cancels it.
	 */
	private Timer timer = new Timer(true);
	/**
	 * Sent to the detail screen as f2i. It is 1 only when onCreate sees isFav 2, and 0 otherwise.
	 */
	private int favFlag = 0;

	TimerTask task = new TimerTask() {
		public void run() {
		}
	};

	private Button tmp_button;
	private Button fund_a1_btn;

	private Button fund_a2_btn;
	private Button fund_a3_btn;
	private Button fund_a4_btn;
	private Button fund_a5_btn;
	private Button fund_a6_btn;
	private Button fund_a7_btn;
	private Button fund_a8_btn;
	private Button fund_all_btn;
	private String kwd;
	/**
	 * Guards against stacked load-more requests. loadMore sets it, and bindData clears it on any
	 * code-1 callback.
	 */
	private boolean loadingMore = false;

	private LinearLayout mLayout;

	/**
	 * onRestoreInstanceState runs only when a saved bundle exists, and the "test" entry is the
	 * only value this class writes into it.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	@Override
	protected void onDestroy() {
		// Stops the repeating task that onCreate scheduled, before the activity goes away.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * When the activity is recreated from saved state, this signs in again with any stored
	 * credentials. It then jumps to the tab layout with no type and tab 1.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		SharedPreferences mySharedPreferences = getSharedPreferences("first",
				Activity.MODE_PRIVATE);
		String un = mySharedPreferences.getString("UN", "");
		String pwd = mySharedPreferences.getString("PWD", "");
		// Both stored values must be non-empty, because a missing key reads back as "". A login
		// exception is only printed, and the redirect below still happens.
		if (!un.equals("") && !pwd.equals("")) {
			Login login = new Login(un, pwd);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Intent in = new Intent(QFundActivity.this, QTabLayoutActivity.class);
		Bundle b = new Bundle();
		b.putString("type", null);
		b.putInt("tab", 1);
		in.putExtras(b);
		in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_qfund);

		sView = (HorizontalScrollView) findViewById(R.id.scroll);
		// First run after 1000 ms, then every 600 * 1000 ms, which is 10 minutes.
		timer.schedule(task, 1000, 600 * 1000);
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);

		fundListView = getListView();

		fundListView = (ListView) findViewById(android.R.id.list);

		final Intent intent = getIntent();
		// A missing key reads as 0. isFav 2 is favourites mode: no footer, the fav
		// icon is hidden, and favFlag is 1. isShow 2 shows back instead of about, and it makes the
		// back key navigate instead of exit.
		isShow = intent.getIntExtra("isShow", 0);
		isFav = intent.getIntExtra("isFav", 0);

		final ImageView fav = (ImageView) findViewById(R.id.fav);
		// Outside favourites mode the list gets the load-more footer and this class as its scroll
		// listener. In favourites mode neither is added, so onScroll never updates the visible
		// indices.
		if(isFav != 2){
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			fundListView.addFooterView(loadMoreView);
			fundListView.setOnScrollListener(this);
		}else{
			fav.setVisibility(View.INVISIBLE);
			favFlag = 1;
		}
		

		fav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(QFundActivity.this,
						MyFavActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(in);
			}
		});

		// The back icon has two behaviours. In favourites mode it just finishes. Otherwise it
		// opens the info layout and passes kwd on as searchtext.
		final ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isFav == 2) {
					finish();
				} else {
					Intent in = new Intent(QFundActivity.this,
							QTabInfoLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					b.putInt("tab", 1);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			}
		});

		final ImageView about = (ImageView) findViewById(R.id.about);
		// With isShow 2, the sub_onlinePlayer block and the about icon are removed and the back
		// icon is shown.
		if (isShow == 2) {
			LinearLayout subFm = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
			subFm.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			about.setVisibility(View.GONE);
		}
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(QFundActivity.this,
						QSearchActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
			}
		});

		// When there is no connection, only the error dialog appears. None of the tab buttons gets
		// a listener, and no list request is made.
		if (!Utils.isConnect(QFundActivity.this)) {
			new AlertDialog.Builder(QFundActivity.this)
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

			// Each tab button stores its type in the field and launches QTabLayoutActivity with
			// that type and tab 1. fund_all sends a null type.
			fund_a1_btn = (Button) findViewById(R.id.fund_a1_btn);
			fund_a1_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a1";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("type", type);
					b.putInt("tab", 1);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_a2_btn = (Button) findViewById(R.id.fund_a2_btn);
			fund_a2_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a2";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("type", type);
					b.putInt("tab", 1);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_a3_btn = (Button) findViewById(R.id.fund_a3_btn);
			fund_a3_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a3";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putInt("tab", 1);
					b.putString("type", type);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_a4_btn = (Button) findViewById(R.id.fund_a4_btn);
			fund_a4_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a4";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putInt("tab", 1);
					b.putString("type", type);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_a5_btn = (Button) findViewById(R.id.fund_a5_btn);
			fund_a5_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a5";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putInt("tab", 1);
					b.putString("type", type);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_a6_btn = (Button) findViewById(R.id.fund_a6_btn);
			fund_a6_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a6";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putInt("tab", 1);
					b.putString("type", type);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_a7_btn = (Button) findViewById(R.id.fund_a7_btn);
			fund_a7_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a7";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putInt("tab", 1);
					b.putString("type", type);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_a8_btn = (Button) findViewById(R.id.fund_a8_btn);
			fund_a8_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "a8";
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putInt("tab", 1);
					b.putString("type", type);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			fund_all_btn = (Button) findViewById(R.id.fund_all_btn);
			fund_all_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = null;
					Intent in = new Intent(QFundActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putInt("tab", 1);
					b.putString("type", type);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			});

			// Any extra, including isShow or isFav, makes getExtras non-null, so this branch also
			// runs for launches that carry no type.
			if (intent.getExtras() != null) {
				type = intent.getExtras().getString("type");
				// A missing type or "ig" both mean "all". Either one selects fund_all_btn below
				// and sends no type parameter.
				if (type == null || type.equals("ig")) {
					type = null;
				}
				kwd = intent.getExtras().getString("kwd");

				// At most one of these checks can match. The matched button is drawn as focused
				// and disabled, and it is remembered in tmp_button for the scroll below.
				if (type != null && type.equals("a1")) {
					fund_a1_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a1_btn.setEnabled(false);
					fund_a1_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a1_btn;
				}
				if (type != null && type.equals("a2")) {
					fund_a2_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a2_btn.setEnabled(false);
					fund_a2_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a2_btn;
				}
				if (type != null && type.equals("a3")) {
					fund_a3_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a3_btn.setEnabled(false);
					fund_a3_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a3_btn;
				}
				if (type != null && type.equals("a4")) {
					fund_a4_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a4_btn.setEnabled(false);
					fund_a4_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a4_btn;
				}
				if (type != null && type.equals("a5")) {
					fund_a5_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a5_btn.setEnabled(false);
					fund_a5_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a5_btn;
				}
				if (type != null && type.equals("a6")) {
					fund_a6_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a6_btn.setEnabled(false);
					fund_a6_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a6_btn;
				}
				if (type != null && type.equals("a7")) {
					fund_a7_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a7_btn.setEnabled(false);
					fund_a7_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a7_btn;
				}
				if (type != null && type.equals("a8")) {
					fund_a8_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_a8_btn.setEnabled(false);
					fund_a8_btn.setTextColor(Color.WHITE);
					tmp_button = fund_a8_btn;
				}
				if (type == null) {
					fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_all_btn.setEnabled(false);
					fund_all_btn.setTextColor(Color.WHITE);
					tmp_button = fund_all_btn;
				}

				// scroll the tab bar so the selected button is in view
				sView.post(new Runnable() {
							@Override
							public void run() {
								// The read is deferred through post so the button has a screen
								// position by then. For example, an x of 540 scrolls the bar to
								// 540, while 0 or a negative x leaves it where it is.
								tmp_button.getLocationOnScreen(location);
								int offLeft = location[0];
								if (offLeft > 0) {
									sView.scrollTo(offLeft, 0);
								}
							}
						});

				// The first page is loaded with type_s 0, so a progress dialog shows until
				// bindData signals the handler.
				getList(currentRecord, PR, type, kwd, 0, isFav);
			} else {
				// With no extras at all, the "all" tab is highlighted but getList is never called,
				// so the list stays empty.
				fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				fund_all_btn.setEnabled(false);
				fund_all_btn.setTextColor(Color.WHITE);
				tmp_button = fund_all_btn;
			}
		}

		fundListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPosition = position;
				// The footer was added without a data object, so tapping it gives null here and is
				// ignored.
				if (fundListView.getItemAtPosition(selectedPosition) == null) {
					return;
				}
				Intent in = new Intent(QFundActivity.this,
						QTabInfoLayoutActivity.class);
				Bundle b = new Bundle();
				b.putInt("tab", 1);
				PeopleChange obj = (PeopleChange) fundListView
						.getItemAtPosition(selectedPosition);
				String idText = obj.getId();
				String fundName = obj.getUsername();
				// A row with no id gets an error dialog instead of navigation. Otherwise, the id,
				// the username and favFlag go to the detail screen.
				if (idText != null) {
					b.putString("id", idText);
					b.putString("peopleName", fundName);
					b.putInt("f2i", favFlag);
					in.putExtras(b);

					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				} else {
					new AlertDialog.Builder(QFundActivity.this)
							.setTitle("数据异常")
							.setMessage("数据异常，无法查该数据详细内容")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											arg0.cancel();
										}
									}).show();
				}
			}
		});
	}

	/**
	 * type_s 0 shows a blocking progress dialog, while 1 loads quietly for paging. type_s and
	 * isFav are passed on to NewsTask along with this activity, which receives the result through
	 * bindData.
	 */
	private void getList(int nowPage, int PR, String type, String kwd,
			int type_s, int isFav) {
		if (type_s == 0) {
			this.progressDialog = new ProgressDialog(QFundActivity.this);
			this.progressDialog.setMessage("加载中，请稍候...");
			this.progressDialog.show();
		}
		// Example: nowPage 2, PR 20, type "a3" and kwd "x y" give pi=2&ps=20&type=a3&kwd=x%20y. A
		// null type or kwd drops that pair.
		String param = "pi=" + nowPage + "&ps=" + PR;
		if (null != type) {
			param = param + "&type=" + type;
		}
		if (kwd != null) {
			param = param + "&kwd=" + Uri.encode(kwd);
		}
		NewsTask task = new NewsTask();
		task.execute(QFundActivity.this, param, type_s, 2, isFav);
	}

	private View loadMoreView;
	private TextView loadMoreButton;
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the activity. It dismisses the progress dialog when bindData sends any message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (QFundActivity.this.progressDialog.isShowing()) {
				QFundActivity.this.progressDialog.dismiss();
			}
		}
	};

	/**
	 * Index of the last visible row, footer included. onScroll updates it, and bindData uses it to
	 * restore the scroll position after an append.
	 */
	private int visibleLastIndex = 1;
	private int visibleItemCount;

	private int selectedPosition;
	private QPeopleChangeAdapter peopleChangeListAdapter;
	List<PeopleChange> peopleChangeList;
	private HorizontalScrollView sView;

	/**
	 * Example: firstVisibleItem 15 with 6 rows visible gives visibleLastIndex 20.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (peopleChangeListAdapter == null) {
			return;
		}
		// lastIndex equals the adapter's row count, which is the footer's position. With 20 rows,
		// the items sit at 0 to 19 and the footer at 20. When scrolling stops with the footer last
		// on screen, this only writes a log line.
		int itemsLastIndex = peopleChangeListAdapter.getCount() - 1;
		int lastIndex = itemsLastIndex + 1;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}
	}

	/**
	 * The View parameter is unused. A second call while loadingMore is set does nothing until the
	 * pending page's callback arrives.
	 */
	public void loadMore(View v) {
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// The next page is requested after a 2000 ms delay on the handler's thread.
		// notifyDataSetChanged runs right after the request starts, before any new rows have
		// arrived.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData();
				if (peopleChangeListAdapter != null) {
					peopleChangeListAdapter.notifyDataSetChanged();
				}
			}
		}, 2000);
	}

	private void loadData() {
		// Always sends isFav 0 and type_s 1, whatever mode the activity was opened in.
		getList(++currentRecord, PR, type, kwd, 1, 0);
	}

	/**
	 * The int parameter hides the String type field inside this method. 0 replaces the adapter
	 * with a fresh first page, and 1 appends a later page. A missing code or count unboxes null
	 * and throws, so the catch block handles it.
	 */
	@Override
	public void bindData(int type, Map object) {
		if (type == 1) loadingMore = false;
		try {
			if (object != null) {
				if (type == 0) {
					// Both values are read before code is checked, so a page result must carry
					// count even when its code is not 1.
					int code = (Integer) object.get("code");
					int count = (Integer) object.get("count");
					if (code == 1) {
						List<PeopleChange> peopleChangeList = (List) object.get("peopleChangeList");
						if (peopleChangeList.size() > 0) {
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}
						// Each code-0 result replaces any earlier adapter, so later appends go
						// into this new one.
						peopleChangeListAdapter = new QPeopleChangeAdapter(
								this, peopleChangeList);
						setListAdapter(peopleChangeListAdapter);
						if(isFav != 2){
							moreNum += peopleChangeList.size();
							// Integer division rounds down, so 45 rows give 44 / 20 + 1 = 3 pages
							// and 20 rows give 1. With 0 rows, -1 / 20 truncates to 0 and gives 1.
							// The footer and fav_line are hidden once this reaches count.
							int p = (moreNum - 1) / PR + 1;
							if (p >= count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadMoreLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
					}
					// The progress dialog is closed for any code.
					handler.sendEmptyMessage(0);
				}
				if (type == 1) {
					int code = (Integer) object.get("code");
					int count = (Integer) object.get("count");
					if (code == 1) {
						// This stores the page in the field, unlike the local list in the code-0
						// branch. If no code-0 result has set the adapter yet, the add below
						// throws and is caught.
						peopleChangeList = (List) object.get("peopleChangeList");
						if (peopleChangeList.size() > 0) {
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}
						for (int i = 0; i < peopleChangeList.size(); i++) {
							peopleChangeListAdapter
									.add(peopleChangeList.get(i));
						}
						if(isFav!=2){
							moreNum += peopleChangeList.size();
							int p = (moreNum - 1) / PR + 1;
							if (p >= count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadMoreLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
						// visibleLastIndex - visibleItemCount + 1 is the first visible row from
						// the last onScroll, for example 20 - 6 + 1 = 15. This keeps the view in
						// place after rows are added.
						fundListView
								.setSelection(visibleLastIndex - visibleItemCount
										+ 1);
						loadMoreButton.setText(R.string.more);
					}
				}
			}
		} catch (Exception ex) {
			// Any failure dismisses a showing dialog, resets the footer label and shows a toast,
			// so the screen is not left waiting.
			Log.e(TAG, "bindData failed", ex);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (loadMoreButton != null) {
				loadMoreButton.setText(R.string.more);
			}
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isShow != 2) {
				// exitTime starts at 0, so the first press always shows the toast and records the
				// time. A second press within 2000 ms closes the registered activities and ends
				// the process.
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
			} else {
				// With isShow 2, the key follows the same path as the back icon. Execution then
				// continues to the superclass handler.
				if (isFav == 2) {
					finish();
				} else {
					Intent in = new Intent(QFundActivity.this,
							QTabInfoLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					b.putInt("tab", 1);
					in.putExtras(b);
					in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(in);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 添加人员到手机联系人
	 *
	 * @param name
	 *            姓名
	 * @param phone
	 *            电话
	 * @param email
	 *            邮箱
	 */
	public void testInsert(String name, String phone, String email) {

		// The empty raw contact is inserted first, because each data row below needs its generated
		// id.
		ContentValues values = new ContentValues();
		Uri rawContactUri = getContentResolver().insert(
				RawContacts.CONTENT_URI, values);
		long rawContactId = ContentUris
				.parseId(rawContactUri);
		values.clear();

		// The values are cleared before each row, so columns from the previous insert do not carry
		// over. For the name MIME type, data2 is the given-name column.
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				"vnd.android.cursor.item/name");
		values.put("data2", name); // 添加name
		getContentResolver().insert(Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				"vnd.android.cursor.item/phone_v2");
		values.put("data1", phone); // 添加phone
		// For phone and email rows, data1 holds the number or address and data2 holds the type
		// constant: mobile for the phone, work for the email.
		values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
		getContentResolver().insert(Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				"vnd.android.cursor.item/email_v2");
		values.put("data1", email); // 添加email
		values.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
		getContentResolver().insert(Data.CONTENT_URI, values);

	}

	/**
	 * 添加人员到手机通信录
	 *
	 * @param view
	 */
	public void addPeople(View view) {
		// Climbs three parents from the tapped view to the row that holds the username, phone and
		// email fields. The inserted contact takes their text as shown.
		final View nv = ((View) view.getParent().getParent().getParent());
		TextView usernameTextView = (TextView) nv
				.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		testInsert(usernameTextView.getText().toString(), phone.getText()
				.toString(), email.getText().toString());

		String t = "已将" + usernameTextView.getText().toString() + "添加到通讯录中";
		Toast.makeText(this, t, Toast.LENGTH_SHORT).show();

	}
}
