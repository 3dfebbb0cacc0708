/*
 * Shows the detail page for one fund, chosen by the "id" extra, and keeps its favorite toggle in
 * sync with a local token file and the "fundFav" preferences. onCreate decides the favorite state
 * in three passes, each overriding the one before: the file text, then the "f2i" extra, then the
 * stored preference. It also starts the async load, and results come back through bindData. When
 * bindData gets tag 2 it dismisses the progress dialog through a Handler. Any other tag makes it
 * inflate section headers and rows into the R.id.test container. News rows are paged twenty at a
 * time using three counter fields that bindData and the "more news" listener share.
 */
package cn.galdatec.all.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.FundFavTask;
import cn.galdatec.all.async.FundInfoMoreTask;
import cn.galdatec.all.async.FundInfoTask;
import cn.galdatec.all.pojo.FD3;
import cn.galdatec.all.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.MJ;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 基金详情Activity
 * 
 */
public class FundInfoActivity extends Activity implements IBindData {
	
	
	/**
	 * Hidden while the popup is showing and made visible again by unshow and onPause; it is only
	 * looked up when the network check passes.
	 */
	private LinearLayout moreButton;
	private LinearLayout moreLayout;
	
	private TextView loadingText;
	private ProgressDialog progressDialog;
	private PopupWindow mPopupWindow;
	/**
	 * Scratch reference reassigned for every inflated header and row, so it only ever holds the
	 * most recently added view.
	 */
	private View itemview;
	
	private TextView mjA0;
	private TextView mjA1;
	private TextView mjA2;
	
	private TextView industry;
	private TextView investor;
	private TextView contactName;
	private TextView phone;
	private TextView fax;
	private TextView address;
	private TextView email;
	private TextView region;
	private TextView investTime;
	private TextView exitAmount;
	private TextView exitMethod;
	private TextView investAmount;
	private TextView exitTime;
	private TextView round;
	private TextView returnMultiple;
	private TextView title;
	private TextView newsId;
	private TextView updateDate;
	private TextView from;
	
	private TextView name;
			
	/**
	 * These record fields hold only the item currently being bound inside a bindData loop; nothing
	 * else reads them.
	 */
	private FD3 investmentRecord;
	private FD4 exitRecord;
	private MJ mj;
	private News news;
	private FD5 contactPerson;
	private String id;
	
	/**
	 * Index of the first news item not yet shown; it starts at 0 and advances to newsNum after
	 * each page.
	 */
	private int newsCurrentNum;
	private int newsTotalNum;
	/**
	 * Exclusive end index of the news page being added. It is always compared against
	 * newsTotalNum, the size of the list last passed to bindData.
	 */
	private int newsNum;
	/**
	 * Container that rows are appended to. The news-more listener repoints it at
	 * R.id.news_news_more, so every add after that lands inside that block.
	 */
	private LinearLayout mainLine;
	
	private String fundName;
	/**
	 * Token appended to the favorites file, "__" followed by the fund id; an id of 12 gives
	 * "__12".
	 */
	String content;
	String path;
	
	File file;
	private FileService fileService;
	
	// 是否收藏   0-未收藏 1-收藏
	private int favoriteFlag = 0;


	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// Credentials stored under the "first" preferences. Login is tried only when both are
		// non-empty, and a failure is just printed.
		SharedPreferences sharedPreferences = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		String userName = sharedPreferences.getString("UN", "");
		String password = sharedPreferences.getString("PWD", "");
		
		if (userName.equals("") || password.equals("")) {
		} else {
			Login login = new Login(userName, password);
			try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Whatever the login outcome, the app restarts at tab 0 of TabLayoutActivity. CLEAR_TOP
		// finishes any activities above an existing instance in the task, including this one.
		Intent intent = new Intent(FundInfoActivity.this, TabLayoutActivity.class);
		// 传递参数
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 关闭后面启动的Activity
		startActivity(intent);
	}
	
	@Override
	protected void onPause() {
		try{
			// The container is looked up again here because the news-more listener may have
			// repointed mainLine.
			mainLine = (LinearLayout) findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loadingText.setText("显示更多");
			moreButton.setVisibility(View.VISIBLE);
		}catch(Exception e){
			// Reached, for example, when no popup has been created yet and mPopupWindow is null.
			// In that case the container is left visible, and the inflated layout is never
			// attached.
			Log.i("", "dismiss null");
			LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflaterDl.inflate(R.layout.close_popwindow, null);
			mainLine.setVisibility(View.VISIBLE);
		}
		super.onPause();
		
	}
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fund_info);
		
		fileService = new FileService(this);
	
		mainLine=(LinearLayout) findViewById(R.id.test);
		
		ExitApplication.getInstance().addActivity(FundInfoActivity.this);
		Intent intent = getIntent();
		
		//基金id
		id = intent.getExtras().getString("id");
		// getExtras() must be non-null here. A missing "f2i" yields 0, which means not favorited.
		fundName = intent.getExtras().getString("fundName");
		favoriteFlag = intent.getExtras().getInt("f2i");
		
		// 查找元素
		final ImageView fav = (ImageView) findViewById(R.id.fav);
		final ImageView unFav = (ImageView) findViewById(R.id.cancel_fav);
		
		//正文
		content = "__" + id;
		
		//判断文件fav_fund是否存在
		path = "/data/data/cn.mivirel.fund/files/fav_fund.txt";
		file = new File(path);
		
		// 文件不存在
		if(!file.exists()) {
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		} else {
			try {
				String content = fileService.getContent("fav_fund.txt");
				String favContent = "__" + id;
				// 文件存在 未收藏
				if ((content + "__").indexOf(favContent + "__") == -1) {
					fav.setVisibility(View.VISIBLE);
					unFav.setVisibility(View.GONE);
				} else { // 文件存在 已收藏
					unFav.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		// 通过favoriteFlag来判断
		if(favoriteFlag == 1) {
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		
		// 收藏、取消收藏标志位 优先级最高
		// 读取Preferences数值
		SharedPreferences sharedPreferences = FundInfoActivity.this
				.getSharedPreferences("fundFav", Context.MODE_PRIVATE);
		// The default mirrors the icons as they stand, so a fund with no stored flag keeps the
		// earlier decision. An explicit "1" or "0" always wins.
		String flag = sharedPreferences.getString(id, unFav.getVisibility() == View.VISIBLE ? "1" : "0");
		// 直接通过flag判断是否收藏过
		if (flag.equals("1")) {
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		} else {
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		
		// 查找元素   返回
		ImageView back = (ImageView) findViewById(R.id.back);
		// Closes the page with no transition animation.
		back.setOnClickListener(new OnClickListener() {
			// 关闭当前页面
			public void onClick(View v) {
				FundInfoActivity.this.finish();
				FundInfoActivity.this.overridePendingTransition(0, 0);
			}
		});
		
		/**
		 *  查找元素 信息修改
		 */
		ImageView correction = (ImageView) findViewById(R.id.correction);
		// Opens AboutActivity with this fund's id and a base correction URL.
		correction.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(FundInfoActivity.this, AboutActivity.class);
				Bundle bundle = new Bundle();
				//由哪个页面跳转传递的id
				bundle.putString("id", id);
				// 修改信息所链接的URL
				bundle.putString("url", "http://www.sample-site.example/fd1?id=");
				intent.putExtras(bundle);
				// 不使用切换动画
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				// 启动About
				startActivity(intent);
			}
		});
		
		
		// 查找元素 收藏
		fav.setOnClickListener(new OnClickListener() {
			// The fav icon is hidden at once, and unFav appears only after the preference and file
			// writes below, so a second tap cannot land mid-update.
			public void onClick(View v) {
				// 当前fav消失
				fav.setVisibility(View.GONE);
				
				FundFavTask fundFavTask = new FundFavTask();
				//传递值 0 - 收藏  1 - 取消收藏
				fundFavTask.execute(0, id, 0);
				
				// 如果此时不存在该文件  新建一个空文件
				if(!file.exists()) {
					try {
						// An empty append is used to create the file before the real token is
						// appended.
						fileService.saveAppendFile("fav_fund.txt", "");
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				
				// 保存收藏标志位
				//获得SharedPreferences对象.
				
				SharedPreferences sharedPreferences = FundInfoActivity.this
						.getSharedPreferences("fundFav", Context.MODE_PRIVATE);
				//获得Editor
				SharedPreferences.Editor editor = sharedPreferences.edit();
				//写数据.
				editor.putString(id, "1");
				//提交编辑器中的内容.
				editor.commit();
				
				// The preference was already committed synchronously, so the flag is saved even if
				// this file append fails.
				try {
					//收藏
					fileService.saveAppendFile("fav_fund.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
				unFav.setVisibility(View.VISIBLE);
			}
		});
		
		// 查找元素 取消收藏
		unFav.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 当前unFav消失
				unFav.setVisibility(View.GONE);
				
				FundFavTask fundFavTask = new FundFavTask();
				//传递值 0 - 收藏  1 - 取消收藏
				fundFavTask.execute(1, id, 0);
						
				// The preference is reset to "0" before the file edit, so a failure while reading
				// or writing the file still leaves the flag cleared.
				try {
					// 保存saveFav标志位
					//获得SharedPreferences对象.
					SharedPreferences sharedPreferences = FundInfoActivity.this
									.getSharedPreferences("fundFav", Context.MODE_PRIVATE);
					//获得Editor.
					SharedPreferences.Editor editor = sharedPreferences.edit();
					//写数据.
					editor.putString(id, "0");
					//提交编辑器中的内容.
					editor.commit();
					
					// 读取 字符串赋值
					String   content = fileService.getContent("fav_fund.txt");
					String removeContent = "__" + id;
					// The quoted token plus the (?=__|$) lookahead removes only whole tokens. For
					// id 12 and text "__12__123", "__12" is dropped because "__" follows it,
					// leaving "__123"; the "__12" inside "__123" is followed by "3" and stays.
					content = content.replaceAll(Pattern.quote(removeContent) + "(?=__|$)", "");
					// The trimmed text is written back in place of the old contents.
					fileService.saveWriteableFile("fav_fund.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
				fav.setVisibility(View.VISIBLE);
			}
		});
		

		//判断网络状态 并进行初始化
		if(!Utils.isConnect(this)) {
			//判断网络状态
			AlertDialog.Builder alert = new AlertDialog.Builder(FundInfoActivity.this);
			alert.setTitle("网络错误");
			alert.setMessage("网络连接失败，请确认网络连接");
			alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				//将对话框取消
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.cancel();
				}
				});
			alert.show();
		} else {
			// The dialog stays up until bindData receives tag 2 and the handler dismisses it.
			progressDialog = new ProgressDialog(FundInfoActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			
			//进行网络交互工作
			FundInfoTask fundInfoTask = new FundInfoTask();
			// Passes this activity, which implements IBindData, together with the fund id.
			fundInfoTask.execute(FundInfoActivity.this, id, 0);
			
			// 数据堆叠 定位
			moreLayout = (LinearLayout) findViewById(R.id.more);
			moreButton = (LinearLayout) findViewById(R.id.more2);
			loadingText = (TextView) findViewById(R.id.loading2);
			
			// 设置监听
			moreButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					moreButton.setVisibility(View.GONE);
					LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout = inflaterDl.inflate(R.layout.close_popwindow,
							null);
					if (mPopupWindow != null) {
						mPopupWindow.dismiss();
					}
					mPopupWindow = new PopupWindow(layout,
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					mPopupWindow.showAtLocation(
							findViewById(R.id.test), Gravity.BOTTOM
									| Gravity.RIGHT, 10, 128);
					mainLine.setVisibility(View.VISIBLE);
				}
			});

			// Requests the extra data with a separate task that also receives the fund name; its
			// results arrive through bindData like the first load.
			moreLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					moreLayout.setVisibility(View.GONE);
					moreButton.setVisibility(View.VISIBLE);
					FundInfoMoreTask fundInfoMoreTask = new FundInfoMoreTask();
					fundInfoMoreTask.execute(FundInfoActivity.this, id, fundName, 0);
				}
			});
		}
	}

	/**
	 * 隐藏弹出窗口
	 */
	public void unshow(View view) {
		mainLine = (LinearLayout) findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loadingText.setText("显示更多");
		moreButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Created in a field initializer while the activity is being built, so handleMessage runs on
	 * the main looper. The dismiss call is only made while the dialog is showing.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	
	/**
	 * 绑定异步任务返回的数据
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void bindData(int tag, Map data) {
		// Tag 2 only closes the progress dialog; every other tag rebuilds the popup and appends
		// data rows.
		if(tag == 2) {
			try{
				handler.sendEmptyMessage(0);
			}catch(Exception e){
				Log.i("process has killed", "process has killed");
			}
		} else {
			try{

			// Repeats the more button's popup steps so the popup is visible once data is bound.
			moreButton.setVisibility(View.GONE);
			LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflaterDl.inflate(R.layout.close_popwindow,
					null);
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			mPopupWindow = new PopupWindow(layout,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mPopupWindow.showAtLocation(findViewById(R.id.test),
					Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
			
			
			/**
			 * 联系人信息
			 */
			List<FD5> contactList = (List<FD5>) data
					.get("fd5List");
			// Each section adds its header only when its list is non-empty, then adds one row per
			// item. Row ids are the 0-based index, so different sections reuse the same ids.
			if (contactList != null && contactList.size() > 0) {
				itemview = View.inflate(FundInfoActivity.this,
						R.layout.fd5, null);
				mainLine.addView(itemview);
				for (int i = 0; i < contactList.size(); i++) {
					contactPerson = contactList.get(i);
					itemview = View.inflate(FundInfoActivity.this,
							R.layout.fd5_item, null);
					itemview.setId(i);
					mainLine.addView(itemview);
					name = (TextView) itemview.findViewById(R.id.name);
					name.setText(contactPerson.getName());
					contactName = (TextView) itemview.findViewById(R.id.lxr);
					contactName.setText(contactPerson
							.getLxr());
					phone = (TextView) itemview.findViewById(R.id.dh);
					phone.setText(contactPerson.getDh());
					fax = (TextView) itemview.findViewById(R.id.cz);
					fax.setText(contactPerson.getCz());
					email = (TextView) itemview
							.findViewById(R.id.email);
					email.setText(contactPerson.getEmail());
					address = (TextView) itemview
							.findViewById(R.id.dz);
					address.setText(contactPerson.getDz());
				}
			}
			
			// Same pattern as the other sections, using the fd2 header and mj_item rows.
			List<MJ> mjList = (List<MJ>) data.get("mjList");
			if (mjList != null && mjList.size() > 0) {
				itemview = View.inflate(FundInfoActivity.this,
						R.layout.fd2, null);
				mainLine.addView(itemview);
				for (int i = 0; i < mjList.size(); i++) {
					mj = mjList.get(i);
					itemview = View.inflate(FundInfoActivity.this,
							R.layout.mj_item, null);
					itemview.setId(i);
					mainLine.addView(itemview);
					mjA0 = (TextView) itemview.findViewById(R.id.a0);
					mjA0.setText(mj.getA0());
					mjA1 = (TextView) itemview.findViewById(R.id.a1);
					mjA1.setText(mj.getA1());
					mjA2 = (TextView) itemview.findViewById(R.id.a2);
					mjA2.setText(mj.getA2());
				}
			}
			
			/**
			 * 投资记录
			 */
			List<FD3> investmentList = (List<FD3>) data
					.get("fd3List");
			if (investmentList != null && investmentList.size() > 0) {
				itemview = View.inflate(FundInfoActivity.this,
						R.layout.fd3, null);
				mainLine.addView(itemview);
				for (int i = 0; i < investmentList.size(); i++) {
					investmentRecord = investmentList.get(i);
					itemview = View.inflate(FundInfoActivity.this,
							R.layout.fd3_item, null);
					itemview.setId(i);
					mainLine.addView(itemview);
					name = (TextView) itemview.findViewById(R.id.name);
					name.setText(investmentRecord.getName());
					industry = (TextView) itemview.findViewById(R.id.hy);
					industry.setText(investmentRecord.getHy());
					region = (TextView) itemview.findViewById(R.id.dq);
					region.setText(investmentRecord.getDq());
					investor = (TextView) itemview
							.findViewById(R.id.tzr);
					investor.setText(investmentRecord.getTzr());
					investTime = (TextView) itemview.findViewById(R.id.tzsj);
					investTime.setText(investmentRecord.getTzsj());
					investAmount = (TextView) itemview
							.findViewById(R.id.tzje);
					investAmount.setText(investmentRecord
							.getTzje());
					round = (TextView) itemview.findViewById(R.id.lc);
					round.setText(investmentRecord.getLc());
				}
			}
			
			/**
			 * 退出记录
			 */
			List<FD4> exitList = (List<FD4>) data.get("fd4List");
			if (exitList != null && exitList.size() > 0) {
				itemview = View.inflate(FundInfoActivity.this, R.layout.fd4, null);
				mainLine.addView(itemview);
				for (int i = 0; i < exitList.size(); i++) {
					exitRecord = exitList.get(i);
					itemview = View.inflate(FundInfoActivity.this,
							R.layout.fd4_item, null);
					itemview.setId(i);
					mainLine.addView(itemview);
					name = (TextView) itemview.findViewById(R.id.name);
					name.setText(exitRecord.getName());
					industry = (TextView) itemview.findViewById(R.id.hy);
					industry.setText(exitRecord.getHy());
					region = (TextView) itemview.findViewById(R.id.dq);
					region.setText(exitRecord.getDq());
					investor = (TextView) itemview
							.findViewById(R.id.tzr);
					investor.setText(exitRecord.getTzr());
					returnMultiple = (TextView) itemview
							.findViewById(R.id.zmhbbs);
					returnMultiple.setText(exitRecord.getZmhbbs());
					exitTime = (TextView) itemview.findViewById(R.id.tcsj);
					exitTime.setText(exitRecord.getTcsj());
					exitMethod = (TextView) itemview
							.findViewById(R.id.tcfs);
					exitMethod.setText(exitRecord.getTcfs());
					exitAmount = (TextView) itemview
							.findViewById(R.id.tcje);
					exitAmount.setText(exitRecord.getTcje());

				}
			}
			
			/**
			 * 新闻信息
			 */
			final List<News> newsList = (List<News>) data.get("newsList");
			if (newsList != null && newsList.size() > 0) {
				itemview = View.inflate(FundInfoActivity.this, R.layout.fd6, null);
				mainLine.addView(itemview);
				// 查看20条数据的时候就以20条计
				newsTotalNum = newsList.size();

				// First page: with 45 items and both counters at 0, newsNum becomes 20 and rows 0
				// to 19 get ids 1000 to 1019. With 12 items, newsNum becomes 12 and everything is
				// shown.
				if (newsTotalNum > 20) {
					newsNum = newsNum + 20;
				} else {
					newsNum = newsTotalNum;
				}

				for (int i = newsCurrentNum; i < newsNum; i++) {
					news = newsList.get(i);
					itemview = View.inflate(FundInfoActivity.this, R.layout.info_news_item,
							null);
					// 设置id值 区别于其他类型的新闻
					itemview.setId(i+1000);
					// 添加到本地视图 item单项
					mainLine.addView(itemview);
					title = (TextView) itemview.findViewById(R.id.title);
					// Titles longer than 18 characters are cut to their first 18 plus "..."; a
					// 25-character title shows 18 characters and the ellipsis.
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
					// The news id is stored in the row's R.id.id view, and openNews reads it back
					// from there.
					newsId.setText(news.getId());
				}
				newsCurrentNum = newsNum;

				// A "more" link is added only while unshown items remain; with 45 items and 20
				// shown, it appears.
				if (newsTotalNum > newsCurrentNum) {

					itemview = View.inflate(FundInfoActivity.this, R.layout.news_info_more, null);

					mainLine.addView(itemview);
					// Found through the activity, so this returns the first R.id.news_more view in
					// the hierarchy.
					final LinearLayout newsMore = (LinearLayout) findViewById(R.id.news_more);
					// 显示更多新闻
					newsMore.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {

							v.setVisibility(View.GONE);
							// 读取布局配置信息
							mainLine = (LinearLayout) findViewById(R.id.news_news_more);

							// Later pages for 45 items: 20+20=40 fits, so rows 20 to 39 get ids
							// 1520 to 1539. Next, 40+20=60 exceeds 45, so num=5 and newsNum=45.
							// The else branch always ends at newsTotalNum.
							if (newsCurrentNum + 20 <= newsTotalNum) {
								newsNum = newsCurrentNum + 20;
							} else {
								int num = newsTotalNum - newsCurrentNum;
								newsNum = newsCurrentNum + num;
							}

							for (int i = newsCurrentNum; i < newsNum; i++) {
								news = newsList.get(i);
								itemview = View.inflate(FundInfoActivity.this, R.layout.info_news_item,
										null);
								// 设置id值 区别于上面的
								itemview.setId(i + 1500);
								// 添加到本地视图 item单项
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
							// With 45 items, newsCurrentNum reaches 45 here and no further link is
							// added.
							newsCurrentNum = newsNum;
							if (newsTotalNum > newsCurrentNum) {
								itemview = View.inflate(FundInfoActivity.this, R.layout.news_info_more, null);
								mainLine.addView(itemview);
								// Reuses this same listener on the new link, so each tap pages
								// forward from the shared counters.
								itemview.findViewById(R.id.news_more).setOnClickListener(this);
							}
						}
					});
				}
			}
			}catch(Exception e){
				// Any exception while binding is only logged, and rows added before it stay on
				// screen.
				Log.i("fundInfo", "show more and press return");
			}
		}
	}
	
	/**
	 * 查询新闻信息详情
	 * @param view
	 */
	public void openNews(View view) {
		// 获取View的id
		int id = view.getId();
		// 找到对应的布局ID

		TextView newsId = (TextView) findViewById(id).findViewById(R.id.id);
		Intent intent = getIntent();
		
		// 启动配置页面
		intent = new Intent(FundInfoActivity.this, NewsInfoActivity.class);
		// 传递参数
		Bundle bundle = new Bundle();
		// The tapped row is looked up again by its id (1000+ or 1500+), and the text of its
		// R.id.id child becomes the id passed to NewsInfoActivity.
		bundle.putString("id", newsId.getText().toString());
		intent.putExtras(bundle);
		// 不使用切换动画
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// 启动配置页
		startActivity(intent);
	}
	
}
