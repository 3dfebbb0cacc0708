/*
 * Shows a paged list of GP records, fetched by GPTask, which hands each result back through
 * bindData with tag 0 for the first page or tag 1 for an appended page. onCreate reads the intent
 * extras (isFav, isShow, gp_type, kwd), wires the type tabs and highlights the active one, and
 * requests page 1. The footer's loadMore waits two seconds, advances currentRecord and requests
 * the next page. The loadingMore flag keeps load-more requests from overlapping, and moreNum
 * counts received rows so the footer hides once every page has arrived.
 */
package cn.mivirel.fund.activity;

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

import cn.galdatec.all.activity.MyFavActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Implements IBindData so GPTask can deliver results here, and OnScrollListener to track which
 * rows are visible for restoring the position after an append.
 */
public class GPActivity  extends ListActivity implements IBindData, OnScrollListener{
	private static final String			TAG				= "GPActivity";
	private static final int			PAGE_SIZE		= 20;
	//定义加载更多是的View
	private View						loadMoreView;
	private TextView					loadMoreButton;
	private List<GP>					gpList;
	private ListView					gpListView;
	private ProgressDialog				progressDialog;
	private int							selectedPosition;
	private FileService					fileService;

	//列表中最后一个可见项的索引，在滑动中更新
	private int							visibleLastIndex	= 1;
	private int							visibleItemCount;

	/**
	 * One-based page index sent as "pi"; loadData increments it before each load-more request.
	 */
	private int							currentRecord		= 1;
	private GPAdapter					listAdapter;
	/**
	 * Value 2 hides the sub_onlinePlayer bar and the search icon, shows the back icon, and changes
	 * what the back key does.
	 */
	private int							isShow				= 1;
	private long						exitTime			= 0;
	/**
	 * Value 2 marks favourites mode: no load-more footer, the favourites icon hidden, favFlag set
	 * to 1, and no row counting in bindData.
	 */
	private int							isFav				= 1;
	/**
	 * Running total of rows received, used to tell when the last page has been loaded.
	 */
	private int							moreNum				= 0;
	/**
	 * Passed to the detail screen as "f2i"; it is 1 only in favourites mode.
	 */
	private int							favFlag				= 0;

	private HorizontalScrollView		gp_sView;
	private String						gp_type;

	private Button						gp_vc_btn;
	private Button						gp_pe_btn;
	private Button						gp_qszt_btn;
	private Button						gp_btjg_btn;
	private Button						gp_wzjg_btn;
	private Button						gp_all_btn;

	private String						kwd;
	/**
	 * Receives the screen coordinates of the highlighted tab, so the tab strip can scroll it into
	 * view.
	 */
	int[]								gp_location			= new int[2];
	private Button						gp_tmp_button;
	/**
	 * Set by loadMore and cleared when a tag 1 result arrives, so repeated taps during a load
	 * start only one request.
	 */
	private boolean						loadingMore			= false;

	/**
	 * Created during construction on the UI thread, so both the dismissal below and loadMore's
	 * delayed runnable run on that thread; any message dismisses the progress dialog.
	 */
	private Handler						loadingHandler		= new Handler() {

																@Override
																public void handleMessage(Message msg) {
																	if (progressDialog != null && progressDialog.isShowing()) {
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
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After the process is recreated, the saved credentials are replayed, if both are
		// non-empty, before the app returns to the first tab of TabLayoutActivity; a login failure
		// is only printed.
		SharedPreferences preferences = getSharedPreferences("first", Context.MODE_PRIVATE);
		String un = preferences.getString("UN", "");
		String pwd = preferences.getString("PWD", "");

		if (!un.equals("") && !pwd.equals("")) {
			Login login = new Login(un, pwd);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Intent intent = new Intent(this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_gp);
		ExitApplication.getInstance().addActivity(this);
		//判断应用程序是否被其它应用程序杀死
		if(savedInstanceState != null && getIntent().getExtras() == null)
		{
			ExitApplication.getInstance().addActivity(this);
			String params = "pi=" + currentRecord + "&ps=" + PAGE_SIZE;
			if (gp_type != null) {
				params += "&type=" + gp_type;
			}
			if (kwd != null) {
				params += "&kwd=" + kwd;
			}
			GPTask gptask = new GPTask();
			gptask.execute(this, params, 0, isFav);
		}

		gp_sView = (HorizontalScrollView) findViewById(R.id.gp_scroll);

		fileService = new FileService(this);
		gpListView = getListView();
		// The framework list (android.R.id.list) is required by ListActivity; setListAdapter in
		// bindData fills this same view.
		gpListView = (ListView) findViewById(android.R.id.list);
		Intent intent = getIntent();
		isFav = intent.getIntExtra("isFav", 0);
		ImageView f2 = (ImageView) findViewById(R.id.fav);
		// Only non-favourite mode gets the footer and scroll listener. The footer must be added
		// before setListAdapter runs in bindData, as the ListView expects on older platforms.
		if (isFav != 2) {
			//为ListView添加FootView
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);

			gpListView.setOnScrollListener(this);
			gpListView.addFooterView(loadMoreView);

		}
		else {
			f2.setVisibility(View.INVISIBLE);
			favFlag = 1;
		}

		isShow = intent.getIntExtra("isShow", 0);

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// In favourites mode this screen was opened on top of another, so it simply
				// finishes; otherwise it reopens search results with the current keyword.
				if (isFav == 2) {
					finish();
				}
				else {
					Intent intent = new Intent(GPActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});

		ImageView search = (ImageView) findViewById(R.id.about);
		if(isShow == 2)
		{
			LinearLayout l = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
			l.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			search.setVisibility(View.GONE);
		}
		
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GPActivity.this, SearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		f2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GPActivity.this, MyFavActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		// Without a connection only the alert is shown; the tab buttons are not looked up and no
		// data is requested.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		}
		else {
			gp_vc_btn = (Button) findViewById(R.id.gp_vc_btn);
			// Each tab stores its type code and starts TabLayoutActivity on tab 2 with that
			// "gp_type", so switching types opens a fresh screen rather than reloading this list.
			gp_vc_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					gp_type = "vc";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			gp_pe_btn = (Button) findViewById(R.id.gp_pe_btn);
			gp_pe_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					gp_type = "pe";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			gp_qszt_btn = (Button) findViewById(R.id.gp_qszt_btn);
			gp_qszt_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					gp_type = "sd";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);

				}
			});

			gp_btjg_btn = (Button) findViewById(R.id.gp_btjg_btn);
			gp_btjg_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					gp_type = "lc";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			gp_wzjg_btn = (Button) findViewById(R.id.gp_wzjg_btn);
			gp_wzjg_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					gp_type = "fc";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			gp_all_btn = (Button) findViewById(R.id.gp_all_btn);
			gp_all_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					gp_type = null;
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			// With extras, the type and keyword come from the launcher. "ig" is treated the same
			// as no type, so the "all" tab is highlighted and no type filter is sent.
			if (!(intent.getExtras() == null)) {
				gp_type = intent.getExtras().getString("gp_type");
				if (gp_type != null && gp_type.equals("ig")) {
					gp_type = null;
				}
				kwd = intent.getExtras().getString("kwd");
				// The matching tab is disabled and drawn as focused so it can't be tapped again,
				// and gp_tmp_button remembers it for the scroll below.
				if (gp_type != null && gp_type.equals("vc")) {
					gp_vc_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_vc_btn.setEnabled(false);
					gp_vc_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_vc_btn;
				}
				if (gp_type != null && gp_type.equals("pe")) {
					gp_pe_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_pe_btn.setEnabled(false);
					gp_pe_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_pe_btn;
				}
				if (gp_type != null && gp_type.equals("sd")) {
					gp_qszt_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_qszt_btn.setEnabled(false);
					gp_qszt_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_qszt_btn;
				}
				if (gp_type != null && gp_type.equals("lc")) {
					gp_btjg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_btjg_btn.setEnabled(false);
					gp_btjg_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_btjg_btn;
				}
				if (gp_type != null && gp_type.equals("fc")) {
					gp_wzjg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_wzjg_btn.setEnabled(false);
					gp_wzjg_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_wzjg_btn;
				}
				if (gp_type == null) {
					gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_all_btn.setEnabled(false);
					gp_all_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_all_btn;
				}

				// Posted so it runs after layout, when getLocationOnScreen returns real
				// coordinates. For example, a tab at x = 420 scrolls the strip 420 pixels; x <= 0
				// leaves the strip unscrolled.
				gp_sView.post(new Runnable() {
					public void run() {
						gp_tmp_button.getLocationOnScreen(gp_location);
						int x = gp_location[0];
						if (x > 0) {
							gp_sView.scrollTo(x, 0);
						}
					}
				});

				// The list is loaded only in this branch; without extras the "all" tab is
				// highlighted but no request is made here.
				getList(currentRecord, PAGE_SIZE, 0, isFav);
			}
			else {
				gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				gp_all_btn.setEnabled(false);
				gp_all_btn.setTextColor(Color.WHITE);
				gp_tmp_button = gp_all_btn;
			}
		}
		gpListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedPosition = position;
				// Rows with no item, such as the load-more footer, are ignored.
				if (gpListView.getItemAtPosition(selectedPosition) == null) {
					return;
				}
				Intent intent = new Intent(GPActivity.this, TabInfoLayoutActivity.class);
				Bundle bundle = new Bundle();

				GP gp = (GP) gpListView.getItemAtPosition(selectedPosition);
				String aid = gp.getA0();
				String gpName = gp.getA1();
				// A record without an A0 id can't open the detail screen, so an alert is shown
				// instead.
				if (aid == null) {
					new AlertDialog.Builder(GPActivity.this).setTitle("数据异常").setMessage("数据异常，无法查该数据详细内容").setPositiveButton(
							"确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).show();
				}
				else {
					bundle.putString("id", aid);
					bundle.putString("gpName", gpName);
					bundle.putInt("f2i", favFlag);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Returns whatever gpList holds at call time; the requested page arrives later through
	 * bindData with the same status as its tag.
	 */
	private List<GP> getList(final int pageIndex, final int pageSize, final int status, final int isFav) {
		// Only status 0 creates and shows a dialog. loadingHandler dismisses it once the first-page
		// result is bound.
		if (status == 0) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		String params = "pi=" + pageIndex + "&ps=" + pageSize;
		if (gp_type != null) {
			params += "&type=" + gp_type;
		}
		if (kwd != null) {
			// Only the keyword is URL-encoded; the type codes are plain letters.
			params += "&kwd=" + URLEncoder.encode(kwd);
		}
		GPTask gptask = new GPTask();
		gptask.execute(this, params, status, isFav);
		return gpList;

	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: first visible 10 with 8 rows on screen gives 17.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = listAdapter == null ? -1 : listAdapter.getCount()-1;            //数据集最后一项的索引  
		// The footer occupies the position after the last data row, so lastIndex is where it sits
		// when fully scrolled down.
		int lastIndex = itemsLastIndex + 1;                       //加上底部的loadMoreView项 
		// Reaching the footer while idle only logs; loading is triggered solely by loadMore.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){
            //如果是自动加载,可以在这里放置异步加载数据的代码
			Log.i("LOADING", "loading...");
        }
	}

	
	/**
	 * Declared public with a View parameter so the footer layout can call it as a click handler;
	 * the 2000 ms delay runs through loadingHandler on the UI thread.
	 */
	public void loadMore(View view){
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		loadingHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData();
				if (listAdapter != null) listAdapter.notifyDataSetChanged();
			}
		}, 2000);
		
	}
	
	private void loadData(){
		currentRecord+=1;
		// Status 1 makes bindData append the rows to the existing adapter instead of replacing it;
		// isFav is passed as 0 here.
		getList(currentRecord, PAGE_SIZE, 1, 0);
	}

	@Override
	public void bindData(int tag, Map object) {	
		// Cleared first, so a failed append still allows another load-more attempt.
		if (tag == 1) loadingMore = false;
		try{
			if (object != null) {
				// "count" is compared below to the number of pages covered by moreNum. A missing
				// value or "code" throws on unboxing and ends in the catch block.
				int count = (Integer) object.get("count");
				if(tag == 0){
					int resultStatus = (Integer) object.get("code");
					if (resultStatus == 1) {
						gpList = (List<GP>) object.get("gpList");
						if (gpList != null && gpList.size() > 0) {
							ImageView gp_fav_line = (ImageView) findViewById(R.id.fav_line);
							gp_fav_line.setVisibility(View.VISIBLE);

						}
						if (gpList != null) {
							// A fresh adapter replaces any earlier one; a null list leaves the
							// previous adapter in place.
							listAdapter = new GPAdapter(GPActivity.this, gpList);
						}
						this.setListAdapter(listAdapter);
						
						if (isFav != 2) {
							moreNum += gpList.size();
							// Pages received = (moreNum - 1) / 20 + 1. For example, 45 rows give
							// 44 / 20 + 1 = 3, so when count is 3 the footer and divider are
							// hidden.
							if ((moreNum - 1) / PAGE_SIZE + 1 == count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadMoreLayout.setVisibility(View.GONE);

								ImageView gp_fav_line = (ImageView) findViewById(R.id.fav_line);
								gp_fav_line.setVisibility(View.GONE);
							}
						}
						
						
					}
					// Sent whether or not "code" was 1, so the first-page dialog always closes
					// once a result arrives.
					loadingHandler.sendEmptyMessage(0);
				}
				if(tag == 1){
					int resultStatus = (Integer) object.get("code");
					if (resultStatus == 1) {
						gpList = (List<GP>) object.get("gpList");
						if (gpList.size() > 0) {
							ImageView gp_fav_line = (ImageView) findViewById(R.id.fav_line);
							gp_fav_line.setVisibility(View.VISIBLE);
						}
						
						for (int i = 0; i < gpList.size(); i++) {
							// Appends to the adapter created by the tag 0 result, so a page can
							// only be appended after the first page has been bound.
							listAdapter.add(gpList.get(i));
						}
						if (isFav != 2) {
							moreNum += gpList.size();
							if ((moreNum - 1) / PAGE_SIZE + 1 == count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadMoreLayout.setVisibility(View.GONE);

								ImageView gp_fav_line = (ImageView) findViewById(R.id.fav_line);
								gp_fav_line.setVisibility(View.GONE);
							}
						}

					}
					// Returns to the previous first visible row; for example, a last visible index
					// of 17 with 8 visible rows selects row 10, so appending does not jump the
					// list.
					gpListView.setSelection(visibleLastIndex - visibleItemCount + 1);
					loadMoreButton.setText(R.string.more);
				}
			}
			
		
		}catch(Exception e){
			Log.e(TAG, "bindData failed", e);
			loadingHandler.sendEmptyMessage(0);
			if (tag == 1) {
				loadMoreButton.setText(R.string.more);
			}
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			// On the main screen (isShow not 2), back must be pressed twice within two seconds to
			// close every registered activity and end the process.
			if (isShow != 2) {
				// The first press, or a press more than 2000 ms after the last recorded one, only
				// shows the hint and stores the time.
				if ((System.currentTimeMillis() - exitTime) > 2000)  //System.currentTimeMillis()无论何时调用，肯定大于2000  
				{
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
					return true;
				}
				ExitApplication.getInstance().exit();
				Calculation.calculate(1);
				System.exit(0);
				return true;
			}
			else {
				// In embedded mode, favourites finish and then fall through to the default
				// handling below, while the search case reopens results on tab 3 and consumes the
				// key.
				if (isFav == 2) {
					finish();
				}
				else {
					Intent intent = new Intent(GPActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 3);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
