/*
 * Shows one paged list, of either investment institutions ("co") or people ("cr"), picked by the
 * launching intent's "info" and "btn" extras. onCreate reads those extras, sets up the header
 * tabs, footer and click handlers, and starts the first page through getList, which builds the
 * query string and hands it to a QyTask together with this activity. bindData receives each result
 * map: tag 0 replaces the adapter and closes the progress dialog, and tag 1 appends a further page
 * that loadMore asked for. The fields btn, currentRecord, the two adapters and the running row
 * counts link these steps, so they must stay consistent with each other.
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

/**
 * 
 * 投资机构与专家列表
 *
 */
public class QyActivity extends ListActivity implements IBindData, AbsListView.OnScrollListener {
	/**
	 * Used only by the error log in bindData.
	 */
	private static final String TAG = QyActivity.class.getSimpleName();
	
	/**
	 * Page size for the later pages requested by loadData, while ps sizes the first page;
	 * bindData's footer check divides by a literal 20, so all three must change together.
	 */
	private static final int PR = 20;
	
	private View loadMoreView;
	private TextView loadMoreButton;

	private Button co_btn;
	private Button cr_btn;
	
	/**
	 * Each holds only the latest page received, not the whole list; in append mode the adapter
	 * keeps the earlier rows.
	 */
	List<Co> coList;
	List<Cr> crList;
	
	/**
	 * Set by onScroll and read by onScrollStateChanged and by bindData to restore the scroll
	 * position after an append.
	 */
	private int visibleLastIndex = 1; // 最后的可视项索引
	/**
	 * Sent as pi; loadData pre-increments it, so the first "more" request asks for page 2.
	 */
	private int currentRecord = 1; // 分页第一页从1开始
	
	private String info = "co"; // 类型：co=投资机构，cr=关注的人
	/**
	 * 1 means the co list and 2 the cr list; this selects the adapter used by loadData,
	 * onScrollStateChanged and item clicks.
	 */
	private int btn = 1; // 上一层传下来的位置标识
	/**
	 * The value 2 hides sub_onlinePlayer and about, shows back, and changes how the back key
	 * behaves.
	 */
	private int isShow = 1; // 是否显示直接退出程序
	private static final int ps = 20; // 每页显示的信息条数
	
	int p = 2;
	/**
	 * Holds the "p" value of the last result map; 1 routes rows to the co branch of bindData and 2
	 * to the cr branch.
	 */
	int _p;
	private int pt; // 标识：点击的条目
	
	private ListView listView;

	private String kwd; // 查询条件
	private String type; // 查询条件
	
	private CoAdapter coListAdapter;
	private CrAdapter crListAdapter;
	private FileService fileService;
	
	private HorizontalScrollView qy_sView;
	private Button qy_tmp_button;
	private String qyName; // 标识：机构或专家名
	private String idText; // 标识：机构或专家id
	/**
	 * Time of the back press that showed the exit toast; a second press within 2000 ms exits.
	 */
	private long exitTime = 0;
	/**
	 * Set by loadMore and cleared at the top of bindData for tag 1, so taps made while a page is
	 * pending are ignored.
	 */
	private boolean loadingMore = false;
	
    /**
     * 等待进度
     */
	private ProgressDialog progressDialog;
	
	private int isFav = 1; // 标识是否点击收藏,2:是,不显示分页和收藏图标
	private int moreNum = 0;
	/**
	 * Running totals of rows received, which bindData turns into a page count to decide when to
	 * hide the footer.
	 */
	private int comoreNum = 0;
	private int crmoreNum = 0;	//新增关注分页
	/**
	 * Forwarded to the detail page as "f2i" on item click.
	 */
	private int f2i = 0; // 标识从是否从收藏跳转到投资机构列表页或专家列表页或投资机构详细页
	/**
	 * Set by the cr tab; while it is 0, an item click resets a btn above 2 to 1.
	 */
	private int press_cr = 0; // 标识否点击关注按钮，用以从专家列表页面跳回
	
	private TextView about;//关于本软件
	private String peopleName;
	
	int[] qy_location = new int[2]; // 存放控件左上角x、y坐标
	
	/**
	 * Only a placeholder entry is saved; page, adapters and scroll position are not, so after
	 * recreation the list starts again from page 1.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("test", "");
	}
	
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// 读取保存的登录信息
		SharedPreferences preferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		
		String u = preferences.getString("UN", "");
		String p = preferences.getString("PWD", "");
		
		//自动登录
		if (!"".equals(u) && !"".equals(p)) {
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// After restore, control moves to TabLayoutActivity on tab 3 with no type.
		Intent intent = new Intent(this, TabLayoutActivity.class);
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
        setContentView(R.layout.qy);
        
        // Recreation repeats the stored-credential login that onRestoreInstanceState also
        // performs.
        if(savedInstanceState != null){
        	// 读取保存的登录信息
    		SharedPreferences preferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
    		
    		String u = preferences.getString("UN", "");
    		String p = preferences.getString("PWD", "");
    		
    		//自动登录
    		if (!"".equals(u) && !"".equals(p)) {
    			Login login = new Login(u, p);
    			try {
    				PedailyService.login(login);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
        	
        	// After recreation without intent extras this reloads page 1 of the institution list
        	// (p 1) with 20 rows; with extras the first load further down runs instead.
        	// isFav is still the field default here, because the intent extras are read further
        	// down.
        	String params = "pi=" + currentRecord + "&ps=" + 20;
			if (this.kwd != null) {
				params += "&kwd=" + URLEncoder.encode(kwd);
			}
			if (this.type != null) {
				params += "&type=" + type;
			}
			if (getIntent().getExtras() == null) {
				QyTask qyTask = new QyTask();
				qyTask.execute(this, params, 0, 1, isFav); // 获取投资机构列表信息
			}
        }
        
        qy_sView = (HorizontalScrollView) findViewById(R.id.qy_scroll);
        
        ExitApplication.getInstance().addActivity(this);
        fileService = new FileService(this);
        listView = this.getListView();
        
        Intent intent = this.getIntent();
        
        // 获取来自收藏的参数,2:选中,1:未选中
		isFav = intent.getIntExtra("isFav", 0);
        ImageView fav = (ImageView) findViewById(R.id.fav);
		// Outside favourites mode a "load more" footer and the scroll listener are added; in
		// favourites mode neither exists, the fav icon is hidden and f2i becomes 1.
		if(isFav != 2){
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null); 
	        loadMoreButton =(TextView) loadMoreView.findViewById(R.id.loadMoreButton);
	        listView.addFooterView(loadMoreView);
	        listView.setOnScrollListener(this);
		}else{
			fav.setVisibility(View.INVISIBLE);
			f2i = 1;
		}
        // Defaults to 0 when absent, which selects the double-press exit on back.
        isShow = intent.getIntExtra("isShow", 0);
		
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Favourites mode closes this page; otherwise the search results reopen with the
				// current keyword.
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
		
		// Without a connection only the dialog appears: no extras are read, no list loads, and the
		// tab buttons get no listeners or focus style.
		if (Utils.isConnect(this) == false) {
			// 如果没有网络连接,则弹出网络设置对话框
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface arg0, final int arg1) {
							arg0.cancel();
						}
					}).show();
		} else {
			if (intent.getExtras() != null) {
				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");
				// A missing or unknown info falls back to the co list; for example info "xx" gives
				// co with btn 1.
				if (info == null || (!info.equals("co") && !info.equals("cr"))) {
					info = "co";
					btn = 1;
				}

				kwd = intent.getExtras().getString("kwd");
				
				// An absent "btn" extra reads as 0 and is treated as the co tab.
				if(btn == 0){
					btn = 1;
				}
				
				// type无效
				type = intent.getExtras().getString("type");
				// Any passed type is discarded, so the only type filter sent is the "type=ac" that
				// getList adds for p 2.
				if (type != null) {
					type = null;
				}
				about = (TextView)findViewById(R.id.about);
				// 初始化投资机构列表
				if (info != null && info.equals("co")) {
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// Status 0 shows the progress dialog and makes bindData replace the adapter; p
					// 1 selects institutions.
					getList(currentRecord, ps, type, kwd, 0, 1, isFav); // 获取投资机构列表信息
				}
				
				// 初始化专家列表
				if (info != null && info.equals("cr")) {
					if(isShow == 2){
						((LinearLayout) findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// p 2 makes getList append "&type=ac" and routes the result to the cr branch.
					getList(currentRecord, ps, type, kwd, 0, 2, isFav); // 获取专家列表信息
				}
				
			}
			
			cr_btn = (Button) findViewById(R.id.qy_cr_btn);
			cr_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					press_cr = 1;
					Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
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
					Intent intent = new Intent(QyActivity.this, TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "co");
					bundle.putInt("tab", 3);
					bundle.putInt("btn", 1);
					intent.putExtras(bundle); 
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});
			
			// The current tab is highlighted and disabled, so tapping it again does nothing.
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
        
		// Any exception while wiring these listeners is only logged, leaving the remaining
		// listeners unset.
		try {
	        listView = (ListView) findViewById(android.R.id.list);
	        
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					QyActivity.this.pt = position;
					// The footer row has no data item, so taps on it end here.
					if (listView.getItemAtPosition(position) == null) {
						return;
					}
					Intent intent = QyActivity.this.getIntent();
					Bundle bundle = new Bundle();
					
					if (intent.getExtras() != null) {
						// btn is re-read from the launching intent on every click. It decides
						// whether the row is cast to Co or Cr, so the co list, whatever btn the
						// intent carries, takes 1.
						btn = intent.getExtras().getInt("btn");
						if(btn == 0 || info.equals("co")){
							btn = 1;
						}
					}
					if (btn > 2 && press_cr == 0) {
						btn = 1;
					}
					
					// The cast must match the adapter in use: a Co row is read only when btn is 1,
					// and a Cr row when btn is 2.
					if (btn == 1) {
						intent = new Intent(QyActivity.this, TabInfoLayoutActivity.class);
						Co co = (Co)QyActivity.this.listView.getItemAtPosition(QyActivity.this.pt);
						qyName = co.getName();
						idText = co.getId();
					}
					
					if (btn == 2) {
						intent = new Intent(QyActivity.this, TabInfoLayoutActivity.class);
						Cr cr = (Cr)QyActivity.this.listView.getItemAtPosition(QyActivity.this.pt);
						qyName = cr.getName();
						idText = cr.getId();
					}
					
					// Rows without an id show a toast instead of opening the detail page.
					if (QyActivity.this.idText == null) {
						Toast.makeText(QyActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG).show();
					} else {
						// The detail page gets the list kind, id, name, favourites flag and tab 3.
						bundle.putInt("btn", btn);
						bundle.putString("id", idText);
						bundle.putString("qyName", qyName);
						bundle.putInt("f2i", f2i);
						bundle.putInt("tab", 3);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}
				}
			});
	        
	        about = (TextView)findViewById(R.id.about);
	        // Opens LoginActivity with CLEAR_TOP.
	        about.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(QyActivity.this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
	        
	        // Opens the search screen.
	        fav.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QyActivity.this, SearchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);			
					startActivity(intent);
				}
			});
        } catch (Exception e) {
        	Log.i("qy", "err");
        }
    }
    
	/**
	 * 加载列表
	 */
	private void getList(int currentRecord, int ps, String type, String kwd, int status, int p, int isFav) {
		// Only first loads (status 0) show a dialog; later pages rely on the footer text instead.
		if (status == 0) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}

		// Example: getList(1, 20, null, "abc", 0, 2, 1) builds "pi=1&ps=20&kwd=abc&type=ac".
		String params = "pi=" + currentRecord + "&ps=" + ps;
		if (kwd != null) {
			params += "&kwd=" + URLEncoder.encode(kwd);
		}
		if (type != null) {
			params += "&type=" + type;
		} else {
			if (p  == 2) {
				params += "&type=ac";
			}
			
			// p 9 asks for the cr list without the "type=ac" filter, since it becomes 2 only after
			// the filter check.
			if (p == 9) {
				p = 2;
				
			}
		}
		
		QyTask qyTask = new QyTask();
		qyTask.execute(this, params, status, p, isFav);
	}

	/**
	 * currentRecord is advanced before the request, so the page number moves forward even if that
	 * page fails; isFav is sent as 0.
	 */
	private void loadData() {
		// 加载投资机构列表信息
		if(btn == 1){
			getList(++currentRecord, PR, type, kwd, 1, btn, 0);
			if (coListAdapter != null) {
				coListAdapter.notifyDataSetChanged();
			}
		}
		
		// 加载专家列表信息
		if(btn == 2){
			getList(++currentRecord, PR, type, kwd, 1, btn, 0);
			if (crListAdapter != null) {
				crListAdapter.notifyDataSetChanged();
			}
		}
	}

    /**
     * 等待进度处理
     */
	private Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			// Closes the dialog opened by getList with status 0; the message content is never
			// read.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	
	@Override
	public void bindData(int tag, Map map) {
		if (tag == 1) loadingMore = false;
		try{
			if (map != null) {
				// Total page count reported by the result; a missing value throws on unboxing and
				// lands in the catch block.
				int count = (Integer) map.get("count");
				
				// Without p or code nothing is bound for tag 0; for tag 1 the code check below
				// still runs using the previous _p.
				if (map.get("p") == null || map.get("code") == null) {
					handler.sendEmptyMessage(0);
					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
				} else {
					_p = (Integer) map.get("p");
				
					if (tag == 0) {
						int code = (Integer) map.get("code");
						if (code == 1) {
							if(_p == 1){//投资机构信息
								coList = (List<Co>)map.get("coList");
								
								// The divider under the list shows whenever the page has rows.
								if(coList.size() > 0){
									((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
								}
								
								if (coList != null) {
									// 创建适配器
									coListAdapter = new CoAdapter(this, coList);
								}
								this.setListAdapter(coListAdapter);
								
								// 记录条数
								comoreNum += coList.size();

								// 若到达页数，隐藏更多项
								if ((((comoreNum - 1) / 20) + 1) == count) {
									LinearLayout ll = (LinearLayout)findViewById(R.id.loadMoreLayout);
									if (ll != null) {
										ll.setVisibility(View.GONE);
										((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
									}
								}
							}
							
							if (_p == 2) {//专家信息
								crList = (List<Cr>)map.get("crList");
								
								if (crList != null) {
									// 创建适配器
									crListAdapter = new CrAdapter(this, crList);
								}
								this.setListAdapter(crListAdapter);
								crmoreNum += crList.size();
								if ((((crmoreNum - 1) / 20) + 1) == count) {
									LinearLayout ll = (LinearLayout)findViewById(R.id.loadMoreLayout);
									if (ll != null) {
										ll.setVisibility(View.GONE);
										((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
									}
								}
							}
						}
						// The dialog closes whether or not code was 1.
						handler.sendEmptyMessage(0);
					}
				}
				
				if (tag == 1) {
					// -1 marks a missing code, so nothing is appended.
					int code = -1;
					if (map.get("code") == null) {
						Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
					} else {
						code = (Integer) map.get("code");
					}

					// 获取投资机构列表信息
					if (code == 1) {
						if(_p == 1){
							coList = (List<Co>)map.get("coList");
							
							if(coList.size() > 0){
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);
							}
							
							// Appending needs the adapter that a tag 0 result created earlier.
							for (int i = 0; i < coList.size(); i++) {
								coListAdapter.add(coList.get(i));
							}
							
							// 记录条数
							comoreNum += coList.size();

							// 若到达页数，隐藏更多项
							if ((((comoreNum - 1) / 20) + 1) == count) {
								LinearLayout ll = (LinearLayout)findViewById(R.id.loadMoreLayout);
								if (ll != null) {
									ll.setVisibility(View.GONE);
									((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
								}
							}
						}
						
						// 获取专家列表信息
						if(_p == 2){
							crList = (List<Cr>)map.get("crList");
							
							for (int i = 0; i < crList.size(); i++) {
								crListAdapter.add(crList.get(i));
							}
							crmoreNum += crList.size();
							if((((crmoreNum-1)/20)+1) == count){
								((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
								((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
							}
						}
						// Scrolls back to the row that was topmost before: visibleLastIndex 19
						// with 8 visible rows selects row 12.
						listView.setSelection(visibleLastIndex - visibleItemCount + 1);
						// Restores the footer label that loadMore changed to "loading".
						loadMoreButton.setText(R.string.more);
					}
				}
			}
		}catch(Exception e){
			Log.e(TAG, "bindData failed", e);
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
		int itemsLastIndex = 0;
		if(btn == 1 && coListAdapter != null){
			itemsLastIndex = coListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		if(btn == 2 && crListAdapter != null){
			itemsLastIndex = crListAdapter.getCount() - 1; // 数据集最后一项的索引
		}
		// The footer counts as one extra row; reaching it while idle only logs, and pages load
		// through loadMore instead.
		int lastIndex = itemsLastIndex + 1; // 加上底部 的加载视图
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			// 如果是自动加载,可以在这里放置异步加载数据的代码
			Log.i("LOADING", "loading...");
		}
	}

	/**
	 * Kept by onScroll for the position restore in bindData.
	 */
	private int visibleItemCount; // 当前窗口可见项总数

	public void loadMore(View view){
		// Only one page request is pending at a time, until bindData clears the flag.
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// The runnable goes to the same handler but runs as a callback, so handleMessage and its
		// dialog check are not triggered; the request starts 2000 ms after the tap.
		handler.postDelayed(new Runnable() {
			public void run() {
				QyActivity.this.loadData();
				if(btn == 1 && coListAdapter != null){
					coListAdapter.notifyDataSetChanged();
				}
				if(btn == 2 && crListAdapter != null){
					crListAdapter.notifyDataSetChanged();
				}
			}
		}, 2000);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: first row 12 with 8 rows visible gives index 19.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if(isShow != 2){
				// The first press shows a toast and records the time; a second press within 2000
				// ms closes the registered activities, calls Calculation.calculate(1) and ends the
				// process.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);
				}
				return true;
			}else{
				// When reached from another screen (isShow 2), favourites mode closes this page;
				// otherwise it opens the search results carrying the keyword.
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
			}
		}
		// Other keys, and the favourites branch after finish, fall through to the default
		// handling.
		return super.onKeyDown(keyCode, event);
    
	}
}
