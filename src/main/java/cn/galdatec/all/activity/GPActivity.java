/*
 * Shows a paged list of GP records fetched in the background by GPTask, optionally filtered by a
 * type code and a keyword taken from the launching intent. getList builds the query and starts the
 * task with a status. bindData then either installs a fresh adapter (status 0, first page, under a
 * progress dialog that the handler dismisses) or appends to the existing one (status 1, a page
 * requested through the "load more" footer). An isFav extra of 2 drops the footer and paging. The
 * type buttons do not reload in place; each starts TabLayoutActivity again with the chosen
 * "gp_type". The back key either returns to search results or, after a second press within two
 * seconds, exits the whole app.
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

/**
 * GP列表
 * @see ListActivity
 */
public class GPActivity extends ListActivity implements IBindData, OnScrollListener {

	/** 日志标签 **/
	private static final String TAG = "GPActivity";

	/** 每页显示的数据条数 **/
	private static final int PAGE_SIZE = 20;
	
	/** ListView中最后一项的索引 **/
	private int visibleLastIndex = 1;
	
	/** ListView中可见项的总数 **/
	private int visibleItemCount;
	
	/** 当前的记录索引 **/
	private int currentRecord = 1;
	
	/** 选中的项的索引 **/
	private int selectedPosition;

	/** Intent传入值 **/
	private String kwd;
	
	/** 按钮，每当用户点击该按钮时更多数据被加载到ListView中 **/
	private TextView loadMoreButton;

	/** View对象 **/
	private View loadMoreView;

	/** ListView的适配器 **/
	private GPAdapter listAdapter;

	/** ListView对象 **/
	private ListView gpListView;
	
	/** 数据集合 **/
	private List<GP> gpList;

	/** 搜索进度条　**/
	private ProgressDialog progressDialog;

	/** 关闭进度条　**/
	private Handler handler = new Handler() {
		// progressDialog is created only by getList with status 0; a first page requested on
		// restore has none.
		@Override
		public void handleMessage(Message msg) {
			// Any message dismisses the dialog; bindData sends one after every status 0 result,
			// whatever its code.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * Read from the "isShow" extra (default 0); 2 shows the back arrow, hides the player bar and
	 * the about link, and turns the back key into navigation instead of the double-press exit.
	 */
	private int isShow = 1;
	
	private FileService fileService; 

	/**
	 * Time of the back press that showed the exit toast; a second press less than 2000 ms later
	 * exits.
	 */
	private long exitTime = 0;
	
	/** 判断从哪里进入，2表示从收藏进入 **/
	private int isFav = 1;
	
	/**
	 * Running total of records received across pages. bindData turns it into a page number to
	 * decide when the footer can be hidden.
	 */
	private int moreNum = 0;
	
	/**
	 * Set to 1 when opened with isFav 2, and passed on as "f2i" when an item is opened.
	 */
	private int favMode = 0;
	
	/**
	 * Each button stores its own type code in gp_type and restarts TabLayoutActivity on tab 2 with
	 * it.
	 */
	private Button gp_all_btn,gp_vc_btn,gp_pe_btn,gp_btjg_btn,gp_wzjg_btn,gp_qszt_btn;
	
	/**
	 * Type filter sent as "type"; an incoming "ig" is turned into null, meaning no filter and the
	 * all button selected.
	 */
	private String gp_type;
	
	private HorizontalScrollView gp_sView;
	
	/**
	 * The highlighted, disabled button, which the horizontal scroller is moved to after layout.
	 */
	private Button gp_tmp_button;
	
	/**
	 * Blocks a second loadMore until bindData receives a status 1 result.
	 */
	private boolean loadingMore = false;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only an empty "test" string is saved; page, filter, keyword and list contents are not
		// kept.
		outState.putString("test", "");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the stored credentials and logs in again only when both are non-empty; a failed
		// login is only printed.
		SharedPreferences sp = getSharedPreferences("first", Context.MODE_PRIVATE);
		String username = sp.getString("UN", "");
		String password = sp.getString("PWD", "");
		if(!username.equals("") && !password.equals("")){
			Login login = new Login(username,password);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not the login succeeded, opening TabLayoutActivity on tab 0 with a null
		// type.
		Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	
	/** 所有操作都在这里进行，包括初始化，初始化视图及一系列事件处理器操作 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gp);
		// Registers with ExitApplication so its exit() can finish this activity.
		ExitApplication.getInstance().addActivity(this);
		// Recreated without extras: at this point gp_type and kwd are still null and isFav still
		// 1, so the request is "pi=1&ps=20" with status 0 but no progress dialog.
		if(savedInstanceState != null && getIntent().getExtras() == null){
			ExitApplication.getInstance().addActivity(this);
			/** 获取网络数据并显示在ListView中 **/
			String params = "pi=" + currentRecord + "&ps=" + PAGE_SIZE;
			if(gp_type != null) params += "&type=" + gp_type;
			if(kwd != null) params += "&kwd=" + kwd;
			GPTask gpTask = new GPTask();
			gpTask.execute(GPActivity.this, params, 0,isFav);
		}
		gp_sView = (HorizontalScrollView)findViewById(R.id.gp_scroll);
		fileService = new FileService(this);
		gpListView = getListView();
		gpListView = (ListView) this.findViewById(android.R.id.list);
		Intent intent = getIntent();
		// A missing "isFav" key yields 0, which takes the paging branch like any value other than
		// 2.
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) findViewById(R.id.fav);
		// Every value but 2 gets the footer and the scroll listener; 2 gets neither, so no further
		// page can be requested.
		if(isFav != 2){
			/** 初始化加载更多 **/
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
	
			/** 加载更多按钮 **/
			loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
			
			// Keeps visibleLastIndex current, which bindData uses to restore the scroll position
			// after appending.
			gpListView.setOnScrollListener(this);
	
			/** 添加加载更多视图到ListView中 **/
			gpListView.addFooterView(loadMoreView);
		}else{
			fav.setVisibility(View.INVISIBLE);
			favMode = 1;
		}
		isShow = intent.getIntExtra("isShow", 0);
		final ImageView back = (ImageView) findViewById(R.id.back);
		// With isFav 2 the arrow just finishes; otherwise it opens SearchResultActivity with kwd,
		// without the "tab" extra the back key adds.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isFav == 2){
					GPActivity.this.finish();
				}else{
					Intent intent = new Intent(GPActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		TextView about=(TextView) findViewById(R.id.about);
		if(isShow == 2){
			LinearLayout linearLayout =(LinearLayout)findViewById(R.id.sub_onlinePlayer);
			linearLayout.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			about.setVisibility(View.GONE);
		}
		about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GPActivity.this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GPActivity.this, SearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		/* 判断网络是否存在 */
		boolean isConnect = Utils.isConnect(GPActivity.this);
		// Offline: only the dialog is shown. The type buttons stay unwired and no page is
		// requested, though the item listener below is still set.
		if (!isConnect) {
			new AlertDialog.Builder(GPActivity.this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int i) {
									dialog.cancel();
								}
							}).show();
		} 
		else {
			gp_vc_btn = (Button)findViewById(R.id.gp_vc_btn);
			gp_vc_btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v){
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
			gp_pe_btn = (Button)findViewById(R.id.gp_pe_btn);
			gp_pe_btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v){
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
			gp_qszt_btn = (Button)findViewById(R.id.gp_qszt_btn);
			gp_qszt_btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v){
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
			gp_btjg_btn = (Button)findViewById(R.id.gp_btjg_btn);
			gp_btjg_btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v){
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
			gp_wzjg_btn = (Button)findViewById(R.id.gp_wzjg_btn);
			gp_wzjg_btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v){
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
			gp_all_btn = (Button)findViewById(R.id.gp_all_btn);
			gp_all_btn.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v){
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
			// With extras, the button matching gp_type is highlighted and the first page is
			// loaded; without them only "all" is highlighted and nothing is requested here.
			if (intent.getExtras() != null) {
				gp_type = intent.getExtras().getString("gp_type");
				// Must run before the checks below so that "ig" falls into the null case and
				// highlights the all button.
				if(gp_type != null && gp_type.equals("ig")){
					gp_type = null;
				}
				kwd = intent.getExtras().getString("kwd");
				if(gp_type != null && gp_type.equals("vc")){
					gp_vc_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_vc_btn.setEnabled(false);
					gp_vc_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_vc_btn;
				}
				if(gp_type != null && gp_type.equals("pe")){
					gp_pe_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_pe_btn.setEnabled(false);
					gp_pe_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_pe_btn;
				}
				if(gp_type != null && gp_type.equals("sd")){
					gp_qszt_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_qszt_btn.setEnabled(false);
					gp_qszt_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_qszt_btn;
				}
				if(gp_type != null && gp_type.equals("lc")){
					gp_btjg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_btjg_btn.setEnabled(false);
					gp_btjg_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_btjg_btn;
				}
				if(gp_type != null && gp_type.equals("fc")){
					gp_wzjg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_wzjg_btn.setEnabled(false);
					gp_wzjg_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_wzjg_btn;
				}
				if(gp_type == null){
					gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
					gp_all_btn.setEnabled(false);
					gp_all_btn.setTextColor(Color.WHITE);
					gp_tmp_button = gp_all_btn;
				}
		        // Posted so it runs after layout, when getLocationOnScreen reports a real x. Only
		        // a positive x scrolls the bar.
		        gp_sView.post(new Runnable() {
		            @Override
		            public void run() {
		                gp_tmp_button.getLocationOnScreen(gp_location);
		                		int px = gp_location[0];
		                        if(px > 0) {
		                        	gp_sView.scrollTo(px,0);//滚动到当前选中的按钮
		                        }
		            }  
		        });
				// Status 0 shows the progress dialog and makes bindData replace the adapter.
				getList(currentRecord, PAGE_SIZE, 0,isFav);
			}else{
				gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				gp_all_btn.setEnabled(false);
				gp_all_btn.setTextColor(Color.WHITE);
				gp_tmp_button = gp_all_btn;
			}
		}
		/** 添加列表项被选中的监听器 **/
		gpListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPosition = position;
				// The footer row has no data item, so tapping it returns here instead of opening
				// details.
				if (gpListView.getItemAtPosition(selectedPosition) == null) {
					return;
				}
				Intent intent = new Intent(GPActivity.this, TabInfoLayoutActivity.class);
				Bundle bundle = new Bundle();
				GP gp = (GP) gpListView.getItemAtPosition(selectedPosition);
				String gpId = gp.getA0();
				String gpName = gp.getA1();
				// A record without an id cannot be opened, so an error dialog is shown instead.
				if (gpId == null) {
					new AlertDialog.Builder(GPActivity.this)
							.setTitle("数据异常")
							.setMessage("数据异常，无法查该数据详细内容")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int i) {
											dialog.cancel();
										}
									}).show();
				} 
				else {
					// The detail screen gets the id, name, favMode as "f2i" and tab 2.
					bundle.putString("id", gpId);
					bundle.putString("gpName", gpName);
					bundle.putInt("f2i",favMode);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Reusable buffer for getLocationOnScreen in the scroll runnable.
	 */
	int[] gp_location = new int[2];

	/** 获取网络数据并显示在ListView中 **/
	private List<GP> getList(int cRecord, int pageSize, int status,int isFav) {
		// Only the first load (status 0) shows the dialog; the handler dismisses it when bindData
		// gets a status 0 result.
		if (status == 0) {
			/** 请求网络数据，并显示进度条 **/
			progressDialog = new ProgressDialog(GPActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		} 
		// Example: page 2, type "vc", no keyword gives "pi=2&ps=20&type=vc"; the keyword, when
		// present, is URL-encoded.
		String params = "pi=" + cRecord + "&ps=" + pageSize;
		if(gp_type != null) params += "&type=" + gp_type;
		if(kwd != null) params += "&kwd=" + URLEncoder.encode(kwd);
		GPTask gpTask = new GPTask();
		// Status 0 marks a first page and 1 an appended page, the same two values bindData
		// branches on.
		gpTask.execute(GPActivity.this, params, status,isFav);
		// The task runs asynchronously, so this is the list held before the request, not its
		// result.
		return gpList;
	}

	/** 滚动时，调用该方法 **/
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		/** 判断ListView的可见项的总数 **/
		this.visibleItemCount = visibleItemCount;
		// Index of the last visible row, footer included; e.g. first 10 with 8 visible gives 17.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listAdapter == null) {
			return;
		}
		/** 一个数字从每一项减1 **/
		int itemsLastIndex = listAdapter.getCount() - 1;
		/** 添加一项到页脚视图中 **/
		int lastIndex = itemsLastIndex + 1;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// Reaching the footer only logs; loading starts only through loadMore.
			Log.i("LOADING", "loading...");
		}
	}

	/** 重新加载更多按钮的监听器 **/
	public void loadMore(View view) {
		if (loadingMore) return;
		loadingMore = true;
		/** 设置加载更多页脚视图中按钮的文本为载入数据 **/
		loadMoreButton.setText(R.string.loading);
		// The page is requested 2000 ms later. notifyDataSetChanged runs right after the request,
		// before its rows arrive; the rows are added later in bindData.
		handler.postDelayed(new Runnable() {
			public void run() {
				loadData();
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}

			}
		}, 2000);
	}

	/** 加载更多数据 **/
	private void loadData() {
		currentRecord++;
		// Always sends status 1 and isFav 0, whatever the field holds.
		getList(currentRecord, PAGE_SIZE, 1,0);
	}

	/** 绑定异步任务返回的数据 **/
	@SuppressWarnings("unchecked")
	public void bindData(int status, Map map) {
		// Cleared before anything can fail, so a null map or an exception still lets the user
		// press "more" again.
		if (status == 1) loadingMore = false;
		try{
			if (map != null) {
				// A missing count or code fails on unboxing and lands in the catch below.
				int count = (Integer) map.get("count");
				if (status == 0) {
					/** 获取网络数据code **/
					int code = (Integer) map.get("code");

					// Only code 1 changes the list; other codes still reach the dismiss message.
					if (code == 1) {
						gpList = (List<GP>) map.get("gpList");

						if(gpList != null && gpList.size()>0){
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}
						if (gpList != null) {
							listAdapter = new GPAdapter(GPActivity.this, gpList);
						}
						/** 列表适配器 **/
						setListAdapter(listAdapter);
						if(isFav != 2){
							moreNum += gpList.size();
							// moreNum is turned into a page number: 45 records give (44/20)+1 = 3.
							// When that equals count, the footer and divider are hidden.
							if(((moreNum - 1) / PAGE_SIZE + 1) == count){
								LinearLayout loadLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
					}
					handler.sendEmptyMessage(0);

				}

				if (status == 1) {
					/** 获取网络数据code **/
					int code = (Integer) map.get("code");
					if (code == 1) {
						gpList = (List<GP>) map.get("gpList");

						if(gpList.size()>0){
							ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							fav_line.setVisibility(View.VISIBLE);
						}
						/** 添加网络数据到列表适配器 **/
						for (int i = 0; i < gpList.size(); i++) {
							GP gp = gpList.get(i);
							listAdapter.add(gp);
						}
						if(isFav != 2){
							moreNum += gpList.size();
							if(((moreNum - 1) / PAGE_SIZE + 1) == count){
								LinearLayout loadLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadLayout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								fav_line.setVisibility(View.GONE);
							}
						}
					}
					//移动到添加之前的位置
					gpListView.setSelection(visibleLastIndex - visibleItemCount + 1);
					/** 设置加载更多页脚视图中按钮的文本为更多 **/
					loadMoreButton.setText(R.string.more);
				}
			}
		}catch(Exception e){
			// A failure dismisses any dialog, restores the footer text after a status 1 request
			// and shows a toast.
			Log.e(TAG, "bindData failed", e);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (status == 1 && loadMoreButton != null) {
				loadMoreButton.setText(R.string.more);
			}
			Toast.makeText(GPActivity.this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}
	
	/** 返回键事件监听 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// With isShow 2, isFav 2 finishes and then falls through to the default handling; any
			// other isFav goes to search results on tab 3 and consumes the key.
			if(isShow == 2){
				if(isFav == 2){
					GPActivity.this.finish();
				}
				else{
					Intent intent = new Intent(GPActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 3);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
					return true;
				}
			}else{
				if ((System.currentTimeMillis() - exitTime) > 2000) // System.currentTimeMillis()无论何时调用，肯定大于2000
				{
					// First press, or one more than 2000 ms after the last: the toast is shown,
					// the time is recorded and the key is consumed.
					Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
					return true;
				} else {
					// 销毁所有的activity 
					ExitApplication.getInstance().exit(); 
					//计算使用软件时间
					Calculation.calculate(1);
					System.exit(0);
					return true;
				}
			}
		}
	    // Reached for keys other than back and for the isShow 2 with isFav 2 case.
	    return super.onKeyDown(keyCode, event);
	}
	
}
