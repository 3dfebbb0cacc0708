/*
 * Shows a paged list of either Co or Cr entries, 20 per request, and opens the chosen entry's
 * details in TabInfoLayoutActivity. onCreate reads the intent extras info, btn, kwd, isShow and
 * isFav to choose the list and the screen mode. getList then builds the query string and runs a
 * QyTask, and the results come back through bindData. bindData either installs a fresh adapter
 * (tag 0) or appends to the current one (tag 1), and it hides the load-more footer once the
 * running item count matches the reported page count. loadMore, loadData and the scroll callbacks
 * drive the later pages, and the back key either returns to the source screen or needs two presses
 * within two seconds to exit.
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

import com.symera.yh.adapter.CoAdapter;
import com.symera.yh.adapter.CrAdapter;
import com.symera.yh.async.QyTask;
import com.symera.yh.pojo.Co;
import com.symera.yh.pojo.Cr;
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

public class QyActivity extends ListActivity implements IBindData , OnScrollListener{
	private static final String TAG = "QyActivity";
	/**
	 * Page size sent as ps; the end-of-list checks in bindData divide by the literal 20, so the
	 * two agree only while this value is 20.
	 */
	private static final int PR = 20;
	/**
	 * Index of the last visible row, kept by onScroll; bindData subtracts visibleItemCount from it
	 * to restore the scroll position after appending rows.
	 */
	private int visibleLastIndex = 1;
	/**
	 * 1-based page number sent as pi; loadData pre-increments it, so the first extra page
	 * requested is 2.
	 */
	private int currentRecord = 1;
	/**
	 * Which list is shown, "co" or "cr"; onCreate replaces any other value from the intent with
	 * "co".
	 */
	private String info = "co";
	private ListView listView;
	private CoAdapter coListAdapter;
	List<Co> coList;
	private CrAdapter crListAdapter;
	List<Cr> crList;
	private FileService fileService;
	/**
	 * 1 selects the Co list and the co button, 2 the Cr list; loadData also passes it to getList
	 * as listType.
	 */
	private int btn=1;
	/**
	 * 2 means the list was opened from another screen: the nav bar and about icon are hidden, the
	 * back icon is shown, and the back key returns to that screen instead of exiting.
	 */
	private int isShow = 1 ;
	private ProgressDialog progressDialog;
	private String kwd;
	private String type;
	private String qyName;
	private int pos;
	private String idText;
	int listType;
	int defaultType = 2 ;
	private Button co_btn;
	private Button cr_btn;
	private Button qy_tmp_button;
	private HorizontalScrollView qy_sView;
	private ImageView about;
	private long exitTime = 0;  
	private View loadMoreView;
	private TextView loadMoreButton;
	private int visibleItemCount;
	/**
	 * 2 means no load-more footer and no scroll listener, a hidden fav icon, f2i set to 1, and
	 * back simply finishes; onCreate reads it from the intent.
	 */
	private int isFav = 1;
	private int moreNum = 0;
	/**
	 * Running totals of Co and Cr items received so far, used by bindData to decide when the last
	 * page has arrived.
	 */
	private int comoreNum = 0;
	private int crmoreNum = 0;
	/**
	 * Passed on to the detail screen; it is set to 1 only in the isFav==2 mode.
	 */
	private int f2i = 0;
	private int press_cr=0;
	/**
	 * Makes loadMore ignore further calls until bindData receives a tag 1 result.
	 */
	private boolean loadingMore = false;
	
	int[] qy_location = new int[2];  
	
	//handling progressdialog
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
	public void onRestoreInstanceState(Bundle savedInstanceState) {    
		 super.onRestoreInstanceState(savedInstanceState);
		 
		//每次登录的时候把用户名和密码从配置文件获取出来，传回来做自动登录。
		SharedPreferences sharedPreferences = getSharedPreferences("first",Context.MODE_PRIVATE);
		String userName = sharedPreferences.getString("UN", "");
		String password = sharedPreferences.getString("PWD", "");

		// Login is tried only when both stored values are non-empty; a failure is only printed, so
		// the navigation below still happens.
		if(!userName.equals("") && !password.equals("")){
			Login login = new Login(userName,password);
			try{
		         PedailyService.login(login);
			}catch(Exception e){
		         e.printStackTrace();
		    }
		 }

		 //登录就回到主页面
		 Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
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
        setContentView(R.layout.yh_qy);
        // Only on recreation: log in again and, if the intent has no extras, request the first Co
        // page without a progress dialog; this runs before isFav is read from the intent, so it
        // sends the field's initial value 1.
        if(savedInstanceState!=null){
	        //加上配置文件的管理，进行判断是否登录
  			SharedPreferences sharedPreferences = getSharedPreferences("first",Context.MODE_PRIVATE);
  			String userName = sharedPreferences.getString("UN", "");
  			String password = sharedPreferences.getString("PWD", "");
  			//登录,每次从配置文件获取用户名和密码，然后自动登录一次，保持登录状态
            if(!userName.equals("") && !password.equals("")){
            	Login login = new Login(userName,password);
            	try{
  			         PedailyService.login(login);
            	}catch(Exception e){
  			         e.printStackTrace();
  			    }
            }
        	
        	String params = "pi=" + currentRecord + "&" + "ps=" + PR;
    		if (kwd != null)
    			params += "&" + "kwd=" + URLEncoder.encode(kwd);
    		if (type != null)
    			params += "&" + "type=" + type;
    		
    		if(getIntent().getExtras()==null){
    			QyTask qyTask = new QyTask();
    			//params, status, listType, isFav
    			qyTask.execute(this, params, 0, 1, isFav);
    		}
        }
        
        qy_sView = (HorizontalScrollView) findViewById(R.id.qy_scroll);
        ExitApplication.getInstance().addActivity(this);//加入到管理类中
        fileService = new FileService(this);	
        listView = this.getListView();	
	    listView = (ListView) findViewById(android.R.id.list);
	    
	    Intent intent = getIntent();  
	    isFav = intent.getIntExtra("isFav", 0);
	    ImageView fav = (ImageView) findViewById(R.id.fav);
	    about = (ImageView) findViewById(R.id.about);
	    
	    // The footer row is added only here, so in isFav==2 mode there is no load-more row and no
	    // scroll tracking.
	    if(isFav!=2){
		    loadMoreView = getLayoutInflater().inflate(R.layout.yh_load_more, null);
		    loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
		    listView.addFooterView(loadMoreView);
		    listView.setOnScrollListener(this);
	    }else{
	    	fav.setVisibility(View.INVISIBLE);
	    	f2i = 1;
	    }
	    
	    isShow = intent.getIntExtra("isShow", 0);
	    ImageView back = (ImageView) findViewById(R.id.back);
        
        back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				// Same routing as the back key when isShow is 2: finish in isFav mode, otherwise
				// reopen the info tabs on tab 3 with the current keyword.
				if(isFav==2){
					finish();
				}else{
					Intent intent = new Intent(QyActivity.this, TabInfoLayoutActivity.class);
					Bundle bundle = new Bundle(); 
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 3);
					intent.putExtras(bundle);	
		 			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
		 			startActivity(intent);
				}

			}
        });
	    
	    // Without a connection only the error dialog is shown, no list is requested, and co_btn,
	    // cr_btn and qy_tmp_button stay unset.
	    if(!Utils.isConnect(QyActivity.this)){
	    	new AlertDialog.Builder(QyActivity.this)  
	        .setTitle("网络错误")  
	        .setMessage("网络连接失败，请确认网络连接")  
	        .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
	            public void onClick(DialogInterface dialog, int which) {  
	                dialog.cancel();  
	            }  
	        }).show();
	    }else{
	    	// A list is requested here only when the intent carries extras.
	    	if (intent.getExtras() != null) {	    		
	    		info = intent.getExtras().getString("info");
	    		btn = intent.getExtras().getInt("btn");
	    		//公司和投中两个是由他打开，如果是其他传过来的话，就按照默认的来

	    		if(info==null || (!info.equals("co") && !info.equals("cr"))){
	    			info = "co";
					btn = 1 ;
	    		}
	    		
	    		kwd = intent.getExtras().getString("kwd");
	    		if(btn==0){
	    			btn = 1;
	    		}
	    		type = intent.getExtras().getString("type");
	    		// type always ends up null here, so getList adds type=ac only for the Cr list.
	    		if(type!=null) type = null;
	    		
	    		about = (ImageView) findViewById(R.id.about);
	    		
	    		if(info!=null && info.equals("co")){
					if(isShow==2){
						LinearLayout navbar = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						navbar.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// Status 0 shows the progress dialog and requests page 1 as listType 1.
					getList(currentRecord, PR, type, kwd, 0, 1, isFav);
	    		}
	    		if(info!=null && info.equals("cr")){
					if(isShow==2){
						LinearLayout navbar = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						navbar.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// listType 2 with a null type makes getList add type=ac.
					getList(currentRecord, PR, type, kwd, 0, 2, isFav);
	    		}
	    	}
	    	
	    	cr_btn = (Button) findViewById(R.id.qy_cr_btn);
	    	// Switching lists restarts TabLayoutActivity on tab 0 with info and btn; CLEAR_TOP
	    	// removes activities above an existing instance in the task.
	    	cr_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					//跳转到投中的投中界面
					 Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
					 Bundle bundle = new Bundle();
					 bundle.putString("info", "cr");
					 bundle.putInt("tab", 0);
					 bundle.putInt("btn",2);  //回到投融资界面
					 intent.putExtras(bundle);
		 			 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		 			 startActivity(intent);
				}
	    	});
	    	
	    	co_btn = (Button) findViewById(R.id.qy_co_btn);
	    	co_btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					 //跳转到公司的投中界面
					 Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
					 Bundle bundle = new Bundle();
					 bundle.putString("info", "co");
					 bundle.putInt("tab", 0);
					 bundle.putInt("btn",1);  //回到投融资界面
					 intent.putExtras(bundle);
		 			 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		 			 startActivity(intent);
				}
	    	});
	    	
	    	//根据btn值高亮当前的按钮，1为公司，2为投中
			if(btn==1){
				co_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				co_btn.setEnabled(false);
				co_btn.setTextColor(Color.WHITE);
				qy_tmp_button = co_btn;
			}
			if(btn==2){
				cr_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				cr_btn.setEnabled(false);
				cr_btn.setTextColor(Color.WHITE);
				qy_tmp_button = cr_btn;
			}
			
	    }
	    

		//listView添加一个listener
	    listView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id)
			{
				pos = position;	
				// The load-more footer was added with no data, so its row returns null here and
				// the click is ignored.
				if(listView.getItemAtPosition(position)==null){
					return;
				}
				Intent intent = getIntent();  
				Bundle bundle = new Bundle();
    			// btn is read again from the intent; a zero btn or the co list gives 1.
    			if (intent.getExtras() != null) {
    				btn = intent.getExtras().getInt("btn");
    				if(btn==0||info.equals("co")){
    					btn = 1;
    				}
    			}
    			
    			//如果btn大于2，并且press_cr为0，那么就返回目标对象为公司
    			if(btn>2&&press_cr==0) btn = 1;
    			
	    		// The row is cast to Co or Cr according to btn, so btn must match the adapter
	    		// bound in bindData.
	    		if(btn==1){
	    			intent = new Intent(QyActivity.this,TabInfoLayoutActivity.class);
					Co co = (Co) listView.getItemAtPosition(pos);
					qyName = co.getName();
					idText = co.getId();
	    		}
	    		if(btn==2){
	    			intent = new Intent(QyActivity.this,TabInfoLayoutActivity.class);
					Cr cr = (Cr) listView.getItemAtPosition(pos);
					qyName = cr.getName();
					idText = cr.getId();
	    		}
				//获取点击item项的id，传递给下一页
	    		if(idText!=null){
		    		bundle.putInt("btn", btn);
					bundle.putString("id", idText);
					bundle.putString("qyName", qyName);
					bundle.putInt("f2i", f2i);
					bundle.putInt("tab", 3);//企业详情在tab3
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
					startActivity(intent);
	    		}else{
        			Toast.makeText(QyActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
        		}
			}
		});

	    //打开意见反馈页面
        about.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				Intent intent = new Intent(QyActivity.this,FeedBackActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
        });  
        
        fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				Intent intent = new Intent(QyActivity.this,MyFavActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
        });
        
	}
	
	/**
	 * Builds the query string and starts a QyTask. Example: getList(1, 20, null, "ab c", 0, 2, 1)
	 * gives pi=1&ps=20&kwd=ab+c&type=ac, and status 0 shows the dialog first. listType 9 is sent
	 * as 2, without the type parameter.
	 */
	private void getList(int pi, int ps, String type, String kwd, int status,
			int listType, int isFav) {
		if(status==0){
			progressDialog = new ProgressDialog(QyActivity.this); 
			progressDialog.setMessage("加载中，请稍候..."); 
			progressDialog.show();
		}
		String params = "pi=" + pi + "&" + "ps=" + ps;
		if (kwd != null)
			params += "&" + "kwd=" + URLEncoder.encode(kwd);
		if (type != null)
			params += "&" + "type=" + type;
		else {
			// type=ac is added only when no type is given and listType is 2.
			if (listType == 2) {
				params += "&" + "type=" + "ac";
			}
			if (listType == 9) {
				listType = 2;
			}
		}
		QyTask qyTask = new QyTask();
		qyTask.execute(this, params, status, listType, isFav);
	}
	
	/**
	 * Requests the next page of the current list with status 1, so no dialog is shown, and with
	 * isFav 0.
	 */
	private void loadData() {
		if(btn==1){
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if(coListAdapter!=null){
				coListAdapter.notifyDataSetChanged();
			}
		}
		if(btn==2){
			getList(++currentRecord, PR, type, kwd, 1,btn, 0);
			if(crListAdapter!=null){
				crListAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void bindData(int tag, Map data) {
		// Cleared first, so a failed page request still lets loadMore run again.
		if (tag == 1) loadingMore = false;
		try{
			if (data != null) {
				int count = (Integer) data.get("count");
				// Without p or code, the dialog is dismissed and an error toast is shown; the tag
				// 1 block below still runs and reports its own error when code is missing.
				if(data.get("p")==null || data.get("code")==null){
					handler.sendEmptyMessage(0);
					Toast.makeText(QyActivity.this, "数据异常", Toast.LENGTH_LONG).show();
				}else{
					listType = (Integer) data.get("p");
					if (tag == 0) {
						int code = (Integer) data.get("code");
						if (code == 1) {
							// 公司
							if (listType == 1) {
								coList = (List<Co>) data.get("coList");
								if(coList != null && coList.size()>0){
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							    	fav_line.setVisibility(View.VISIBLE);
								}
								if (coList != null)
									coListAdapter = new CoAdapter(this, coList);
								setListAdapter(coListAdapter);
								if (coList != null)
									comoreNum+=coList.size();
								// The footer is hidden when the number of pages received equals
								// count. Example: 45 items give (45-1)/20+1 = 3 pages, so a count
								// of 3 hides it; 40 items give 2.
								if((comoreNum-1)/20+1 == count){
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									if(loadMoreLayout!=null){
										loadMoreLayout.setVisibility(View.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								    	fav_line.setVisibility(View.GONE);
									}
								}
							}
							// 投中
							if (listType == 2) {
								crList = (List<Cr>) data.get("crList");
								if (crList != null)
									crListAdapter = new CrAdapter(this, crList);
								setListAdapter(crListAdapter);
								crmoreNum+=crList.size();
								if((crmoreNum-1)/20+1 == count){
									LinearLayout loadMoreLayout = (LinearLayout)findViewById(R.id.loadMoreLayout);
									if(loadMoreLayout!=null){
										loadMoreLayout.setVisibility(View.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								    	fav_line.setVisibility(View.GONE);
									}
								}
							}
						}
						// Runs for any tag 0 result that has p and code, whatever the code is, so
						// the first-page dialog closes.
						handler.sendEmptyMessage(0);
					}
				}
					
				if (tag == 1) {
					if (data.get("code") != null) {
						int code = (Integer) data.get("code");
						if (code == 1) {
							// 公司
							if (listType == 1) {
								coList = (List<Co>) data.get("coList");
								// Items are appended to the existing adapter, which must already
								// exist from a tag 0 result.
								if(coList.size()>0){
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							    	fav_line.setVisibility(View.VISIBLE);
								}
								for (int i = 0; i < coList.size(); i++) {
									coListAdapter.add(coList.get(i));
								}
								comoreNum+=coList.size();
								if((comoreNum-1)/20+1 == count){
									LinearLayout loadMoreLayout =(LinearLayout)findViewById(R.id.loadMoreLayout);
									if(loadMoreLayout!=null){
										loadMoreLayout.setVisibility(View.GONE);
										ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
								    	fav_line.setVisibility(View.GONE);
									}
								}
							}
							
							// 投中
							if (listType == 2) {
								crList = (List<Cr>) data.get("crList");
								for (int i = 0; i < crList.size(); i++) {
									crListAdapter.add(crList.get(i));
								}
								crmoreNum+=crList.size();
								if((crmoreNum-1)/20+1 == count){
									LinearLayout loadMoreLayout =(LinearLayout)findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
							    	fav_line.setVisibility(View.GONE);
								}
							}
							
							// visibleLastIndex - visibleItemCount + 1 is the first visible row,
							// for example 17 - 8 + 1 = 10, so the list keeps its place after rows
							// are appended.
							listView.setSelection(this.visibleLastIndex - this.visibleItemCount + 1);    // 设置选中项  
				            loadMoreButton.setText(R.string.more);  
						}
					}else{
						Toast.makeText(QyActivity.this, "数据异常", Toast.LENGTH_LONG).show();
					}
				}
			}
		}catch(Exception e){
			// Any failure closes the dialog if it is showing, and for tag 1 resets the footer
			// text.
			Log.e(TAG, "bindData failed", e);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(QyActivity.this, "数据异常", Toast.LENGTH_LONG).show();
			if (tag == 1) loadMoreButton.setText(R.string.more);
		}			
	}
	
	
	/**
	 * Only logs when scrolling stops with the footer as the last visible row; itemsLastIndex stays
	 * 0 when the current adapter is null.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = 0;    //数据集最后一项的索引 
		if(btn==1 && coListAdapter != null){
			itemsLastIndex = coListAdapter.getCount() -1;
		}
		if(btn==2 && crListAdapter != null){
			itemsLastIndex = crListAdapter.getCount() -1;
		}
        
        // One past the adapter's last item is the footer row. Example: 40 items give lastIndex 40,
        // which matches visibleLastIndex when the footer is the last visible row.
        int lastIndex = itemsLastIndex + 1;             //加上底部的loadMoreView项     
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && this.visibleLastIndex == lastIndex){
            //如果是自动加载,可以在这里放置异步加载数据的代码  
        	Log.i("LOADING", "loading...");       
        }     
	}

	
	/**
	 * Shows the loading text and, 2000 ms later, calls loadData on the handler; the loadingMore
	 * flag drops repeated calls until bindData gets a tag 1 result.
	 */
	public void loadMore(View view) {
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);  
        handler.postDelayed(new Runnable() {  
            public void run() { 
            	
                loadData();
                if(btn==1 && coListAdapter!=null){
                	coListAdapter.notifyDataSetChanged(); 
                }
                if(btn==2 && crListAdapter!=null){
                	crListAdapter.notifyDataSetChanged(); 
                }
            }             
        }, 2000);
	}

	
	/**
	 * Records the visible range for bindData and onScrollStateChanged; for example, first row 10
	 * with 8 rows visible gives visibleLastIndex 17.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	    this.visibleItemCount = visibleItemCount;
	    visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	//捕获返回事件按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	     // With isShow 2, back returns to the source screen and the event still goes on to
	     // super.onKeyDown. Otherwise the key is consumed: a press more than 2000 ms after the
	     // last one only shows a hint and records the time. A second press within that window
	     // closes all registered activities, calls Calculation.calculate(1) and ends the process.
	     if (keyCode == KeyEvent.KEYCODE_BACK 
	    		 && event.getAction() == KeyEvent.ACTION_DOWN) 
	     {
	    	 //非公司或投中的列表，返回源界面
	    	 if(isShow==2){
	    		 if(isFav==2){
	    			 finish();
	    		 }else{
	    			 Intent intent = new Intent(QyActivity.this, TabInfoLayoutActivity.class);
					 Bundle bundle = new Bundle(); 
					 bundle.putString("searchtext", kwd);
					 bundle.putInt("tab", 3);
					 intent.putExtras(bundle);
		 			 intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
		 			 startActivity(intent);
	    		 }
	    		 
	    	 }else{
				 if ((System.currentTimeMillis() - exitTime) > 2000){     
				     Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();                                
				     exitTime = System.currentTimeMillis();   
				 } else {  
					 //装备退出
			         ExitApplication.getInstance().exit(); 
			         Calculation.calculate(1);
					 System.exit(0);  
				 }
		         return true;   
	    	 }
	     }
	     return super.onKeyDown(keyCode, event);
	}
    

	
}
