/*
 * Shows a paged list of either Co or Cr records and opens a detail screen for the tapped row.
 * onCreate reads the launch extras into info, btn, kwd, isFav and isShow, and getList builds a
 * query string and hands it to QyTask. Results return through bindData: flag 0 replaces the
 * adapter, and flag 1 appends a further page to the existing one. The footer's loadMore advances
 * currentRecord, and onScroll records the visible range used to restore the position after an
 * append. Handler messages dismiss the progress dialog that getList opens for a fresh load.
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

import cn.galdatec.all.activity.MyFavActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class QyActivity extends ListActivity implements IBindData,
		AbsListView.OnScrollListener {
	private static final String TAG = "QyActivity";
	private FileService fileService;
	private ListView listView;
	private TextView loadMoreButton;
	private View loadMoreView;
	private ProgressDialog progressDialog;
	private int selectedPosition;
	private String qyName;
	private String idText;
	private String peopleName;
	private ImageView about;

	private String kwd;
	private HorizontalScrollView qy_sView;

	private int visibleLastIndex = 1;
	private int visibleItemCount;
	private static final int PR = 20;
	private int currentRecord = 1;

	private String info = "co";
	private int btn = 1;
	private Button cr_btn;
	private Button co_btn;
	List<Cr> crList;

	List<Co> coList;
	private CrAdapter crListAdapter;
	private CoAdapter coListAdapter;

	private String type;
	int listType;
	private Button qy_tmp_button;
	int defaultListType = 2;
	private long exitTime = 0;
	private int isFav = 1;
	private int moreNum = 0;
	private int comoreNum = 0;
	private int crmoreNum = 0;
	
	private int favFlag = 0;
	
	private int press_cr = 0;
	private boolean loadingMore = false;


	/**
	 * Any message dismisses the progress dialog if it is showing. bindData sends an empty message
	 * after each fresh load or error. loadMore also uses this handler for its delayed run. The
	 * dialog only exists once getList has run with flag 0.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	protected void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);

		outstate.putString("test", "");
	}

	/**
	 * If both "UN" and "PWD" in the "first" preferences are non-empty, this logs in again and only
	 * prints any exception. It then starts TabLayoutActivity on tab 3 with a null type in either
	 * case.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences activityPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
		String un = activityPreferences.getString("UN", "");
		String pwd = activityPreferences.getString("PWD", "");

		if (!un.equals("") && !pwd.equals("")) {

			Login login = new Login(un, pwd);

			try {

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
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_qy);

		// On a recreated instance the fields still hold their initial values, so params is
		// "pi=1&ps=20" with no kwd or type. isFav is still 1 here, because the intent value is
		// read further down. QyTask only runs when the intent carries no extras.
		if (savedInstanceState != null) {

			SharedPreferences activityPreferences = getSharedPreferences(
					"first", Context.MODE_PRIVATE);
			String un = activityPreferences.getString("UN", "");
			String pwd = activityPreferences.getString("PWD", "");

			if (!un.equals("") && !pwd.equals("")) {

				Login login = new Login(un, pwd);

				try {

					PedailyService.login(login);

				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			String params = "pi=" + currentRecord + "&ps=" + PR;

			if (kwd != null) {
				params += "&kwd=" + URLEncoder.encode(kwd);
			}

			if (type != null) {
				params += "&type=" + type;
			}

			if (getIntent().getExtras() == null) {
				QyTask qyTask = new QyTask();
				qyTask.execute(QyActivity.this, params, 0, 1, isFav);
			}

		}
		qy_sView = (HorizontalScrollView) findViewById(R.id.qy_scroll);

		ExitApplication.getInstance().addActivity(this);
		this.fileService = new FileService(this);
		listView = getListView();
		Intent intent = getIntent();
		// A missing extra gives 0. A value of 2 means the list is reached from favourites: there
		// is no footer, the fav icon is hidden, favFlag becomes 1 and is forwarded as "f2i", and
		// back simply finishes.
		isFav = intent.getIntExtra("isFav", 0);
		ImageView fav = (ImageView) findViewById(R.id.fav);
		about = (ImageView) findViewById(R.id.about);
	

		// 第一步：添加FootView
		if (isFav != 2) {
			loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
			loadMoreButton = (TextView) loadMoreView
					.findViewById(R.id.loadMoreButton);
			listView.addFooterView(loadMoreView);
			listView.setOnScrollListener(this);

		} else {
			fav.setVisibility(View.INVISIBLE);
			favFlag = 1;
		}

		// A value of 2 hides sub_onlinePlayer, shows back and hides about. It also makes the Back
		// key navigate instead of starting the exit sequence in onKeyDown.
		isShow = intent.getIntExtra("isShow", 0);

		final ImageView back = (ImageView) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isFav == 2) {
					finish();
				} else {
					Intent intent = new Intent(QyActivity.this,
							SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", kwd);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			}
		});

		// When offline, only the error dialog is shown. No list is requested and the co/cr tab
		// buttons get no listeners, though the list, about and fav listeners below are still set.
		boolean isConnect = Utils.isConnect(this);

		if (!isConnect) {

			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									arg0.cancel();
								}
							}).show();

		} else {
			if (intent.getExtras() != null) {

				info = intent.getExtras().getString("info");
				btn = intent.getExtras().getInt("btn");
				// Any info other than "co" or "cr" falls back to "co" with btn 1. A btn of 0,
				// which is what a missing extra reads as, also becomes 1.
				if (info == null
						|| (info.equals("co") || info.equals("cr")) != true) {

					info = "co";

					btn = 1;
				}
				kwd = intent.getExtras().getString("kwd");

				if (btn == 0)
					btn = 1;

				type = intent.getExtras().getString("type");

				// After this check type is always null, so getList chooses the type only from its
				// list argument.
				if (type != null) {
					type = null;
				}

				about = (ImageView) findViewById(R.id.about);

				if (info != null && info.equals("co")) {

					if (isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					// List 1 loads Co rows. List 2 (below) loads Cr rows and makes getList append
					// "&type=ac".
					getList(this.currentRecord, PR, type, kwd, 0, 1, isFav);
				}
				if (info != null && info.equals("cr")) {

					if (isShow == 2) {
						((LinearLayout) findViewById(R.id.sub_onlinePlayer))
								.setVisibility(View.GONE);
						back.setVisibility(View.VISIBLE);
						about.setVisibility(View.GONE);
					}
					getList(this.currentRecord, PR, type, kwd, 0, 2, isFav);
				}
			}

			cr_btn = (Button) findViewById(R.id.qy_cr_btn);

			// Relaunches TabLayoutActivity on tab 3 with info "cr" and btn 2. Setting press_cr to
			// 1 stops the item-click handler from resetting a btn above 2 to 1.
			cr_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					press_cr = 1;
					Intent intent = new Intent(QyActivity.this,
							TabLayoutActivity.class);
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

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(QyActivity.this,
							TabLayoutActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("info", "co");
					bundle.putInt("tab", 3);
					bundle.putInt("btn", 1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);
				}
			});

			// The active tab is highlighted and disabled so it cannot be pressed again.
			// qy_tmp_button keeps a reference to it.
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

		try {
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					selectedPosition = position;
					// The footer was added without data, so its item is null and tapping it is
					// ignored here.
					if (listView.getItemAtPosition(position) == null) {
						return;
					}

					Intent intent = QyActivity.this.getIntent();
					Bundle bundle = new Bundle();

					// btn is re-derived from the launch extras, and info "co" forces 1. For
					// example, a launch with info "cr" and btn 2 keeps 2, so the row is cast to
					// Cr.
					if (intent.getExtras() != null) {
						btn = intent.getExtras().getInt("btn");

						if (btn == 0 || info.equals("co"))
							btn = 1;
					}

					if (btn > 2 && press_cr == 0) {
						btn = 1;
					}

					if (btn == 1) {
						intent = new Intent(QyActivity.this,
								TabInfoLayoutActivity.class);
						Co co = (Co) listView
								.getItemAtPosition(selectedPosition);
						qyName = co.getName();
						idText = co.getId();

					}

					if (btn == 2) {
						intent = new Intent(QyActivity.this,
								TabInfoLayoutActivity.class);
						Cr cr = (Cr) listView
								.getItemAtPosition(selectedPosition);

						qyName = cr.getName();
						idText = cr.getId();
					}

					// A row with no id only shows a toast. Otherwise the detail screen gets btn,
					// id, name, the favourites flag and tab 3.
					if (idText == null) {

						Toast.makeText(QyActivity.this,
								"数据异常，无法查该数据详细内容", Toast.LENGTH_LONG)
								.show();

					} else {
						bundle.putInt("btn", btn);
						bundle.putString("id", idText);
						bundle.putString("qyName", qyName);
						bundle.putInt("f2i", favFlag);
						bundle.putInt("tab", 3);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}

				}

			});

			about.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(QyActivity.this,
							SearchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});

			fav.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(QyActivity.this,
							MyFavActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(intent);

				}
			});

		} catch (Exception ex) {

			Log.i("qy", "err");

		}

	}

	/**
	 * Builds "pi=<page>&ps=<size>", then adds the URL-encoded kwd and either the given type or
	 * "&type=ac" for list 2. For example, page 2, size 20, kwd "abc" and list 2 give
	 * "pi=2&ps=20&kwd=abc&type=ac". List 9 becomes 2 without the "ac" type. Only flag 0 opens the
	 * progress dialog. QyTask receives this activity, the params, flag, list and isFav.
	 */
	private void getList(int currentRecord, int PR, String type, String kwd,
			int flag, int list, int isFav) {

		if (flag == 0) {

			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
		}

		String params = "pi=" + currentRecord + "&ps=" + PR;

		if (kwd != null) {
			params += "&kwd=" + URLEncoder.encode(kwd);
		}

		if (type != null) {
			params += "&type=" + type;
		} else {

			if (list == 2) {

				params += "&type=ac";
			}

			if (list == 9) {

				list = 2;
			}
		}

		QyTask qyTask = new QyTask();
		qyTask.execute(QyActivity.this, params, flag, list, isFav);
	}

	// 更多数据
	private void loadData() {

		// Moves to the next page and requests it with flag 1 and isFav 0. The notifyDataSetChanged
		// calls run right after the request is issued; the new rows are added in bindData.
		if (btn == 1) {
			
			
			this.currentRecord = ++this.currentRecord;
			
			
			getList(this.currentRecord, PR, type, kwd, 1, btn,0);
			if (coListAdapter != null)
				coListAdapter.notifyDataSetChanged();
		}
		if (btn == 2) {
			this.currentRecord = ++this.currentRecord;
			getList(this.currentRecord, PR, type, kwd, 1, btn,0);
			if (crListAdapter != null)
				crListAdapter.notifyDataSetChanged();
		}
	}

	public void bindData(int flag, Map object) {
		// Cleared first so another loadMore can start even if this page fails.
		if (flag == 1) loadingMore = false;
		try {
			

			if (object != null) {

				// "count" is cast before any check, so a missing value throws and is handled by
				// the catch below.
				int count = (Integer) object.get("count");
				if (object.get("p") == null || object.get("code") == null) {

					handler.sendEmptyMessage(0);

					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
				} else {
					// "p" selects which list the map carries: 1 for Co and 2 for Cr. A flag 1 call
					// reuses whatever listType was last set.
					listType = (Integer) object.get("p");

					if (flag == 0) {
						
						int code = (Integer) object.get("code");
						if (code == 1) {
						

							if (listType == 1) {
								
								coList = (List<Co>) object.get("coList");
								
								if (coList.size() > 0) {
									ImageView fv = (ImageView) findViewById(R.id.fav_line);
									fv.setVisibility(View.VISIBLE);
								}
								

								if (coList != null) {
									coListAdapter = new CoAdapter(this, coList);
								}
								setListAdapter(coListAdapter);
								comoreNum += coList.size();
								// comoreNum totals every row received, and (n-1)/20+1 turns it
								// into a page count that is compared with "count". For example, 45
								// rows give 44/20+1 = 3, so when count is 3 the footer layout and
								// fav_line are hidden.
								if (((comoreNum - 1) / 20 + 1) == count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									if (loadMoreLayout != null) {
										loadMoreLayout.setVisibility(View.GONE);
										ImageView fv = (ImageView) findViewById(R.id.fav_line);
										fv.setVisibility(View.GONE);
									}
								}
							}

							if (listType == 2) {
								crList = (List<Cr>) object.get("crList");

								if (crList != null) {
									
									crListAdapter = new CrAdapter(this, crList);
								}
								setListAdapter(crListAdapter);
								crmoreNum += crList.size();
								if (((crmoreNum - 1) / 20 + 1) == count) {
									LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
									if (loadMoreLayout != null) {
										loadMoreLayout.setVisibility(View.GONE);
										ImageView fv = (ImageView) findViewById(R.id.fav_line);
										fv.setVisibility(View.GONE);
									}

								}

							}

						}
						// The dialog is dismissed after every fresh load, whatever the code is.
						handler.sendEmptyMessage(0);

					}

				}

				if (flag == 1) {

					if (object.get("code") != null) {
					int code = (Integer) object.get("code");

					if (code == 1) {

						if (listType == 1) {

							coList = (List<Co>) object.get("coList");
							
							if (coList.size() > 0) {
								ImageView fv = (ImageView) findViewById(R.id.fav_line);
								fv.setVisibility(View.VISIBLE);

							}
							
							// Appends to the adapter built by the earlier flag 0 load, so a page
							// load needs that adapter to exist.
							for (int i = 0; i < coList.size(); i++) {
								coListAdapter.add(coList.get(i));
							}
							
							comoreNum += coList.size();
							if (((comoreNum - 1) / 20 + 1) == count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								if (loadMoreLayout != null) {
									loadMoreLayout.setVisibility(View.GONE);
									ImageView fv = (ImageView) findViewById(R.id.fav_line);
									fv.setVisibility(View.GONE);
								}
							}

						}

						if (listType == 2) {

							crList = (List<Cr>) object.get("crList");

							for (int i = 0; i < crList.size(); i++) {

								crListAdapter.add(crList.get(i));

							}
							crmoreNum += crList.size();
							if (((crmoreNum - 1) / 20 + 1) == count) {
								LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);
								loadMoreLayout.setVisibility(View.GONE);

								ImageView fv = (ImageView) findViewById(R.id.fav_line);
								fv.setVisibility(View.GONE);
							}
						}

						// visibleLastIndex - visibleItemCount + 1 is the first visible row from
						// the last onScroll. For example, first 10 and count 8 give last 17 and a
						// selection of 10, so the view stays in place after the append.
						listView.setSelection(visibleLastIndex
								- visibleItemCount + 1); // 设置选中项

						// Restores the footer text that loadMore switched to "loading".
						loadMoreButton.setText(R.string.more);
					}
						}else{
							Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
						}
					
				}

			}
		} catch (Exception e) {
			// On any failure this logs, dismisses the dialog if one was created, shows a toast
			// and, for page loads, resets the footer text.
			Log.e(TAG, "bindData failed", e);
			if (progressDialog != null) {
				handler.sendEmptyMessage(0);
			}
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			if (flag == 1)
				loadMoreButton.setText(R.string.more);
		}

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// The footer's position equals the adapter's item count. For example, with 20 rows
		// lastIndex is 20, so a match means the footer is visible when scrolling stops. This only
		// logs; paging starts from loadMore.
		int itemsLastIndex = 0;

		if (btn == 1 && coListAdapter != null)
			itemsLastIndex = coListAdapter.getCount() - 1;

		if (btn == 2 && crListAdapter != null)
			itemsLastIndex = crListAdapter.getCount() - 1;

		int lastIndex = itemsLastIndex + 1;

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			Log.i("LOADING", "loading...");
		}

	}

	public void loadMore(View view) {
		// The flag blocks overlapping page requests until bindData clears it for flag 1. loadData
		// runs after a 2000 ms delay on the handler.
		if (loadingMore) return;
		loadingMore = true;
		loadMoreButton.setText(R.string.loading);

		handler.postDelayed(new Runnable() {
			public void run() {

				loadData();

				if (btn == 1 && coListAdapter != null)
					coListAdapter.notifyDataSetChanged();

				if (btn == 2 && crListAdapter != null)
					crListAdapter.notifyDataSetChanged();
			}
		}, 2000);
	}
	
	int[] qy_location = new int[2];
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		this.visibleItemCount = visibleItemCount;
		// For example, first 10 and count 8 give last index 17.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	/**
	 * Replaced in onCreate by the "isShow" extra, which defaults to 0.
	 */
	private int isShow = 1;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (isShow != 2) {

				// exitTime starts at 0, so the first press always shows the toast and stores the
				// time. A second press within 2000 ms closes the tracked activities, calls
				// Calculation.calculate(1) and ends the process.
				if ((System.currentTimeMillis() - exitTime) > 2000) {

					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {

					ExitApplication.getInstance().exit();
					Calculation.calculate(1);
					System.exit(0);

				}
				return true;
			} else {

				// From favourites this finishes and still passes the key to super. Otherwise it
				// reopens search results with the keyword and consumes the key.
				if (isFav == 2) {

					finish();

				} else {

					Intent intent = new Intent(QyActivity.this,
							SearchResultActivity.class);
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
