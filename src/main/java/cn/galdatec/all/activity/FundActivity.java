/*
 * Shows a paged list of funds for one category tab or search keyword, and opens detail, search,
 * login or tab screens from its buttons and rows. onCreate reads the intent extras (type, kwd,
 * isShow, isFav), highlights the matching tab and starts the first page through getList with
 * status 0, which shows a progress dialog. bindData takes a result map with tag 0 or 1, the same
 * values getList passes as status: tag 0 puts in a fresh adapter and tag 1 appends rows to it. The
 * footer's loadMore requests the next page. Shared state (currentRecord, moreNum, loadingMore,
 * visibleLastIndex) ties scrolling, paging and footer hiding together.
 */
package cn.galdatec.all.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.galdatec.all.adapter.FundAdapter;
import cn.galdatec.all.async.FundTask;
import cn.galdatec.all.pojo.Fund;
import cn.galdatec.all.pojo.Login;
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

public class FundActivity extends ListActivity implements IBindData,
		AbsListView.OnScrollListener {
	private FileService fileService;
	private static final String TAG = "FundActivity";
	private ListView fundListView;
	private FundAdapter listAdapter;
	/**
	 * Adapter position of the last visible row, refreshed by onScroll; bindData uses it to put the
	 * scroll position back after appending.
	 */
	private int visibleLastIndex = 1;
	/**
	 * 1-based page number sent as pi; loadData pre-increments it, so the first extra page
	 * requested is 2.
	 */
	private int currentRecord = 1;
	private static final int PAGE_SIZE = 20;
	private View loadMoreView;
	private TextView loadMoreButton;
	/**
	 * Visible row count from the last onScroll, used with visibleLastIndex to recover the first
	 * visible row.
	 */
	private int visibleItemCount;
	private String type;
	private String kwd;
	/**
	 * Stops loadMore from queuing a second page before bindData with tag 1 clears it.
	 */
	private boolean loadingMore = false;
	private ProgressDialog progressDialog;
	private Button fund_all_btn;
	private Button fund_RMB_btn;
	private Button fund_fc_btn;
	private Button fund_lf_btn;
	private Button fund_ff_btn;
	private Button fund_mx_btn;
	private Button fund_ig_btn;
	private Button fund_ov_btn;
	private Button fund_h_btn;
	/**
	 * The highlighted tab, kept so the posted runnable in onCreate can scroll the tab strip to it.
	 */
	private Button tmp_button;
	private HorizontalScrollView sView;
	/**
	 * isShow and isFav default to 0 when the intent lacks them; the value 2 switches to the
	 * alternate layout and behaviour throughout the class.
	 */
	private int isShow = 1;
	private int isFav = 1;
	List<Fund> fundList = null;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;
	/**
	 * Running total of rows received across all pages; bindData compares the page count it implies
	 * with the server's count.
	 */
	private int moreNum = 0;
	private int pt;
	private int f2i = 0;
	/**
	 * Reused buffer for getLocationOnScreen; element 0 is the screen x of the selected tab.
	 */
	int[] location = new int[2];
	private LinearLayout mLayout;

	private Timer timer = new Timer(true);
	TimerTask task = new TimerTask() {
		public void run() {
		}
	};

	/**
	 * Any empty message closes the progress dialog that getList opened for status 0. Runnables
	 * posted with postDelayed run their own code instead and never reach handleMessage.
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	@Override
	protected void onDestroy() {
		// Stops the timer scheduled in onCreate so its thread does not outlive the activity.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// On restore, this restores the view state and logs in again with the stored UN and PWD
		// only if both are non-empty. It then reopens tab 1 with a null type, which is the all
		// tab.
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				// A failed login is only printed; the tab screen below is opened either way.
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 1);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund);
		sView = (HorizontalScrollView) findViewById(R.id.scroll);
		// First run after 1 second, then every 600000 ms (10 minutes) until onDestroy cancels the
		// timer.
		timer.schedule(task, 1000, 600000);
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);
		fundListView = getListView();
		fundListView = (ListView) findViewById(android.R.id.list);
		Intent intent = getIntent();
		isShow = intent.getIntExtra("isShow", 0);
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) findViewById(R.id.fav);
		// With isFav 2 there is no load-more footer and no scroll listener, so nothing can page.
		// f2i becomes 1 and is passed on to the detail screen.
		if (isFav != 2) {
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			fundListView.addFooterView(loadMoreView);
			fundListView.setOnScrollListener(this);
		} else {
			fav.setVisibility(View.INVISIBLE);
			f2i = 1;
		}
		fav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FundActivity.this,
						SearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The back icon closes a fav list. Otherwise it reopens the search results,
				// passing kwd as searchtext.
				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(FundActivity.this,
							SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		TextView about = (TextView) findViewById(R.id.about);
		// isShow 2 hides the sub_onlinePlayer bar and the about link and shows the back icon
		// instead.
		if (isShow == 2) {
			((LinearLayout) findViewById(R.id.sub_onlinePlayer))
					.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			about.setVisibility(View.GONE);

		}
		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FundActivity.this,
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		// With no connection only an error dialog appears: the tab buttons get no listeners and no
		// page is requested.
		if (!Utils.isConnect(FundActivity.this)) {
			new AlertDialog.Builder(FundActivity.this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									arg0.cancel();
								}
							}).show();
		} else {
			// Each category button stores its code in type and reopens TabLayoutActivity on tab 1
			// with that type. The all button sends a null type.
			fund_RMB_btn = (Button) findViewById(R.id.fund_RMB_btn);
			fund_RMB_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "rm";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putInt("tab", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_fc_btn = (Button) findViewById(R.id.fund_fc_btn);
			fund_fc_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "fc";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putInt("tab", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_lf_btn = (Button) findViewById(R.id.fund_lf_btn);
			fund_lf_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "lf";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_ff_btn = (Button) findViewById(R.id.fund_ff_btn);
			fund_ff_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "ff";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_mx_btn = (Button) findViewById(R.id.fund_mx_btn);
			fund_mx_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "mx";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_ig_btn = (Button) findViewById(R.id.fund_ig_btn);
			fund_ig_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "ig";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_ov_btn = (Button) findViewById(R.id.fund_ov_btn);
			fund_ov_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "ov";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_h_btn = (Button) findViewById(R.id.fund_h_btn);
			fund_h_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = "h";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			fund_all_btn = (Button) findViewById(R.id.fund_all_btn);
			fund_all_btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					type = null;
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			// When extras exist, the first type test that matches sets tmp_button. For example,
			// type "fc" highlights and disables the fc tab only. A null type or "ac" highlights
			// the all tab.
			if (intent.getExtras() != null) {
				type = intent.getExtras().getString("type");
				kwd = intent.getExtras().getString("kwd");
				
				if (null != type && type.equals("rm")) {
					fund_RMB_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_RMB_btn.setEnabled(false);
					fund_RMB_btn.setTextColor(Color.WHITE);
					tmp_button = fund_RMB_btn;
				} 
				
				if (null != type && type.equals("fc")) {
					fund_fc_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_fc_btn.setEnabled(false);
					fund_fc_btn.setTextColor(Color.WHITE);
					tmp_button = fund_fc_btn;
				} 
				
				if (null != type && type.equals("lf")) {
					fund_lf_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_lf_btn.setEnabled(false);
					fund_lf_btn.setTextColor(Color.WHITE);
					tmp_button = fund_lf_btn;
				} 
				if (null != type && type.equals("ff")) {
					fund_ff_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_ff_btn.setEnabled(false);
					fund_ff_btn.setTextColor(Color.WHITE);
					tmp_button = fund_ff_btn;
				} 
				
				if (null!= type && type.equals("mx")) {
					fund_mx_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_mx_btn.setEnabled(false);
					fund_mx_btn.setTextColor(Color.WHITE);
					tmp_button = fund_mx_btn;
				} 
				
				if (null != type && type.equals("ig")) {
					fund_ig_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_ig_btn.setEnabled(false);
					fund_ig_btn.setTextColor(Color.WHITE);
					tmp_button = fund_ig_btn;
				} 
				
				if (null!= type && type.equals("ov")) {
					fund_ov_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_ov_btn.setEnabled(false);
					fund_ov_btn.setTextColor(Color.WHITE);
					tmp_button = fund_ov_btn;
				} 
				
				if (null != type && type.equals("h")) {
					fund_h_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_h_btn.setEnabled(false);
					fund_h_btn.setTextColor(Color.WHITE);
					tmp_button = fund_h_btn;
				}
				if (null == type || type.equals("ac")) {
					fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_all_btn.setEnabled(false);
					fund_all_btn.setTextColor(Color.WHITE);
					tmp_button = fund_all_btn;
				}
				// Scroll the tab strip so the selected tab is visible
				sView.post(new Runnable() {
					public void run() {
						// Posted so it runs after layout, when the tab's screen position is real;
						// a tab whose x is 0 or less leaves the strip where it is.
						tmp_button.getLocationOnScreen(location);
						int off =location[0];
						if (off > 0)
							sView.scrollTo(off, 0);
					}
				});
				// First page: pi 1, ps 20 and status 0, so the progress dialog shows until
				// bindData sends the dismiss message.
				getList(currentRecord, PAGE_SIZE, type, kwd, 0, isFav);
			} else {
				// Without extras the all tab is highlighted and no page is requested here.
				fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				fund_all_btn.setEnabled(false);
				fund_all_btn.setTextColor(Color.WHITE);
				tmp_button = fund_all_btn;
			}
		}

		fundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				pt = position;
				// The load-more footer was added with addFooterView(View), which registers it with
				// null data, so tapping it returns here.
				if (fundListView.getItemAtPosition(pt) == null) {
					return;
				}
				Intent intent = new Intent(FundActivity.this,
						TabInfoLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("tab", 1);
				Fund fund = (Fund) fundListView.getItemAtPosition(pt);
				String idText = fund.getFundId();
				String fundName = fund.getFundName();
				// A row without a fund id shows a data-error dialog instead of opening the detail
				// screen.
				if (idText == null) {
					new AlertDialog.Builder(FundActivity.this)
							.setTitle("数据异常")
							.setMessage("数据异常，无法查该数据详细内容")
							.setPositiveButton("确定",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(DialogInterface arg0,
												int arg1) {
											arg0.cancel();
										}
									}).show();
				} else {
					bundle.putString("id", idText);
					bundle.putString("fundName", fundName);
					bundle.putInt("f2i", f2i);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Builds the query string and hands it, with this activity, status and isFav, to a new
	 * FundTask. Status 0 first opens a new progress dialog; status 1 shows none.
	 */
	private List<Fund> getList(int pi, int ps, String type, String kwd,
			int status, int isFav) {
		if (status == 0) {
			progressDialog = new ProgressDialog(FundActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		// Example: pi 2, ps 20, type "rm", kwd "abc" gives "pi=2&ps=20&type=rm&kwd=abc". kwd goes
		// through Uri.encode but type is appended as is.
		String params = "pi=" + pi + "&ps=" + ps;
		if (null != type) {
			params = params + "&type=" + type;
		}
		if (null != kwd) {
			params = params + "&kwd=" + Uri.encode(kwd);
		}
		FundTask fundTask = new FundTask();
		fundTask.execute(this, params, status, isFav);
		// Returns fundList as it stands at call time; neither caller uses the value.
		return fundList;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: firstVisibleItem 10 with 8 rows visible gives visibleLastIndex 17.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Before the first bindData with tag 0 there is no adapter and so no item count.
		if (listAdapter == null) {
			return;
		}
		int itemsLastIndex = listAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		// With 40 data rows the footer sits at position 40. This branch only logs when scrolling
		// stops with the footer as the last visible row; loading is done by loadMore.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}

	}

	/**
	 * Marks a load as in progress and changes the footer text, then waits 2000 ms before
	 * requesting the next page.
	 */
	public void loadMore(View view) {
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// The runnable notifies the adapter right after the request is sent; the new rows are
		// added later by bindData with tag 1.
		handler.postDelayed(new Runnable() {
			public void run() {
				loadData();
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
			}
		}, 2000);
	}

	private void loadData() {
		// Status 1 means no progress dialog, and isFav 0 is sent whatever this activity's isFav
		// holds.
		getList(++currentRecord, PAGE_SIZE, type, kwd, 1, 0);
	}

	/**
	 * Tag 0 replaces the list and closes the progress dialog. Tag 1 appends a page, restores the
	 * scroll position and resets the footer text. A null map changes nothing apart from clearing
	 * loadingMore for tag 1.
	 */
	public void bindData(int tag, Map object) {
		// Cleared before parsing so a failed append still lets loadMore run again.
		if (tag == 1) loadingMore = false;
		try {
			if (object != null) {
				if (tag == 0) {
					// code and count must be present as Integer. Any cast or lookup failure lands
					// in the catch below, which logs it and dismisses the progress dialog.
					int code = (Integer) object.get("code");
					int count = (Integer) object.get("count");
					if (code == 1) {
						// Any page with at least one row shows the fav_line divider.
						fundList = (List) object.get("fundList");
						if (fundList.size() > 0) {
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}
						if (null != fundList) {
							listAdapter = new FundAdapter(
									FundActivity.this, fundList);
						}
						// The adapter is kept in listAdapter so later pages can be added to it
						// directly.
						setListAdapter(listAdapter);
						if (isFav != 2) {
							moreNum += fundList.size();
							// (moreNum - 1) / 20 + 1 is the number of pages covered so far. 20
							// rows give 1 and 45 give 3; 0 rows also give 1, since -1 / 20
							// truncates to 0. When this equals count, the load-more footer and
							// divider are hidden.
							if ((moreNum - 1) / PAGE_SIZE + 1 == count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadMoreLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
					}
					// Sent for every tag 0 result, whatever the code, so the dialog does not stay
					// open.
					handler.sendEmptyMessage(0);
				}
				// Expects listAdapter to exist from an earlier tag 0 result; if it does not, the
				// append fails into the catch below.
				if (tag == 1) {
					int code = (Integer) object.get("code");
					int count = (Integer) object.get("count");
					if (code == 1) {
						fundList = (List) object.get("fundList");
						if (fundList.size() > 0) {
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}
						// Rows are added one by one to the existing adapter, so earlier pages stay
						// in place.
						for (int i = 0; i < fundList.size(); i++) {
							listAdapter.add(fundList.get(i));
						}
						if (isFav != 2) {
							moreNum += fundList.size();
							if ((moreNum - 1) / PAGE_SIZE + 1 == count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadMoreLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
						// visibleLastIndex - visibleItemCount + 1 is the old firstVisibleItem;
						// with 17 and 8 that is row 10, so the view stays where the user was.
						fundListView.setSelection(visibleLastIndex
								- visibleItemCount + 1);
						loadMoreButton.setText(R.string.more);
					}

				}
			}
		} catch (Exception e) {
			// Closes the dialog, resets the footer text when there is a footer, and shows a
			// data-error toast.
			Log.e(TAG, "bindData failed", e);
			handler.sendEmptyMessage(0);
			if (loadMoreButton != null) {
				loadMoreButton.setText(R.string.more);
			}
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Handles only back-key presses; all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isShow != 2) {
				// Double press to exit: a press at t shows the toast and stores t. A second press
				// at t+1500 exits, while one at t+2500 shows the toast again.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
							.show();
					exitTime = System.currentTimeMillis();
				} else {
					// Finishes the registered activities, calls Calculation.calculate(1), then
					// ends the process.
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				return true;
			} else {
				// When isShow is 2, a fav list just closes. Otherwise the search results open with
				// kwd as searchtext, and the key is consumed, as with the back icon.
				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(FundActivity.this,
							SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}
			}

		}
		// Reached for other keys, and for back in a fav list after finish(), so the default back
		// handling also runs there.
		return super.onKeyDown(keyCode, event);
	}
}
