/*
 * Shows a paged list of GP items and lets the user page through it, switch category tabs and open
 * an item's details. getList builds a query string and hands it to GPTask together with a mode
 * flag, `only`. The results arrive in bindData with that flag: 0 replaces the adapter and ends the
 * progress dialog, and 1 appends rows for the "load more" footer. Paging depends on the shared
 * fields currentRecord, moreNum, loadingMore and listAdapter. onCreate must read the intent extras
 * (gp_type, kwd, isFav, isShow) before the first getList call, because those fields shape the
 * query and the layout.
 */
package com.symera.yh.activity;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivirel.fund.R;

import com.symera.yh.adapter.GPAdapter;
import com.symera.yh.async.GPTask;
import cn.galdatec.all.pojo.GP;
import cn.galdatec.all.pojo.Login;
import com.symera.yh.service.FileService;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.mivirel.fund.activity.FeedBackActivity;
import cn.galdatec.all.activity.MyFavActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class GPActivity extends ListActivity implements IBindData, AbsListView.OnScrollListener{
	private static final String TAG = "GPActivity";
	private ListView gpListView;
	private GPAdapter listAdapter;
	private View loadMoreView;
	private TextView loadMoreButton;
	/**
	 * Index of the last visible row, as last reported by onScroll. onScrollStateChanged reads it,
	 * and bindData uses it to restore the scroll position after an append.
	 */
	private int visibleLastIndex = 1;
	/**
	 * One-based page index. loadData increments it before each append request, so the second page
	 * is requested as pi=2.
	 */
	private int currentRecord = 1;
	private static final int PAGE_SIZE = 20; 
	private int clickedPosition;
	private List<GP> gpList;
	private ProgressDialog progressDialog;
	/**
	 * 2 means the screen acts as a sub-screen: the player bar and about icon are hidden, back is
	 * shown, and the back key navigates instead of exiting. onCreate overwrites it with the intent
	 * extra, which defaults to 0.
	 */
	private int isShow = 1;
	/**
	 * Time of the last back press. Two presses within 2000 ms exit the application.
	 */
	private long exitTime = 0;
	private FileService fileService;
	/**
	 * 2 selects favourites mode: no footer or scroll listener, the fav icon is hidden, and f2i
	 * becomes 1. onCreate replaces the initial 1 with the intent extra, which defaults to 0.
	 */
	private int isFav = 1;
	private HorizontalScrollView gp_sView;
	/**
	 * Running total of items received across pages. bindData compares the number of pages it
	 * covers with the server's count.
	 */
	private int moreNum = 0;
	/**
	 * Passed to the detail screen. It is 1 only in favourites mode.
	 */
	private int f2i = 0;
	private Button gp_vc_btn, gp_pe_btn,  gp_qszt_btn, gp_btjg_btn,gp_wzjg_btn,gp_all_btn, gp_tmp_button;
	/**
	 * Reused by the tab-scrolling runnable to receive the selected tab's on-screen coordinates.
	 */
	int[] gp_location = new int[2];
	private String gp_type;
	private String kwd;
	/**
	 * Prevents overlapping load-more requests. loadMore sets it, and bindData clears it whenever a
	 * response with only == 1 arrives.
	 */
	private boolean loadingMore = false;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("test", "");
	}

	/**
	 * Logs in again with the credentials stored in the "first" preferences, but only when both are
	 * non-empty. It then always opens TabLayoutActivity on tab 0 with a null type. A login
	 * exception is only printed and does not stop the navigation.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences first = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		String u = first.getString("UN", "");
		String p = first.getString("PWD", "");
		if(!u.equals("") && !p.equals("")){
			Login login = new Login(u, p);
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

	// Dismisses the loading dialog once the first-page response has been handled.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		};
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yh_gp);
        ExitApplication.getInstance().addActivity(this);
        // On recreation without intent extras the first page is requested straight away; with
        // extras it is loaded below. At this point gp_type and kwd have not yet been read from the
        // intent, and isFav is still 1.
        if (savedInstanceState != null && getIntent().getExtras() == null) {
			ExitApplication.getInstance().addActivity(this);
			String params = "pi=" + currentRecord + "&ps=" + PAGE_SIZE;
			if(gp_type != null) params += "&type=" + gp_type;
			if(kwd != null) params += "&kwd=" + kwd;
			GPTask gpTask = new GPTask();
			// Passes the activity itself, the query, mode 0 (first page) and the current isFav to
			// the task.
			gpTask.execute(this, params ,0, isFav);
		}
        
        gp_sView = (HorizontalScrollView) findViewById(R.id.gp_scroll);
		fileService = new FileService(this);
        gpListView = getListView();
        gpListView = (ListView) super.findViewById(android.R.id.list);
		
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent, so favourites mode needs an explicit 2.
		isFav = intent.getIntExtra("isFav", 0); 
		final ImageView fav = (ImageView) this.findViewById(R.id.fav);
		// In favourites mode, loadMoreView and loadMoreButton stay null and no scroll events
		// arrive.
		if(isFav != 2){
			loadMoreView = getLayoutInflater().inflate(R.layout.yh_load_more, null); 
	        loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
	        gpListView.setOnScrollListener(this);
	        gpListView.addFooterView(loadMoreView); 
		}else{
			fav.setVisibility(View.INVISIBLE);
			f2i = 1;
		}

		isShow = intent.getIntExtra("isShow", 0); 
		ImageView back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Favourites mode simply finishes. Otherwise it opens the info screen on tab 3
				// with kwd as the search text, which may be null.
				if(isFav == 2){
					finish();
				}else{
					Intent intent = new Intent(GPActivity.this, TabInfoLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 3);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});
		ImageView about = (ImageView) findViewById(R.id.about);
		if(isShow == 2){
			LinearLayout sub_onlinePlayer = (LinearLayout) this.findViewById(R.id.sub_onlinePlayer);
			sub_onlinePlayer.setVisibility(View.GONE);
			back.setVisibility(View.VISIBLE);
			about.setVisibility(View.GONE);
		}
		about.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(GPActivity.this, FeedBackActivity.class); 
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		fav.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(GPActivity.this, MyFavActivity.class); 
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
        // When offline, only the alert is shown. No tab button is wired, no request is sent and
        // gp_tmp_button stays null.
        if(!Utils.isConnect(GPActivity.this)){
        	new AlertDialog.Builder(GPActivity.this)
    		.setTitle("网络错误")
    		.setMessage("网络连接失败，请确认网络连接")
    		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface arg0, int arg1) {
    				arg0.cancel();
    			}
    		})
    		.show();	
        }
		else{
			// Each tab button stores its type key and restarts TabLayoutActivity on tab 2 with
			// CLEAR_TOP, passing the key as the gp_type extra. The list here is not reloaded in
			// place.
			gp_vc_btn = (Button) findViewById(R.id.gp_vc_btn);
			gp_vc_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					gp_type = "vc";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
	        
			gp_pe_btn = (Button) findViewById(R.id.gp_pe_btn);
			gp_pe_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					gp_type = "pe";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			gp_qszt_btn = (Button) findViewById(R.id.gp_qszt_btn);
			gp_qszt_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					gp_type = "sd";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			gp_btjg_btn = (Button) findViewById(R.id.gp_btjg_btn);
			gp_btjg_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					gp_type = "lc";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			gp_wzjg_btn = (Button) findViewById(R.id.gp_wzjg_btn);
			gp_wzjg_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					gp_type = "fc";
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			
			gp_all_btn = (Button) findViewById(R.id.gp_all_btn);
			gp_all_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					// The "all" tab passes a null gp_type, which later omits the type parameter
					// from the query.
					gp_type = null;
					Intent intent = new Intent(GPActivity.this, TabLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("gp_type", gp_type);
					bundle.putInt("tab", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			
			// The tab named by gp_type is marked as selected: focus background, disabled and white
			// text. It is remembered in gp_tmp_button for the scroll runnable. The checks are
			// independent, and only one can match a given value.
			if(intent.getExtras() != null){
				gp_type = intent.getExtras().getString("gp_type"); 
				// "ig" is treated like the all tab: gp_type becomes null, so no type parameter is
				// sent.
				if(gp_type != null && gp_type.equals("ig")) gp_type = null;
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
				
				// Scroll the tab strip so the selected tab is visible.
				gp_sView.post(new Runnable() {
					public void run() {
                        gp_tmp_button.getLocationOnScreen(gp_location);
                        int x = gp_location[0];
                        if (x > 0){
                        	gp_sView.scrollTo(x, 0);
                        }
                    }
                });
				
				// The first page is loaded with mode 0, so a progress dialog is shown until
				// bindData handles the response.
				getList(currentRecord, PAGE_SIZE ,0 ,isFav);
			}else{
				// Without extras, the all tab is highlighted but this branch sends no request.
				gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
		        gp_all_btn.setEnabled(false);
		        gp_all_btn.setTextColor(Color.WHITE);
		        gp_tmp_button = gp_all_btn;
			}
		}
		  	 
		// Tapping the footer row yields a null item and is ignored. An item without an id (getA0)
		// brings up an alert instead of opening details. Otherwise the id, name and f2i are passed
		// to tab 2 of the info screen.
		gpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clickedPosition = position;
				if(gpListView.getItemAtPosition(clickedPosition) == null){
					return;
				}
			    Intent intent = new Intent(GPActivity.this, TabInfoLayoutActivity.class); 
				Bundle bundle = new Bundle();
				GP gp = (GP)gpListView.getItemAtPosition(clickedPosition);
				String id_str = gp.getA0();
				String gpName = gp.getA1();
				if(id_str == null){
					new AlertDialog.Builder(GPActivity.this)
					.setTitle("数据异常")
					.setMessage("数据异常，无法查该数据详细内容")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();
						}
					}).show();
				}else{
					bundle.putString("id", id_str);
					bundle.putString("gpName", gpName);
				    bundle.putInt("f2i", f2i);
				    bundle.putInt("tab", 2); 
				    intent.putExtras(bundle);
				    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				    startActivity(intent);
				}
			}
		});
    }
    
    /**
     * Mode 0 shows a progress dialog and mode 1 does not. The result is delivered through
     * bindData, so the returned gpList is whatever the field held when this was called; the
     * callers ignore it.
     */
    private List<GP> getList(int pageIndex, int pageSize, int only, int isFav){
    	if (only == 0) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}
		// The query has the form "pi=2&ps=20&type=vc&kwd=abc". type and kwd are appended only when
		// they are non-null, and kwd is URL-encoded.
		String params = "pi=" + pageIndex + "&ps=" + pageSize ;
		if(gp_type != null) params += "&type=" + gp_type;
		if(kwd != null) params += "&kwd=" + URLEncoder.encode(kwd);
		GPTask gpTask = new GPTask();
		gpTask.execute(this, params , only, isFav);
		return gpList;
    }
    
    /**
     * Cached from the last onScroll so that bindData can compute the first visible row after an
     * append.
     */
    private int visibleItemCount;  
    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, with first visible row 5 and 8 rows visible, the last visible index is 12.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
    
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// lastIndex equals the adapter's item count, which is the footer's position. With 20 items
		// it is 20, so the branch fires only when the footer row is the last visible row. It only
		// logs.
		int itemsLastIndex = listAdapter == null ? -1 : listAdapter.getCount() - 1; 
		int lastIndex = itemsLastIndex + 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}
	}
	
	/**
	 * The guard returns early while a request is pending. The footer text switches to loading, and
	 * the request starts after a 2000 ms delay on the handler. notifyDataSetChanged runs right
	 * after the request is sent, before any new rows arrive through bindData.
	 */
	public void loadMore(View view) {
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		handler.postDelayed(new Runnable() {
			public void run() {
				loadData();
				if (listAdapter != null) listAdapter.notifyDataSetChanged(); 
			}
		}, 2000);
	}

	/**
	 * Advances the page and requests it in append mode. isFav is passed as 0 here rather than the
	 * field's value.
	 */
	private void loadData() {
		currentRecord++;
		getList(currentRecord, PAGE_SIZE ,1 ,0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(int only, Map object) {
		// The guard is cleared before the map is examined, so a null or failing response still
		// allows the next load.
		if (only == 1) loadingMore = false;
		try {
			if (object != null) {
				// count is compared with the number of PAGE_SIZE pages covered by moreNum. For
				// example, after 20 + 20 + 5 items, moreNum is 45 and (44 / 20) + 1 = 3, which
				// hides the footer when count is 3. With exactly 40 items the result is (39 / 20)
				// + 1 = 2.
				int count = (Integer)object.get("count");
				if (only == 0) {
					int code = (Integer)object.get("code");
					if (code == 1) {
						gpList = (List<GP>) object.get("gpList");
						// The divider line is shown only when the page has rows.
						if(gpList != null && gpList.size()>0) {ImageView fav_line = (ImageView) this.findViewById(R.id.fav_line); fav_line.setVisibility(View.VISIBLE);}
						if(gpList != null){
							listAdapter = new GPAdapter(GPActivity.this, gpList);
						}
						// If gpList is null, the previous adapter, possibly null, is set again.
						setListAdapter(listAdapter);
						if(isFav != 2){
							// A null gpList at this point throws and ends in the catch block,
							// which dismisses the dialog and shows a toast.
							moreNum += gpList.size();
							if(((moreNum-1) / PAGE_SIZE)+1 == count){
								LinearLayout layout = (LinearLayout) this.findViewById(R.id.loadMoreLayout);
								layout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line); fav_line.setVisibility(View.GONE);
							}
						}
					}
					// The progress dialog is dismissed once the first-page response has been
					// handled. Appended pages never show it.
					handler.sendEmptyMessage(0);
				} 
				if (only == 1) {
					int code = (Integer)object.get("code");
					if (code == 1) {
						gpList = (List<GP>) object.get("gpList");
						// Append mode adds each row to the existing adapter, which must already
						// exist from a first-page response.
						if(gpList.size()>0) {ImageView fav_line = (ImageView) this.findViewById(R.id.fav_line); fav_line.setVisibility(View.VISIBLE);}
						for (int i = 0; i < gpList.size(); i++) {
							listAdapter.add(gpList.get(i)); 
						}
						if(isFav != 2){
							moreNum += gpList.size();
							if(((moreNum-1) / PAGE_SIZE)+1 == count){
								LinearLayout layout = (LinearLayout) this.findViewById(R.id.loadMoreLayout);
								layout.setVisibility(View.GONE);
								ImageView fav_line = (ImageView) findViewById(R.id.fav_line); fav_line.setVisibility(View.GONE);
							}
						}
					}
					// visibleLastIndex - visibleItemCount + 1 gives back the first visible row
					// from the last onScroll. For example, 12 - 8 + 1 = 5 keeps the view where it
					// was after the rows are added.
					gpListView.setSelection(visibleLastIndex - visibleItemCount + 1);
					loadMoreButton.setText(R.string.more);
				}
			}
		} catch (Exception e) {
			// Any failure while binding, including a malformed result map, is logged here, the
			// loading dialog is dismissed and the footer reset.
			Log.e(TAG, "bindData failed", e);
			if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
			// Only append mode has a footer label to reset.
			if (only == 1) loadMoreButton.setText(R.string.more);
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(isShow != 2){
				// The first press shows a toast and records the time. A second press within 2000
				// ms closes every activity registered with ExitApplication, calls
				// Calculation.calculate(1) and ends the process.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				}else{
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				// The key is consumed only in this mode. In sub-screen mode, the branch below
				// navigates and then falls through to super.onKeyDown.
				return true;
			}else{
				if(isFav == 2){
					finish();
				}else{
					Intent intent = new Intent(GPActivity.this, TabInfoLayoutActivity.class); 
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 3);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			} 
		}
		return super.onKeyDown(keyCode, event);
	}
}
