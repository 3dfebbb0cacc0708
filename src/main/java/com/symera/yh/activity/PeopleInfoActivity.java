/*
 * Shows one person's detail screen. On create it reads the id and name from the launching intent,
 * picks the favourite icon from a local text file, the launch flag and a SharedPreferences entry,
 * and wires buttons for going back, correction, toggling the favourite and copying the shown name,
 * phone and email into the device contacts. When a network is available it shows a progress dialog
 * and starts PeopleInfoTask. Background tasks call back into bindData through IBindData: flag 2
 * dismisses the dialog, and any other flag builds the extra-info rows and a news list inside the
 * R.id.test layout. News is paged in steps of up to 20 through three counters shared by bindData
 * and addMoreNews, while unshow, openNews and addMoreNews take the clicked View and are not called
 * from this class.
 */
package com.symera.yh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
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
import android.widget.Toast;

import cn.mivirel.fund.R;

import com.symera.yh.async.PeopleFavTask;
import com.symera.yh.async.PeopleInfoMoreTask;
import com.symera.yh.async.PeopleInfoTask;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.ZYSY;
import com.symera.yh.service.FileService;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;
import cn.galdatec.all.activity.NewsInfoActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PeopleInfoActivity extends Activity implements IBindData {
	private String id;
	String content;
	File file;
	String path;
	private String peopleName;
	private LinearLayout moreLayout;
	private LinearLayout more2;
	/**
	 * The three counters mark how far the news list has been rendered: rows from gp6_current_num
	 * up to gp6_num are drawn next, out of gp6_total_num.
	 */
	private int gp6_current_num;// 目前已显示个数
	private int gp6_num;// 待加载个数
	private int gp6_total_num;// 相关新闻数目
	private List<News> newsList;
	/**
	 * Each news row adds its loop index to this value and uses the sum as its view id, which
	 * openNews later reads back; the first batch with i = 0, 1, 2 gets ids 1000, 1001 and 1003.
	 */
	private int newsItemNum = 1000;
	private LinearLayout mainLine;
	private View itemview;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;
	private TextView loading2;
	private News news;
	private FileService fileService;
	private int sourceFlag = 0;
	private TextView zysyText1, zysyText2, zysyText3, zysyText4;
	private ZYSY zysy;
	private PopupWindow mPopupWindow;
	private ProgressDialog progressDialog;
	/**
	 * Any message dismisses the progress dialog; bindData posts through this handler so the
	 * dismissal runs on the thread that created it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	// 当activity停止，清除弹出窗
	@Override
	protected void onPause() {
		// mPopupWindow stays null until the panel has been opened, and more2 and loading2 stay
		// null when there was no network, so the catch absorbs the resulting exception and
		// super.onPause still runs.
		try {
			mainLine = (LinearLayout) findViewById(R.id.test);
			mainLine.setVisibility(LinearLayout.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.i("", "dismiss null");
		}
		super.onPause();
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_people_info);
		ExitApplication.getInstance().addActivity(this);// 添加到退出管理中，实现一键退出
		// 取得启动这个activity时传来的id跟名字
		final Intent intent = getIntent();
		// getExtras() must be non-null here; a missing "f2i" extra reads as 0 below.
		id = intent.getExtras().getString("id");
		peopleName = intent.getExtras().getString("peopleName");

		mainLine = (LinearLayout) findViewById(R.id.test);
		// 判断是否为保存以下载的文件
		fileService = new FileService(this);
		// 是否收藏
		final ImageView fav=(ImageView) findViewById(R.id.fav);
		final ImageView unFav=(ImageView) findViewById(R.id.cancel_fav);
		sourceFlag=intent.getExtras().getInt("f2i");
		// Token appended to the favourites file for this person, e.g. id 42 gives "__42".
		content="__"+id;
		// This path is used only for existence checks, while reads and writes go through
		// fileService with the bare file name.
		path="/data/data/cn.mivirel.fund/files/fav_people.txt";
		file=new File(path);
		
		if (!file.exists()) { // 先判断文件是否存在
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}else{
			try {
				String str=fileService.getContent("fav_people.txt");
				String a="__"+id;
				// Adding "__" to the file text and searching for "__42__" matches only a whole
				// token, so "__7__42" becomes "__7__42__" and matches, but "__421" does not match
				// id 42.
				if ((str+"__").indexOf(a+"__")==-1) {
					fav.setVisibility(View.VISIBLE);
					unFav.setVisibility(View.GONE);
				}else {
					unFav.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		
		ImageView add=(ImageView) findViewById(R.id.add);
		add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TextView usernameTextView=(TextView) findViewById(R.id.name);
				TextView phone=(TextView) findViewById(R.id.phone);
				TextView email=(TextView) findViewById(R.id.email);
				
				// Reads the name, phone and email TextViews on screen and inserts them as a new
				// contact; the toast appears once testInsert returns, and its inserts are not
				// checked.
				PeopleInfoActivity.this.testInsert(usernameTextView.getText().toString(), phone.getText().toString(), email.getText().toString());
				String str="已将"+usernameTextView.getText().toString()+"添加到通讯录中";
				Toast.makeText(PeopleInfoActivity.this, str, Toast.LENGTH_SHORT).show();
			}
		});

		// A launch flag of 1 forces the "remove favourite" icon, before the preference check
		// below.
		if (sourceFlag==1) {
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		
		SharedPreferences sharedPreferences1 = getSharedPreferences("peopleFav",MODE_PRIVATE);
		String state=sharedPreferences1.getString(id,unFav.getVisibility()==View.VISIBLE?"1":"0");
		// This check runs last, so a stored preference decides which icon shows and overrides
		// both the file check and sourceFlag above. A missing key keeps the state set above.
		if (state.equals("1")) {
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}else {
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		
		// 后退
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PeopleInfoActivity.this.finish();
			}
		});
		// 纠错
		ImageView correction = (ImageView) findViewById(R.id.correction);
		correction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转纠错页面
				Intent intent2 = new Intent(PeopleInfoActivity.this,
						AboutActivity.class);
				// 传入id、方法
				Bundle myBundle2 = new Bundle();
				// The id and a base URL are passed as separate extras to AboutActivity.
				myBundle2.putString("id", id);
				myBundle2.putString("url", "http://www.fundsite.example/pp1?id=");
				intent2.putExtras(myBundle2);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				PeopleInfoActivity.this.startActivity(intent2);
			}
		});

		// 收藏
		fav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fav.setVisibility(View.GONE);
				PeopleFavTask p=new PeopleFavTask();
				// First argument 0 here and 1 in the remove handler tells PeopleFavTask which
				// action to perform.
				p.execute(0,id,0);
				// The file is created empty first when missing, then the preference is set to "1"
				// and the token appended; hiding this icon right away keeps one screen from
				// appending twice.
				if (!file.exists()) {
					try {
						fileService.saveAppendFile("fav_people.txt","");
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				SharedPreferences sharedPreferences = getSharedPreferences("peopleFav",MODE_PRIVATE);
				Editor editor = sharedPreferences.edit();
				editor.putString(id, "1");
				editor.commit();
				try {
					fileService.saveAppendFile("fav_people.txt",content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				unFav.setVisibility(View.VISIBLE);
			}
		});
		
		//取消收藏
		unFav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				unFav.setVisibility(View.GONE);
				PeopleFavTask p=new PeopleFavTask();
				p.execute(1,id,0);
				try {
					SharedPreferences sharedPreferences = getSharedPreferences("peopleFav",MODE_PRIVATE);
					Editor editor = sharedPreferences.edit();
					editor.putString(id, "0");
					editor.commit();
					String str=fileService.getContent("fav_people.txt");
					String a="__"+id;
					// Pattern.quote treats the id literally, and the lookahead removes "__4" only
					// when another "__" or the end follows, so removing id 4 from "__4__42" leaves
					// "__42"; every matching token is removed.
					str=str.replaceAll(Pattern.quote(a)+"(?=__|$)","");
					// The whole file is rewritten with the remaining tokens.
					fileService.saveWriteableFile("fav_people.txt", str);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				fav.setVisibility(View.VISIBLE);
			}
		});

		// 判断是否有网络连接
		if (!Utils.isConnect(this)) {
			// Offline, only this dialog appears; no task is started and the "more" views are never
			// looked up or wired.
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
		}
		//有网络
		else {
			//正在加载的提示框
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			// 异步加载基本信息
			PeopleInfoTask peopleInfoTask = new PeopleInfoTask();
			// The activity itself is passed as the IBindData callback that receives the result in
			// bindData.
			peopleInfoTask.execute(this, id);
			moreLayout = (LinearLayout) findViewById(R.id.more);
			more2 = (LinearLayout) findViewById(R.id.more2);
			loading2 = (TextView) findViewById(R.id.loading2);
			
			// 加载更多部分
			
			more2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Re-opens the already-loaded extra panel without starting another task; the
					// previous popup is dismissed first so only one close button is on screen,
					// offset 10 and 128 from the bottom-right corner.
					more2.setVisibility(View.GONE);
					View close_popunwindow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.yh_close_popwindow, null);
					if (mPopupWindow != null) mPopupWindow.dismiss();
					mPopupWindow = new PopupWindow(close_popunwindow,
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);// 添加关闭按钮
					mPopupWindow.showAtLocation(findViewById(R.id.test),
							Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
					mainLine.setVisibility(LinearLayout.VISIBLE);
				}
			});
			
			// 异步加载更多信息
			moreLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Used only for the first load: it hides itself and shows more2, so later
					// openings go through more2 instead of refetching.
					moreLayout.setVisibility(View.GONE);
					more2.setVisibility(View.VISIBLE);
					PeopleInfoMoreTask peopleinfoMoreTask = new PeopleInfoMoreTask();
					peopleinfoMoreTask.execute(PeopleInfoActivity.this, id,
							peopleName, 0);
				}
			});
			
		}

	}

	/**
	 * Reverses the more2 handler: hides the panel, closes the popup and restores the button label;
	 * the popup must already exist when this runs.
	 */
	public void unshow(View view) {
		mainLine = (LinearLayout) findViewById(R.id.test);
		mainLine.setVisibility(LinearLayout.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据线程的处理结果（map）更改ui
	 * 
	 * @param map
	 */
	@Override
	public void bindData(int flag, Map map) {
		// Flag 2 signals that the basic info has loaded; any other flag carries the map of extra
		// data to render.
		if (flag==2) {
			try {
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				Log.i("process has killed", "process has killed");
			}
		}else {
			try {
				// The close popup is created here too, so results that arrive after the first
				// moreLayout click show the panel with its close button.
				more2.setVisibility(View.GONE);
				View close_popunwindow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.yh_close_popwindow, null);
				if (mPopupWindow != null) mPopupWindow.dismiss();
				mPopupWindow = new PopupWindow(close_popunwindow,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 添加关闭按钮
				mPopupWindow.showAtLocation(findViewById(R.id.test),Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
				// 执行结果数据
				List<ZYSY> zysyList = (List<ZYSY>) map.get("zysyList");
				// 绑定数据
				if (null != zysyList && zysyList.size() > 0) {

					// A header row is added once, then one row per entry whose view id is its list
					// index, starting at 0.
					itemview = View.inflate(this, R.layout.yh_zysy, null);
					mainLine.addView(itemview);

					for (int i = 0; i < zysyList.size(); i++) {
						zysy = zysyList.get(i);
						itemview = View.inflate(this, R.layout.yh_zysy_item,
								null);
						itemview.setId(i);
						mainLine.addView(itemview);
						zysyText1 = (TextView) itemview.findViewById(R.id.a1);
						zysyText1.setText(zysy.getA1());
						zysyText2 = (TextView) itemview.findViewById(R.id.a2);
						zysyText2.setText(zysy.getA2());
						zysyText3 = (TextView) itemview.findViewById(R.id.a3);
						zysyText3.setText(zysy.getA3());
						zysyText4 = (TextView) itemview.findViewById(R.id.a4);
						zysyText4.setText(zysy.getA4());
					}
				}
				//动态添加新闻内容
				newsList = (List<News>) map.get("newsList");
				if (null != newsList && newsList.size() > 0) {
					itemview = View.inflate(this, R.layout.yh_fd6, null);
					mainLine.addView(itemview);

					// Worked example: with 45 items gp6_num becomes 20, rows 0 to 19 are drawn,
					// gp6_current_num becomes 20 and a "more" row is appended; with 12 items all
					// 12 are drawn and no "more" row follows.
					gp6_total_num = newsList.size();
					// 若新闻数目大于20则先显示20条，后点击加载更多显示出剩余信息
					if (gp6_total_num > 20) {
						gp6_num += 20;
					}
					// 不超过20条就把信息都显示出来
					else {
						gp6_num = gp6_total_num;
					}
					for (int i = gp6_current_num; i < gp6_num; i++) {
						news = newsList.get(i);
						itemview = View.inflate(this, R.layout.yh_info_news_item, null);
						newsItemNum += i;
						itemview.setId(newsItemNum);
						mainLine.addView(itemview);
						// 新闻标题
						title = (TextView) itemview.findViewById(R.id.title);
						// Titles longer than 18 characters are cut to their first 18 characters
						// plus "...".
						if (news.getTitle().length() > 18) {
							title.setText(news.getTitle().substring(0, 18)+ "...");
						} else {
							title.setText(news.getTitle());
						}
						// 来源
						from = (TextView) itemview.findViewById(R.id.from);
						from.setText(news.getFrom());
						// 更新时间
						updateDate = (TextView) itemview
								.findViewById(R.id.updateDate);
						updateDate.setText(news.getUpdateDate());
						// news id
						newsId = (TextView) itemview.findViewById(R.id.id);
						newsId.setText(news.getId());
					}
					gp6_current_num = gp6_num;
					// The "more" row is added only while unrendered items remain; clicking it
					// reaches addMoreNews.
					if (gp6_total_num > gp6_current_num) {
						// 展开更多新闻
						itemview = View.inflate(this,R.layout.yh_news_info_more, null);
						mainLine.addView(itemview);
					}
				}
			} catch (Exception e) {
				// Any failure while building the views is only logged, leaving whatever rows were
				// already added on screen.
				try {
					Log.i("peopleinfo", "show more and press return");
				} catch (Exception e2) {
					Log.i("process has killed", "process has killed");
				}

			}
		}

	}

	/**
	 * 新闻跳转
	 * 
	 * @param view
	 */
	public void openNews(View view) {
		// 获取id的新闻内容
		int nid = view.getId();
		// 其id
		TextView ni = (TextView) findViewById(nid).findViewById(R.id.id);
		// 启动活动跟参数传递
		Intent intent = getIntent();
		// 实例化view和intent，准备跳转
		Intent intent1 = new Intent(PeopleInfoActivity.this,
				NewsInfoActivity.class);
		// 传递id，并且setFlags
		Bundle myBundle1 = new Bundle();
		// The clicked row's id was set from newsItemNum; findViewById locates that row, and its
		// R.id.id TextView holds the news id forwarded to NewsInfoActivity.
		myBundle1.putString("id", ni.getText().toString());
		intent1.putExtras(myBundle1);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);
	}

	/**
	 * 加载更多新闻
	 */
	public void addMoreNews(View view) {
		// 点击加载更多这一栏，然后remove
		int nid = view.getId();
		// Removes the clicked "more" row from its parent before appending the next batch.
		LinearLayout nm = (LinearLayout) findViewById(nid).findViewById(
				R.id.news_more);
		LinearLayout an = (LinearLayout) nm.getParent();
		an.removeViewInLayout(nm);

		// New rows go into the news_news_more container instead of R.id.test, and mainLine keeps
		// pointing there until onPause or unshow looks up R.id.test again.
		mainLine = (LinearLayout) findViewById(R.id.news_news_more);
		// 确定要显示的新闻个数
		if (gp6_current_num + 20 <= gp6_total_num) {
			gp6_num = gp6_current_num + 20;
		} else {
			int tmp = gp6_total_num - gp6_current_num;
			gp6_num = gp6_current_num + tmp;
		}
		for (int i = gp6_current_num; i < gp6_num; i++) {
			news = newsList.get(i);
			itemview = View.inflate(this, R.layout.yh_info_news_item, null);
			newsItemNum += i;
			itemview.setId(newsItemNum);
			mainLine.addView(itemview);
			// 新闻标题
			title = (TextView) itemview.findViewById(R.id.title);
			if (news.getTitle().length() > 18) {
				title.setText(news.getTitle().substring(0, 18) + "...");
			} else {
				title.setText(news.getTitle());
			}
			// 来源
			from = (TextView) itemview.findViewById(R.id.from);
			from.setText(news.getFrom());
			// 更新时间
			updateDate = (TextView) itemview.findViewById(R.id.updateDate);
			updateDate.setText(news.getUpdateDate());
			// 新闻的id
			newsId = (TextView) itemview.findViewById(R.id.id);
			newsId.setText(news.getId());
		}
		gp6_current_num = gp6_num;
		if (gp6_total_num > gp6_current_num) {
			itemview = View.inflate(this, R.layout.yh_news_info_more, null);
			mainLine.addView(itemview);
		}
	}

	//添加到通讯录
	public void testInsert(String name,String phone,String email){
		// An empty insert into RawContacts makes the provider create a raw contact, and parseId
		// takes its row id from the returned Uri; the name, phone and email rows below all link to
		// it through RAW_CONTACT_ID.
		ContentValues values = new ContentValues();
		
		//首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
		Uri rawContactUri = this.getContentResolver().insert(RawContacts.CONTENT_URI, values);
		long rawContactId = ContentUris.parseId(rawContactUri);
		// values is cleared before each row so no column carries over into the next insert.
		values.clear();
		
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		//内容类型:姓名
		values.put(StructuredName.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		// Only the given-name field is filled, so the whole shown name is stored there.
		values.put(StructuredName.GIVEN_NAME, name);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		//组装电话的ContentValues对象    
        values.clear();    
        //设置raw_contact_id属性    
        values.put(Data.RAW_CONTACT_ID, rawContactId);    
        //设置内容类型    
        values.put(Data.MIMETYPE,Phone.CONTENT_ITEM_TYPE);    
        //设置电话号码    
        values.put(Phone.NUMBER, phone);
        // The number is stored as a mobile number.
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        //向联系人电话数据表添加数据    
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);    
        values.clear();    
        
        //组装E-mail的ContentValues对象    
        //设置raw_contact_id属性    
        values.put(Data.RAW_CONTACT_ID, rawContactId);    
        //设置内容类型    
        values.put(Data.MIMETYPE,Email.CONTENT_ITEM_TYPE);    
        //设置电子邮件地址    
        values.put(Email.DATA, email);    
        // The email is stored as a work address.
        values.put(Email.TYPE, Email.TYPE_WORK);    
        //向联系人电子邮件数据表添加数据       
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);    
	}
	
}
