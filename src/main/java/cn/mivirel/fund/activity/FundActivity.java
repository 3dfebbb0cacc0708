/*
 * A fund list screen that loads funds page by page and offers category buttons, a favourites mode
 * and a search mode. onCreate reads an optional type and keyword from the launching intent,
 * highlights the matching category button and asks getList for page 1. getList builds a query
 * string and hands it to a FundTask together with this activity, a status and the isFav flag.
 * bindData receives the results: tag 0 builds a new adapter for the first page and tag 1 appends a
 * later page that loadMore requested. currentRecord, moreNum, loadingMore and listAdapter are
 * shared between these steps, and the progress dialog is closed through the handler once a first
 * page has been handled.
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
import android.net.Uri;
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

import cn.galdatec.all.activity.MyFavActivity;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FundActivity extends ListActivity implements IBindData,OnScrollListener {
	private final static String TAG = "FundActivity";
	/**
	 * Stays null until a tag-0 bindData succeeds, which is why onScrollStateChanged and loadMore's
	 * delayed runnable check it first.
	 */
	private FundAdapter listAdapter; // 虚拟数据的适配器
	/**
	 * Inflated only outside favourites mode (isFav != 2), so in that mode loadMoreView and
	 * loadMoreButton stay null.
	 */
	private View loadMoreView; // 加载更多页面
	private TextView loadMoreButton; // 更多按钮
	// 延时加载及关闭进度框
	private Handler handler = new Handler(){ 		 
		@Override
		public void handleMessage(Message msg){
 			if(progressDialog.isShowing()){
 				progressDialog.dismiss();
   	   		}
			 
 		}
 	};
	private ListView fundListView; //弹出列表框
	/**
	 * visibleItemCount and visibleLastIndex are refreshed by onScroll, and bindData uses them to
	 * keep the scroll position after appending a page.
	 */
	private int visibleItemCount; // 当前窗口可见项总数
	private int visibleLastIndex = 1; // 最后的可视项索引
	/**
	 * The 1-based index of the last page requested, incremented before each further page request.
	 */
	private int currentRecord = 1; //当前页数
	/**
	 * Sent as the ps parameter and also used in bindData to turn the running row total into a page
	 * count.
	 */
	private static final int PR = 20; //页面条数
	private Button fund_RMB_btn;
	private Button fund_fc_btn;
	private Button fund_lf_btn;
	private Button fund_ff_btn;
	private Button fund_mx_btn;
	private Button fund_ig_btn;
	private Button fund_ov_btn;
	private Button fund_h_btn;
	private Button fund_all_btn;
	/**
	 * The category button currently shown as selected, which the posted runnable scrolls into
	 * view.
	 */
	private Button tmp_button;
	/**
	 * Both flags are replaced in onCreate from the intent, so the initial 1 is never read; 2
	 * selects the alternate mode.
	 */
	private int isShow = 1;
	private int isFav = 1;
	/**
	 * Holds only the most recent page received, not every row shown.
	 */
	List<Fund> fundList = null;
 	private String type;
 	private String kwd;
	private boolean loadingMore = false;
    private FileService fileService;
    private long exitTime = 0;
    /**
     * The running total of rows received across all pages, from which the number of pages loaded
     * is derived.
     */
    private int moreNum = 0; //加载条目数
    /**
     * Set to 1 in favourites mode and passed to the detail screen under the key "f2i".
     */
    private int f2i = 0;
    private LinearLayout mLayout;
    private HorizontalScrollView sView;
    private int pt;
    /**
     * Reused buffer that getLocationOnScreen fills with the x and y position.
     */
    int []location=new int[2];
    
    /**
     * Passing true makes the timer thread a daemon, so it cannot keep the process alive. It is
     * cancelled in onDestroy.
     */
    private Timer timer = new Timer(true);  
    /**
     * The task's body is empty, so the schedule set in onCreate runs nothing.
     */
    TimerTask task = new TimerTask() {     
         public void run() {

        }  
    };
    
 	/**
 	 * Created anew for each first-page request and dismissed through the handler.
 	 */
 	private ProgressDialog progressDialog;
    
	@Override
	protected void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
		// Adds one fixed string entry after the default view state has been saved.
		outState.putString("test", "");
	};  
	 
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// The activity restores its view state and logs in again from the "first" preferences. Login
		// is tried only when both UN and PWD are non-empty, and failures are only printed. It then
		// opens TabLayoutActivity on tab 1 with no type.
		super.onRestoreInstanceState(savedInstanceState);	
		
		 /*自动登陆*/	 
	     SharedPreferences first = this.getSharedPreferences("first",Context.MODE_PRIVATE);
	     String userName = first.getString("UN", "");
	     String password = first.getString( "PWD", "");
	 
	     if(!userName.equals("")&&!password.equals("")){
	    	 Login login = new Login(userName,password);
	    	 try {
	 	     	// Runs on the main thread that restores state. Any exception is printed and the
	 	     	// navigation below still happens.
	 	     	PedailyService.login(login);
	     	} catch (Exception e) {
	 	     	e.printStackTrace();
	        }
	    }
	     
	     // This builds the same request as the "all" category button: a null type and tab 1.
	     Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
	     Bundle bundle = new Bundle();
	     bundle.putString("type", null);
     	 bundle.putInt("tab", 1);
	     intent.putExtras(bundle);
	     intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	     FundActivity.this.startActivity(intent);
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any of the findViewById lookups below.
		setContentView(R.layout.cz_fund);
		sView=(HorizontalScrollView) findViewById(R.id.scroll);
		
 		// First run after 1 s, then every 600 000 ms (10 minutes).
 		timer.schedule(task, 1000, 600000); // 延时1000ms后执行，每600000ms执行一次 
		// Registers this activity with the ExitApplication singleton, whose exit() the double-back
		// path in onKeyDown calls.
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(FundActivity.this);
		fundListView = getListView();
		// Both lookups give the same list view, because a ListActivity layout has to provide
		// android.R.id.list.
		fundListView = (ListView)findViewById(android.R.id.list); 		
		Intent intent = getIntent();
		// A missing flag reads as 0. A value of 2 switches on each alternate mode below.
		isShow  = intent.getIntExtra("isShow", 0); 
		isFav  = intent.getIntExtra("isFav", 0);
  		ImageView fav =(ImageView)findViewById(R.id.fav);
  		
 		// The footer is added before any setListAdapter call in bindData, which older ListView
 		// versions require for footers to show.
 		if(isFav != 2){
  			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
		    loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
		    fundListView.addFooterView(loadMoreView);
	        fundListView.setOnScrollListener(this);//添加滚动事件监听器
		}else{
			// In favourites mode there is no footer and no scroll listener, so no further pages
			// can be requested.
			fav.setVisibility(View.INVISIBLE);
	 		f2i = 1;
		}
		//收藏
		fav.setOnClickListener(new OnClickListener(){
 			public void onClick(View v) {	 
 				Intent intent = new Intent(FundActivity.this,MyFavActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				FundActivity.this.startActivity(intent);
			}			
		});
		ImageView back =(ImageView)findViewById(R.id.back);
  		back.setOnClickListener(new OnClickListener(){
 			public void onClick(View v) {					 
 				// In favourites mode back just closes this screen. Otherwise it opens the search
 				// results for kwd, which is null when the intent carried no extras.
 				if(isFav == 2){
  					FundActivity.this.finish();
				}else{
					Intent intent = new Intent(FundActivity.this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
			   	    bundle.putString("searchtext", kwd);
		            intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				    FundActivity.this.startActivity(intent);
				}		  
			}			
		});
		ImageView about =(ImageView)findViewById(R.id.about);
		// Sub-page mode hides the player strip and the about icon and shows the back icon.
		if(isShow == 2){
			LinearLayout toPlayer=(LinearLayout)findViewById(R.id.sub_onlinePlayer);
			toPlayer.setVisibility(View.GONE);
 			back.setVisibility(View.VISIBLE);
			about.setVisibility(View.GONE);
		}
		
		about.setOnClickListener(new OnClickListener(){
 			public void onClick(View v) {				 
 				Intent intent = new Intent(FundActivity.this,SearchActivity.class);
				// CLEAR_TOP removes any activities above an existing SearchActivity in the task
				// instead of stacking a new copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				FundActivity.this.startActivity(intent);
			}			
		});
		// When offline, only the dialog is shown: the category buttons get no listeners and no
		// page is requested, but the list click listener below is still set.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this).setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {					 
					dialog.cancel();						
				}
			}).show();
		}else{ 
 			
			// Each category button stores its type code and reopens TabLayoutActivity on tab 1
			// with that code. None of them reloads this list directly.
			fund_RMB_btn = (Button) findViewById(R.id.fund_RMB_btn);
			fund_RMB_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "rm";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
			     	bundle.putString("type", type);
			     	bundle.putInt("tab", 1);
			     	intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});

			fund_fc_btn = (Button) findViewById(R.id.fund_fc_btn);
			fund_fc_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "fc";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
				    bundle.putString("type", type);
				    bundle.putInt("tab", 1);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});

			fund_lf_btn = (Button) findViewById(R.id.fund_lf_btn);
			fund_lf_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "lf";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
				    bundle.putString("type", type);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});

			fund_ff_btn = (Button) findViewById(R.id.fund_ff_btn);
			fund_ff_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "ff";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
				    bundle.putString("type", type);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});

			fund_mx_btn = (Button) findViewById(R.id.fund_mx_btn);
			fund_mx_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "mx";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
				    bundle.putString("type", type);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});

			fund_ig_btn = (Button) findViewById(R.id.fund_ig_btn);
			fund_ig_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "ig";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
				    bundle.putString("type", type);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});

			fund_ov_btn = (Button) findViewById(R.id.fund_ov_btn);
			fund_ov_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "ov";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
				    bundle.putString("type", type);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});
			
			fund_h_btn = (Button) findViewById(R.id.fund_h_btn);
			fund_h_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					type = "h";
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
				    bundle.putString("type", type);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});
			
			fund_all_btn = (Button) findViewById(R.id.fund_all_btn);
			fund_all_btn .setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// A null type makes getList leave out the type parameter, so every category is
					// requested.
					type = null;
					Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tab", 1);
				    bundle.putString("type", type);
				    intent.putExtras(bundle);
			     	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					FundActivity.this.startActivity(intent);
				}			
			});
			// Only with extras is a page requested. The type code picks which button is
			// highlighted, disabled and given white text.
			if(intent.getExtras()!=null ){
				type = intent.getExtras().getString("type"); 
				kwd = intent.getExtras().getString("kwd");
    			if(type != null && type.equals("rm")){
					fund_RMB_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_RMB_btn.setEnabled(false);
    	    		fund_RMB_btn.setTextColor(Color.WHITE);
    	    		tmp_button = fund_RMB_btn;
    			}
    	    	if(type != null && type.equals("fc")){
					fund_fc_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_fc_btn.setEnabled(false);
    	    		fund_fc_btn.setTextColor(Color.WHITE);
  	    			tmp_button = fund_fc_btn;
    	    	}
	    		if(type != null && type.equals("lf")){
    				fund_lf_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_lf_btn.setEnabled(false);
    	    		fund_lf_btn.setTextColor(Color.WHITE);
  	    			tmp_button = fund_lf_btn;
    	    	}
    	    	if(type != null && type.equals("ff")){
    	    		fund_ff_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_ff_btn.setEnabled(false);
    	    		fund_ff_btn.setTextColor(Color.WHITE);
   	    			tmp_button = fund_ff_btn;
    	    	}
    	    	if(type != null && type.equals("mx")){
    	    		fund_mx_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_mx_btn.setEnabled(false);
    	    		fund_mx_btn.setTextColor(Color.WHITE);
    	    		tmp_button = fund_mx_btn;
    	    	}
    	    	if(type != null && type.equals("ig")){
    	    		fund_ig_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_ig_btn.setEnabled(false);
    	    		fund_ig_btn.setTextColor(Color.WHITE);
    	    		tmp_button = fund_ig_btn;
    	    	}
    	    	if(type != null && type.equals("ov")){
    	    		fund_ov_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_ov_btn.setEnabled(false);
    	    		fund_ov_btn.setTextColor(Color.WHITE);
    	    		tmp_button = fund_ov_btn;
    	    	}
    	    	if(type != null && type.equals("h")){
    	    		fund_h_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_h_btn.setEnabled(false);
    	    		fund_h_btn.setTextColor(Color.WHITE);
    	    		tmp_button = fund_h_btn;
    	    	}
    	    	// && binds tighter than ||, so this holds when type is null or equals "ac". A code
    	    	// that matches none of the checks leaves no button highlighted.
    	    	if(type  == null || type != null && type.equals("ac")){
    	    		fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
    	    		fund_all_btn.setEnabled(false);
    	    		fund_all_btn.setTextColor(Color.WHITE);
    	    		tmp_button = fund_all_btn;
    	    	}
    	    	// Posting runs this after layout, once the button has a screen position. For
    	    	// example, a button whose left edge is at x=480 scrolls the strip to 480, while
    	    	// x<=0 leaves it as it is.
    	    	sView.post(new Runnable(){
    	    		public void run(){
						tmp_button.getLocationOnScreen(location);
						int off = location[0];
						if(off>0){
							sView.scrollTo(off, 0);
						}
    	    		}
				});
    			// Requests page 1 of size 20. Status 0 shows the progress dialog and makes the
    			// result come back as a first page.
    			getList(currentRecord,PR,type,kwd,0,isFav);
			}else{
				// Without extras the "all" button is highlighted, but no page is ever requested.
				fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				fund_all_btn.setEnabled(false);
				fund_all_btn.setTextColor(Color.WHITE);
				tmp_button = fund_all_btn;
			}
		}
		
		fundListView.setOnItemClickListener(new OnItemClickListener(){ 			
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				pt = position;
				// The footer row has no data item, so tapping "load more" returns here instead of
				// opening details.
				if (fundListView.getItemAtPosition(pt) == null) {
					return;
				}
				Intent intent = new Intent(FundActivity.this, TabInfoLayoutActivity.class); 				
			    Bundle bundle = new Bundle();	
			    bundle.putInt("tab", 1);
  			    Fund fund = (Fund)fundListView.getItemAtPosition(pt);	
 				String id_text = fund.getFundId();
 				String fundName = fund.getFundName();
				// A fund without an id shows an error dialog rather than opening a detail screen
				// with no id.
				if (id_text == null){  
			   	  new AlertDialog.Builder(FundActivity.this).setTitle("数据异常")
					.setMessage("数据异常，无法查该数据详细内容")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int which) {					 
							dialog.cancel();						
						}
					}).show();
		      }else{	      
		       	  bundle.putString("id", id_text);
		       	  bundle.putString("fundName", fundName);
		       	  // Tells the detail screen whether the list was opened in favourites mode.
		       	  bundle.putInt("f2i", f2i);
		          intent.putExtras(bundle);
		          intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				  FundActivity.this.startActivity(intent); 
		      } 
			}		
		});		  
	}
		
	@Override
	protected void onDestroy() {
		// Stops the repeating timer before the activity is torn down.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Builds the query, for example pi=2, ps=20, type "fc" and kwd "a b" give
	 * "pi=2&ps=20&type=fc&kwd=a%20b". It returns whatever fundList holds at that moment, and no
	 * caller here uses the result.
	 */
	private List<Fund> getList(int pi,int ps,String type,String kwd,int status,int isFav){    
 	 	// Only first-page requests show the modal dialog. Later pages show the loading text on the
 	 	// footer button instead.
 	 	if(status == 0){
    		progressDialog = new ProgressDialog(FundActivity.this);
    		progressDialog.setMessage("加载中，请稍候...");
    		progressDialog.show();
   		} 
 
 		String params = "pi="+pi+"&ps="+ps;
  		if(type != null){
			params +="&type=" + type;
 		}
		if(kwd != null){
			params +="&kwd=" + Uri.encode(kwd);		
 		}
 		FundTask fundTask = new FundTask();
 		fundTask.execute(this,params,status,isFav);
 		
	    return fundList;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, firstVisibleItem 10 with 8 rows visible gives a last visible index of 17.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
     
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	// 判断listview已经停止滚动并且最后可视的条目等于adapter的条目
		if (listAdapter == null) {
			return;
		}
		int i = listAdapter.getCount()-1;
	    // lastIndex equals the adapter count, which is the footer's position because the footer
	    // follows the data rows. Reaching it while idle only logs and does not start loading.
	    int lastIndex = i + 1; 
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
  		}
	}

	/**
	 * The loadingMore flag blocks repeated taps until bindData clears it on a tag-1 result. The
	 * request is made 2000 ms later on the main thread, and notifyDataSetChanged runs right after
	 * the request is issued, while the new rows are added later in bindData.
	 */
	public void loadMore(View view) { 
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading); 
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
 		// Pre-increment moves currentRecord to the page being requested (1 to 2 on the first
 		// call). Status 1 marks an appended page, and isFav is always 0 here.
 		getList(++currentRecord,PR,type,kwd,1,0);
   	}

	public void bindData(int tag, Map data){	
		// Cleared first, so that a later tap can load again even if this result fails.
		if (tag == 1) loadingMore = false;
		try{
	 		if ((data) != null){
	 			if (tag == 0) {
		 			// Unboxing a missing "code" or "count" throws, which the catch below turns
		 			// into a log entry and a toast.
		 			int code = (Integer) data.get("code");
		 			int count = (Integer) data.get("count");
		 			if (code == 1) {   				
		 				fundList = (List) data.get("fundList"); 
	 			        // A non-empty page shows the fav_line divider.
	 			        if(fundList.size()>0){
	 			        	ImageView first = (ImageView) findViewById(R.id.fav_line);
	 			        	first.setVisibility(View.VISIBLE);
 			        	}
	 			        if(fundList!=null){
	    	 			   // A first-page result replaces any earlier adapter and its rows.
	    	 			   listAdapter = new FundAdapter(this, fundList);
	    			    }
	    	 		    setListAdapter(listAdapter);
	    			    if(isFav != 2){
		    			    moreNum+=fundList.size();
		    			    // Pages received is ceil(moreNum / PR). For example, 45 rows give
		    			    // (44/20)+1 = 3. When that equals count, the load-more layout and the
		    			    // divider are hidden, so count is treated as the total number of
		    			    // pages.
		    			    int num = ((moreNum-1)/PR)+1;
		 			        if(num == count){   	   	    					    						 			       
			 			       LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);   	 				 			       
			 			       loadMoreLayout.setVisibility(View.GONE);
			 			       ImageView first = (ImageView) findViewById(R.id.fav_line);
			 			       first.setVisibility(View.GONE);
		 			        }
	    			    }
		 	 		}
	 			}
	 			if (tag == 1) {
		 			int code = (Integer) data.get("code");
		 			int count = (Integer) data.get("count");
		 			if (code == 1) {   				
		 				fundList = (List) data.get("fundList");
		 				if(fundList.size()>0){
 		 			        ImageView first = (ImageView) findViewById(R.id.fav_line);
		 			        first.setVisibility(View.VISIBLE);
		 			    }
		 	 			// Each row of the new page is appended to the existing adapter.
		 	 			for (int i = 0; i < fundList.size(); i++) {
		 	 				listAdapter.add(fundList.get(i));
		 	 			}
	    			    if(isFav != 2){
		    			    moreNum+=fundList.size();
		    			    int num = ((moreNum-1)/PR)+1;
		 			        if(num == count){   	   	    					    						 			       
			 			       LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);   	 				 			       
			 			       loadMoreLayout.setVisibility(View.GONE);
			 			       ImageView first = (ImageView) findViewById(R.id.fav_line);
			 			       first.setVisibility(View.GONE);
		 			        }
	    			    }
		 			    // Keeps the first visible row where the user left it. For example, a last
		 			    // index of 19 with 8 rows visible selects position 12.
		 			    fundListView.setSelection(visibleLastIndex - visibleItemCount + 1); 
		 	 			loadMoreButton.setText(R.string.more); 
		 	 		}
	 			}
			}
		}catch(Exception e){
	 		// Any failure is logged, the footer label is restored if it exists, and a toast
	 		// reports the data error.
	 		Log.e(TAG, "bindData failed", e);
	 		if (loadMoreButton != null) {
	 			loadMoreButton.setText(R.string.more);
	 		}
	 		Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
	 	}finally{
	 		// Runs on every path, so a first-page dialog is closed even after null data or an
	 		// exception.
	 		if (tag == 0) {
	 			handler.sendEmptyMessage(0);
	 		}
	 	}
	}
	
	@Override	
    public boolean onKeyDown(int keyCode, KeyEvent event) {	   
		// Outside sub-page mode, back must be pressed twice within 2000 ms to exit. For example,
		// presses at 10 000 ms and 11 500 ms are 1500 ms apart, so the second one exits.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(isShow != 2){			
 				if((System.currentTimeMillis()-exitTime) > 2000){ 
	            	Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
	               	exitTime = System.currentTimeMillis();
	            }else {          	
	            	// Exiting closes the activities registered with ExitApplication, calls
	            	// Calculation.calculate(1) and then ends the process.
	            	ExitApplication.getInstance().exit();	
   					Calculation.calculate(1); 
 					System.exit(0);
	            }
        	return true;
			}else{ 
				// In sub-page mode a favourites list closes, and otherwise the search results open
				// and the event is consumed, as with the back icon.
				if(isFav == 2){
					// With no return after finish, the event goes on to the superclass handler
					// below.
					this.finish();
				}else{
	 	  			Intent intent = new Intent(FundActivity.this, SearchResultActivity.class); 
	  				Bundle bundle = new Bundle();
	  				bundle.putString("searchtext", kwd);
	  				// Unlike the back icon's intent, this one also carries tab 1.
	  				bundle.putInt("tab", 1);
	    			intent.putExtras(bundle);
	  				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	  				FundActivity.this.startActivity(intent); 
	  				return true;
				}
			}
		}
 		// Other keys, and back events that are not ACTION_DOWN, get the default handling.
 		return super.onKeyDown(keyCode, event);
    }
 }
