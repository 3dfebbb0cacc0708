/*
 * Shows a paged list of Co or Cr records, picked by the "info" and "btn" extras, and opens
 * QTabInfoLayoutActivity for a tapped row. getList builds a query such as "pi=1&ps=20&kwd=..." and
 * passes it to a new QyTask, whose reply arrives in bindData with tag 0 for a fresh list or tag 1
 * for an appended page. A loading dialog is shown for status-0 requests and closed by a message to
 * the handler. loadMore, guarded by loadingMore, runs loadData after a delay to fetch the next
 * currentRecord page, and onScroll keeps the window used to restore the scroll position
 * afterwards. Running item counts per list decide when the footer is hidden.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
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
import cn.galdatec.all.adapter.CoAdapter;
import cn.galdatec.all.adapter.CrAdapter;
import cn.galdatec.all.async.QyTask;
import com.symera.yh.pojo.Co;
import com.symera.yh.pojo.Cr;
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

public class QQyActivity extends ListActivity implements IBindData,
		OnScrollListener {
	private static final String TAG = "QyActivity";
	List<Cr> crList;
	List<Co> coList;

	private String idText;
	private Button cr_btn;
	private Button co_btn;
	private Button qy_tmp_button;
	private CrAdapter crListAdapter;
	private CoAdapter coListAdapter;
	private ListView listView;
	private ProgressDialog progressDialog;
	private FileService fileService;

	/**
	 * Query type sent as "&type=..." when non-null; onCreate drops whatever the intent passes, so
	 * getList chooses the type from p.
	 */
	private String type;
	private int clickedPosition;
	private String qyName;
	private String kwd;
	/**
	 * 1 selects the Co list and tab, 2 the Cr list; loadData, onScrollStateChanged and loadMore
	 * use it to pick the adapter.
	 */
	private int btn = 1;
	/**
	 * 2 means embedded: the header layout and about icon are hidden, and back leaves the screen
	 * instead of exiting the app.
	 */
	private int isShow = 1;
	private HorizontalScrollView qy_sView;
	int pageType;
	int pageKind = 2;

	// 一个分页的页面下载20条数据
	private static final int PAGE_SIZE = 20;
	// 最后可见项的索引
	private int visibleLastIndex = 1;
	private int visibleItemCount; // 当前窗口可见项总数
	// 当前页码
	private int currentRecord = 1;
	private String info = "co";
	/**
	 * 2 means opened from favourites: no load-more footer, a hidden fav icon, and favFlag 1 passed
	 * on to the detail screen.
	 */
	private int isFav = 1;

	// view 控件
	private View loadMoreView;
	// LoadMore 文本
	private TextView loadMoreButton;
	private int moreNum = 0;
	/**
	 * Running totals of Co and Cr rows received; bindData turns them into a page count to compare
	 * with the reply's "count".
	 */
	private int comoreNum = 0;
	private int crmoreNum = 0;
	private ImageView about;
	private int favFlag = 0;

	/**
	 * Set to 1 by the Cr tab button; only then may an item click keep a btn value above 2.
	 */
	private int press_cr = 0;
	/**
	 * True from loadMore until bindData receives the tag-1 reply, so repeated taps start only one
	 * fetch.
	 */
	private boolean loadingMore = false;
	private String peopleName;
	int[] qy_location = new int[2];

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	/**
	 * Calls super, logs in again if both stored credentials are non-empty, then always opens tab 3
	 * of QTabLayoutActivity. A failed login is only printed, so navigation happens anyway.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// 自动登录
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"first", Activity.MODE_PRIVATE);
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 进入主界面
		Intent intent = new Intent(QQyActivity.this, QTabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 3);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_qy);
		// When recreated from saved state, logs in again with the stored credentials and, without
		// launch extras, re-sends the first-page request; onRestoreInstanceState runs after
		// onCreate and then leaves for the tab layout.
		if (savedInstanceState != null) {
			// 自动登录
			SharedPreferences sharedPreferences = this.getSharedPreferences(
					"first", Activity.MODE_PRIVATE);
			String u = sharedPreferences.getString("UN", "");
			String p = sharedPreferences.getString("PWD", "");
			if (!u.equals("") && !p.equals("")) {
				Login login = new Login(u, p);
				try {
					PedailyService.login(login);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// kwd and type are still unset here, so the query is "pi=1&ps=20", and isFav still
			// holds its initial 1 because the intent is read further down.
			String psstring = "pi=" + currentRecord + "&ps=" + PAGE_SIZE;
			if (kwd != null) {
				psstring += ("&kwd=" + URLEncoder.encode(kwd));
			}
			if (type != null) {
				psstring += ("&type=" + type);
			}
			if (getIntent().getExtras() == null) {
				QyTask qyTask = new QyTask();
				qyTask.execute(QQyActivity.this, psstring, 0, 1, isFav);
			}
		}
		qy_sView = (HorizontalScrollView) findViewById(R.id.qy_scroll);
		ExitApplication.getInstance().addActivity(QQyActivity.this);
		fileService = new FileService(this);
		listView = this.getListView();
		Intent intent = getIntent();
		// A missing extra gives 0, which counts as not-favourites.
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) findViewById(R.id.fav);
		about = (ImageView) findViewById(R.id.about);
		// Outside favourites the list pages, so it gets the footer and the scroll callbacks;
		// favourites show a single list.
		if (isFav != 2) {
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			listView.addFooterView(loadMoreView);
			listView.setOnScrollListener(this);

		} else {
			fav.setVisibility(View.INVISIBLE);
			favFlag = 1;
		}
		isShow = intent.getIntExtra("isShow", 0);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In favourites back just finishes; otherwise it reopens the search results for
				// the same keyword rather than returning down the stack.
				if (isFav == 2) {
					QQyActivity.this.finish();
				} else {
					Intent intent = new Intent(QQyActivity.this,
							SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);// 传入查询的值到搜索列表
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		// Without a connection only the alert is shown; the fetch and both tab buttons are set up
		// only in the else branch.
		if (!Utils.isConnect(QQyActivity.this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					QQyActivity.this);
			builder.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();
						}
					}).show();
		} else {
			if (intent.getExtras() != null) {
				info = intent.getExtras().getString("info"); // get company
																// information
				btn = intent.getExtras().getInt("btn");
				// Anything other than "co" or "cr" falls back to the Co list on tab 1.
				if (info == null || !(info.equals("co") || info.equals("cr"))) {
					info = "co";
					btn = 1;
				}
				kwd = intent.getExtras().getString("kwd"); // 获取搜索列表传来的关键字
				// getInt returns 0 for a missing "btn", so that also means the Co tab.
				if (btn == 0) {
					btn = 1;
				}

				type = intent.getExtras().getString("type");
				// The type extra is always dropped, so getList picks the type from p alone.
				if (type != null) {
					type = null;
				}
				about = (ImageView) findViewById(R.id.about);

				if (info != null && info.equals("co")) {
					if (isShow == 2) {
						LinearLayout layout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						layout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// p 1 asks for the Co list; the Cr branch below passes 2, which makes getList
					// add "&type=ac".
					getList(currentRecord, PAGE_SIZE, type, kwd, 0, 1, isFav);
				}
				if (info != null && info.equals("cr")) {
					if (isShow == 2) {
						LinearLayout layout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						layout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(currentRecord, PAGE_SIZE, type, kwd, 0, 2, isFav);
				}

			}
			// 定义公司融资顶端button
			cr_btn = (Button) findViewById(R.id.qy_cr_btn);
			cr_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					press_cr = 1;
					Intent intent = new Intent(QQyActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "cr");
					bundle.putInt("tab", 3);
					bundle.putInt("btn", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			co_btn = (Button) findViewById(R.id.qy_co_btn);
			co_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(QQyActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "co");
					bundle.putInt("tab", 3);
					bundle.putInt("btn", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);

				}
			});
			// The current tab is drawn focused and disabled so it cannot relaunch itself;
			// qy_tmp_button keeps a reference to it.
			if (btn == 1) {
				co_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				co_btn.setEnabled(false);
				co_btn.setTextColor(Color.WHITE);
				qy_tmp_button = co_btn;
			}
			if (btn == 2) {
				cr_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				cr_btn.setEnabled(false);
				cr_btn.setTextColor(Color.WHITE);
				qy_tmp_button = cr_btn;
			}
		}
		// Any exception while wiring the list and icon listeners is only logged, and the listeners
		// after it stay unset.
		try {
			listView = (ListView) findViewById(android.R.id.list);
			// btn is re-read from the launching intent before choosing whether the row is a Co
			// or a Cr. The co list always takes 1.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					clickedPosition = position;
					// The load-more footer row carries no data item, so tapping it returns here.
					if (listView.getItemAtPosition(position) == null) {
						return;
					}
					Intent intent = QQyActivity.this.getIntent();
					Bundle bundle = new Bundle();
					if (intent.getExtras() != null) {
						btn = intent.getExtras().getInt("btn");
						if (btn == 0 || info.equals("co")) {
							btn = 1;
						}
					}
					// Without a Cr tab press, btn values above 2 from the intent fall back to the
					// Co list.
					if (btn > 2 && press_cr == 0) {
						btn = 1;
					}
					if (btn == 1) {
						intent = new Intent(QQyActivity.this,
								QTabInfoLayoutActivity.class);
						Co co = ((Co) listView
								.getItemAtPosition(clickedPosition));
						qyName = co.getName();
						idText = co.getId();
					}
					if (btn == 2) {
						intent = new Intent(QQyActivity.this,
								QTabInfoLayoutActivity.class);
						Cr cr = ((Cr) listView
								.getItemAtPosition(clickedPosition));
						qyName = cr.getName();
						idText = cr.getId();
					}

					if (idText == null) {
						Toast.makeText(QQyActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
					} else {
						bundle.putInt("btn", btn);
						bundle.putString("id", idText);
						bundle.putString("qyName", qyName);
						// favFlag tells the detail screen, as "f2i", whether this list came from
						// favourites.
						bundle.putInt("f2i", favFlag);
						bundle.putInt("tab", 3);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}
				}
			});
			about.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QQyActivity.this,
							QSearchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QQyActivity.this,
							MyFavActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

		} catch (Exception e) {
			Log.i("qy", "err");
		}
	}

	/**
	 * Shows the loading dialog only for status 0 and hands pi, ps, kwd and type to a new QyTask,
	 * whose reply reaches bindData with status as its tag. With no type, p 2 adds "&type=ac" and p
	 * 9 is sent as 2 without it. Example: getList(1, 20, null, "ab", 0, 2, 1) sends
	 * "pi=1&ps=20&kwd=ab&type=ac".
	 */
	private void getList(int pi, int ps, String type, String kwd, int status,
			int p, int isFav) {

		if (status == 0) {
			progressDialog = new ProgressDialog(QQyActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		String psstring = "pi=" + pi + "&ps=" + ps;
		if (kwd != null) {
			// The keyword is URL-encoded so spaces and non-ASCII text survive in the query string.
			psstring += ("&kwd=" + URLEncoder.encode(kwd));
		}
		if (type != null) {
			psstring += ("&type=" + type);
		} else {
			if (p == 2) {
				psstring += ("&type=ac");
			}
			if (p == 9) {
				p = 2;
			}
		}
		QyTask qyTask = new QyTask();
		qyTask.execute(QQyActivity.this, psstring, status, p, isFav);
	}

	/**
	 * 加载更多数据
	 */
	private void loadData() {
		// currentRecord is incremented before the request, so the first call after page 1 asks for
		// pi=2; status 1 skips the dialog and isFav is sent as 0. The new rows themselves are
		// added in bindData's tag-1 branch.
		if (btn == 1) {
			getList(++currentRecord, PAGE_SIZE, type, kwd, 1, btn, 0);
			if (coListAdapter != null) {
				coListAdapter.notifyDataSetChanged();
			}
		}
		if (btn == 2) {
			getList(++currentRecord, PAGE_SIZE, type, kwd, 1, btn, 0);
			if (crListAdapter != null) {
				crListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Every message closes the loading dialog; handleMessage reads progressDialog directly, so a
	 * message must only follow a status-0 getList that created it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * tag 0 replaces the adapter with the first page; tag 1 appends to the adapter a tag-0 call
	 * created. code 1 means success. Any exception, including a missing "count", is logged and
	 * closes the dialog with a toast.
	 */
	@SuppressWarnings("unchecked")
	public void bindData(int tag, Map map) {
		// Cleared first, even if the reply then fails to parse, so loadMore can be used again.
		if (tag == 1) loadingMore = false;
		try {
			if (map != null) {
				// count is compared with the number of pages received so far.
				int count = ((Integer) map.get("count")).intValue();
				if (map.get("p") != null && map.get("code") != null) {
					pageType = ((Integer) map.get("p")).intValue();
					if (tag == 0) {
						int code = ((Integer) map.get("code")).intValue();
						if (code == 1) {
							if (pageType == 1) {
								coList = (List<Co>) map.get("coList");
								if (coList.size() > 0) {
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								if (coList != null) {
									coListAdapter = new CoAdapter(this, coList);
								}
								this.setListAdapter(coListAdapter);
								comoreNum = comoreNum + coList.size();
								// Pages received, rounded up: 45 rows give (44 / 20) + 1 = 3 and
								// 20 rows give 1; when this equals count, the footer layout and
								// fav_line are hidden.
								int coPageCount = ((comoreNum - 1) / PAGE_SIZE) + 1;
								if (coPageCount == count) {
									LinearLayout linearLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									if (linearLayout != null) {
										linearLayout
												.setVisibility(linearLayout.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							if (pageType == 2) {
								crList = (List<Cr>) map.get("crList");

								if (crList != null) {
									crListAdapter = new CrAdapter(this, crList);
								}
								this.setListAdapter(crListAdapter);
								crmoreNum = crmoreNum + crList.size();
								int crPageCount = ((crmoreNum - 1) / PAGE_SIZE) + 1;
								if (crPageCount == count) {
									LinearLayout linearLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									if (linearLayout != null) {
										linearLayout
												.setVisibility(linearLayout.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}

							}
						}
						// Dismissal happens here for any code, or below when "p" or "code"
						// is missing.
						handler.sendEmptyMessage(0);
					}
				} else {
					handler.sendEmptyMessage(0);
					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
				}

				// pageType here is the one read above; if "p" was missing it still holds the value
				// from the previous reply.
				if (tag == 1) {
					if (map.get("code") != null) {
						int code = ((Integer) map.get("code")).intValue();
						if (code == 1) {
							if (pageType == 1) {
								coList = (List<Co>) map.get("coList");
								if (coList.size() > 0) {
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.VISIBLE);
								}
								for (int i = 0; i < coList.size(); i++) {
									coListAdapter.add(coList.get(i));
								}

								comoreNum = comoreNum + coList.size();
								int coPageCount = ((comoreNum - 1) / PAGE_SIZE) + 1;
								if (coPageCount == count) {
									LinearLayout linearLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									if (linearLayout != null) {
										linearLayout
												.setVisibility(linearLayout.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
										fav_line.setVisibility(View.GONE);
									}
								}
							}
							if (pageType == 2) {
								crList = (List<Cr>) map.get("crList");

								for (int i = 0; i < crList.size(); i++) {
									crListAdapter.add(crList.get(i));
								}
								crmoreNum = crmoreNum + crList.size();
								int crPageCount = ((crmoreNum - 1) / PAGE_SIZE) + 1;
								if (crPageCount == count) {
									LinearLayout linearLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									linearLayout
											.setVisibility(linearLayout.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
									fav_line.setVisibility(View.GONE);
								}
							}
							// Scrolls back to the first row that was visible before appending:
							// last visible index 19 with 8 rows visible gives 19 - 8 + 1 = 12.
							listView.setSelection(visibleLastIndex
									- visibleItemCount + 1); // 设置选中项
							loadMoreButton.setText(R.string.more);
						}
					} else {
						Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "bindData failed", e);
			// A tag-1 request may never have created the dialog, so the handler is messaged only
			// when it exists.
			if (progressDialog != null) {
				handler.sendEmptyMessage(0);
			}
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			if (tag == 1) {
				loadMoreButton.setText(R.string.more);
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = 0; // 数据集最后一项的索引
		if (btn == 1 && coListAdapter != null) {
			itemsLastIndex = coListAdapter.getCount() - 1;
		}
		if (btn == 2 && crListAdapter != null) {
			itemsLastIndex = crListAdapter.getCount() - 1;
		}
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		// Reaching the footer while idle only logs; fetching is done through loadMore.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// 如果是自动加载,可以在这里放置异步加载数据的代码
			Log.i("LOADING", "loading...");
		}
	}

	/**
	 * Shows the loading text and, 2000 ms later, runs loadData on the handler's thread; a posted
	 * Runnable bypasses handleMessage, so it closes no dialog.
	 */
	public void loadMore(View view) {
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		handler.postDelayed(new Runnable() {
			public void run() {
				loadData();
				if (btn == 1 && coListAdapter != null) {
					coListAdapter.notifyDataSetChanged();
				}
				if (btn == 2 && crListAdapter != null) {
					crListAdapter.notifyDataSetChanged();
				}
			}
		}, 2000);
	}

	// 滚动时一直回调，直到停止滚动时才停止回调。单击时回调一次。
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// These two values let bindData restore the first visible row after appending.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1; // 计算最后可见项的索引
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (isShow != 2) {
					// A second press within 2000 ms of the hint closes every registered activity
					// and ends the process.
					if ((System.currentTimeMillis() - exitTime) > 2000) {
						Toast.makeText(getApplicationContext(), "再按一次退出程序",
								Toast.LENGTH_SHORT).show();
						exitTime = System.currentTimeMillis();
						return true;
					} else {
						ExitApplication.getInstance().exit();
						Calculation.calculate(1);
						System.exit(0);
						return true;
					}
				} else {
					// When embedded (isShow 2), back leaves favourites or returns to the search
					// results instead of exiting.
					if (isFav == 2) {
						QQyActivity.this.finish();
					} else {
						Intent intent = null;
						intent = new Intent(QQyActivity.this,
								SearchResultActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("searchtext", kwd);// 传入查询的值到搜索列表
						bundle.putInt("tab", 3);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
						return true;
					}

				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
