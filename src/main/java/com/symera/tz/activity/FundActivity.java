/*
 * Shows a paged fund list whose rows are fetched asynchronously. getList builds a query string and
 * starts a FundTask, and results come back through bindData with tag 0 for the first page or tag 1
 * for a further page. The first page builds a new adapter, later pages append to it, and the
 * load-more footer is hidden once the rows received fill the page count the server reports. Intent
 * extras choose the mode: type and kwd filter the query, isFav 2 shows favourites without paging,
 * and isShow 2 hides the category bar and sends back presses to the search results. The handler
 * field closes the progress dialog, and it also delays loadMore's request by two seconds.
 */
package com.symera.tz.activity;

import android.app.Activity;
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

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基金列表页面
 */
public class FundActivity extends ListActivity implements IBindData,
        OnScrollListener {
    /**
     * Log tag used when bindData catches an exception.
     */
    private static final String TAG = "FundActivity";
    /**
     * Page size, sent as ps. bindData also uses it to turn the running row total into a page
     * count.
     */
    private static final int PR = 20;// 显示数量
    /**
     * Kept up to date by onScroll. bindData uses it together with visibleLastIndex to keep the
     * scroll position after rows are appended.
     */
    private int visibleItemCount;// 当前窗口显示的项
    /**
     * Index of the last visible list row, footer included. onScroll sets it as first visible plus
     * visible count minus one.
     */
    private int visibleLastIndex = 1; // 最后的可视项索引
    /**
     * Page number sent as pi. The first load uses 1, and loadData pre-increments it, so the first
     * load-more asks for page 2, then 3, and so on.
     */
    private int currentRecord = 1;// 当前页
    private String type;// 投资方向
    /**
     * Overwritten in onCreate from the intent. Only the value 2 is ever tested.
     */
    private int isShow = 1;//是否显示快速投资方向
    /**
     * Overwritten in onCreate from the intent. The value 2 selects favourites mode: no footer, no
     * paging and a back button that finishes.
     */
    private int isFav = 1;//我收藏的基金库列表
    private String kwd;
    /**
     * Debounce flag for loadMore. It is set when a load starts and cleared only when bindData
     * receives tag 1, so taps while a page is pending are ignored.
     */
    private boolean loadingMore = false;
    private Button fund_RMB_btn, fund_all_btn, fund_fc_btn, fund_lf_btn, fund_ff_btn, fund_mx_btn, fund_ig_btn, fund_ov_btn, fund_h_btn;

    /**
     * Holds only the most recently received page, not the whole list. The accumulated rows live in
     * listAdapter.
     */
    List<Fund> fundList = null;
    private TextView loadMoreButton;// 刷新more
    /**
     * The category button that is highlighted. After layout the horizontal bar is scrolled to it.
     */
    private Button tmp_button;// 记住当前按钮

    private View loadMoreView;
    private ListView fundListView;
    private LinearLayout mLayout;

    /**
     * Stays null until the first successful tag-0 bind. onScrollStateChanged and loadMore's
     * delayed step check it for null.
     */
    private FundAdapter listAdapter; // 适配器
    /**
     * Time of the last back press, used by onKeyDown's press-twice-to-exit check.
     */
    private long exitTime = 0;
    /**
     * Running total of rows received across all pages, compared against the server's page count in
     * bindData.
     */
    private int moreNum = 0;

    private ProgressDialog progressDialog;// 进度条
    private FileService fileService;

    private HorizontalScrollView sView;
    /**
     * 1 in favourites mode and 0 otherwise. It is forwarded to the detail screen as "f2i".
     */
    private int f2i = 0;
    /**
     * Position of the last tapped row.
     */
    private int pt;

    // 保存状态
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores one placeholder entry. onRestoreInstanceState reads nothing back from it.
        outState.putString("test", "");
    };

    // 恢复时重新登录并返回TabLayoutActivity
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Stored credentials under UN and PWD in the "first" preferences are used only when both
        // are non-empty. A login failure is printed and ignored. TabLayoutActivity is then always
        // started on tab 1 with a null type, the same extras the "all" button sends.
        super.onRestoreInstanceState(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("first", Activity.MODE_PRIVATE);
        String u = sharedPreferences.getString("UN", "");
        String p = sharedPreferences.getString("PWD", "");
        if (!u.equals("") && !p.equals("")) {
            Login login = new Login(u, p);
            try {
                PedailyService.login(login);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(FundActivity.this, TabLayoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", null);
        bundle.putInt("tab", 1);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_fund);
        sView = (HorizontalScrollView) findViewById(R.id.scroll);

        // The first run comes one second after creation, then every 600000 ms (ten minutes) until
        // onDestroy cancels the timer.
        timer.schedule(task, 1000, 600000);
        // 屏幕添加
        ExitApplication.getInstance().addActivity(this);

        fileService = new FileService(this);
        // 初始化列表
        fundListView = getListView();
        fundListView = (ListView) findViewById(android.R.id.list);

        Intent intent = getIntent();
        // A missing key reads as 0, which acts like the defaults, because only the value 2 changes
        // behaviour.
        isShow = intent.getIntExtra("isShow", 0);
        isFav = intent.getIntExtra("isFav", 0);

        ImageView fav = (ImageView) findViewById(R.id.fav);
        // Outside favourites mode the footer and scroll listener are attached here, before
        // bindData ever calls setListAdapter. Older platform versions require a footer to be added
        // before the adapter is set.
        if (isFav != 2) {
            // 创建加载更多
            loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
            loadMoreButton = (TextView) loadMoreView.findViewById(R.id.loadMoreButton);
            fundListView.addFooterView(loadMoreView);
            fundListView.setOnScrollListener(this);
        } else {
            // In favourites mode there is no footer, the favourites icon is hidden and f2i marks
            // detail screens opened from here.
            fav.setVisibility(View.INVISIBLE);
            f2i = 1;
        }

        /*** 我的收藏操作 ***/
        fav.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(FundActivity.this, MyFavActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

        });

        /*** 返回操作 ***/
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A favourites list just closes. Otherwise the search results reopen with the
                // current kwd, which is null if no extras arrived.
                if (isFav == 2) {
                    finish();
                } else {
                    Intent intent2 = new Intent(FundActivity.this, SearchResultActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("searchtext", kwd);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            }

        });

        /*** 搜索操作 ***/
        ImageView about = (ImageView) findViewById(R.id.about);
        // Search-result mode hides the category bar and the search and favourites icons and shows
        // the back icon instead.
        if (isShow == 2) {
            LinearLayout sub_onlinePlayer = (LinearLayout) findViewById(R.id.sub_onlinePlayer);
            sub_onlinePlayer.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            about.setVisibility(View.GONE);
            fav.setVisibility(View.GONE);
        }

        about.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent2 = new Intent(FundActivity.this, SearchActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
            }

        });

        /*** 判断当前是否有网络，如果没有给出相应提示 ***/
        if (!Utils.isConnect(FundActivity.this)) {
            new AlertDialog.Builder(FundActivity.this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
        } else {
            // Each category button launches TabLayoutActivity on tab 1 with its own type code
            // instead of reloading this list in place. The code is also kept in the type field.
            fund_RMB_btn = (Button) findViewById(R.id.fund_RMB_btn);
            fund_RMB_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "rm";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", type);
                    bundle2.putInt("tab", 1);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_fc_btn = (Button) findViewById(R.id.fund_fc_btn);
            fund_fc_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "fc";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", type);
                    bundle2.putInt("tab", 1);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_lf_btn = (Button) findViewById(R.id.fund_lf_btn);
            fund_lf_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "lf";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tab", 1);
                    bundle2.putString("type", type);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_ff_btn = (Button) findViewById(R.id.fund_ff_btn);
            fund_ff_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "ff";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tab", 1);
                    bundle2.putString("type", type);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_mx_btn = (Button) findViewById(R.id.fund_mx_btn);
            fund_mx_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "mx";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tab", 1);
                    bundle2.putString("type", type);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_ig_btn = (Button) findViewById(R.id.fund_ig_btn);
            fund_ig_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "ig";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tab", 1);
                    bundle2.putString("type", type);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_ov_btn = (Button) findViewById(R.id.fund_ov_btn);
            fund_ov_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "ov";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tab", 1);
                    bundle2.putString("type", type);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_h_btn = (Button) findViewById(R.id.fund_h_btn);
            fund_h_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    type = "h";
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tab", 1);
                    bundle2.putString("type", type);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });
            fund_all_btn = (Button) findViewById(R.id.fund_all_btn);
            fund_all_btn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // A null type is left out of the query by getList, so this requests every
                    // category.
                    type = null;
                    Intent intent2 = new Intent(FundActivity.this, TabLayoutActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tab", 1);
                    bundle2.putString("type", type);
                    intent2.putExtras(bundle2);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent2);
                }
            });

            // A load starts only when extras are present. Without extras the "all" button is
            // highlighted, but getList is never called.
            if (intent.getExtras() != null) {
                //获取bundle中的数据
                type = intent.getExtras().getString("type");
                kwd = intent.getExtras().getString("kwd");

                // The matching button gets the focus background, white text and is disabled so it
                // cannot be tapped again. A null type or "ac" selects the "all" button.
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
                if (type == null || type.equals("ac")) {
                    fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
                    fund_all_btn.setEnabled(false);
                    fund_all_btn.setTextColor(Color.WHITE);
                    tmp_button = fund_all_btn;
                }
                // Posting defers the measurement until after layout, so getLocationOnScreen
                // returns real coordinates. For example, a button at x = 480 scrolls the bar to
                // 480. A position of zero or less leaves the bar where it is.
                sView.post(new Runnable() {
                    public void run() {
                        tmp_button.getLocationOnScreen(location);
                        int px = location[0];
                        if (px > 0) sView.scrollTo(px, 0);
                    }
                });
                // The first page uses status 0, so a progress dialog is shown, and the favourites
                // flag is passed to the task.
                getList(currentRecord, PR, type, kwd, 0, isFav);
            } else {
                fund_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
                fund_all_btn.setEnabled(false);
                fund_all_btn.setTextColor(Color.WHITE);
                tmp_button = fund_all_btn;
            }
        }

        fundListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                pt = position;
                // The load-more footer was added without data, so tapping it yields null here and
                // is ignored.
                if (fundListView.getItemAtPosition(pt) == null) {
                    return;
                }
                Intent intent = new Intent(FundActivity.this, TabInfoLayoutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tab", 1);
                Fund fund = (Fund) fundListView.getItemAtPosition(pt);
                String idText = fund.getFundId();
                String fundName = fund.getFundName();
                // A fund without an id gets an error dialog instead of opening the detail screen.
                if (idText == null) {
                    new AlertDialog.Builder(FundActivity.this).setTitle("数据异常")
                            .setMessage("数据异常，无法查该数据详细内容").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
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
     * Status 0 shows the progress dialog and status 1, the load-more path, does not. With pi 2, ps
     * 20, type "fc" and kwd "abc" the query is "pi=2&ps=20&type=fc&kwd=abc", and kwd is
     * URI-encoded. The task runs asynchronously, so the list returned is whatever fundList held
     * before this call. bindData's tags 0 and 1 match these status values.
     */
    private List<Fund> getList(int pi, int ps, String type, String kwd, int status, int isFav) {
        if (status == 0) {
            // 点击后弹出加载提示
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中，请稍候...");
            progressDialog.show();
        }

        String params = "pi=" + pi + "&ps=" + ps;
        if (type != null) params += "&type=" + type;
        if (kwd != null) params += "&kwd=" + Uri.encode(kwd);

        FundTask fundTask = new FundTask();
        fundTask.execute(this, params, status, isFav);

        return fundList;
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem,
                         int visibleItemCount, int totalItem) {
        // Example: first visible 10 with 8 rows visible gives visibleLastIndex 17.
        this.visibleItemCount = visibleItemCount;
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    private Handler handler = new Handler() {
        // Sent only from bindData's tag-0 branch, which follows the status-0 getList that created
        // the dialog. loadMore also uses this handler to post its delayed load.
        public void handleMessage(Message msg) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listAdapter == null) {
            return;
        }
        // The footer counts as one more row after the data. With 20 rows, data indices run 0 to 19
        // and the footer sits at 20.
        int itemsLastIndex = listAdapter.getCount() - 1; // 数据集最后一项的索引
        int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && visibleLastIndex == lastIndex) {
            // 如果是自动加载,可以在这里放置异步加载数据的代码
            Log.i("LOADING", "loading...");
        }
    }

    public void loadMore(View v) {
        // Returns while a page is pending. The text changes to the loading string and the request
        // starts two seconds later.
        if (loadingMore) return;
        loadingMore = true;
        loadMoreButton.setText(R.string.loading);
        handler.postDelayed(new Runnable() {
            public void run() {
                loadData();
                // This runs right after the request starts, before any new rows arrive. The rows
                // themselves are appended in bindData.
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }, 2000);
    }

    private void loadData() {
        // Pre-increments the page before asking for it. Load-more always passes isFav 0, and the
        // footer that triggers it exists only outside favourites mode.
        getList(++currentRecord, PR, type, kwd, 1, 0);
    }

    public void bindData(int tag, Map object) {
        // The flag is cleared before anything else, so a null map, a failed code or an exception
        // still allows another tap.
        if (tag == 1) loadingMore = false;
        try {
            if (object != null) {
                if (tag == 0) {
                    int code = (Integer) object.get("code");
                    int count = (Integer) object.get("count");
                    // Code 1 means rows are present. With any other code the list is unchanged,
                    // but the dialog is still closed below.
                    if (code == 1) {
                        fundList = (List<Fund>) object.get("fundList");

                        if (fundList.size() > 0)
                            ((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);

                        if (fundList != null) {
                            // A new adapter replaces any rows shown before.
                            listAdapter = new FundAdapter(this, fundList);
                        }

                        setListAdapter(listAdapter);

                        if (isFav != 2) {
                            moreNum += fundList.size();
                            // (moreNum - 1) / PR + 1 is the number of pages moreNum rows fill. For
                            // 45 rows that is 44 / 20 + 1 = 3, so if count is 3 the footer and
                            // divider are hidden. 40 rows gives 39 / 20 + 1 = 2.
                            if ((moreNum - 1) / PR + 1 == count) {
                                ((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
                                ((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
                            }
                        }
                    }
                    // Closes the progress dialog through the handler, whatever code came back.
                    handler.sendEmptyMessage(0);
                }

                if (tag == 1) {
                    int code = (Integer) object.get("code");
                    int count = (Integer) object.get("count");
                    if (code == 1) {
                        fundList = (List<Fund>) object.get("fundList");

                        if (fundList.size() > 0)
                            ((ImageView) findViewById(R.id.fav_line)).setVisibility(View.VISIBLE);

                        // Appends to the adapter built by the first bind, so a tag-1 result must
                        // follow a successful tag-0 bind.
                        for (int i = 0; i < fundList.size(); i++) listAdapter.add(fundList.get(i));

                        if (isFav != 2) {
                            moreNum += fundList.size();
                            if ((moreNum - 1) / PR + 1 == count) {
                                ((LinearLayout) findViewById(R.id.loadMoreLayout)).setVisibility(View.GONE);
                                ((ImageView) findViewById(R.id.fav_line)).setVisibility(View.GONE);
                            }
                        }

                        // Keeps the viewport steady. With visibleLastIndex 19 and 8 rows visible,
                        // selection goes to 12, the row that was first on screen before loading.
                        fundListView.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
                        loadMoreButton.setText(R.string.more);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while binding ends here, including a missing or non-Integer code or
            // count. It is logged, the progress dialog is closed, the load-more text is reset and
            // the user is told. The list is left as it was.
            Log.e(TAG, "bindData failed", e);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (loadMoreButton != null) loadMoreButton.setText(R.string.more);
            Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside search-result mode, the first back press shows a toast and records the time. A
        // second press within 2000 ms calls ExitApplication's exit and Calculation.calculate(1),
        // then System.exit(0) ends the process. The event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShow != 2) {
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
                // In this mode the search results open and the event is consumed, as with the back
                // icon; a favourites list just closes.
                if (isFav == 2) {
                    finish();
                } else {
                    Intent intent = new Intent(FundActivity.this, SearchResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchtext", kwd);
                    bundle.putInt("tab", 1);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // 按钮在屏幕上的位置
    int[] location = new int[2];

    /**
     * A daemon timer, so it does not keep the process alive on its own.
     */
    private Timer timer = new Timer(true);
    TimerTask task = new TimerTask() {
        public void run() {
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further runs of task once the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
