/*
 * Shows a paged list of GP items filtered by a type code and an optional keyword, both read from
 * the launching intent. onCreate reads the intent extras (isFav, isShow, gp_type, kwd), wires the
 * type buttons and requests the first page through getList with status 0. The activity passes
 * itself and that status to GPTask. bindData handles tag 0 by replacing the adapter and tag 1 by
 * appending to it. loadMore and loadData request later pages by advancing currentRecord. moreNum,
 * currentRecord, loadingMore and listAdapter are shared across these calls, and moreNum decides
 * when the load-more footer is hidden.
 */
package com.symera.tz.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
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

public class GPActivity extends ListActivity implements IBindData, AbsListView.OnScrollListener{
    private static final String TAG = "GPActivity";
    /**
     * Page size, sent as the ps query parameter and used in bindData to work out which page the
     * loaded rows have reached.
     */
    private static final int PR = 20;
    /**
     * Holds the page most recently received in bindData; getList returns whatever it holds at the
     * moment of the call, not the page that call requests.
     */
    private List<GP> gpList;
    /**
     * Type filter code sent as the type parameter; null means no filter, and an incoming "ig" is
     * also turned into null in onCreate.
     */
    private String gp_type;
    /**
     * Keyword from the intent, URL-encoded into the query by getList and handed back to
     * SearchResultActivity as searchtext.
     */
    private String kwd;
    private HorizontalScrollView gp_sView;
    private Button gp_vc_btn;
    private Button gp_pe_btn;
    private Button gp_qszt_btn;
    private Button gp_btjg_btn;
    private Button gp_wzjg_btn;
    private Button gp_all_btn;
    /**
     * The button marked as selected in onCreate, later scrolled into view inside gp_sView.
     */
    private Button gp_tmp_button;
    private FileService fileService;
    private GPAdapter listAdapter;
    private TextView loadMoreButton;
    private View loadMoreView;         //加载更多
    private ListView gpListView;
    /**
     * Index of the last visible row, including the footer, set in onScroll and used to restore the
     * scroll position after rows are appended.
     */
    private int visibleLastIndex = 1; //最后可见项的索引
    private int visibleItemCount;     // 可见项数
    /**
     * One-based page index; loadData pre-increments it, so the first load-more asks for page 2.
     */
    private int currentRecord = 1;
    /**
     * Read from the intent with default 0; the value 2 hides the player strip, about and fav
     * icons, shows back, and turns off the double-press exit.
     */
    private int isShow = 1;
    private ProgressDialog progressDialog;
    private int selectedPosition;
    /**
     * Time of the last back press; a second press within 2000 ms of it exits the program.
     */
    private long exitTime = 0;
    /**
     * Overwritten in onCreate from the intent (default 0); the value 2 marks favourites mode, with
     * no footer, no page counting and a back key that finishes.
     */
    private int isFav = 1;
    /**
     * Example: with PR 20 and 45 rows loaded, (45-1)/20+1 = 3, so a server count of 3 hides the
     * footer.
     */
    private int moreNum = 0;//已加载条数，用做计算
    /**
     * Sent to the detail screen as "f2i"; set to 1 only in favourites mode.
     */
    private int favFlag = 0;//点击查看是否为收藏的标记
    /**
     * Blocks repeated loadMore taps until bindData receives a tag 1 result, successful or not.
     */
    private boolean loadingMore = false;
    int[] gp_location = new int[2];// 当前选中按钮的屏幕坐标
    /*定义Hadler接口，用于取消进度条*/
    private Handler handler = new Handler()
    {
        // Any message dismisses the dialog, whatever its what value; bindData sends an empty
        // message 0 for this.
        public void handleMessage(Message message)
        {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
;
    /**
     * 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The empty "test" entry is not read anywhere in this class; onCreate only checks whether
        // a saved state exists.
        outState.putString("test", "");
    }
    /**
     * 程序恢复时候，重新登录程序
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //获取Preferences
        SharedPreferences sharedPreferences = getSharedPreferences("first", MODE_PRIVATE);
        // Credentials are kept in the private "first" preferences; a login is attempted only when
        // both are non-empty, and any exception from it is printed and ignored.
        String un = sharedPreferences.getString("UN", "");
        String pwd = sharedPreferences.getString("PWD", "");
        if (!un.equals("")&&!pwd.equals("")) {
            Login login = new Login(un,pwd);
            try {
                PedailyService.login(login);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // TabLayoutActivity is started on tab 0 with a null type whatever the login outcome.
        Intent loginIntent = new Intent(this, TabLayoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", null);
        bundle.putInt("tab", 0);
        loginIntent.putExtras(bundle);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(loginIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_gp);
        ExitApplication.getInstance().addActivity(this);  //add Activity 到程序中
        // At this point the intent has not been read yet, so gp_type and kwd are still null and
        // isFav is still 1. The query is therefore "pi=1&ps=20", sent with status 0 but without a
        // progress dialog.
        if (savedInstanceState != null && getIntent().getExtras() == null){
            ExitApplication.getInstance().addActivity(this);
            String queryString = "pi=" + currentRecord + "&ps=" + PR;
            if (gp_type != null) {
                queryString += "&type=" + gp_type;
            }
            if (kwd != null) {
                queryString += "&kwd=" + kwd;
            }
            GPTask gpTask2 = new GPTask();
            gpTask2.execute(this, queryString, 0, isFav);
        }
        //组件实例化
        gp_sView = (HorizontalScrollView) findViewById(R.id.gp_scroll);
        fileService = new FileService(this);
        gpListView = getListView();
        gpListView = (ListView) findViewById(android.R.id.list);
        Intent intent = getIntent();  //获取intent进行处理
        // Default 0 here replaces the field's initial 1, so any value other than 2 counts as
        // non-favourites.
        isFav = intent.getIntExtra("isFav", 0);// 初次进入判断是否为收藏
        ImageView fav = (ImageView) findViewById(R.id.fav);
        // The footer is added only outside favourites mode, before any adapter is set in bindData,
        // which older ListView versions require for footers.
        if (isFav != 2) {// 判断是否收藏
            //加载更多组件实例化
            loadMoreView = getLayoutInflater().inflate(R.layout.load_more, null);
            loadMoreButton = (TextView)loadMoreView.findViewById(R.id.loadMoreButton);
            //注册监听接口
            gpListView.setOnScrollListener(this);
            gpListView.addFooterView(loadMoreView);
        } else {
            fav.setVisibility(View.INVISIBLE);
            favFlag = 1;// 点击查看是否为收藏标记为1
        }
        isShow = intent.getIntExtra("isShow", 0);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In favourites mode the back icon just finishes; otherwise it opens the search
                // results for the current keyword.
                if (isFav == 2) {
                    finish();
                } else {
                    Intent intent = new Intent(GPActivity.this, SearchResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchtext", kwd);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });
        ImageView about = (ImageView) findViewById(R.id.about);
        // isShow 2 is an embedded mode: back is shown, the player strip, about and fav are
        // removed.
        if (isShow == 2) {
            ((LinearLayout)findViewById(R.id.sub_onlinePlayer)).setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            about.setVisibility(View.GONE);
            fav.setVisibility(View.GONE);
        }
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GPActivity.this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GPActivity.this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        /**
         * 判断网络连接状态
         */
        if (!Utils.isConnect(GPActivity.this)) {
            // When offline only this dialog appears; the type buttons stay unwired, no button is
            // highlighted and no data is requested in this onCreate.
            new AlertDialog.Builder(GPActivity.this)
                    .setTitle("网络错误")  /* 提示信息 */
                    .setMessage("网络连接失败，请确认网络连接")
                    .setPositiveButton("确定",new DialogInterface.OnClickListener() { /* 设置确定按钮 */
                        public void onClick(DialogInterface dialog,int which) {
                            dialog.cancel();
                        }
                    }).show();
        } else {
            /**
             * 点击监听事件
             */
            gp_vc_btn = (Button) findViewById(R.id.gp_vc_btn);
            // Each type button does not reload this list itself; it starts TabLayoutActivity on
            // tab 2 with its type code, and that launch brings the code back in as the gp_type
            // extra.
            gp_vc_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                @Override
                public void onClick(View view) {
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
                @Override
                public void onClick(View view) {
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
                @Override
                public void onClick(View view) {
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
                @Override
                public void onClick(View view) {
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
                @Override
                public void onClick(View view) {
                    // The all button passes a null type, which getList treats as no type
                    // parameter.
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
            //调用页面的参数
            if (intent.getExtras() != null) {
                // "ig" is mapped to null, so it lists everything and highlights the all button.
                gp_type = intent.getExtras().getString("gp_type");
                if(gp_type != null && gp_type.equals("ig")){
                    gp_type = null;
                }
                kwd = intent.getExtras().getString("kwd");
                // 判断按钮背景色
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
                // scrollview 滚动条调整到当前选中的按钮
                gp_sView.post(new Runnable() {
                    public void run() {
                        gp_tmp_button.getLocationOnScreen(gp_location);
                        int gp_left = gp_location[0];
                        if (gp_left > 0) {
                            gp_sView.scrollTo(gp_left, 0);
                        }
                    }
                });
                // 调用查询数据方法
                getList(currentRecord,PR,0,isFav);
            } else {
                // Without extras the all button is highlighted, but no page is requested in this
                // branch.
                gp_all_btn.setBackgroundResource(R.drawable.tab_focus_mid);
                gp_all_btn.setEnabled(false);
                gp_all_btn.setTextColor(Color.WHITE);
                gp_tmp_button = gp_all_btn;
            }
        }
        //ListView中添加条目监听事件
        gpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                // A null item means a row without data, such as the load-more footer, which was
                // added with null data; tapping it does nothing here.
                selectedPosition = position;
                if (gpListView.getItemAtPosition(selectedPosition) == null) {
                    return;
                }
                Intent intent = new Intent(GPActivity.this, TabInfoLayoutActivity.class);
                Bundle bundle = new Bundle();
                GP gp = (GP) gpListView.getItemAtPosition(selectedPosition);
                String idText = gp.getA0();
                String gpName = gp.getA1();
                // A0 is used as the item id and A1 as its name; an item without an id shows an
                // error dialog instead of opening details.
                if (idText == null) {
                    new AlertDialog.Builder(GPActivity.this)
                            .setTitle("数据异常")  /* 提示信息 */
                            .setMessage("数据异常，无法查该数据详细内容")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() { /* 设置确定按钮 */
                                        public void onClick(DialogInterface dialog,int which) {
                                            dialog.cancel();
                                        }
                                    }).show();
                } else {
                    bundle.putString("id", idText);
                    bundle.putString("gpName", gpName);
                    bundle.putInt("f2i", favFlag);
                    // Details open on tab 2 with the favourites flag, so the detail screen knows
                    // whether the item came from the favourites list.
                    bundle.putInt("tab", 2);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 分页方法
     * @param pi 页数
     * @param ps 每页数量
     */
    private List<GP> getList(final int pi, final int ps, final int status, final int isFav) {
        // Only status 0, a first page, shows the dialog; status 1 load-more requests rely on the
        // footer text instead.
        if (status == 0) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中，请稍候...");
            progressDialog.show();
        }
        // Example: pi 2, type "pe" and kwd "abc" give "pi=2&ps=20&type=pe&kwd=abc". Only kwd is
        // URL-encoded, using the platform default encoding; the type code is appended as-is.
        String queryString = "pi=" + pi + "&ps=" + ps;
        if (gp_type != null) {
            queryString += "&type=" + gp_type;
        }
        if (kwd != null) {
            queryString += "&kwd=" + URLEncoder.encode(kwd);
        }
        GPTask gpTask2 = new GPTask();
        gpTask2.execute(this, queryString,status,isFav);
        // Returns the field as it stands when the request is issued, not the result of this
        // request.
        return gpList;
    }
     /**
     * 滑动（滚动）事件
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // Example: firstVisibleItem 3 with 8 visible rows gives 3+8-1 = 10.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }
    /**
     * 滚动到最后一项时记录日志
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer sits one past the last data row. Example: 20 rows give itemsLastIndex 19 and
        // lastIndex 20, the footer's position; reaching it only writes a log line and does not
        // load anything.
        int itemsLastIndex = (listAdapter == null ? 0 : listAdapter.getCount()) - 1;// 数据集最后一项的索引
        int lastIndex = itemsLastIndex + 1;// 加上底部的loadMoreView项
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
            Log.i("LOADING", "loading...");
        }
    }
    /**
     * 点击更多加载更多
     */
    public void loadMore(View v) {
        // Takes a View, the form Android uses for layout onClick handlers. The flag makes taps
        // ignored until bindData handles the tag 1 result.
        if (loadingMore) return;
        loadingMore = true;
        loadMoreButton.setText(R.string.loading);
        // The request is issued 2000 ms after the tap; the footer shows the loading text
        // meanwhile.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadData();
                if (listAdapter != null) listAdapter.notifyDataSetChanged();
            }
        }, 2000);
    }
    /**
     * 加载数据方法
     */
    private void loadData() {
        // Pre-increment advances the page before the request, and isFav is passed as 0 rather than
        // the field value.
        getList(++currentRecord, PR, 1, 0);
    }
     /**
     * 后台异步加载数据
     * @param tag 标记
     * @param data 参数集合
     */
    @Override
    public void bindData(int tag, Map data) {
        // Cleared before parsing, so a failed or empty load-more still lets the user tap again.
        if (tag == 1) loadingMore = false;
        // Any exception here, including a missing "count" or "code" entry or a wrong type, is
        // logged, the progress dialog is dismissed and the footer reset. The list is then left as
        // it was.
        try {
            //根据tag执行相应的代码
            if (data != null) {
                // The "count" entry is the total page count; a missing entry makes the Integer
                // unboxing throw, which lands in the catch below.
                int pNum = (Integer) data.get("count"); // 总页数
                if (tag == 0) {
                    int status = (Integer) data.get("code");
                    if (status == 1) {
                        //得到数据后，转成GP的List
                        gpList = (List<GP>) data.get("gpList");
                        if (gpList != null && gpList.size() > 0) {
                            // 收藏情况，动态产生线图，从无到有
                            ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
                            fav_line.setVisibility(View.VISIBLE);
                        }
                        if (gpList != null) {
                            // A first page replaces the adapter entirely, discarding rows from any
                            // earlier list.
                            listAdapter = new GPAdapter(this, gpList);
                        }
                        setListAdapter(listAdapter);
                        // 判断是否收藏
                        if (isFav != 2) {
                            moreNum = moreNum + gpList.size(); // 查询条数累加
                            // Compares the page reached by the rows counted so far with the total.
                            // Example: 20 rows with count 1 give (20-1)/20+1 = 1, so the footer
                            // and line are hidden at once.
                            if ((moreNum -1)/PR + 1 == pNum) {
                                LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);// 更多线条和更多按钮
                                loadMoreLayout.setVisibility(View.GONE);
                                ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
                                fav_line.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The progress dialog is dismissed after every first-page result (tag 0).
                    handler.sendEmptyMessage(0);
                }
                if (tag == 1) {
                    int status = (Integer) data.get("code");
                    if (status == 1) {
                        //得到数据后，转成GP的List
                        gpList = (List<GP>) data.get("gpList");
                        // Unlike tag 0, a null list here throws and is handled by the catch block,
                        // leaving the list as it was.
                        if (gpList.size() > 0) {
                            // 收藏情况，动态产生线图，从无到有
                            ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
                            fav_line.setVisibility(View.VISIBLE);
                        }
                        // Rows are appended to the existing adapter, which assumes a tag 0 result
                        // has already created it.
                        for (int i = 0; i < gpList.size(); i++) {
                            listAdapter.add(gpList.get(i));
                        }
                        // 判断是否收藏
                        if (isFav != 2) {
                            moreNum = moreNum + gpList.size(); // 查询条数累加
                            // Same page check as for tag 0. Example: after 40 rows, (40-1)/20+1 =
                            // 2, so a count of 2 hides the footer.
                            if ((moreNum -1)/PR+ 1 == pNum) {
                                LinearLayout loadMoreLayout = (LinearLayout) findViewById(R.id.loadMoreLayout);// 更多线条和更多按钮
                                loadMoreLayout.setVisibility(View.GONE);
                                ImageView fav_line = (ImageView) findViewById(R.id.fav_line);
                                fav_line.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Keeps the first visible row in place after appending. Example: last index 20
                    // with 8 visible rows gives 20-8+1 = 13.
                    gpListView.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
                    // The footer text is reset whether or not the page held rows.
                    loadMoreButton.setText(R.string.more);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "bindData failed", e);
            handler.sendEmptyMessage(0);
            if (tag == 1) {
                loadMoreButton.setText(R.string.more);
            }
            Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
        }
    }
     /**
     * 点击手机返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside embedded mode, back uses a double-press exit: the first press shows a hint and
        // records the time, and a second press within 2000 ms ends the program.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // With isShow 2 there is no exit prompt. Back either finishes (favourites) or opens
            // the search results for the keyword, like the back icon, and consumes the key.
            if(isShow != 2){
                //全局事件，用来结束程序。
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // Closes the activities registered with ExitApplication, calls
                    // Calculation.calculate(1) and then ends the process.
                    ExitApplication.getInstance().exit();
                    Calculation.calculate(1);
                    System.exit(0);
                }
                return true;
            }
            if (isFav == 2) {// 判断是否收藏
                finish();
            } else {
                // Unlike the back icon, this launch also passes tab 3 along with the keyword.
                Intent intent1 = new Intent(GPActivity.this,SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("searchtext", kwd);
                bundle.putInt("tab", 3);
                intent1.putExtras(bundle);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent1);
                return true;
            }
        }
        // Reached for other keys, for non-down back events, and after finish() in favourites mode,
        // since that branch does not return.
        return super.onKeyDown(keyCode, event);
    }
}
