/*
 * Shows a paged list of Co or Cr records, picked by the "info" and "btn" extras, and opens a
 * detail screen for the tapped row. onCreate reads the extras, wires the tab buttons and icons,
 * and calls getList, which builds the query string and starts a QyTask with this activity as its
 * IBindData. bindData receives each page: tag 0 replaces the adapter and tag 1 appends to it.
 * loadMore asks for the next page and bindData clears the loadingMore flag again. The progress
 * dialog is created in getList and dismissed through the handler, which is built in an instance
 * initializer.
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

public class QyActivity  extends ListActivity implements IBindData,OnScrollListener{

	private static final String TAG = "QyActivity";

	/**
	 * Copied from the "p" entry of each result map; 1 means the map carries "coList" and 2 means
	 * it carries "crList".
	 */
	int pageType;
	private static final int PAGE_SIZE = 20;
	private Handler handler;
	/**
	 * Updated by onScroll as firstVisibleItem + visibleItemCount - 1; bindData uses it to restore
	 * the scroll position after a page is appended.
	 */
	private int visibleLastIndex = 1; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private View loadMoreView;
	private TextView loadMoreButton;
	private CoAdapter coListAdapter;
	private CrAdapter crListAdapter;
	/**
	 * One-based page index sent as "pi"; loadData increments it before each further request.
	 */
	private int currentRecord = 1;
	private FileService fileService;
	private String info = "co";
	/**
	 * 1 selects the Co list and 2 the Cr list; it decides which adapter is paged, which tab is
	 * highlighted and how a tapped row is cast.
	 */
	private int btn = 1;
	private String idText; 
	/**
	 * The value 2 hides the player, favourite and search icons and makes Back return to
	 * SearchResultActivity.
	 */
	private int isShow = 1;//判断是否是点击搜索结果进入的校区页面
	private String qyName;
	private String peopleName;
	private String type;
	private String kwd;
	private ListView listView;
	private ProgressDialog progressDialog;
	List<Co> coList;
	List<Cr> crList;
	private Button qy_tmp_button;
	private Button cr_btn;
	private Button co_btn;
	int listKind = 2;
	private ImageView about;
	private long exitTime  = 0;
	/**
	 * Read from the "isFav" extra in onCreate; until then it keeps its initial 1. The value 2
	 * removes paging and the favourite icon.
	 */
	private int isFav = 1;//判断是来自校区还是收藏进入这个页面
	private int moreNum = 0;
	/**
	 * Running totals of rows received for each list; bindData compares their page count with the
	 * server's "count" to hide the load-more footer.
	 */
	private int comoreNum = 0;
	private int crmoreNum = 0;
	private int selectedPosition;
	/**
	 * Set to 1 when isFav is 2 and passed on as "f2i" to the detail screen.
	 */
	private int favFlag = 0;
	/**
	 * Set when the Cr tab is pressed; the item click handler only resets a btn above 2 to 1 while
	 * this is still 0.
	 */
	private int press_cr = 0;
	/**
	 * Blocks a second loadMore until bindData receives a tag 1 result.
	 */
	private boolean loadingMore = false;
	
	private HorizontalScrollView qy_sView; // 横向滚动
	int[] qy_location = new int[2];


      @Override
      protected void onSaveInstanceState(Bundle outState) {
          super.onSaveInstanceState(outState);
          // Adds an entry so the saved state bundle is never left without data.
          outState.putString("test", "");
      }

       

        // 覆写Activity中，针对内存不足而被系统销毁的恢复数据方法
        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
 
        	// After a restore, logs in again with the stored credentials and opens
        	// TabLayoutActivity on tab 3. A failed login is only printed, and the tab screen still
        	// opens.
        	super.onRestoreInstanceState(savedInstanceState);
    		//判断是否自动登录
    		SharedPreferences sharedPreferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
    		String userName = sharedPreferences.getString("UN", "");
    		String password = sharedPreferences.getString("PWD", "");
    		
    		// Login is tried only when both stored values are non-empty.
    		if (!userName.equals("") && !password.equals("")) {
    			Login login = new Login(userName, password);
    			try {
    				//请求api登录，并保持session
    				PedailyService.login(login);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
            
        	Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("type", null);
    		bundle.putInt("tab", 3);
    		intent.putExtras(bundle);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    		this.startActivity(intent);
        }

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.tz_qy);
	
	// A non-null bundle means the activity is being recreated, so the session is renewed before
	// any data request.
	if(savedInstanceState != null) {
        
        //判断是否自动登录
		SharedPreferences sharedPreferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		String userName = sharedPreferences.getString("UN", "");
		String password = sharedPreferences.getString("PWD", "");
		
		if (!userName.equals("") && !password.equals("")) {
			Login login = new Login(userName, password);
			try {
				//请求api登录，并保持session
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// kwd and type are still null here because they are only read from the intent further
		// down, so the query is "pi=1&ps=20".
		String params = "pi=" + currentRecord + "&ps=20";
			if (kwd != null) {
				params += "&kwd=" + URLEncoder.encode(kwd);
			}
			if (type != null) {
				params += "&type=" + type;
			}
			
			// Only an intent without extras loads here; with extras, the branch further down makes
			// the request.
			if (getIntent().getExtras() == null) {
				QyTask qyTask = new QyTask();
				qyTask.execute(this, params, 0, 1, isFav);
			}
      
      }
	
	qy_sView = (HorizontalScrollView) findViewById(R.id.qy_scroll);
	
	//把当前Activity放入application中管理
	ExitApplication.getInstance().addActivity(this);
	fileService = new FileService(this);
	listView = this.getListView();
	Intent intent = getIntent();
	isFav = intent.getIntExtra("isFav", 0);
	ImageView fav = (ImageView)findViewById(R.id.fav);
	about = (ImageView)findViewById(R.id.about);
	
	// The load-more footer and the scroll listener exist only outside the isFav 2 mode. loadData
	// and bindData assume loadMoreButton is set whenever paging runs.
	if(isFav != 2){
		loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
		loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
		listView.addFooterView(loadMoreView);
		listView.setOnScrollListener(this);
	}else{
		fav.setVisibility(View.INVISIBLE);
		favFlag = 1;
	}
	
	
	// 判断是否是点击搜索结果进入
	isShow = intent.getIntExtra("isShow", 0);
	ImageView back = (ImageView)findViewById(R.id.back);
	back.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v) {
			if(isFav == 2){
				finish();
			}else{
			    Intent intent = new Intent(QyActivity.this, SearchResultActivity.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("searchtext", kwd);
		        intent.putExtras(bundle);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		}	
	});
	
	// Without a connection only a dialog is shown. No list is requested, and the tab buttons keep
	// their listeners unset.
	if(!Utils.isConnect(this)){	
				//没有网络
				new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.cancel();	
					}
				}).show();
			}else{
				
		if (intent.getExtras() != null) {
			info = intent.getExtras().getString("info");
			btn = intent.getExtras().getInt("btn");
			// Any info other than "co" or "cr" falls back to the Co list with btn 1.
			if(info == null || (!info.equals("co") && !info.equals("cr"))){
				info = "co";
				btn = 1;
			}	
			
			
			kwd = intent.getExtras().getString("kwd");	
					
			// A missing "btn" extra reads as 0 and is treated as the Co tab.
			if (btn == 0) {
				btn = 1;
			}
		
			type = intent.getExtras().getString("type");
			if (type != null) {
				type = null;
			}	
		
			about = (ImageView)findViewById(R.id.about);
				
			if (info != null && info.equals("co")) {
				//由“公司”转来
				if(isShow==2){
					LinearLayout player = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
					player.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
					about.setVisibility(View.GONE);
				}
					// The sixth argument is the list kind: 1 requests Co rows, and 2 requests Cr
					// rows, which getList tags with "type=ac" when type is null.
					getList(currentRecord, PAGE_SIZE, type, kwd, 0, 1,isFav);			
			}
	
			if (info != null && info.equals("cr")) {
				//由“人物”转来
				if(isShow==2){
					LinearLayout player = (LinearLayout)findViewById(R.id.sub_onlinePlayer);
					player.setVisibility(View.GONE);
					back.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
					about.setVisibility(View.GONE);
				}
				getList(currentRecord, PAGE_SIZE, type, kwd, 0, 2,isFav);	
			}
		}
		
			//检测是人点过来的还是公司
			this.cr_btn = (Button) findViewById(R.id.qy_cr_btn);
			// Each tab button restarts TabLayoutActivity on tab 3 with matching info and btn
			// extras, so the list is rebuilt by a new activity.
			this.cr_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					press_cr = 1;
					Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "cr");
					bundle.putInt("tab", 3);
					bundle.putInt("btn", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					QyActivity.this.startActivity(intent);
				}
			});	
					
					
			this.co_btn = (Button) findViewById(R.id.qy_co_btn);
			this.co_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "co");
					bundle.putInt("tab", 3);
					bundle.putInt("btn", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					QyActivity.this.startActivity(intent);
				}
			});	
			
			// The current tab is drawn as focused and disabled so it cannot reopen itself.
			if (btn == 1) {
				co_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				co_btn.setEnabled(false);
				co_btn.setTextColor(Color.WHITE);
				qy_tmp_button = co_btn;
			}
			if(btn == 2) {
				cr_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				cr_btn.setEnabled(false);
				cr_btn.setTextColor(Color.WHITE);
				qy_tmp_button = cr_btn;
			}
	}

		try {
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
					selectedPosition = position;
					// Rows without data, such as the footer added with addFooterView(view), return
					// null and are ignored.
					if (listView.getItemAtPosition(position) == null) {
						return;
					}
					Intent intent = getIntent();
					Bundle bundle = new Bundle();
    				if (intent.getExtras() != null) {
    					// btn is reread from the launching intent because the row type must match
    					// the list this activity was opened for. Any "co" intent forces 1.
    					btn = intent.getExtras().getInt("btn");
    					if (btn == 0 || info.equals("co")) {
    						btn = 1;
    					}	
    				}
    				
    				if(btn > 2 && press_cr == 0) {
        				btn = 1;
        			}
    				
    				if (btn == 1) {
    					//公司
    					intent = new Intent(QyActivity.this, TabInfoLayoutActivity.class);
    					Co co = (Co)listView.getItemAtPosition(selectedPosition);
    					qyName = co.getName();
    					idText = co.getId(); 
					}
    				if (btn == 2) {
    					//人物
    					intent = new Intent(QyActivity.this, TabInfoLayoutActivity.class);
    					Cr cr = (Cr)listView.getItemAtPosition(selectedPosition);
    					qyName = cr.getName();
    					idText = cr.getId();
    				}	
    				// idText keeps the value from an earlier tap if neither branch ran, so it is
    				// null only before the first successful tap or when the record itself has no
    				// id.
    				if(idText == null){
    					Toast.makeText(QyActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
    				} else {
    					bundle.putInt("btn", btn);
    					bundle.putString("id",idText);
    					bundle.putString("qyName", qyName);
    					bundle.putInt("f2i", favFlag);
    					bundle.putInt("tab", 3);
    					intent.putExtras(bundle);
    					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    					QyActivity.this.startActivity(intent);
    				}
				}
			});
			
			
			about.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QyActivity.this, SearchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					QyActivity.this.startActivity(intent);	
				}
    			
			});
	
    		fav.setOnClickListener(new OnClickListener(){
    			@Override
    			public void onClick(View v) {
        			Intent intent = new Intent(QyActivity.this, MyFavActivity.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        			startActivity(intent);		
    			}
    		});	
    		
    	} catch (Exception e) {
    		Log.i("qy", "err");	
    	}


}
	
	

/**
 * Shows the progress dialog only for status 0, the first load; load-more requests pass 1 and rely
 * on the footer text instead. For example, getList(1, 20, null, null, 0, 2, 1) sends
 * "pi=1&ps=20&type=ac".
 */
private void getList(int pi, int ps, String type, String kwd, int status, int listKind, int isFav) {
	if (status == 0) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中，请稍候...");
		progressDialog.show();
	}
	String params = "pi=" + pi + "&ps=" + ps;
	if (kwd != null) {
		params += "&kwd=" + URLEncoder.encode(kwd);
	}
	if (type != null) {
		params += "&type=" + type;
	} else {
		// Without an explicit type, kind 2 gets the "ac" type, and kind 9 is sent to the task as 2
		// with no type added.
		if(listKind == 2) {
			params += "&type=ac";
		}
		if (listKind == 9) {
			listKind = 2;
		}
	}
	QyTask qyTask = new QyTask();
	qyTask.execute(this, params, status, listKind, isFav);
}


/**
 * Requests the next page for the current tab with status 1 and isFav 0. The results are appended
 * later by bindData under tag 1.
 */
private void loadData() {
	if (btn == 1) {
		currentRecord++;
		getList(currentRecord, PAGE_SIZE, type, kwd, 1, btn, 0);
		if (coListAdapter != null) {
			coListAdapter.notifyDataSetChanged();
		}
	}
	if (btn == 2) {
		currentRecord++;
		getList(currentRecord, PAGE_SIZE, type, kwd, 1, btn, 0);
		if (crListAdapter != null) {
			crListAdapter.notifyDataSetChanged();
		}
	}
}


@Override
public void bindData(int tag, Map map) {
	// Cleared first so that a later loadMore can run even when this result is null or fails.
	if (tag == 1) loadingMore = false;
	try{
	int code;
	// A null map is ignored apart from the flag reset above. A map without "count" throws on
	// unboxing, and the catch below handles it.
	if(map != null) {
	int count = (Integer) map.get("count");
	// Maps lacking "p" or "code" dismiss the dialog and show an error toast. They are still looked
	// at by the tag 1 block below.
	if (map.get("p") != null && map.get("code") != null) {
		pageType = (Integer) map.get("p");
    	// Tag 0 is a first page: it builds a new adapter and replaces the list contents.
    	if (tag == 0) {
	    	code = (Integer) map.get("code");
	    	if (code == 1) {
	    		if (pageType == 1) {
	    			coList = (List<Co>) map.get("coList");
	    			if(coList.size() > 0) {  // 根据有无内容 判断指示条是否显示
	    				((ImageView)findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
	    			}
	    			if (coList != null) {
	    				coListAdapter = new CoAdapter(this, coList);
					}
					setListAdapter(coListAdapter);
					
					comoreNum += coList.size();
			        //加载完毕时，隐藏加载更多按钮
			        if((comoreNum-1)/PAGE_SIZE + 1 == count){
			        	LinearLayout layout = (LinearLayout)findViewById(R.id.loadMoreLayout);
			        	if(layout != null){
		        			layout.setVisibility(View.GONE);
		        			((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
			        	}
			        }
					
	    			
				}
	    		if (pageType ==2) {
	    			crList = (List<Cr>) map.get("crList");
	    			if (crList != null) {
	    				crListAdapter = new CrAdapter(this, crList);
					}
					setListAdapter(crListAdapter);
					
					crmoreNum += crList.size();
			        //加载完毕时，隐藏加载更多按钮
			        if((crmoreNum-1)/PAGE_SIZE + 1 == count){
			        	LinearLayout layout = (LinearLayout)findViewById(R.id.loadMoreLayout);
			        	if(layout != null){
		        			layout.setVisibility(View.GONE);
		        			((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
			        	}
			        }
	    		
				}
	    		
	    	}
	    	//更新界面
	    	handler.sendEmptyMessage(0);
    	}
	} else {
		//更新界面
		handler.sendEmptyMessage(0);
		Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
	}

	// Tag 1 appends a further page to the existing adapter, so the tag 0 adapter must already be
	// set.
	if (tag == 1) {
		if(map.get("code") != null) {
			code = (Integer) map.get("code");
			if (code == 1) {

				if (pageType == 1) {
					coList = (List<Co>) map.get("coList");
	    			if(coList.size() > 0) {
	    				((ImageView)findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
	    			}
					for (int i = 0; i < coList.size(); i++) {
						coListAdapter.add(coList.get(i));
					}
	    			comoreNum += coList.size();
			        
					
					//加载完毕时，隐藏加载更多按钮
			        if((comoreNum-1)/PAGE_SIZE + 1 == count){
			        	LinearLayout layout = (LinearLayout)findViewById(R.id.loadMoreLayout);
			        	if(layout != null){
		        			layout.setVisibility(View.GONE);
		        			((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
			        	}
			        }
					
					
				} 
				if (pageType == 2) {
					crList = (List<Cr>) map.get("crList");
					for (int i = 0; i < crList.size(); i++) {
						crListAdapter.add(crList.get(i));
					}
					
					crmoreNum += crList.size();
			        //加载完毕时，隐藏加载更多按钮
			        if((crmoreNum-1)/PAGE_SIZE + 1 == count){
			        	LinearLayout layout = (LinearLayout)findViewById(R.id.loadMoreLayout);
		        		layout.setVisibility(View.GONE);
		        		((ImageView)findViewById(R.id.fav_line)).setVisibility(View.GONE);
			        }				
					
				}
				// Points the list back at its first visible row. For example, if rows 15 to 20
				// were on screen, visibleLastIndex is 20 and visibleItemCount is 6, and 20 - 6 + 1
				// = 15.
				listView.setSelection(visibleLastIndex-visibleItemCount+1);
				loadMoreButton.setText(R.string.more);
			}
		} else {
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		}
	}
	}
	}catch(Exception e){
		Log.e(TAG, "bindData failed", e);
		// The handler is messaged only if a dialog exists, since handleMessage reads
		// progressDialog directly.
		if (progressDialog != null) {
			handler.sendEmptyMessage(0);
		}
		Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		if (tag == 1) {
			loadMoreButton.setText(R.string.more);
		}
	}

}


/**
 * handle
 */
 {
	// Instance initializer that runs when the object is constructed, so the handler exists before
	// onCreate. Every message dismisses the progress dialog if it is showing.
	handler = new Handler() {
		public void handleMessage(Message msg) {	
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	
	};
	
}

@Override
public void onScrollStateChanged(AbsListView view, int scrollState) {
	// The footer's position is one past the last data row. Reaching it while idle is only logged;
	// paging starts from loadMore.
	int itemsLastIndex = 0;
	if(btn == 1 && coListAdapter != null) {
		itemsLastIndex = coListAdapter.getCount() - 1; // 数据集最后一项的索引
	}
	if(btn == 2 && crListAdapter != null) {
		itemsLastIndex = crListAdapter.getCount() - 1; // 数据集最后一项的索引
	}
	int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项

	if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
			&& visibleLastIndex == lastIndex) {
		Log.i("LOADING", "loading...");

	}
}

/**
 * The View argument is not used. The flag is set before the 2-second delay so that repeated taps
 * during the wait are dropped.
 */
public void loadMore(View view) {
	if (loadingMore) return;
	loadingMore = true;
	loadMoreButton.setText(R.string.loading);
	handler.postDelayed(new Runnable() {
		@Override
		public void run() {
			loadData();
			if(btn == 1 && coListAdapter != null) {
				coListAdapter.notifyDataSetChanged();
			}
			if(btn == 2 && crListAdapter != null) {
				crListAdapter.notifyDataSetChanged();
			}

		}
	}, 2 * 1000);
}


@Override
public void onScroll(AbsListView view, int firstVisibleItem,
		int visibleItemCount, int totalItemCount) {
	this.visibleItemCount = visibleItemCount;
	// The index of the last row on screen, footer included.
	visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) { 
	
	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		// Screens opened from search go back to the search results, or simply finish when isFav is
		// 2. In that case the key event still reaches super.
		if(isShow==2){
			if(isFav == 2){
				finish();
			}else{
				Intent intent = new Intent(QyActivity.this, SearchResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("searchtext", kwd);
				bundle.putInt("tab", 3);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				return true;
			}
			
		}else{
			// Two Back presses within 2000 ms close every registered activity and end the process;
			// the first press only shows a hint.
			if ((System.currentTimeMillis() - exitTime) > 2000) { 
				 Toast.makeText(getApplicationContext(), "再按一次退出程序",  
				  Toast.LENGTH_SHORT).show();                                
				  exitTime = System.currentTimeMillis();               
				 } else {
				 	ExitApplication.getInstance().exit();
				 	Calculation.calculate(1);
				    System. exit(0);
				}
			return true;
		}
   }
   return super.onKeyDown(keyCode, event); } 
}
