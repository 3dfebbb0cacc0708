/*
 * Shows a person's detail page where the user can favourite the person, copy them into the device
 * contacts and page through related news. onCreate wires every button and sets the favourite icons
 * from a marker file, the "peopleFav" preferences and the "f2i" extra. When online, it also starts
 * PeopleInfoTask. bindData treats tag 2 as "dismiss the progress dialog" and any other tag as
 * "render the popup, table rows and first page of news". addMoreNews renders later pages of 20
 * from the same newsList using the gp6 counters bindData leaves behind, and unshow and onPause
 * collapse the expanded section.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivirel.fund.R;

import com.symera.tz.async.PeopleFavTask;
import com.symera.tz.async.PeopleInfoMoreTask;
import com.symera.tz.async.PeopleInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.ZYSY;
import com.symera.tz.service.FileService;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PeopleInfoActivity extends Activity implements IBindData{

	private String id;
	/**
	 * gp6_current_num is the index of the next news entry to render, gp6_num the end index of the
	 * page being rendered, and gp6_total_num the size of newsList.
	 */
	private int gp6_num;
	private int gp6_current_num;
	private int gp6_total_num;
	private PopupWindow mPopupWindow;
	private LinearLayout ll;
	private LinearLayout more2;
	private TextView loading2;
	private News news;
	private ZYSY zysy;
	private LinearLayout mainLine;
	private View itemview;
	private List<News> newsList;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;
	private TextView zysyTitle1;
	private TextView zysyTitle2;
	private TextView zysyTitle3;
	private TextView zysyTitle4;
	private String peopleName;
	private ProgressDialog progressDialog;
	/**
	 * Running base for news row view ids; each row adds its loop index to it, so rows 0 to 3 get
	 * ids 1000, 1001, 1003 and 1006, and openNews later finds rows by these ids.
	 */
	private int newsItemNum = 1000;
	private int favState = 0;
	private FileService fileService;
	/**
	 * content is the marker "__" + id that the favourite handler appends to fav_people.txt; path
	 * and file point at that file so its existence can be tested.
	 */
	String content;
	String path;
	File file;
	/**
	 * Created with the activity, so the dismissal runs on that thread's looper; progressDialog
	 * exists only when onCreate found a connection.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences sharedPreferences = getSharedPreferences(
				"first", Context.MODE_PRIVATE);
		String u = sharedPreferences.getString("UN", "");
		String p = sharedPreferences.getString("PWD", "");
		if (!u.equals("") && !p.equals("")) {
			Login login = new Login(u, p);
			try {
				// A login exception is only printed; the navigation below happens either way.
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", null);
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void onPause() {
		try {
            mainLine = (LinearLayout)findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
        }catch(Exception e){
        	Log.i("", "dismiss null");
        	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    		inflater.inflate(R.layout.tz_close_popwindow, null);
    		mainLine.setVisibility(View.VISIBLE);
        }
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_people_info);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		id = intent.getExtras().getString("id");
		peopleName = intent.getExtras().getString("peopleName");
        mainLine = (LinearLayout)findViewById(R.id.test);
         // 收藏文件操作
		 fileService = new FileService(this);
		 final ImageView fav = (ImageView) findViewById(R.id.fav);
		 final ImageView unFav = (ImageView) findViewById(R.id.cancel_fav);
		 // Bundle.getInt yields 0 when the "f2i" extra is absent, so only an explicit 1
		 // pre-selects the remove icon.
		 favState =	intent.getExtras().getInt("f2i");
		 content = "__"+id;
		 path="/data/data/cn.mivirel.fund/files/fav_people.txt";
		 file=new File(path);
		 // Without the marker file nothing is favourited, so the add icon shows; otherwise the
		 // file text is searched for this id's exact marker.
		 if(!file.exists()){
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);	 
		 }else{
		     try {
		    	    String s = fileService.getContent("fav_people.txt");
		    	    String contentId = "__"+id;
			    	// Adding "__" to both sides makes the match whole. With s = "__12__345" and id
			    	// 34, "__34__" is not found in "__12__345__", while for id 345 "__345__" is
			    	// found at index 4.
			    	int m = (s+"__").indexOf(contentId+"__");
			    	if(m == -1){
			    		fav.setVisibility(View.VISIBLE);
						unFav.setVisibility(View.GONE);	
			    	}else{
			    		unFav.setVisibility(View.VISIBLE);
						fav.setVisibility(View.GONE);	
			    	}
				} catch (Throwable e) {
					e.printStackTrace();
				}
		 }
		 
		 // 添加
		 ImageView add = (ImageView) findViewById(R.id.add);
		 // Copies the name, phone and email currently displayed into a new device contact, then
		 // toasts a confirmation whenever testInsert returns.
		 add.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TextView usernameTextView = (TextView)findViewById(R.id.name);							
					TextView phone = (TextView)findViewById(R.id.phone);
					TextView email = (TextView)findViewById(R.id.email);
					testInsert(usernameTextView.getText().toString(), phone.getText().toString(), email.getText().toString());	
					String t = "已将"+usernameTextView.getText().toString()+"添加到通讯录中";
					Toast.makeText(PeopleInfoActivity.this, t, Toast.LENGTH_SHORT).show();
				}
			});
		// The prefs check below always sets both icons afterwards, so a stored value wins over this
		// extra and over the file check; with no entry the state set here is kept.
		if(favState == 1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		SharedPreferences sharedPreferences = getSharedPreferences(
				"peopleFav", Context.MODE_PRIVATE);
		String s = sharedPreferences.getString(id, unFav.getVisibility() == View.VISIBLE ? "1" : "0");
		if(s.equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		// 返回
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PeopleInfoActivity.this.finish();
			}
		});
		// 纠错
		ImageView correction = (ImageView) findViewById(R.id.correction);
		// Opens AboutActivity with the person id and a fixed base URL in the extras, without a
		// transition animation.
		correction.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		        Intent intent=new Intent(PeopleInfoActivity.this,AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
                bundle.putString("url", "http://www.fund-data.example/pp1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			    startActivity(intent);
			}
		});
		// Hides the icon and starts PeopleFavTask with first argument 0 (the unfavourite handler
		// passes 1). It then stores "1" for the id and appends the marker, first creating the file
		// with an empty append if missing. File errors are only printed and do not undo the stored
		// preference; the remove icon is shown at the end.
		fav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fav.setVisibility(View.GONE);
				PeopleFavTask peopleFavTask = new PeopleFavTask();
				peopleFavTask.execute(0, id, 0);
                if(file.exists()){
                	
                }else{
                	try {
    					fileService.saveAppendFile("fav_people.txt", "");
    				} catch (Throwable e) {
    					e.printStackTrace();
    				}
                }
                SharedPreferences sharedPreferences = getSharedPreferences(
						"peopleFav", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString(id, "1");
				editor.commit();
				try {
					fileService.saveAppendFile("fav_people.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				unFav.setVisibility(View.VISIBLE);
			}
		});
		// Stores "0" for the id, then reads the whole file, strips the marker and rewrites it.
		// Everything shares one try block, so a read or write failure is printed and the add icon
		// is still shown.
		unFav.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						unFav.setVisibility(View.GONE);
						PeopleFavTask peopleFavTask = new PeopleFavTask();
						peopleFavTask.execute(1, id, 0);
						try {
							SharedPreferences sharedPreferences = getSharedPreferences(
									"peopleFav", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString(id, "0");
							editor.commit();
							String s = fileService.getContent("fav_people.txt");
							String contentId = "__"+id;
					    	// Removes every whole occurrence of the marker before the file is rewritten.
					    	s = s.replaceAll(Pattern.quote(contentId) + "(?=__|$)", "");
					    	// For id 12 and s = "__12__345__12", both markers are removed, leaving
					    	// "__345"; a marker such as "__123" is kept because "3" follows
					    	// "__12".
					    	fileService.saveWriteableFile("fav_people.txt", s);
						} catch (Throwable e1) {
							e1.printStackTrace();
						}
						fav.setVisibility(View.VISIBLE);
					}
				});
		// 检查是否联网
		if (Utils.isConnect(this) == false) {
			new AlertDialog.Builder(this).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		}else{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();

			PeopleInfoTask peopleInfoTask = new PeopleInfoTask();
			peopleInfoTask.execute(this, id);
			ll = (LinearLayout) findViewById(R.id.more);
			more2 = (LinearLayout) findViewById(R.id.more2);
			loading2 = (TextView) findViewById(R.id.loading2);
			// Hides more2 and replaces any open popup with a fresh close popup at the bottom-right
			// of the test container, offset 10 and 128 pixels. It then shows the container; unshow
			// reverses these steps.
			more2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					PeopleInfoActivity.this.more2.setVisibility(View.GONE);
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View close_popunwindow= inflater.inflate(R.layout.tz_close_popwindow, null);
			        if (mPopupWindow != null) mPopupWindow.dismiss();
			        mPopupWindow = new PopupWindow(close_popunwindow,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
					mainLine.setVisibility(View.VISIBLE);
				}
			});
			// Swaps ll for more2 and starts PeopleInfoMoreTask with this activity, the id, the
			// person's name and 0.
			ll.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					PeopleInfoActivity.this.ll.setVisibility(View.GONE);
					PeopleInfoActivity.this.more2.setVisibility(View.VISIBLE);
					PeopleInfoMoreTask peopleInfoMoreTask = new PeopleInfoMoreTask();
					peopleInfoMoreTask.execute(PeopleInfoActivity.this, id, peopleName, 0);
				}
			});
		}
	}
	
	/**
	 * Public with a single View parameter, the shape an android:onClick handler needs.
	 * mPopupWindow, loading2 and more2 must already be set, which happens only after an online
	 * onCreate and a shown popup.
	 */
	public void unshow(View v){
		mainLine = (LinearLayout)findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void bindData(int tag, Map object) {
		// The catch wraps all of the rendering, so an exception stops it part way and keeps the
		// rows already added to the container.
		if(tag == 2){
			try {
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				Log.i("process has killed","process has killed");
			}
		}else{
			try {
				more2.setVisibility(View.GONE);
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View close_popunwindow= inflater.inflate(R.layout.tz_close_popwindow, null);
		        if (mPopupWindow != null) mPopupWindow.dismiss();
		        mPopupWindow = new PopupWindow(close_popunwindow,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
				// After one header view, each zysy row gets its list index as view id; a missing
				// or empty list adds nothing.
				List<ZYSY> zysyList = (List<ZYSY>) object.get("zysyList");
				if(zysyList != null && zysyList.size() > 0){
					itemview = View.inflate(this, R.layout.tz_zysy,
							null);
					mainLine.addView(itemview);
					for (int i = 0; i < zysyList.size(); i++) {
						zysy = zysyList.get(i);
						itemview = View.inflate(this,
								R.layout.tz_zysy_item, null);
						itemview.setId(i);
						mainLine.addView(itemview);
						zysyTitle1 = (TextView) itemview.findViewById(R.id.a1);
						zysyTitle1.setText(zysy.getA1());
						zysyTitle2 = (TextView) itemview.findViewById(R.id.a2);
						zysyTitle2.setText(zysy.getA2());
						zysyTitle3 = (TextView) itemview.findViewById(R.id.a3);
						zysyTitle3.setText(zysy.getA3());
						zysyTitle4 = (TextView) itemview.findViewById(R.id.a4);
						zysyTitle4.setText(zysy.getA4());
					}
				}
				newsList = (List<News>) object.get("newsList");
				if(newsList != null && newsList.size() > 0){
					itemview = View.inflate(this, R.layout.tz_fd6,
							null);
					mainLine.addView(itemview);
					
					// With 45 entries, gp6_num goes from 0 to 20 and rows 0 to 19 render; with 12
					// entries it becomes 12 and all render. Above 20 it is raised rather than set,
					// so it builds on what earlier calls left.
					gp6_total_num = newsList.size();
					
					if (gp6_total_num > 20) {
						gp6_num = gp6_num+20;
					}else{
						gp6_num = gp6_total_num;
					}
					
					for (int i = gp6_current_num; i < gp6_num; i++) {
						news = newsList.get(i);
						itemview = View.inflate(this,
								R.layout.tz_info_news_item, null);
						newsItemNum = newsItemNum + i;
						itemview.setId(newsItemNum);
						mainLine.addView(itemview);
						title = (TextView) itemview.findViewById(R.id.title);
						// Titles longer than 18 characters are cut to their first 18 plus "...",
						// so a 25-character title shows as 21 characters.
						if (news.getTitle().length() > 18) {
							title.setText(news.getTitle().substring(0, 18) + "...");
						} else {
							title.setText(news.getTitle());
						}

						from = (TextView) itemview.findViewById(R.id.from);
						from.setText(news.getFrom());
						updateDate = (TextView) itemview.findViewById(R.id.updateDate);
						updateDate.setText(news.getUpdateDate());

						// This id text is what openNews reads back to pick the article to open.
						newsId = (TextView) itemview.findViewById(R.id.id);
						newsId.setText(news.getId());
					}
					
					gp6_current_num = gp6_num;
					
					// A "more" row is appended only while entries remain; with 45 entries it
					// follows row 19.
					if (gp6_total_num > gp6_current_num) {
						itemview = View.inflate(this,
								R.layout.tz_news_info_more, null);
						mainLine.addView(itemview);
					}
				}
			} catch (Exception e) {
				Log.i("peopleinfo","show more and press return");
			}
		}
	}

	// 点击打开新闻内容
	public void openNews(View v) {
		// Finds the view whose id equals the clicked view's id, which for a news row is the id set
		// from newsItemNum. It reads that row's id text and passes it as the "id" extra, the key
		// NewsInfoActivity reads.
		int nid = v.getId();
		TextView ni = (TextView) findViewById(nid).findViewById(R.id.id);
		Intent intent = getIntent();
		intent = new Intent(this, NewsInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", ni.getText().toString());
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
	
	/**
	 * Detaches the news_more child of the clicked "more" row and appends the next page to the
	 * news_news_more view. mainLine keeps pointing there until unshow or onPause reset it to the
	 * test container.
	 */
	public void addMoreNews(View v){
		int nid = v.getId();
		LinearLayout nm = (LinearLayout) findViewById(nid).findViewById(R.id.news_more);
		LinearLayout an = (LinearLayout) nm.getParent();
        an.removeViewInLayout(nm);
        mainLine = (LinearLayout)findViewById(R.id.news_news_more);
		
        // From 20 of 45, 40 fits, so gp6_num = 40. From 40, 60 exceeds 45, so tmp = 5 and gp6_num
        // = 45, after which no further more row is added.
        if (gp6_current_num+20 <= gp6_total_num) {
        	gp6_num = gp6_current_num+20;
        }else{
        	int tmp = gp6_total_num-gp6_current_num;
        	gp6_num = gp6_current_num+tmp;
        }
        
		for (int i = gp6_current_num; i < gp6_num; i++) {
			news = newsList.get(i);
			itemview = View.inflate(this,
					R.layout.tz_info_news_item, null);
			newsItemNum = newsItemNum + i;
			itemview.setId(newsItemNum);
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
			itemview = View.inflate(this,
					R.layout.tz_news_info_more, null);
			mainLine.addView(itemview);
		}
	}
	
	/**
	 * Inserts an empty raw contact to get its id via ContentUris.parseId, then attaches a given
	 * name, a mobile number and a work email as three data rows. The shared ContentValues is
	 * cleared between inserts so no column leaks into the next row. These inserts need the app to
	 * hold the contacts write permission.
	 */
	public void testInsert(String name, String phone, String email) {
	    ContentValues values = new ContentValues();
	    Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);
	    long rawContactId = ContentUris.parseId(rawContactUri);
	    
	    values.clear();
	    values.put(Data.RAW_CONTACT_ID, rawContactId);
	    values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
	    // 此联系人姓名为name
	    values.put(StructuredName.GIVEN_NAME, name);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	     
	    values.clear();
	    values.put(android.provider.ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
	    values.put(android.provider.ContactsContract.CommonDataKinds.Phone.MIMETYPE,  Phone.CONTENT_ITEM_TYPE);
	    // 此联系人电话为phone
	    values.put(Phone.NUMBER, phone);
	    values.put(Phone.TYPE, Phone.TYPE_MOBILE);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	    values.clear();
	    values.put(android.provider.ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
	    values.put(android.provider.ContactsContract.CommonDataKinds.Phone.MIMETYPE,  Email.CONTENT_ITEM_TYPE);
	    // 此联系人邮箱为email
	    values.put(Email.DATA, email);
	    values.put(Email.TYPE, Email.TYPE_WORK);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	}
}
