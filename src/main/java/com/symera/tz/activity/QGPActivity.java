/*
 * Shows a paged list of GP records with a horizontal row of type filter buttons and, outside
 * favorites mode, a "load more" footer. onCreate reads the gp_type, kwd, isFav and isShow intent
 * extras, highlights the matching filter button and requests page 1 through getList. getList
 * builds a query string and starts a GPTask, with status 0 for a first load (shown with a progress
 * dialog) or 1 for an added page. bindData takes the result: tag 0 installs a new GPAdapter, tag 1
 * appends to the existing one, and the running row total decides when to hide the footer. Filter
 * buttons and row taps don't change this list in place; they start other activities with extras.
 */
package com.symera.tz.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.galdatec.all.adapter.GPAdapter;
import cn.galdatec.all.async.GPTask;
import cn.galdatec.all.pojo.GP;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class QGPActivity extends ListActivity implements IBindData,
		OnScrollListener
{
	// 为TAG定义一个日志名
	private static final String TAG = "QGPActivity";
	// 用于存放GP的列表
	private List<GP> gpList;
	// 定义自定义的ListView的Adapter
	private GPAdapter listAdapter;
	// 每页显示的条数
	private static final int PAGE_SIZE = 20;
	/**
	 * The ListActivity's list; bindData gives it its adapter through setListAdapter.
	 */
	private ListView gpListView;
	/**
	 * Created in onCreate with this activity as its context.
	 */
	private FileService fileService;
	/**
	 * Inflated only when isFav is not 2, so in favorites mode this and loadMoreButton stay null;
	 * the catch in bindData checks the button for null for that reason.
	 */
	private View loadMoreView;
	private TextView loadMoreButton;
	/**
	 * Search keyword from the "kwd" extra. getList sends it URL-encoded, and the back paths pass
	 * it to SearchResultActivity as "searchtext".
	 */
	private String kwd;
	// 收到消息时关闭加载进度框
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is only built for status 0 loads, so it can still be null when a
			// load-more result or an error message arrives. Any message closes it, whatever its
			// what value.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	/**
	 * Filter code "a1" to "a8", or null for all types; an incoming "ig" is also turned into null.
	 */
	private String gp_type;
	// 定义加载进度框
	private ProgressDialog progressDialog;
	// ListView最后一个可视化单元
	private int visibleLastIndex = 1;
	// ListView页面可视化单元的数量
	private int visibleItemCount;
	// 点击的列表项位置
	private int selectedPosition;
	// 当前记录数
	private int currentRecord = 1;
	/**
	 * Read from the "isShow" extra, default 0. A value of 2 hides the sub_onlinePlayer bar and the
	 * about icon, shows the back icon, and makes the back key navigate instead of prompting to
	 * exit.
	 */
	private int isShow = 1;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; a second press
	 * within 2000 ms of it exits.
	 */
	private long exitTime = 0;
	private HorizontalScrollView gp_sView;
	private Button gp_all_btn;
	private Button gp_a1_btn;
	private Button gp_a2_btn;
	private Button gp_a3_btn;
	private Button gp_a4_btn;
	private Button gp_a5_btn;
	private Button gp_a6_btn;
	private Button gp_a7_btn;
	private Button gp_a8_btn;
	/**
	 * The filter button drawn as selected; the post in onCreate scrolls the button row to it.
	 */
	private Button gp_tmp_button;
	private int isFav = 1;// 是否是自选
	/**
	 * Running count of rows received across pages. bindData compares it with the server's count to
	 * decide if the last page is loaded.
	 */
	private int moreNum = 0;
	/**
	 * Set to 1 in favorites mode and passed to the detail screen as the "f2i" extra.
	 */
	private int f2i = 0;
	/**
	 * Set by loadMore and cleared at the start of bindData for tag 1, so only one added page is
	 * requested at a time.
	 */
	private boolean loadingMore = false;
	/**
	 * Reused buffer that getLocationOnScreen fills with the button's screen x and y.
	 */
	int[] gp_location = new int[2];

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Adds one "test" entry next to whatever the superclass saves.
		outState.putString("test", "");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences pref = getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = pref.getString("UN", "");
		String p = pref.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Starts QTabLayoutActivity on tab 0 with a null type whether or not the login ran or
		// succeeded.
		Intent intent = new Intent(QGPActivity.this, QTabLayoutActivity.class);
		Bundle b = new Bundle();
		b.putString("type", null);
		b.putInt("tab", 0);
		intent.putExtras(b);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qtz_gp);
		ExitApplication.getInstance().addActivity(this);
		// On restore without intent extras this runs before gp_type, kwd and isFav are read. It
		// therefore uses their initial values: page 1, no type, no keyword, and isFav 1.
		if (savedInstanceState != null && getIntent().getExtras() == null) {// 如果恢复
			// This branch registers the activity with ExitApplication a second time.
			ExitApplication.getInstance().addActivity(this);
			// 分页的查询参数
			String para = "pi=" + currentRecord + "&ps=" + PAGE_SIZE;
			if (gp_type != null) {
				para = para + "&type=" + gp_type;
			}
			if (kwd != null) {
				para = para + "&kwd=" + kwd;

			}
			// The request is sent with status 0, the same case as the first page from getList, but
			// no progress dialog is created for it.
			GPTask task = new GPTask();
			task.execute(QGPActivity.this, para, 0, isFav);
		}
		gp_sView = (HorizontalScrollView) findViewById(R.id.gp_scroll);
		fileService = new FileService(this);
		gpListView = this.getListView();
		// Gives the same list view that getListView returned.
		gpListView = (ListView) this.findViewById(android.R.id.list);
		// 判断是否是自选列表
		final Intent intent = getIntent();
		// An isFav of 2 is the favorites mode.
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) this.findViewById(R.id.fav);
		if (isFav != 2) {
			// 动态的创建为分页而设计的view
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			// onscroll事件时候的 moreButton
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			// 绑定监听事件
			gpListView.setOnScrollListener(this);
			// Added here, before bindData sets the adapter; older Android versions only accept a
			// footer added before setAdapter.
			gpListView.addFooterView(loadMoreView);
		} else {
			fav.setVisibility(View.INVISIBLE);
			f2i = 1;
		}

		isShow = intent.getIntExtra("isShow", 0);
		ImageView back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// In favorites mode the icon just closes this screen; otherwise it opens
				// SearchResultActivity with the keyword, without the tab extra the back key adds.
				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(QGPActivity.this,
							SearchResultActivity.class);
					Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		ImageView about = (ImageView) this.findViewById(R.id.about);
		if (isShow == 2) {
			LinearLayout c = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
			c.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			about.setVisibility(View.GONE);
		}
		about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QGPActivity.this,
						QSearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Opens the same search screen as the about icon, but without FLAG_ACTIVITY_CLEAR_TOP.
		fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QGPActivity.this,
						QSearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		// Without a network only the error dialog is shown. The filter buttons get no listeners,
		// no page is requested, and gp_tmp_button stays null.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).show();

		} else {

			// Each filter button only stores its code and restarts QTabLayoutActivity on tab 2
			// with that gp_type; the new screen does the reload.
			gp_a1_btn = (Button) this.findViewById(R.id.gp_a1_btn);
			gp_a1_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a1";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_a2_btn = (Button) this.findViewById(R.id.gp_a2_btn);
			gp_a2_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a2";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_a3_btn = (Button) this.findViewById(R.id.gp_a3_btn);
			gp_a3_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a3";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_a4_btn = (Button) this.findViewById(R.id.gp_a4_btn);
			gp_a4_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a4";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_a5_btn = (Button) this.findViewById(R.id.gp_a5_btn);
			gp_a5_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a5";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_a6_btn = (Button) this.findViewById(R.id.gp_a6_btn);
			gp_a6_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a6";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_a7_btn = (Button) this.findViewById(R.id.gp_a7_btn);
			gp_a7_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a7";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_a8_btn = (Button) this.findViewById(R.id.gp_a8_btn);
			gp_a8_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					gp_type = "a8";
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_all_btn = (Button) this.findViewById(R.id.gp_all_btn);
			gp_all_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The all button sends a null gp_type, the same value that means no type
					// filter in getList.
					gp_type = null;
					Intent intent = new Intent(QGPActivity.this,
							QTabLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("gp_type", gp_type);
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			// Only a launch with extras loads page 1 here. Without extras the all button is
			// highlighted and no request is made in this method.
			if (intent.getExtras() != null) {
				gp_type = intent.getExtras().getString("gp_type");
				if (gp_type != null && gp_type.equals("ig")) {
					gp_type = null;
				}
				kwd = intent.getExtras().getString("kwd");
				// Each of these blocks disables the matching button so it can't restart the same
				// filter, draws it as focused and remembers it.
				if (gp_type != null && gp_type.equals("a1")) {
					gp_a1_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a1_btn.setEnabled(false);
					gp_a1_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a1_btn;
				}
				if (gp_type != null && gp_type.equals("a2")) {
					gp_a2_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a2_btn.setEnabled(false);
					gp_a2_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a2_btn;
				}
				if (gp_type != null && gp_type.equals("a3")) {
					gp_a3_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a3_btn.setEnabled(false);
					gp_a3_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a3_btn;
				}
				if (gp_type != null && gp_type.equals("a4")) {
					gp_a4_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a4_btn.setEnabled(false);
					gp_a4_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a4_btn;
				}
				if (gp_type != null && gp_type.equals("a5")) {
					gp_a5_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a5_btn.setEnabled(false);
					gp_a5_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a5_btn;
				}
				if (gp_type != null && gp_type.equals("a6")) {
					gp_a6_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a6_btn.setEnabled(false);
					gp_a6_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a6_btn;
				}
				if (gp_type != null && gp_type.equals("a7")) {
					gp_a7_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a7_btn.setEnabled(false);
					gp_a7_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a7_btn;
				}
				if (gp_type != null && gp_type.equals("a8")) {
					gp_a8_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_a8_btn.setEnabled(false);
					gp_a8_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_a8_btn;
				}
				if (gp_type == null) {
					gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_all_btn.setEnabled(false);
					gp_all_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_all_btn;
				}
				// Posted so it runs after layout, when getLocationOnScreen gives real coordinates.
				// A button at screen x 480 scrolls the row to 480; x of 0 or less leaves it as is.
				gp_sView.post(new Runnable() {

					@Override
					public void run() {
						gp_tmp_button.getLocationOnScreen(gp_location);
						int x = gp_location[0];
						if (x > 0) {
							gp_sView.scrollTo(x, 0);
						}
					}
				});
				// Page 1 with status 0, so the progress dialog is shown until bindData sends its
				// message.
				getList(currentRecord, PAGE_SIZE, 0, isFav);
			} else {
				gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				gp_all_btn.setEnabled(false);
				gp_all_btn.setTextColor(Color.WHITE);
				gp_tmp_button = gp_all_btn;
			}

		}

		gpListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long rowId) {

				selectedPosition = position;
				// The footer row has no data item, so a tap on it returns null here and is
				// ignored.
				if (gpListView.getItemAtPosition(selectedPosition) == null) {
					return;
				}
				Intent intent = new Intent(QGPActivity.this,
						QTabInfoLayoutActivity.class);
				Bundle b = new Bundle();
				GP gp = (GP) gpListView.getItemAtPosition(selectedPosition);
				// A0 is sent as "id" and A1 as "gpName". A null A0 shows an error dialog instead
				// of opening the detail screen.
				String id = gp.getA0();
				String gpName = gp.getA1();
				if (id == null) {
					new AlertDialog.Builder(QGPActivity.this)
							.setTitle("数据异常")
							.setMessage("数据异常，无法查该数据详细内容")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
										}
									}).show();
				} else {
					b.putString("id", id);
					b.putString("gpName", gpName);
					b.putInt("f2i", f2i);
					// Tab 2 keeps the detail screen on the same tab index that the filter buttons
					// use.
					b.putInt("tab", 2);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}

			}
		});

	}

	/**
	 * 获取列表
	 * 
	 * @param pi
	 *            页码
	 * @param ps
	 *            每页条数
	 * @param status
	 *            0为首次加载（显示进度框），1为加载更多
	 * @param isFav
	 *            是否是自选
	 * @return 当前的列表
	 */
	private List<GP> getList(int pi, int ps, int status, int isFav) {
		// 实现分页查询
		if (status == 0) {
			// 定义进度条的信息
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			// Only status 0 shows a dialog; added pages rely on the footer's loading text.
			progressDialog.show();

		}
		// For example, page 2 with type a3 gives "pi=2&ps=20&type=a3". The kwd value is URL-encoded
		// before it is appended.
		String para = "pi=" + pi + "&ps=" + ps;
		if (gp_type != null) {
			para = para + "&type=" + gp_type;
		}
		if (kwd != null) {
			para = para + "&kwd=" + URLEncoder.encode(kwd);
		}
		GPTask task = new GPTask();
		task.execute(QGPActivity.this, para, status, isFav);
		// The task runs asynchronously, so this returns the gpList field as it stood before this
		// request, which is null before the first result.
		return gpList;

	}

	/**
	 * 重写 onScroll方法
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, the first visible row 5 with 10 rows visible gives a last index of 14.
		// bindData uses both values to restore the scroll position.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	/**每次拉动滚动条时候的动作操作！！！！！！！！！*/
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 20 adapter rows the data indices are 0 to 19 and the footer is at 20. Reaching it
		// while idle only logs; pages are requested through loadMore.
		int itemsLastIndex = listAdapter == null ? -1 : listAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		// 当滚动条停止时
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}

	}

	/**
	 * 点击加载事件 <br />
	 * 点击更多时候的操作！！！！！！！！！！！
	 */
	public void loadMore(View v) {
		if (loadingMore) return;
		loadingMore = true;
		// The text goes back to "more" in bindData for tag 1 or in its catch.
		loadMoreButton.setText(R.string.loading); // 设置按钮文字loading
		// Runs on the main thread after a 2000 ms delay. notifyDataSetChanged is called just after
		// the task starts, before any rows arrive; the rows are added in bindData.
		handler.postDelayed(new Runnable() {
			public void run() { // 延时操作
				loadData();
				if (listAdapter != null) listAdapter.notifyDataSetChanged();
			}
		}, 2000);
	}

	/**
	 * 加载更多的数据<br />
	 * 列表数据还可以在添加
	 */
	private void loadData() {
		// currentRecord is the page number, starting at 1, so the first call asks for page 2.
		++currentRecord;
		// Status 1 means no progress dialog, and bindData appends the result to the current
		// adapter.
		getList(currentRecord, PAGE_SIZE, 1, 0);
	}

	/**
	 * Used IBindData to bind the data
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int tag, Map object) {
		// Cleared before any check, so a null result or an exception still lets the next loadMore
		// run.
		if (tag == 1) loadingMore = false;
		try {
			if (object != null) {// 如果有数据返回

				// A missing count throws while unboxing, and that ends in the catch below.
				int count = (Integer) object.get("count");

				if (tag == 0) {
					int code = (Integer) object.get("code");
					if (code == 1) {
						// The field now holds only this page, not the whole list.
						gpList = (List<GP>) object.get("gpList");
						if (gpList != null && gpList.size() > 0) {
							ImageView c = (ImageView) findViewById(R.id.fav_line);

							c.setVisibility(View.VISIBLE);
						}
						if (gpList != null) {// 如果查询的列表不为空
							// 创建新的adapter
							listAdapter = new GPAdapter(this, gpList);
						}
						// When gpList is null no new adapter is built, and the list keeps the
						// previous adapter, or null on the first load.
						setListAdapter(listAdapter);
						if (isFav != 2) {
							moreNum = moreNum + gpList.size();
							// 已加载到最后一页时隐藏加载更多
							if ((moreNum - 1) / 20 + 1 == count) {
								LinearLayout c2 = (LinearLayout) findViewById(R.id.loadMoreLayout);
								c2.setVisibility(View.GONE);
								ImageView c = (ImageView) findViewById(R.id.fav_line);
								c.setVisibility(View.GONE);
							}
						}
					}
					// Sent for every tag 0 result, whatever the code, so the progress dialog
					// always closes.
					handler.sendEmptyMessage(0);
				}

				if (tag == 1) {
					int code = (Integer) object.get("code");
					if (code == 1) {
						gpList = (List<GP>) object.get("gpList");
						if (gpList.size() > 0) {
							ImageView c = (ImageView) findViewById(R.id.fav_line);
							c.setVisibility(View.VISIBLE);
						}
						for (int i = 0; i < gpList.size(); i++) {
							// Appends to the adapter built by an earlier tag 0 result; without
							// one, listAdapter is null here and the catch handles it.
							listAdapter.add(gpList.get(i));
						}
						if (isFav != 2) {
							moreNum = moreNum + gpList.size();
							// 已加载到最后一页时隐藏加载更多
							if ((moreNum - 1) / 20 + 1 == count) {
								LinearLayout c2 = (LinearLayout) findViewById(R.id.loadMoreLayout);
								c2.setVisibility(View.GONE);
								ImageView c = (ImageView) findViewById(R.id.fav_line);
								c.setVisibility(View.GONE);
							}
						}
					}
					// Scrolls back to the first row that was visible when the page was asked for.
					// For example, a last index of 20 with 8 rows visible selects row 13.
					gpListView.setSelection(visibleLastIndex - visibleItemCount
							+ 1);
					loadMoreButton.setText(R.string.more);
				}
			}
		} catch (Exception e) {
			// Every exception in binding ends here and is logged. The progress dialog is closed and
			// the footer text reset, and the list stays as it was.
			Log.e(TAG, "bindData failed", e);
			// Error handling does the same clean-up as a normal result so the screen doesn't stay
			// stuck in a loading state.
			handler.sendEmptyMessage(0);
			if (loadMoreButton != null) {
				loadMoreButton.setText(R.string.more);
			}
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}

	/*
	 * ONKEYDOWN事件时退回事件操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key press is handled here; any other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isShow != 2) {
				// The first press, or one more than 2000 ms after the last toast, only shows the
				// toast and records the time. A second press within 2000 ms closes the registered
				// activities, calls Calculation.calculate(1) and ends the process.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast toast= Toast.makeText(getApplicationContext(), "再按一次退出程序",
							   Toast.LENGTH_SHORT);
					toast.show();
					exitTime = System.currentTimeMillis();
					
				} else {
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				return true;
			} else {
				// 判断是否是自选 如果是则跳出上一个界面
				if (isFav == 2) {
					// After finishing, this case does not return and falls through to the
					// superclass call below.
					finish();
				} else {
					Intent intent = new Intent(QGPActivity.this,
							SearchResultActivity.class);
					Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					// Unlike the back icon, this path also sends tab 3 to the search results
					// screen, and it consumes the key.
					b.putInt("tab", 3);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
