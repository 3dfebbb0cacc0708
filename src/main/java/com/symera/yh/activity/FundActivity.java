/*
 * Shows a paged list of funds in one category, with a row of category buttons and a "load more"
 * footer, and opens a fund's detail screen when a row is tapped. onCreate reads the launch extras:
 * isShow and isFav pick the screen mode, and type and kwd choose the query. It then highlights the
 * current category button and starts the first load through getList. getList builds the query
 * string and hands it to a FundTask together with this activity. The results return through
 * bindData, where tag 0 creates the adapter and tag 1 appends to it. The fields currentRecord,
 * moreNum and loadingMore carry the paging state between loadMore, loadData and bindData.
 */
package com.symera.yh.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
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

import com.symera.yh.adapter.FundAdapter;
import com.symera.yh.async.FundTask;
import com.symera.yh.pojo.Fund;
import cn.galdatec.all.pojo.Login;
import com.symera.yh.service.FileService;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.mivirel.fund.activity.FeedBackActivity;
import cn.galdatec.all.activity.MyFavActivity;

import java.util.List;
import java.util.Map;

/**
 * 基金主页
 * 
 */
public class FundActivity extends ListActivity implements IBindData, AbsListView.OnScrollListener {
	private ListView fundListView;
	private static final String TAG = "FundActivity";
	private Button fund_RMB_btn;
	private Button fund_fc_btn;
	private Button fund_lf_btn;
	private Button fund_ff_btn;
	private Button fund_mx_btn;
	private Button fund_ig_btn;
	private Button fund_ov_btn;
	private Button fund_h_btn;
	private Button fund_all_btn;
	private Button tmp_button;

	private FundAdapter listAdapter;
	private FileService fileService;
	private TextView loadMoreButton;
	private View loadMoreView;
	private String kwd;
	private boolean loadingMore = false;
	private String type;
	private HorizontalScrollView sView;

	/**
	 * Page index sent as pi, not a record offset; it starts at 1 and only loadData raises it.
	 */
	private int currentRecord = 1;
	private static final int PR = 20; // 每页条数
	/**
	 * Set by onScroll and read by onScrollStateChanged and by the tag-1 branch of bindData to
	 * restore the scroll position.
	 */
	private int visibleLastIndex = 1; // 最后的可视项索引
	private int visibleItemCount;// 当前窗口可见项总数
	/**
	 * isShow and isFav are only ever compared with 2, and onCreate overwrites both from the
	 * intent.
	 */
	private int isShow = 1;
	private int isFav = 1;
	private int pt;
	private ProgressDialog progressDialog;// 进度条
	/**
	 * Holds only the most recent page from bindData, not the whole list shown; the adapter keeps
	 * the accumulated rows.
	 */
	List<Fund> fundList = null;
	/**
	 * Time of the last back press that showed the exit toast; onKeyDown compares it with the 2000
	 * ms window.
	 */
	private long exitTime = 0;
	private LinearLayout mLayout;
	/**
	 * Running total of rows received across all pages; bindData compares it with the reported
	 * count to decide when to hide the footer.
	 */
	private int moreNum = 0;
	/**
	 * Set to 1 only in the isFav == 2 mode, and passed to the detail screen as "f2i".
	 */
	private int f2i = 0;

	/**
	 * Adds one empty string under "test" to the saved state; nothing in this class reads that key
	 * back.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Uses the stored UN and PWD preferences to log in again, but only when both are
		// non-empty; a failed login is printed and ignored.
		SharedPreferences sharedPreferences = getSharedPreferences("first", MODE_PRIVATE);
		String username = sharedPreferences.getString("UN", "");
		String password = sharedPreferences.getString("PWD", "");
		if (!(username.equals("")) && !(password.equals(""))) {
			Login login = new Login(username, password);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		// Runs whether or not the login was attempted, and opens the tab screen on tab 0 with a
		// null type.
		Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type",null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_fund);
		sView = (HorizontalScrollView) this.findViewById(R.id.scroll);
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);

		fundListView = getListView();
		fundListView = (ListView) findViewById(android.R.id.list);
		Intent intent = getIntent();

		// A missing key reads as 0, so the field defaults of 1 never survive this read.
		isShow = intent.getIntExtra("isShow", 0);
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) this.findViewById(R.id.fav);
		// In isFav == 2 mode there is no footer and no scroll listener, so loadMore and
		// onScrollStateChanged never take part.
		if (isFav != 2) {
			loadMoreView = getLayoutInflater()
					.inflate(R.layout.yh_load_more, null);
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			// The footer is added here, before bindData later calls setListAdapter, because older
			// ListView versions require footers to be added before the adapter is set.
			fundListView.addFooterView(loadMoreView);
			fundListView.setOnScrollListener(this);
		} else {
			fav.setVisibility(View.INVISIBLE);
			f2i = 1;
		}
		fav.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FundActivity.this,MyFavActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		ImageView back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// Mirrors the isShow == 2 branch of onKeyDown: in favourites mode it closes the
				// screen, otherwise it returns to the info tabs on tab 3 with the current keyword.
				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(FundActivity.this,
							TabInfoLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					b.putInt("tab", 3);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		ImageView about = (ImageView) this.findViewById(R.id.about);
		// isShow == 2 hides the sub_onlinePlayer layout and the about icon and shows the back
		// icon; the back key then navigates instead of exiting.
		if (isShow == 2) {
			LinearLayout ll = (LinearLayout) this
					.findViewById(R.id.sub_onlinePlayer);
			ll.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			about.setVisibility(View.GONE);
		}
		about.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FundActivity.this,
						FeedBackActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// When offline, only a dialog is shown. The category button fields stay null and no data
		// is loaded, but the item click listener below is still installed.
		if (Utils.isConnect(this) != true) {
			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									arg0.cancel();
								}
							}).show();
		} else {
			// Each category button stores its code in type and restarts TabLayoutActivity on tab 1
			// with that type. The "all" button sends a null type, which getList turns into no type
			// parameter.
			fund_RMB_btn = (Button) findViewById(R.id.fund_RMB_btn);
			fund_RMB_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "rm";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putInt("tab", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_fc_btn = (Button) findViewById(R.id.fund_fc_btn);
			fund_fc_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "fc";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("type", type);
					bundle.putInt("tab", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_lf_btn = (Button) findViewById(R.id.fund_lf_btn);
			fund_lf_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "lf";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);

					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_ff_btn = (Button) findViewById(R.id.fund_ff_btn);
			fund_ff_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = "ff";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_mx_btn = (Button) findViewById(R.id.fund_mx_btn);
			fund_mx_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					type = "mx";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();					
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_ig_btn = (Button) findViewById(R.id.fund_ig_btn);
			fund_ig_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {					
					type = "ig";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_ov_btn = (Button) findViewById(R.id.fund_ov_btn);
			fund_ov_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {					
					type = "ov";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_h_btn = (Button) findViewById(R.id.fund_h_btn);
			fund_h_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {					
					type = "h";
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fund_all_btn = (Button) findViewById(R.id.fund_all_btn);
			fund_all_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					type = null;
					Intent intent = new Intent(FundActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
					bundle.putString("type", type);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);					
				}
			});
			
			// Any extra, including isShow or isFav alone, makes this branch run. Without extras,
			// the "all" button is highlighted but no list is loaded.
			if (intent.getExtras() != null) {
				type = intent.getExtras().getString("type");
				kwd = intent.getExtras().getString("kwd");
			
				// The matching button is disabled so the current category cannot be re-selected.
				// tmp_button remembers it for the scroll step below.
				if (type != null && type.equals("rm")) {
					fund_RMB_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_RMB_btn.setEnabled(false);
					fund_RMB_btn.setTextColor(Color.WHITE);
					tmp_button = fund_RMB_btn;
				}
				if (type != null && type.equals("fc")) {
					fund_fc_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_fc_btn.setEnabled(false);
					fund_fc_btn.setTextColor(Color.WHITE);
					tmp_button = fund_fc_btn;
				}
				if (type != null && type.equals("lf")) {
					fund_lf_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_lf_btn.setEnabled(false);
					fund_lf_btn.setTextColor(Color.WHITE);
					tmp_button = fund_lf_btn;
				}
				if (type != null && type.equals("ff")) {
					fund_ff_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_ff_btn.setEnabled(false);
					fund_ff_btn.setTextColor(Color.WHITE);
					tmp_button = fund_ff_btn;
				}
				if (type != null && type.equals("mx")) {
					fund_mx_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_mx_btn.setEnabled(false);
					fund_mx_btn.setTextColor(Color.WHITE);
					tmp_button = fund_mx_btn;
				}
				if (type != null && type.equals("ig")) {
					fund_ig_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_ig_btn.setEnabled(false);
					fund_ig_btn.setTextColor(Color.WHITE);
					tmp_button = fund_ig_btn;
				}
				if (type != null && type.equals("ov")) {
					fund_ov_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_ov_btn.setEnabled(false);
					fund_ov_btn.setTextColor(Color.WHITE);
					tmp_button = fund_ov_btn;
				}
				if (type != null && type.equals("h")) {
					fund_h_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_h_btn.setEnabled(false);
					fund_h_btn.setTextColor(Color.WHITE);
					tmp_button = fund_h_btn;
				}
				if (type == null) {
					fund_all_btn
							.setBackgroundResource(R.drawable.tab_focus_mid);
					fund_all_btn.setEnabled(false);
					fund_all_btn.setTextColor(Color.WHITE);
					tmp_button = fund_all_btn;
				}
				
				// Posting defers the measurement until the buttons are laid out, so
				// getLocationOnScreen returns a real position. The x coordinate from the shared
				// location array becomes the horizontal scroll offset.
				sView.post(new Runnable() {
					public void run() {
						//调整scrollview到选中按键的位置
						tmp_button.getLocationOnScreen(location);
						
						int offx = location[0];
						if (offx>0) {
							sView.scrollTo(offx, 0);
						}
					}
				});				
				//首次初始加载数据
				getList(currentRecord, PR, type, kwd, 0, isFav);
			} else {
				fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				fund_all_btn.setEnabled(false);
				fund_all_btn.setTextColor(Color.WHITE);
				tmp_button = fund_all_btn;
			}
		}

		fundListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				pt = position;
				// The footer was added with addFooterView(View), which gives it null data, so a
				// tap on "load more" ends here.
				if (fundListView.getItemAtPosition(pt) == null) {
					return;
				}
				Intent intent = new Intent(FundActivity.this,TabInfoLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("tab", 1);
				Fund fund = (Fund) fundListView.getItemAtPosition(pt);
				String idText = fund.getFundId();
				String fundName = fund.getFundName();

				// A fund without an id cannot be opened, so a dialog is shown instead of starting
				// the detail screen.
				if (idText == null) {
					new AlertDialog.Builder(FundActivity.this)
							.setTitle("数据异常")
							.setMessage("数据异常，无法查该数据详细内容")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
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
	 * Every message, whatever its what value, only closes the progress dialog. Runnables posted
	 * with postDelayed bypass handleMessage.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	/**
	 * Filled by getLocationOnScreen in the posted runnable: index 0 is x and index 1 is y.
	 */
	int[] location = new int[2];

	/**
	 * 获取数据列表
	 * 
	 * @param pi
	 *            页码
	 * @param ps
	 *            每页条数
	 * @param status
	 *            状态，0：首次加载（滑动，或初始化）；1：加载更多
	 * @return 当前的数据列表
	 */
	private List<Fund> getList(int pi, int ps, String type, String kwd,
			int status, int isFav) {

		// Only the first load (status 0) shows a progress dialog; bindData's tag-0 branch closes
		// it through the handler. Load-more calls rely on the footer text instead.
		if (status == 0) {
			// 显示进度条
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		// For example, getList(1, 20, "rm", null, 0, 0) yields "pi=1&ps=20&type=rm". A keyword is
		// URI-encoded before it is appended.
		String param = "pi=" + pi + "&ps=" + ps;
		if (type != null) {
			param += "&type=" + type;
		}
		if (kwd != null) {
			param += "&kwd=" + Uri.encode(kwd);
		}

		// The activity is passed so the task can call back into bindData. The status becomes
		// bindData's tag: 0 for a first load, 1 for load more.
		FundTask fundTask = new FundTask();
		fundTask.execute(this, param, status, isFav);
		// Returns whatever fundList holds at this moment; the page requested here is delivered
		// later through bindData.
		return this.fundList;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, firstVisibleItem 15 and visibleItemCount 6 give visibleLastIndex 20.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listAdapter == null) {
			return;
		}
		// With 20 rows, itemsLastIndex is 19 and the footer sits at position 20. Reaching it while
		// idle only logs; loading starts from loadMore.
		int itemsLastIndex = listAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}
	}

	/**
	 * 点击加载更多
	 * 
	 * @param view
	 */
	public void loadMore(View view) {
		// The flag blocks repeat taps until bindData receives tag 1. It is cleared nowhere else.
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading); // 设置按钮文字loading
		// The Runnable is run directly and not passed to handleMessage, so this delay does not
		// close any dialog.
		handler.postDelayed(new Runnable() {
			public void run() {
				loadData(); // 加载数据
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged(); // 刷新数据源
				}
			}
		}, 2000); // 设置2秒后执行
	}

	/**
	 * 加载下一页数据
	 */
	private void loadData() {
		// Moves to the next page, for example pi=2 after the first load. It passes status 1 so no
		// dialog appears, and isFav 0 rather than the field.
		currentRecord = currentRecord + 1;
		getList(currentRecord, PR, type, kwd, 1, 0);
	}

	/***
	 * 绑定数据
	 * 
	 * @param tag
	 *            0:初次加载 1:加载更多
	 * @param object
	 *            含 code、count、fundList 的结果
	 */
	public void bindData(int tag, Map object) {
		// Cleared first, so a later tap can load again even if the rest of this method throws.
		if (tag == 1) loadingMore = false;
		try {
			if (object != null) {
				if (tag == 0) {
					// 初次加载
					// 获取操作代号
					int code = (Integer) object.get("code");
					// The values are unboxed from Integer. A missing key or a wrong type throws,
					// and the catch below handles it.
					int count = (Integer) object.get("count");

					// Only code 1 fills the list. The progress dialog is closed for any code.
					if (code == 1) {
						// 返回值为1，表示查询成功
						fundList = (List<Fund>) object.get("fundList");
						if (fundList.size() > 0) {
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}
						if (fundList != null) {
							// 适配适配器
							listAdapter = new FundAdapter(this, fundList);
						}
						// Replaces any earlier adapter, so a tag-0 result always starts the list
						// over.
						setListAdapter(listAdapter);

						if (isFav != 2) {
							moreNum += fundList.size();
							// (moreNum - 1) / PR + 1 rounds moreNum / PR up. For example, 45 rows
							// gives 44 / 20 + 1 = 3 pages. Integer division truncates toward zero,
							// so 0 rows gives 1. When the result equals count, the footer and
							// fav_line are hidden.
							if (((moreNum - 1) / PR + 1) == count) {
								LinearLayout mLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								mLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
					}
					// The message only dismisses the progress dialog.
					handler.sendEmptyMessage(0);
				}
				if (tag == 1) {
					// 更多加载
					// 获取操作代号
					int code = (Integer) object.get("code");
					int count = (Integer) object.get("count");

					if (code == 1) {
						// 返回值为1，表示查询成功
						fundList = (List<Fund>) object.get("fundList");
						if (fundList.size() > 0) {
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}

						// Rows are appended one by one to the existing adapter. If listAdapter is
						// still null, the catch below handles the exception.
						for (int i = 0; i < fundList.size(); i++) {
							listAdapter.add(fundList.get(i));
						}
						if (isFav != 2) {
							moreNum += fundList.size();
							if (((moreNum - 1) / PR + 1) == count) {
								LinearLayout mLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								mLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
						// visibleLastIndex - visibleItemCount + 1 is the first visible position
						// from the last onScroll. For example, 20 - 6 + 1 = 15, which keeps the
						// view where it was after new rows are appended.
						fundListView.setSelection(visibleLastIndex
								- visibleItemCount + 1); // 设置选中项
						// When code is not 1, the footer keeps its loading text unless an
						// exception reaches the catch.
						loadMoreButton.setText(R.string.more); // 恢复显示更多
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing key, a failed cast or a null list, closes the dialog
			// if it is open, resets the footer text and shows a toast.
			Log.e(TAG, "bindData failed", e);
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
		// Only back key presses (ACTION_DOWN) are handled here; all other keys go straight to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
			if(this.isShow!=2){						
			// Two presses within 2000 ms close all registered activities, call
			// Calculation.calculate(1) and end the process. A slower press only shows the toast
			// and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
				Calculation.calculate(1);
				System.exit(0);
			}
			// Consumes the press in the exit-confirm mode, so the default back handling never runs
			// there.
			return true;
			}else{
				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(FundActivity.this,
							TabInfoLayoutActivity.class);
					Bundle b = new Bundle();
					b.putString("searchtext", kwd);
					b.putInt("tab", 3);
					intent.putExtras(b);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
				
			}
		}
		// Reached for other keys and for the isShow == 2 branch, which passes the back press on
		// after navigating.
		return super.onKeyDown(keyCode, event);
	}
}
