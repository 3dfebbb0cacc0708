/*
 * Shows the detail page of one fund: it reads the fund id from the launching intent, sets the
 * favourite icons, starts a background load and, when results arrive through bindData, appends
 * sections built from the fd5List, mjList, fd3List, fd4List and newsList entries of the result map
 * to the layout with id test. Favourite state is kept in two places, as "__id" markers in
 * fav_fund.txt and as "1"/"0" values in the "fundFav" preferences, and both click handlers update
 * both. bindData with tag 2 only closes the progress dialog, while other tags fill the page and
 * open a small popup at the bottom right. News rows are added twenty at a time, and mainLine,
 * mPopupWindow, more2 and the paging counters are shared among onCreate, bindData, unshow and
 * onPause.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.async.FundFavTask;
import com.symera.tz.async.FundInfoMoreTask;
import com.symera.tz.async.FundInfoTask;
import cn.galdatec.all.pojo.FD3;
import cn.galdatec.all.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.MJ;
import cn.galdatec.all.pojo.News;
import com.symera.tz.service.FileService;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The activity is passed to both loading tasks as their first argument, and bindData is the
 * IBindData callback that fills the page.
 */
public class FundInfoActivity extends Activity implements IBindData {
    private TextView title;//新闻标题
    private LinearLayout more2;
    private TextView loading2;
    private LinearLayout moreLayout;
    private TextView email;
    /**
     * Read from the "f2i" extra; a value of 1 forces the cancel-favourite icon before the
     * preference check in onCreate runs.
     */
    private int f2i = 0;
    private View itemview;
    private News news;
    /**
     * News paging counters: gp6_num is the exclusive end index of the batch being added,
     * gp6_current_num is where the next batch starts, and gp6_total_num is the size of the news
     * list.
     */
    private int gp6_num;
    private int gp6_current_num;
    private int gp6_total_num;
    private TextView contactText;//联系人
    private TextView regionText;//地区
    private TextView phoneText;//电话
    private TextView faxText;//传真
    private TextView addressText;//地址
    private TextView newsId;//新闻Id
    private TextView industryText;//所在行业
    private TextView updateDate;//新闻发布时间
    private TextView investorText;//投资人
    private TextView roundText;//投资轮次
    private TextView investTimeText;//投资时间
    private TextView investAmountText;//投资金额
    private TextView returnMultipleText;
    private TextView exitTimeText;//退出时间
    private TextView exitWayText;//退出方式
    private TextView exitAmountText;//退出金额
    private TextView name;//名称
    private TextView mjColumn0Text;
    private TextView mjColumn1Text;
    private TextView mjColumn2Text;
    private MJ mjItem;
    private FD3 fd3;
    private FD4 fd4;
    private FD5 fd5;
    private TextView from;//新闻来源
    /**
     * Fund id from the launching intent; it keys the file marker, the "fundFav" preference entry
     * and every task started here.
     */
    private String id;
    // 数据加载完成后关闭进度框
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only an open dialog is dismissed, so a second message after the first dismissal does
            // nothing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };
    /**
     * Set in onCreate to the fixed fav_fund.txt path; the favourite handler checks it to decide
     * whether the file must be created first.
     */
    File file;
    /**
     * content is the "__" + id marker that the favourite handler appends.
     */
    String content, path;
    private FileService fileService;
    /**
     * Created only when the network check in onCreate passes.
     */
    private ProgressDialog progressDialog;
    /**
     * Normally the layout with id test that receives every generated section; the news-more
     * listener repoints it to news_news_more, so onPause and unshow look up test again before
     * using it.
     */
    private LinearLayout mainLine;
    /**
     * At most one popup is kept, because each new one is created only after the previous one is
     * dismissed.
     */
    private PopupWindow mPopupWindow;
    /**
     * Passed on to FundInfoMoreTask together with the id.
     */
    private String fundName;

    // 恢复时重新登录并回到主界面
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SharedPreferences userE = getSharedPreferences("first", Context.MODE_PRIVATE);
        String email = userE.getString("UN", "");//获得存入的name
        String pwd = userE.getString("PWD", "");
        //判断用户是否是再次登陆
        if (!email.equals("") && !pwd.equals("")) {
            Login login = new Login(email, pwd);
            try {
                PedailyService.login(login);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opens tab 0 of TabLayoutActivity with a null type; FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing instance forward and closes the activities above it.
        Intent intent = new Intent(FundInfoActivity.this, TabLayoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", null);
        bundle.putInt("tab", 0);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        // When no popup has been created yet, mPopupWindow is null and dismiss throws, so control
        // moves to the catch block with mainLine already hidden.
        try {
            mainLine = (LinearLayout) findViewById(R.id.test);
            mainLine.setVisibility(View.GONE);
            mPopupWindow.dismiss();
            // Restores the more2 label and button so the page is back in its collapsed state after
            // returning.
            loading2.setText("显示更多");
            more2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.i("", "dismiss null");
            ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tz_close_popwindow, null);
            mainLine.setVisibility(View.VISIBLE);
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_fund_info);
        fileService = new FileService(FundInfoActivity.this);
        mainLine = (LinearLayout) findViewById(R.id.test);
        ExitApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is used without a null check, so the activity must be started with a bundle; a
        // missing f2i reads as 0.
        id = bundle.getString("id");//接受传过来的数据
        fundName = bundle.getString("fundName");
        f2i = bundle.getInt("f2i");
        final ImageView fav = (ImageView) findViewById(R.id.fav);
        final ImageView unFav = (ImageView) findViewById(R.id.cancel_fav);
        // Favourites are stored in fav_fund.txt as "__" followed by the id, and are found by a
        // search for that same whole marker.
        content = "__" + id;
        path = "/data/data/cn.mivirel.fund/files" + "/fav_fund.txt";
        file = new File(path);
        //判断是否有文件fav_fund.txt判断有没有这个id的记录
        if (!file.exists()) {
            fav.setVisibility(View.VISIBLE);
            unFav.setVisibility(View.GONE);
        } else {
            try {
                String content1 = fileService.getContent("fav_fund.txt");
                String ids = "__" + id;
                // Appending "__" lets the last marker match too and stops prefix hits: with
                // content "__12__34" and id "3", the search for "__3__" in "__12__34__" fails, so
                // "__34" does not count as id 3.
                if ((content1 + "__").indexOf(ids + "__") == -1) {
                    fav.setVisibility(View.VISIBLE);
                    unFav.setVisibility(View.GONE);
                } else {
                    unFav.setVisibility(View.VISIBLE);
                    fav.setVisibility(View.GONE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (f2i == 1) {
            unFav.setVisibility(View.VISIBLE);
            fav.setVisibility(View.GONE);
        }
        // This check runs last and sets visibility in both branches. A stored "fundFav" value
        // therefore decides which icon shows, overriding the file check and f2i above. An id that
        // was never stored keeps the state set above.
        SharedPreferences userE = getSharedPreferences("fundFav", Context.MODE_PRIVATE);
        String str = userE.getString(id, unFav.getVisibility() == View.VISIBLE ? "1" : "0");
        if (str.equals("1")) {
            unFav.setVisibility(View.VISIBLE);
            fav.setVisibility(View.GONE);
        } else {
            fav.setVisibility(View.VISIBLE);
            unFav.setVisibility(View.GONE);
        }
        ImageView back = (ImageView) findViewById(R.id.back);//返回键
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // overridePendingTransition(0, 0) right after finish suppresses the closing
                // animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // 纠错
        ImageView correction = (ImageView) findViewById(R.id.correction);
        correction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sends the fund id and a base url to AboutActivity.
                Intent intent = new Intent(FundInfoActivity.this, AboutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                String url = "http://www.fund-data.example/fd1?id=";
                bundle.putString("url", url);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        // 收藏基金
        fav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is hidden first and unFav is shown only at the end, so the swap happens
                // even when the writes below fail, since their errors are caught and printed.
                fav.setVisibility(View.GONE);
                FundFavTask ffavTask = new FundFavTask();
                // The first argument is 0 here and 1 in the cancel handler; the second is the fund
                // id.
                ffavTask.execute(0, id, 0);
                // When the file is absent an empty string is appended first, before the marker is
                // appended below.
                if (!file.exists()) {
                    //当文件不存在 创建文件
                    try {
                        fileService.saveAppendFile("fav_fund.txt",
                                "");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                SharedPreferences userE = getSharedPreferences("fundFav", Context.MODE_PRIVATE);
                SharedPreferences.Editor et = userE.edit();
                // commit writes synchronously, so a later onCreate for this id reads "1" even if
                // the file write fails.
                et.putString(id, "1");
                et.commit();
                // The marker is appended without checking for an existing copy, so favouriting
                // twice stores it twice; the cancel handler's replaceAll removes every copy.
                try {
                    // 保存收藏的基金ID
                    fileService.saveAppendFile("fav_fund.txt",
                            content);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
                unFav.setVisibility(View.VISIBLE);
            }
        });
        // 取消收藏
        unFav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unFav.setVisibility(View.GONE);
                FundFavTask ffavTask = new FundFavTask();
                ffavTask.execute(1, id, 0);
                try {
                    SharedPreferences userE = getSharedPreferences("fundFav", Context.MODE_PRIVATE);
                    SharedPreferences.Editor et = userE.edit();
                    et.putString(id, "0");
                    et.commit();
                    //读取文件fav_fund.txt里的内容
                    String content = fileService.getContent("fav_fund.txt");
                    String ids = "__" + id;
                    // The lookahead removes only whole markers: in "__12__3__34" with id "3",
                    // "__3" is followed by "__" and is removed, while "__34" is not matched,
                    // giving "__12__34".
                    content = content.replaceAll(Pattern.quote(ids) + "(?=__|$)", "");
                    //写入文件
                    fileService.saveWriteableFile("fav_fund.txt", content);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                fav.setVisibility(View.VISIBLE);
            }
        });
        //判断网络状况
        if (!Utils.isConnect(FundInfoActivity.this)) {
            new AlertDialog.Builder(FundInfoActivity.this)
                    .setTitle("网络错误")
                    .setMessage("网络连接失败，请确认网络连接")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
        } else {
            progressDialog = new ProgressDialog(FundInfoActivity.this);
            progressDialog.setMessage("加载中，请稍候...");
            progressDialog.show();
            //直接从网络获取数据
            FundInfoTask task = new FundInfoTask();
            // Arguments are the callback target, the fund id and 0; the dialog stays up until
            // bindData receives tag 2.
            task.execute(this, id, 0);
            //更多部分显示隐藏
            more2 = (LinearLayout) findViewById(R.id.more2);
            loading2 = (TextView) findViewById(R.id.loading2);
            more2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Hides more2, replaces any open popup with a fresh one and shows the section
                    // container; unshow reverses each of these steps.
                    more2.setVisibility(View.GONE);
                    View close_popunwindow = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.tz_close_popwindow, null);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    // The popup wraps its content and sits 10 pixels from the right and 128 from
                    // the bottom of the window.
                    mPopupWindow = new PopupWindow(close_popunwindow,
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    mPopupWindow.showAtLocation(findViewById(R.id.test),
                            Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
                    mainLine.setVisibility(View.VISIBLE);
                }
            });
            moreLayout = (LinearLayout) findViewById(R.id.more);
            //按钮点击事件
            moreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button hides itself and starts FundInfoMoreTask, whose data later
                    // reaches bindData.
                    moreLayout.setVisibility(View.GONE);
                    more2.setVisibility(View.VISIBLE);
                    FundInfoMoreTask task = new FundInfoMoreTask();
                    task.execute(FundInfoActivity.this, id, fundName, 0);
                }
            });

        }
    }


    // 收起弹出窗口
    public void unshow(View v) {
        // Looks up test again because the news-more listener may have repointed mainLine; calling
        // this before any popup exists throws on dismiss.
        mainLine = (LinearLayout) findViewById(R.id.test);
        mainLine.setVisibility(View.GONE);
        mPopupWindow.dismiss();
        loading2.setText("显示更多");
        more2.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void bindData(int tag, Map result) {
        // Tag 2 only closes the progress dialog; any other tag builds the sections from result.
        if (tag == 2) {
            try {
                // Sending through handler runs the dismissal on the thread whose looper the
                // handler was created on, which is the thread that built this activity.
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                Log.i("process has killed", "process has killed");
            }
        } else {
            try {
                // Same popup swap as the more2 click, so the page opens expanded when data
                // arrives.
                more2.setVisibility(View.GONE);
                View close_popunwindow = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tz_close_popwindow, null);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                mPopupWindow = new PopupWindow(close_popunwindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
                List<FD5> list5 = (List<FD5>) result.get("fd5List");
                // Each section is added only when its list is non-null and non-empty: a header
                // layout first, then one row per entry.
                if (list5 != null && list5.size() > 0) {
                    itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd5, null);
                    mainLine.addView(itemview);
                    for (int j = 0; j < list5.size(); j++) {
                        fd5 = list5.get(j);
                        itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd5_item, null);
                        // Row ids restart at 0 in every one of these sections, so rows in
                        // different sections can share an id; only news rows get offset ids.
                        itemview.setId(j);
                        mainLine.addView(itemview);
                        name = (TextView) itemview.findViewById(R.id.name);
                        name.setText(fd5.getName());
                        contactText = (TextView) itemview.findViewById(R.id.lxr);
                        contactText.setText(fd5.getLxr());
                        phoneText = (TextView) itemview.findViewById(R.id.dh);
                        phoneText.setText(fd5.getDh());
                        faxText = (TextView) itemview.findViewById(R.id.cz);
                        faxText.setText(fd5.getCz());
                        email = (TextView) itemview.findViewById(R.id.email);
                        email.setText(fd5.getEmail());
                        addressText = (TextView) itemview.findViewById(R.id.dz);
                        addressText.setText(fd5.getDz());
                    }
                }
                List<MJ> list8 = (List<MJ>) result.get("mjList");
                if (list8 != null && list8.size() > 0) {
                    itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd2, null);
                    mainLine.addView(itemview);
                    for (int k = 0; k < list8.size(); k++) {
                        mjItem = list8.get(k);
                        itemview = View.inflate(FundInfoActivity.this, R.layout.tz_mj_item, null);
                        itemview.setId(k);
                        mainLine.addView(itemview);
                        mjColumn0Text = (TextView) itemview.findViewById(R.id.a0);
                        mjColumn0Text.setText(mjItem.getA0());
                        mjColumn1Text = (TextView) itemview.findViewById(R.id.a1);
                        mjColumn1Text.setText(mjItem.getA1());
                        mjColumn2Text = (TextView) itemview.findViewById(R.id.a2);
                        mjColumn2Text.setText(mjItem.getA2());
                    }
                }
                List<FD3> list1 = (List<FD3>) result.get("fd3List");
                if (list1 != null && list1.size() > 0) {
                    itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd3, null);
                    mainLine.addView(itemview);
                    for (int i = 0; i < list1.size(); i++) {
                        fd3 = list1.get(i);
                        itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd3_item, null);
                        itemview.setId(i);
                        mainLine.addView(itemview);
                        name = (TextView) itemview.findViewById(R.id.name);
                        name.setText(fd3.getName());
                        industryText = (TextView) itemview.findViewById(R.id.hy);
                        industryText.setText(fd3.getHy());
                        regionText = (TextView) itemview.findViewById(R.id.dq);
                        regionText.setText(fd3.getDq());
                        investorText = (TextView) itemview.findViewById(R.id.tzr);
                        investorText.setText(fd3.getTzr());
                        investTimeText = (TextView) itemview.findViewById(R.id.tzsj);
                        investTimeText.setText(fd3.getTzsj());
                        investAmountText = (TextView) itemview.findViewById(R.id.tzje);
                        investAmountText.setText(fd3.getTzje());
                        roundText = (TextView) itemview.findViewById(R.id.lc);
                        roundText.setText(fd3.getLc());
                    }
                }
                List<FD4> list2 = (List<FD4>) result.get("fd4List");
                if (list2 != null && list2.size() > 0) {
                    itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd4, null);
                    mainLine.addView(itemview);
                    for (int i = 0; i < list2.size(); i++) {
                        fd4 = list2.get(i);
                        itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd4_item, null);
                        itemview.setId(i);
                        mainLine.addView(itemview);
                        name = (TextView) itemview.findViewById(R.id.name);
                        name.setText(fd4.getName());
                        industryText = (TextView) itemview.findViewById(R.id.hy);
                        industryText.setText(fd4.getHy());
                        regionText = (TextView) itemview.findViewById(R.id.dq);
                        regionText.setText(fd4.getDq());
                        investorText = (TextView) itemview.findViewById(R.id.tzr);
                        investorText.setText(fd4.getTzr());
                        returnMultipleText = (TextView) itemview.findViewById(R.id.zmhbbs);
                        returnMultipleText.setText(fd4.getZmhbbs());
                        exitTimeText = (TextView) itemview.findViewById(R.id.tcsj);
                        exitTimeText.setText(fd4.getTcsj());
                        exitWayText = (TextView) itemview.findViewById(R.id.tcfs);
                        exitWayText.setText(fd4.getTcfs());
                        exitAmountText = (TextView) itemview.findViewById(R.id.tcje);
                        exitAmountText.setText(fd4.getTcje());
                    }
                }
                final List<News> list = (List<News>) result.get("newsList");
                if (list != null && list.size() > 0) {
                    itemview = View.inflate(FundInfoActivity.this, R.layout.tz_fd6, null);
                    mainLine.addView(itemview);
                    gp6_total_num = list.size();
                    // First call with 45 news: gp6_num goes from 0 to 20, rows 0–19 are added and
                    // gp6_current_num becomes 20. With 12 news, gp6_num is set to 12 and all rows
                    // are added at once.
                    if (gp6_total_num > 20) {
                        gp6_num += 20;
                    } else {
                        gp6_num = gp6_total_num;
                    }
                    for (int j = gp6_current_num; j < gp6_num; j++) {
                        news = list.get(j);
                        itemview = View.inflate(FundInfoActivity.this, R.layout.tz_info_news_item, null);
                        itemview.setId(j + 1000);
                        mainLine.addView(itemview);
                        title = (TextView) itemview.findViewById(R.id.title);
                        // Titles longer than 18 characters are cut: a 25-character title shows its
                        // first 18 characters plus "...".
                        if (news.getTitle().length() > 18) {
                            title.setText(news.getTitle().substring(0, 18) + "...");
                        } else {
                            title.setText(news.getTitle());
                        }
                        from = (TextView) itemview.findViewById(R.id.from);
                        from.setText(news.getFrom());
                        updateDate = (TextView) itemview.findViewById(R.id.updateDate);
                        updateDate.setText(news.getUpdateDate());
                        newsId = (TextView) itemview.findViewById(R.id.id);
                        newsId.setText(news.getId());
                    }
                    gp6_current_num = gp6_num;
                    // A more row is added only while news entries remain unshown.
                    if (gp6_total_num > gp6_current_num) {
                        itemview = View.inflate(FundInfoActivity.this, R.layout.tz_news_info_more, null);
                        mainLine.addView(itemview);
                        // Searched from the window root, so it returns the first news_more view in
                        // the hierarchy.
                        final LinearLayout gp6_more = (LinearLayout) findViewById(R.id.news_more);
                        gp6_more.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.setVisibility(View.GONE);
                                // Later batches go into news_news_more, and mainLine keeps
                                // pointing there after this click.
                                mainLine = (LinearLayout) findViewById(R.id.news_news_more);
                                // Continuing with 45 news: 20 + 20 ≤ 45 gives gp6_num 40; on the
                                // next click 60 > 45, so the else branch runs.
                                if (gp6_current_num + 20 <= gp6_total_num) {
                                    gp6_num = gp6_current_num + 20;
                                } else {
                                    // The expression reduces to gp6_total_num, so the last batch
                                    // takes every remaining entry, for example rows 40–44.
                                    gp6_num = gp6_total_num - gp6_current_num + gp6_current_num;
                                }
                                for (int i = gp6_current_num; i < gp6_num; i++) {
                                    news = list.get(i);
                                    itemview = View.inflate(FundInfoActivity.this, R.layout.tz_info_news_item, null);
                                    // These rows use ids from 1500, so they differ from the first
                                    // batch's 1000-based ids.
                                    itemview.setId(i + 1500);
                                    mainLine.addView(itemview);
                                    title = (TextView) itemview.findViewById(R.id.title);
                                    if (news.getTitle().length() > 18) {
                                        title.setText(news.getTitle().substring(0, 18) + "...");
                                    } else {
                                        title.setText(news.getTitle());
                                    }
                                    from = (TextView) itemview.findViewById(R.id.from);
                                    from.setText(news.getFrom());
                                    updateDate = (TextView) itemview.findViewById(R.id.updateDate);
                                    updateDate.setText(news.getUpdateDate());
                                    newsId = (TextView) itemview.findViewById(R.id.id);
                                    newsId.setText(news.getId());
                                }
                                gp6_current_num = gp6_num;
                                if (gp6_total_num > gp6_current_num) {
                                    itemview = View.inflate(FundInfoActivity.this, R.layout.tz_news_info_more, null);
                                    mainLine.addView(itemview);
                                    // The same listener is bound to the new row's own button,
                                    // found inside itemview, so each click adds one more batch.
                                    itemview.findViewById(R.id.news_more).setOnClickListener(this);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception while building is only logged; rows added before it stay on
                // screen.
                try {
                    Log.i("fundInfo", "show more and press return");
                } catch (Exception e1) {
                    Log.i("process has killed", "process has killed");
                }
            }
        }
    }

    /**
     * The clicked view's id is looked up again from the window root, so the id TextView read
     * belongs to the first view carrying that id.
     */
    public void openNews(View v) {
        int nid = v.getId();
        View rl = findViewById(nid);
        TextView ni = (TextView) rl.findViewById(R.id.id);
        getIntent();
        Intent intent1 = new Intent(FundInfoActivity.this,
                NewsInfoActivity.class);
        Bundle bundle = new Bundle();
        // The text of that row's id view becomes the "id" extra for NewsInfoActivity.
        bundle.putString("id", ni.getText().toString());
        intent1.putExtras(bundle);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent1);
    }
}
