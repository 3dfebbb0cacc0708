/*
 * Shows one of seven paged lists in a ListActivity and sends taps on its rows to detail, search,
 * favourites and tab screens. onCreate reads the "info" and "btn" extras, highlights the active
 * tab button and calls getList for the first page. getList builds a query body and hands it to
 * NewsTask, and the replies are handled in bindData: tag 0 for a first page, tag 1 for a following
 * page. The fields btn and responsePage choose which of the seven list and adapter pairs is used,
 * and the per-tab row counters decide when the "load more" footer is hidden. loadMore, loadData
 * and the scroll callbacks share currentRecord, loadingMore and the visible-index fields.
 * Depending on isShow, the back key either exits the whole app on a quick second press or returns
 * to the search results.
 */
package com.symera.tz.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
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
import cn.galdatec.all.adapter.BDAdapter;
import cn.galdatec.all.adapter.BGAdapter;
import cn.galdatec.all.adapter.ExitAdapter;
import cn.galdatec.all.adapter.NewsAdapter;
import cn.galdatec.all.adapter.PeopleChangeAdapter;
import cn.galdatec.all.adapter.SSAdapter;
import cn.galdatec.all.adapter.TZAdapter;
import cn.galdatec.all.async.NewsTask;
import com.symera.yh.pojo.BD;
import cn.galdatec.all.pojo.BG;
import com.symera.yh.pojo.Exit;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.PeopleChange;
import cn.galdatec.all.pojo.SS;
import cn.galdatec.all.pojo.TZ;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.Calculation;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class QInfoActivity extends ListActivity implements IBindData,
		OnScrollListener {
	/**
	 * Log tag used only by the catch block of bindData.
	 */
	private final static String TAG = "InfoActivity";
	/**
	 * Rows requested per page. The page check in bindData uses the same size as its literal 20.
	 */
	private final static int pageSize = 20;
	private int visibleItemCount;// 当前窗口可见项总数
	private int visibleLastIndex = 1;// 最后的可视项索引
	private int currentRecord = 1;// 当前加载的页码

	private String info = "news";// 初始资讯类型为最新动态
	private NewsAdapter newsListAdapter;
	private PeopleChangeAdapter peopleChangeListAdapter;
	private TZAdapter tzListAdapter;
	private ExitAdapter exitListAdapter;
	private BDAdapter bdListAdapter;
	private SSAdapter ssListAdapter;
	private BGAdapter bgListAdapter;
	private Button news_btn;
	private Button peopleChange_btn;
	private Button tz_btn;
	private Button exit_btn;
	private Button bd_btn;
	private Button ss_btn;
	private Button bg_btn;
	/**
	 * Active tab, 1 to 7: 1 news, 2 people changes, 3 tz, 4 exit, 5 bd, 6 ss, 7 bg. loadData sends
	 * it as the p argument of getList. bindData picks the list by the "p" value in the reply map.
	 */
	private int btn = 1;//新闻,综合
	/**
	 * 2 marks popup mode: the player strip and favourites icon are hidden, the back arrow is
	 * shown, and the back key returns instead of exiting. The intent default is 0.
	 */
	private int isShow = 1;
	/**
	 * 2 marks entry from the favourites screen. In that case no footer or scroll listener is
	 * attached and favFlag becomes 1. onCreate overwrites it from the intent, with 0 as the
	 * default.
	 */
	private int isFav = 1;
	private ListView listView;
	/**
	 * The "p" value of the last reply that carried both p and code. The tag 1 branch of bindData
	 * reads it, so a reply without p reuses the previous value.
	 */
	int responsePage;
	private String type;// 没用
	private String kwd;
	/**
	 * Set by loadMore and cleared at the start of every tag 1 reply in bindData. Taps on the
	 * footer are ignored while a next-page request is pending.
	 */
	private boolean loadingMore = false;
	private String peopleName;// 人员名称
	List<PeopleChange> peopleChangeList;
	List<News> newsList;
	List<TZ> tzList;
	List<Exit> exitList;
	List<BD> bdList;
	List<SS> ssList;
	List<BG> bgList;
	private ProgressDialog progressDialog;
	private View loadMoreView;
	private TextView loadMoreButton;
	private ImageView search;
	/**
	 * Time of the last back press that showed the exit toast. The start value 0 makes the first
	 * press always show the toast.
	 */
	private long exitTime = 0;
	private String idText;// 设置项id
	private FileService fileService;// 收藏到手机文件操作工具类
	/**
	 * Tab code for the first people-change request, taken from the "p" extra. A missing extra
	 * reads as 0 and is changed to 2 before use.
	 */
	int p = 2;
	private int favFlag = 0;// 从收藏页进入时为1
	private int clickedPosition;
	private Button event_tmp_button;// 顶部滚动栏至滚动位置按钮
	private HorizontalScrollView event_sView;
	int[] info_location = new int[2];// 获取按钮坐标

	/**
	 * 关闭加载等待框
	 */
	private Handler handler = new Handler() {
		// Any message, whatever its what value, closes the progress dialog if it is showing.
		// bindData sends empty messages here. loadMore uses this handler only to post a delayed
		// task, which does not pass through this method.
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}
	};

	/**
	 * Saves the default state plus one extra string entry. Nothing in this class reads that entry
	 * back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("test", "");
	}

	@Override
	public void onRestoreInstanceState(Bundle state) {

		super.onRestoreInstanceState(state);
		// 重新登录
		// After the process is restored, the stored credentials are used to log in again, and the
		// app then returns to tab 0 of the tab layout. Login failures are only printed.
		SharedPreferences pre = getSharedPreferences("first", MODE_PRIVATE);
		// Credentials come from the private "first" preferences. Login is tried only when both
		// stored values are non-empty.
		String u = pre.getString("UN", "");
		String p = pre.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(QInfoActivity.this,
				QTabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		// SINGLE_TOP reuses the tab layout when it is already at the top of the stack, instead of
		// stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * Builds the screen in a fixed order: favourites-mode setup, back arrow, network check, first
	 * request from the extras, tab buttons and their highlight, then the list, search and
	 * favourites listeners. Without a connection only an alert is shown. No request is made and
	 * the tab buttons get no listeners or highlight, but the list listeners are still attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz__info);
		event_sView = (HorizontalScrollView) findViewById(R.id.info_scroll);//按钮滚动页
		// Registers this activity with ExitApplication, whose exit is called on the quick second
		// back press.
		ExitApplication.getInstance().addActivity(this);
		fileService = new FileService(this);
		Intent intent = getIntent();
		// Read before the footer is added, because favourites mode skips paging.
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) findViewById(R.id.fav);// 收藏按钮
		search = (ImageView) findViewById(R.id.search);
		if (isFav != 2) {
			// 为ListView添加底部“加载更多”
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more,
					null);
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			listView = getListView();
			// Added before bindData sets any adapter. The footer row has no data item, so the item
			// click listener filters out taps on it.
			listView.addFooterView(loadMoreView);
			// The scroll callbacks keep visibleItemCount and visibleLastIndex current, so the
			// position can be restored after a next page is appended.
			listView.setOnScrollListener(this);
		}else if(isFav == 2){
			fav.setVisibility(View.INVISIBLE);// 从收藏页过来的话，就将收藏按钮隐藏
			favFlag=1;
		}
		isShow = intent.getIntExtra("isShow", 0);
		final ImageView back = (ImageView) findViewById(R.id.back);// 从弹出按钮进入，则显示详情页统一的返回箭头，且隐藏收藏按钮
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same as the popup branch of onKeyDown, but without the tab extra: a favourites
				// entry closes this screen, otherwise the search results open with the stored
				// keyword.
				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(QInfoActivity.this,
							SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}

		});
		// Without a connection a dismissable alert appears. No request is sent and the tab buttons
		// stay without listeners.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();

								}
							}).show();
		} else {

			if (intent.getExtras() != null) {
				info = intent.getExtras().getString("info");
				// A missing btn extra reads as 0 and is raised to 1 just below.
				btn = intent.getExtras().getInt("btn");
				// Null and each listed code become news with btn 1. For example, info "exit" with
				// btn 4 loads the news list and highlights the news button.
				if (info == null || info.equals("co") || info.equals("cr") || info.equals("tz") || info.equals("exit")||info.equals("ss")|| info.equals("bg")) {
					info = "news";
					btn = 1;
				}
				kwd = intent.getExtras().getString("kwd");
				if (btn == 0) {
					btn = 1;
				}
				type = intent.getExtras().getString("type");// 没用
				// Any incoming type is dropped, so getList builds its type parameter only from p.
				if (type != null) {
					type = null;
				}
				p = intent.getExtras().getInt("p");

				search = (ImageView) findViewById(R.id.search);
				// 顶部滚动栏滚动到当前选中按钮的位置
				event_sView.post(new Runnable() {
					@Override
					public void run() {
						event_tmp_button.getLocationOnScreen(info_location);
						int p=info_location[0];
						if(p>0){
							event_sView.scrollTo(p, 0);
						}
					}
				});
				if (info != null && info.equals("news")) {// 当资讯参数为最新动态时
					// Popup mode hides the player strip and the favourites icon and shows the back
					// arrow. The same block repeats in every branch below.
					if (isShow == 2) {
						LinearLayout playerLayout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						playerLayout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);

					}
					// First news page: status 0 shows the progress dialog, p 1 selects news, f 0.
					getList(currentRecord, pageSize, type, kwd, 0, 1, 0);

				}
				if (info != null && info.equals("pc")) {// 当前资讯参数为人员变更时
					if (isShow == 2) {
						LinearLayout playerLayout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						playerLayout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);

					}
					// The people-change request is the only one that passes isFav as f instead of
					// 0. p falls back to 2 when the extra was absent.
					if (p == 0) {
						p = 2;
					}
					getList(currentRecord, pageSize, type, kwd, 0, p, isFav);

				}

				if (info != null && info.equals("bd")) {
					if (isShow == 2) {
						LinearLayout playerLayout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						playerLayout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);

					}
					// The tab codes of the first requests equal the btn values of the tab buttons:
					// bd 5, tz 3, exit 4, ss 6, bg 7.
					getList(currentRecord, pageSize, type, kwd, 0, 5, 0);

				}
				if (info != null && info.equals("tz")) {
					if (isShow == 2) {
						LinearLayout playerLayout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						playerLayout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);

					}
					getList(currentRecord, pageSize, type, kwd, 0, 3, 0);

				}
				if (info != null && info.equals("exit")) {
					if (isShow == 2) {
						LinearLayout playerLayout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						playerLayout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);

					}
					getList(currentRecord, pageSize, type, kwd, 0, 4, 0);
				}
				if (info != null && info.equals("ss")) {
					if (isShow == 2) {
						LinearLayout playerLayout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						playerLayout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);

					}
					getList(currentRecord, pageSize, type, kwd, 0, 6, 0);

				}
				if (info != null && info.equals("bg")) {
					if (isShow == 2) {
						LinearLayout playerLayout = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
						playerLayout.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);

					}
					getList(currentRecord, pageSize, type, kwd, 0, 7, 0);

				}
			}

			// Each tab button opens QTabLayoutActivity on tab 0 with its own info code and btn
			// value, reusing it through SINGLE_TOP when it is on top.
			news_btn = (Button) findViewById(R.id.event_all_btn);
			news_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "news");// 按钮类型
					bundle.putInt("tab", 0);
					bundle.putInt("btn", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			});

			exit_btn = (Button) findViewById(R.id.event_tcsj_btn);
			exit_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "exit");// 按钮类型
					bundle.putInt("tab", 0);
					bundle.putInt("btn", 4);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			});

			peopleChange_btn = (Button) findViewById(R.id.event_rybh_btn);
			peopleChange_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "pc");// 按钮类型
					bundle.putInt("tab", 0);
					bundle.putInt("btn", 2);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			});
			bd_btn = (Button) findViewById(R.id.event_bd_btn);
			bd_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "bd");// 按钮类型
					bundle.putInt("tab", 0);
					bundle.putInt("btn", 5);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);

				}
			});
			ss_btn = (Button) findViewById(R.id.event_ss_btn);
			ss_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "ss");// 按钮类型
					bundle.putInt("tab", 0);
					bundle.putInt("btn", 6);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			});
			bg_btn = (Button) findViewById(R.id.event_bg_btn);
			bg_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "bg");// 按钮类型
					bundle.putInt("tab", 0);
					bundle.putInt("btn", 7);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			});
			tz_btn = (Button) findViewById(R.id.event_tzsj_btn);
			tz_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QTabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "tz");// 按钮类型
					bundle.putInt("tab", 0);
					bundle.putInt("btn", 3);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			});
			// The active tab gets the focus background and white text. It is disabled so it cannot
			// be tapped again, and its button is kept for the scroll runnable posted above.
			if (btn == 1) {
				news_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				news_btn.setEnabled(false);
				news_btn.setTextColor(Color.WHITE);
				event_tmp_button=news_btn;
			}

			if (btn == 2) {
				peopleChange_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				peopleChange_btn.setEnabled(false);
				peopleChange_btn.setTextColor(Color.WHITE);
				event_tmp_button=peopleChange_btn;
			}
			if (btn == 3) {
				tz_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				tz_btn.setEnabled(false);
				tz_btn.setTextColor(Color.WHITE);
				event_tmp_button=tz_btn;
			}
			if (btn == 4) {
				exit_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				exit_btn.setEnabled(false);
				exit_btn.setTextColor(Color.WHITE);
				event_tmp_button=exit_btn;
			}
			if (btn == 5) {
				bd_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				bd_btn.setEnabled(false);
				bd_btn.setTextColor(Color.WHITE);
				event_tmp_button=bd_btn;
			}
			if (btn == 6) {
				ss_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				ss_btn.setEnabled(false);
				ss_btn.setTextColor(Color.WHITE);
				event_tmp_button=ss_btn;
			}
			if (btn == 7) {
				bg_btn.setBackgroundResource(R.drawable.tab_focus_mid);
				bg_btn.setEnabled(false);
				bg_btn.setTextColor(Color.WHITE);
				event_tmp_button=bg_btn;
			}
		}
		try {
			// Looked up again here because in favourites mode the footer branch never fetched the
			// list.
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					clickedPosition = position;
					// The footer row carries no data item, so a tap on it yields null and is
					// ignored. Loading more goes through loadMore instead.
					if (listView.getItemAtPosition(clickedPosition) == null) {
						return;
					}
					// Starts as this activity's own intent and is replaced by a detail intent for
					// tabs 1 to 7.
					Intent intent = getIntent();
					Bundle bundle = new Bundle();
					if (btn == 0) {
						btn = 1;
					}
					if (btn == 1) {// 如果当前标签为最新动态，则设置项id为最新动态id

						intent = new Intent(QInfoActivity.this,
								QTabInfoLayoutActivity.class);
						News news = (News) listView
								.getItemAtPosition(clickedPosition);
						idText = news.getId();
					}
					if (btn == 2) {// 如果当前标签为人员变更，则设置项id为人员变更id，人员名称

						intent = new Intent(QInfoActivity.this,
								QTabInfoLayoutActivity.class);
						PeopleChange peopleChange = (PeopleChange) listView
								.getItemAtPosition(clickedPosition);
						idText = peopleChange.getId();
						peopleName = peopleChange.getUsername();
					}
					if (btn == 3) {// 如果当前标签为投资事件，则设置项id为投资事件id

						intent = new Intent(QInfoActivity.this,
								QTabInfoLayoutActivity.class);
						TZ tz = (TZ) listView.getItemAtPosition(clickedPosition);
						idText = tz.getId();
					}
					if (btn == 4) {// 如果当前标签为退出事件，则设置项id为退出事件id

						intent = new Intent(QInfoActivity.this,
								QTabInfoLayoutActivity.class);
						Exit exit = (Exit) listView
								.getItemAtPosition(clickedPosition);
						idText = exit.getId();
					}
					if (btn == 5) {

						intent = new Intent(QInfoActivity.this,
								QTabInfoLayoutActivity.class);
						BD bd = (BD) listView
								.getItemAtPosition(clickedPosition);
						idText = bd.getId();
					}
					if (btn == 6) {

						intent = new Intent(QInfoActivity.this,
								QTabInfoLayoutActivity.class);
						SS ss = (SS) listView.getItemAtPosition(clickedPosition);
						idText = ss.getId();
					}
					if (btn == 7) {

						intent = new Intent(QInfoActivity.this,
								QTabInfoLayoutActivity.class);
						BG bg = (BG) listView.getItemAtPosition(clickedPosition);
						idText = bg.getId();
					}
					// A null id gives a toast instead of opening details. Otherwise the detail
					// screen receives the tab code, the item id, the person name, favFlag as f2i
					// and tab 0.
					if (idText == null) {
						// 当idText为空时，提示数据异常，无法查询该数据详细内容
						Toast.makeText(QInfoActivity.this, "数据异常，无法查该数据详细内容", Toast.LENGTH_LONG)
								.show();
					} else {
						bundle.putInt("btn", btn);// 按钮类型
						bundle.putString("id", idText);
						bundle.putString("peopleName", peopleName);
						bundle.putInt("f2i", favFlag);
						bundle.putInt("tab", 0);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}

				}
			});
			search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							QSearchActivity.class);
					// CLEAR_TOP removes the activities above an existing search screen instead of
					// stacking another one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
			fav.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QInfoActivity.this,
							MyFavActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
			Log.i("event", "err");
		}
	}

	/**
	 *
	 * @describe 发送请求
	 * @param pi
	 *            pageIndex
	 * @param ps
	 *            pageSize
	 * @param type
	 *            类型
	 * @param kwd
	 *            搜索关键字
	 * @param status
	 *            0,首次加载，显示加载等待框;1，加载下一页，不显示等待框
	 * @param p
	 *            最新动态等tab类型
	 * @param f
	 *            是否为收藏项
	 */
	private void getList(int pi, int ps, String type, String kwd, int status,
			int p, int f) {

		// Status 0 creates a new dialog on each call. bindData closes it through the handler when
		// the tag 0 reply arrives.
		if (status == 0) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}

		// Example: pi 2, ps 20, kwd null, type null and p 2 give "pi=2&ps=20&type=ac".
		String reqBody = "pi=" + pi + "&ps=" + ps;
		if (kwd != null) {
			// The keyword is URL-encoded because it may hold spaces or non-ASCII text. The
			// one-argument encode uses the platform default charset.
			reqBody += "&kwd=" + URLEncoder.encode(kwd);
		}
		if (type != null) {
			reqBody += "&type=" + type;
		} else {
			// Only p 2 adds type=ac. p 8 and p 9 are then passed to the task as 2 without that
			// parameter, because the check for 2 runs first.
			if (p == 2) {
				reqBody += "&type=ac";
			}
			if (p == 9 || p == 8) {
				p = 2;
			}
		}

		NewsTask task = new NewsTask();
		// Returns at once. The task receives this activity, the body, the status, p and f, and
		// bindData treats tag 0 and tag 1 the same way status is treated here.
		task.execute(QInfoActivity.this, reqBody, status, p, f);
	}

	/**
	 * 添加新数据到ListView
	 */
	private void loadData() {
		if (btn == 1) {// 最新动态

			// The pre-increment means the first call after the initial page asks for page 2. btn
			// is reused as the tab code p.
			getList(++currentRecord, pageSize, type, kwd, 1, btn,0);
			// The adapter is refreshed right after the request starts. The new rows are appended
			// later by the tag 1 branch of bindData.
			if (newsListAdapter != null) newsListAdapter.notifyDataSetChanged();
		}
		if (btn == 2) {// 人员变更
			getList(++currentRecord, pageSize, type, kwd, 1, btn,0);
			if (peopleChangeListAdapter != null) peopleChangeListAdapter.notifyDataSetChanged();
		}
		if (btn == 3) {// 投资事件
			getList(++currentRecord, pageSize, type, kwd, 1, btn,0);
			if (tzListAdapter != null) tzListAdapter.notifyDataSetChanged();
		}
		if (btn == 4) {// 退出事件
			getList(++currentRecord, pageSize, type, kwd, 1, btn,0);
			if (exitListAdapter != null) exitListAdapter.notifyDataSetChanged();
		}
		if (btn == 5) {
			getList(++currentRecord, pageSize, type, kwd, 1, btn,0);
			if (bdListAdapter != null) bdListAdapter.notifyDataSetChanged();
		}
		if (btn == 6) {
			getList(++currentRecord, pageSize, type, kwd, 1, btn,0);
			if (ssListAdapter != null) ssListAdapter.notifyDataSetChanged();
		}
		if (btn == 7) {
			getList(++currentRecord, pageSize, type, kwd, 1, btn,0);
			if (bgListAdapter != null) bgListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 加载请求后展示数据
	 */
	@Override
	public void bindData(int tag, Map map) {
		// Cleared before anything else, so a failed or malformed reply still lets loadMore run
		// again.
		if (tag == 1) loadingMore = false;
		try {
			if (map != null) {
				// count is read before the p and code check. A missing count makes the unboxing
				// throw, which lands in the catch block.
				int count = ((Integer) map.get("count")).intValue();
				// A reply without p or code is treated as bad data: the dialog is closed and a
				// toast is shown.
				if (map.get("p") != null && map.get("code") != null) {
					responsePage = (Integer) map.get("p");
					if (tag == 0) {

						int code = (Integer) map.get("code");
						// The dialog is dismissed at once for every tag 0 reply, and again after a
						// successful bind.
						handler.sendEmptyMessage(0);

						if (code == 1) {

							// A tag 0 reply replaces the adapter with a fresh one for the tab
							// named by responsePage.
							if (responsePage == 1) {// 最新动态

								newsList = (List<News>) map.get("newsList");
								if (newsList != null) {
									newsListAdapter = new NewsAdapter(this,
											newsList);
								}
								// When newsList is null, the previous newsListAdapter is set
								// again, which is null on the first load.
								setListAdapter(newsListAdapter);

							}
							if (responsePage == 2) {// 人员变更

								List<PeopleChange> peopleChangeList = (List<PeopleChange>) map
										.get("peopleChangeList");
								// The divider line is shown only when rows arrived.
								if (peopleChangeList.size() > 0) {
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.VISIBLE);
								}
								peopleChangeListAdapter = new PeopleChangeAdapter(
										this, peopleChangeList);
								setListAdapter(peopleChangeListAdapter);
								// In favourites mode there is no footer, so the page check is
								// skipped for this tab.
								if (isFav != 2) {
									moreNum += peopleChangeList.size();
									// The counter adds up every row received for the tab, and (n -
									// 1) / 20 + 1 is the number of pages loaded. For example, 45
									// rows give 44 / 20 + 1 = 3, and 0 rows give 1 because -1 / 20
									// truncates to 0. When that reaches count, the footer and
									// divider are hidden.
									if ((moreNum - 1) / 20 + 1 >= count) {
										LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
										loadMoreLayout
												.setVisibility(View.GONE);
										ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
										sbLine.setVisibility(View.GONE);
									}
								}
							}

							if (responsePage == 3) {// 投资事件

								tzList = (List<TZ>) map.get("tzList");
								if (tzList != null) {
									tzListAdapter = new TZAdapter(this, tzList);
								}
								setListAdapter(tzListAdapter);
								// These tabs apply the same page check as the people-change tab,
								// but without the favourites-mode condition.
								tzmoreNum += tzList.size();
								if ((tzmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 4) {// 退出事件

								exitList = (List<Exit>) map.get("exitList");
								if (exitList != null) {
									exitListAdapter = new ExitAdapter(this,
											exitList);
								}
								setListAdapter(exitListAdapter);
								exitmoreNum += exitList.size();
								if ((exitmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 5) {

								bdList = (List<BD>) map.get("bdList");
								if (bdList != null) {
									bdListAdapter = new BDAdapter(this, bdList);
								}
								setListAdapter(bdListAdapter);
								bdmoreNum += bdList.size();
								if ((bdmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 6) {

								ssList = (List<SS>) map.get("ssList");
								if (ssList != null) {
									ssListAdapter = new SSAdapter(this, ssList);
								}
								setListAdapter(ssListAdapter);
								ssmoreNum += ssList.size();
								if ((ssmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 7) {

								bgList = (List<BG>) map.get("bgList");
								if (bgList != null) {
									bgListAdapter = new BGAdapter(this, bgList);
								}
								setListAdapter(bgListAdapter);
								bgmoreNum += bgList.size();
								if ((bgmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							handler.sendEmptyMessage(0);

						}
					}

				} else {
					handler.sendEmptyMessage(0);
					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
				}
				// Runs apart from the check above. When the reply lacked p, responsePage still
				// holds the value from the previous reply.
				if (tag == 1) {// 加载下一页

					if (map.get("code") != null) {
						int code = (Integer) map.get("code");
						if (code == 1) {

							if (responsePage == 1) {// 最新动态
								newsList = (List<News>) map.get("newsList");
								for (int i = 0; i < newsList.size(); i++) {
									// Rows are appended one at a time to the existing adapter,
									// which must already have been created by a tag 0 reply for
									// the same tab.
									newsListAdapter.add(newsList.get(i));
								}

							}
							if (responsePage == 2) {// 人员变更
								peopleChangeList = (List<PeopleChange>) map
										.get("peopleChangeList");
								if (peopleChangeList.size() > 0) {
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.VISIBLE);
								}
								for (int i = 0; i < peopleChangeList.size(); i++) {
									peopleChangeListAdapter
											.add(peopleChangeList.get(i));
								}
								if (isFav != 2) {
									moreNum += peopleChangeList.size();
									if ((moreNum - 1) / 20 + 1 >= count) {
										LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
										loadMoreLayout
												.setVisibility(View.GONE);
										ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
										sbLine.setVisibility(View.GONE);
									}
								}
							}

							if (responsePage == 3) {// 投资事件
								tzList = (List<TZ>) map.get("tzList");
								for (int i = 0; i < tzList.size(); i++) {
									tzListAdapter.add(tzList.get(i));
								}
								tzmoreNum += tzList.size();
								if ((tzmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 4) {// 退出事件
								exitList = (List<Exit>) map.get("exitList");
								for (int i = 0; i < exitList.size(); i++) {
									exitListAdapter.add(exitList.get(i));
								}
								exitmoreNum += exitList.size();
								if ((exitmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 5) {
								bdList = (List<BD>) map.get("bdList");
								for (int i = 0; i < bdList.size(); i++) {
									bdListAdapter.add(bdList.get(i));
								}
								bdmoreNum += bdList.size();
								if ((bdmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 6) {
								ssList = (List<SS>) map.get("ssList");
								for (int i = 0; i < ssList.size(); i++) {
									ssListAdapter.add(ssList.get(i));
								}
								ssmoreNum += ssList.size();
								if ((ssmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							if (responsePage == 7) {
								bgList = (List<BG>) map.get("bgList");
								for (int i = 0; i < bgList.size(); i++) {
									bgListAdapter.add(bgList.get(i));
								}
								bgmoreNum += bgList.size();
								if ((bgmoreNum - 1) / 20 + 1 >= count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									loadMoreLayout.setVisibility(View.GONE);
									ImageView sbLine = (ImageView) findViewById(R.id.fav_line);
									sbLine.setVisibility(View.GONE);
								}
							}
							// Restores the first visible row from before the append. For example,
							// first row 10 with 5 visible gives visibleLastIndex 14, and 14 - 5 +
							// 1 = 10.
							listView.setSelection(visibleLastIndex
									- visibleItemCount + 1); // 设置选中项

							// Puts back the footer label that loadMore changed to the loading
							// text.
							loadMoreButton.setText(R.string.more);

						}
					} else {
						Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
					}
				}

			}
		}catch (Exception e){
			// Any exception while binding is logged, the waiting dialog is closed, a toast is
			// shown and the footer label reset, and the list keeps its previous contents.
			Log.e(TAG, "bindData failed", e);
			handler.sendEmptyMessage(0);
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			if (tag == 1) {
				loadMoreButton.setText(R.string.more);
			}
		}


	}

	// 各类列表已加载的条数
	private int moreNum = 0;

	/**
	 * Running totals of rows received per tab, with moreNum for people changes. They only grow and
	 * feed the page check in bindData. The news tab has no counter, so bindData never hides its
	 * footer.
	 */
	private int tzmoreNum = 0;

	private int exitmoreNum = 0;

	private int bdmoreNum = 0;

	private int ssmoreNum = 0;

	private int bgmoreNum = 0;

	/**
	 * 当状态改变时
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// lastIndex equals the adapter count, which is the footer's position. For example, 20 rows
		// give itemsLastIndex 19 and lastIndex 20. Reaching it while idle only logs; loading is
		// started through loadMore.
		int itemsLastIndex = 0;
		if (btn == 1 && newsListAdapter != null) {
			itemsLastIndex = newsListAdapter.getCount() - 1;// 数据集最后一项的索引
		}
		if (btn == 2 && peopleChangeListAdapter != null) {
			itemsLastIndex = peopleChangeListAdapter.getCount() - 1;// 数据集最后一项的索引
		}
		if (btn == 3 && tzListAdapter != null) {
			itemsLastIndex = tzListAdapter.getCount() - 1;// 数据集最后一项的索引
		}
		if (btn == 4 && exitListAdapter != null) {
			itemsLastIndex = exitListAdapter.getCount() - 1;// 数据集最后一项的索引
		}
		if (btn == 5 && bdListAdapter != null) {
			itemsLastIndex = bdListAdapter.getCount() - 1;// 数据集最后一项的索引
		}
		if (btn == 6 && ssListAdapter != null) {
			itemsLastIndex = ssListAdapter.getCount() - 1;// 数据集最后一项的索引
		}
		if (btn == 7 && bgListAdapter != null) {
			itemsLastIndex = bgListAdapter.getCount() - 1;// 数据集最后一项的索引
		}
		int lastIndex = itemsLastIndex + 1;// 加上底部的loadMoreView项
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}

	}

	/**
	 * 点击加载更多调用
	 *
	 * @param view
	 */
	public void loadMore(View view) {
		// Repeated taps return here until the tag 1 reply reaches bindData.
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);
		// loadData runs on the main thread 2000 ms after the tap, and the loading label is shown
		// meanwhile. The notify calls after it run before the reply arrives.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData();
				if (btn == 1 && newsListAdapter != null) {
					newsListAdapter.notifyDataSetChanged();
				}
				if (btn == 2 && peopleChangeListAdapter != null) {
					peopleChangeListAdapter.notifyDataSetChanged();
				}
				if (btn == 3 && tzListAdapter != null) {
					tzListAdapter.notifyDataSetChanged();
				}
				if (btn == 4 && exitListAdapter != null) {
					exitListAdapter.notifyDataSetChanged();
				}
				if (btn == 5 && bdListAdapter != null) {
					bdListAdapter.notifyDataSetChanged();
				}
				if (btn == 6 && ssListAdapter != null) {
					ssListAdapter.notifyDataSetChanged();
				}
				if (btn == 7 && bgListAdapter != null) {
					bgListAdapter.notifyDataSetChanged();
				}
			}
		}, 2000);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// visibleLastIndex is the adapter position of the last visible row, footer included. For
		// example, first row 10 with 5 visible gives 14.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the back key is handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			if (isShow != 2) {
				// Two presses within 2000 ms exit. The first press shows the toast and records the
				// time; a second press inside that window ends the process.
				if (System.currentTimeMillis() - exitTime > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					// ExitApplication.exit and Calculation.calculate with flag 1 run before
					// System.exit ends the process.
					ExitApplication.getInstance().exit();
					int flag = 1;
					Calculation.calculate(flag);
					System.exit(0);
				}
				return true;
			} else {
				// When opened from a popup (isShow 2), back either closes this screen if it came
				// from favourites or opens the search results for the search text.
				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(QInfoActivity.this,
							SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					bundle.putInt("tab", 0);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					return true;
				}
			}
		}
		// Keys other than back, back events other than ACTION_DOWN, and back in favourites mode
		// fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 添加人员到手机联系人
	 *
	 * @param name
	 *            姓名
	 * @param phone
	 *            电话
	 * @param email
	 *            邮箱
	 */
	public void testInsert(String name, String phone, String email) {

		// An empty raw contact is inserted first. The id parsed from the returned URI ties the
		// three data rows that follow to it.
		ContentValues values = new ContentValues();
		Uri rawContactUri = getContentResolver().insert(
				RawContacts.CONTENT_URI, values);
		long rawContactId = ContentUris
				.parseId(rawContactUri);
		// values is cleared before each reuse, so columns from the previous row are not sent
		// again.
		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				"vnd.android.cursor.item/name");
		// For the name MIME type, data2 is the given-name column.
		values.put("data2", name); // 添加name
		getContentResolver().insert(Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				"vnd.android.cursor.item/phone_v2");
		// data1 holds the number and data2 its type, here mobile.
		values.put("data1", phone); // 添加phone
		values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
		getContentResolver().insert(Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				"vnd.android.cursor.item/email_v2");
		values.put("data1", email); // 添加email
		// data2 marks the address as a work email.
		values.put("data2", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
		getContentResolver().insert(Data.CONTENT_URI, values);

	}

	/**
	 * 添加人员到手机通信录
	 *
	 * @param view
	 */
	public void addPeople(View view) {
		// The clicked view sits three levels below the row that holds the username, phone and
		// email text views. The row layout must keep that nesting for these lookups to find them.
		final View nv = ((View) view.getParent().getParent().getParent());
		TextView usernameTextView = (TextView) nv
				.findViewById(R.id.username);
		TextView phone = (TextView) nv.findViewById(R.id.phone);
		TextView email = (TextView) nv.findViewById(R.id.email);
		testInsert(usernameTextView.getText().toString(), phone.getText()
				.toString(), email.getText().toString());

		// The toast names the person that was just inserted.
		String t = "已将" + usernameTextView.getText().toString() + "添加到通讯录中";
		Toast.makeText(this, t, Toast.LENGTH_SHORT).show();

	}

}
