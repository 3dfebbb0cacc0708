/*
 * Shows a person's profile. From it the user can mark the person as a favourite, add them to the
 * phone's contacts and page through related news. onCreate picks the favourite icon from
 * fav_people.txt, the f2i extra and the "peopleFav" preferences, in that order. When online, it
 * starts PeopleInfoTask and wires the "more" rows. bindData handles results by tag: tag 2 closes
 * the loading dialog, and any other tag opens the close popup and appends zysy rows and the first
 * page of news into mainLine. The paging counters gp6_* are shared with addMoreNews, which appends
 * later pages of up to 20 rows.
 */
package cn.galdatec.all.activity;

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
import cn.galdatec.all.async.PeopleFavTask;
import cn.galdatec.all.async.PeopleInfoMoreTask;
import cn.galdatec.all.async.PeopleInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.ZYSY;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PeopleInfoActivity extends Activity implements IBindData {

	private String id;
	private ProgressDialog progressDialog;
	private LinearLayout ll;
	private LinearLayout more2;
	private LinearLayout mainLine;
	private View itemview;
	private List<News> newsList;
	/**
	 * Running base for news row view ids. Each row adds its loop index to it, so indexes 0, 1 and
	 * 2 give ids 1000, 1001 and 1003. openNews later finds the row again by that id.
	 */
	private int newsItemNum=1000;
	/**
	 * gp6_num is the end index of the page being added, gp6_current_num counts the rows already
	 * shown, and gp6_total_num is the size of newsList.
	 */
	private int gp6_num;
	private int gp6_current_num;
	private int gp6_total_num;
	private News news;
	private ZYSY zysy;
	private TextView newsId;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private PopupWindow mPopupWindow;
	private String peopleName;
	private TextView loading2;
	private TextView a1,a2,a3,a4;
	private FileService fileService; 
	/**
	 * An f2i value of 1 from the launching intent turns the favourite icon on.
	 */
	private int f2i=0;
	File file;
	String path;
	String content;
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(progressDialog.isShowing())
				progressDialog.dismiss();
		}
	};
	
	public void onRestoreInstanceState(Bundle savedInstanceState){
		// log in again with the saved account and go back to the main tabs
		super.onRestoreInstanceState(savedInstanceState);
		SharedPreferences settings1 = getSharedPreferences("first", Context.MODE_PRIVATE);
		String username=settings1.getString("UN", "");
		String password=settings1.getString("PWD", "");
		if((!username.equals(""))&&(!password.equals(""))){
		Login login = new Login(username, password);
		try{
		PedailyService.login(login);
		}catch(Exception e){
			e.printStackTrace();
		}
		}
		Intent intent =new Intent(PeopleInfoActivity.this, TabLayoutActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type",null); 
		bundle.putInt("tab", 0);
		intent.putExtras(bundle);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
	}
	@Override
	protected void onPause() {
			
		// Closes the news panel and popup and restores the "显示更多" row. If any step throws, the
		// catch only inflates the popup layout without showing it and makes mainLine visible.
		try {
			mainLine=(LinearLayout) findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
    		more2.setVisibility(View.VISIBLE);
		}
		catch(Exception e) {
			Log.i("", "dismiss null");
			LayoutInflater mLayoutInflater = 
            (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
			mLayoutInflater.inflate(R.layout.close_popwindow, null);
			mainLine.setVisibility(View.VISIBLE);
		}
		super.onPause();

	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.people_info);
        ExitApplication.getInstance().addActivity(PeopleInfoActivity.this);
        
        Intent intent = getIntent();
		id = intent.getExtras().getString("id");
		peopleName = intent.getExtras().getString("peopleName");
		mainLine=(LinearLayout) findViewById(R.id.test);
		fileService = new FileService(this); 
		ImageView fav=(ImageView) findViewById(R.id.fav);
		ImageView unFav=(ImageView) findViewById(R.id.cancel_fav);
		f2i = intent.getExtras().getInt("f2i");
		// Entry format in fav_people.txt: each favourite is stored as "__" followed by its id,
		// with the entries concatenated.
		content="__"+id;
		path = "/data/data/cn.mivirel.fund/files/fav_people.txt";
		file=new File(path);
		if(!file.exists()){
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		else{
			try {
				String fileString=fileService.getContent("fav_people.txt");
				String searchString="__"+id;
				// A trailing "__" is appended so that an exact id matches but a prefix does not.
				// For example, the file "__12__7" becomes "__12__7__": id 7 finds "__7__", but id
				// 1 does not find "__1__".
				int index=(fileString+"__").indexOf(searchString+"__");
				if(index==-1){
					fav.setVisibility(View.VISIBLE);
					unFav.setVisibility(View.GONE);
				}
				else{
					unFav.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		ImageView add=(ImageView)findViewById(R.id.add);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				TextView usernameTextView = (TextView)findViewById(R.id.name);
				TextView phone = (TextView)findViewById(R.id.phone);
				TextView email = (TextView)findViewById(R.id.email);
				testInsert(usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());
				String msg = "已将"+usernameTextView.getText().toString()+"添加到通讯录中";
				Toast.makeText(PeopleInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
		if(f2i==1){
			
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		
		
		
		// This block always sets both icons, so a stored "peopleFav" preference overrides the file
		// check and the f2i flag above; with no entry the state set above is kept.
		SharedPreferences settings = getSharedPreferences("peopleFav", Context.MODE_PRIVATE);
		// The default is taken from the icon state decided so far, so the preference only changes
		// the result when it holds an entry for this id.
		String favString = settings.getString(id,unFav.getVisibility()==View.VISIBLE?"1":"0");
		if(favString.equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				PeopleInfoActivity.this.finish();
				
			}
        	
        });
        ImageView correction = (ImageView) findViewById(R.id.correction);
        correction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PeopleInfoActivity.this,AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putString("url", "http://www.fund-data.example/pp1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);			
			}
        	
        });
        
        fav.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				fav.setVisibility(View.GONE);
				PeopleFavTask peopleFavTask=new PeopleFavTask();
				// The first argument is 0 when adding a favourite and 1 when removing one, as in
				// the unFav handler.
				peopleFavTask.execute(0,id,0);
				// An empty file is created first when it does not exist, so the append below
				// always has a file to write to.
				if(!file.exists()){
					try {
						fileService.saveAppendFile("fav_people.txt", "");
					} catch (Throwable e1) {
						e1.printStackTrace();
					}	
				}
				
					SharedPreferences settings = getSharedPreferences("peopleFav", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString(id, "1");
					editor.commit();
					
					
					
				
				
					try {
						// Appends "__id" to the file. The preference write above is committed
						// before this, so the icon state survives even if the file write fails.
						fileService.saveAppendFile("fav_people.txt", content);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					
					
					unFav.setVisibility(View.VISIBLE);
							
				
			}
		});
        unFav.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				unFav.setVisibility(View.GONE);
				PeopleFavTask peopleFavTask=new PeopleFavTask();
				peopleFavTask.execute(1,id,0);
				
					
					try {
						SharedPreferences settings = getSharedPreferences("peopleFav", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(id, "0");
						editor.commit();
						
						String fileString=fileService.getContent("fav_people.txt");
						
						String searchString="__"+id;
						// The lookahead removes only a whole entry. For example, removing id 7
						// from "__12__7__70" gives "__12__70", and "__70" is kept.
						fileString= fileString.replaceAll(searchString+"(?=__|$)", "");
						
						// The whole file is rewritten with the reduced string rather than appended
						// to.
						fileService.saveWriteableFile("fav_people.txt", fileString);
						
					} catch (Throwable e) {
						e.printStackTrace();
					}
				
				
				
				fav.setVisibility(View.VISIBLE);
				
				
			}
		});
        if(!Utils.isConnect(this)){
			
      	  new AlertDialog.Builder(this)   
      	    .setTitle("网络错误")   
      	    .setMessage("网络连接失败，请确认网络连接")   
      	    .setPositiveButton("确定",   
      	      new DialogInterface.OnClickListener() {        
      	       public void onClick(DialogInterface dialog, int which) {       	           
      	           dialog.cancel();            
      	       }
      	    }).show();
			
		}
		else{
			
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			PeopleInfoTask peopleInfoTask=new PeopleInfoTask();
			peopleInfoTask.execute(this,id);
			// The paging views are looked up only on the online path, so more2 and loading2 stay
			// null when offline.
			ll=(LinearLayout) findViewById(R.id.more);
			more2=(LinearLayout) findViewById(R.id.more2);
			loading2=(TextView) findViewById(R.id.loading2);
			more2.setOnClickListener(new View.OnClickListener(){

	        	public void onClick(View v) {
					// Opens the close popup over the news panel again without loading anything
					// new.
					more2.setVisibility(View.GONE);
					
					LayoutInflater mLayoutInflater = 
                    (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
					View contentView = mLayoutInflater.inflate(R.layout.close_popwindow, null);
			        // Any earlier popup is dismissed first, so at most one close popup stays open.
			        if (mPopupWindow != null) mPopupWindow.dismiss();
			        mPopupWindow=new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			        // The popup is anchored to the R.id.test panel at the bottom right, offset by
			        // 10 and 128 pixels.
			        mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
			        mainLine.setVisibility(View.VISIBLE);        
	        	}
	        	
	        });
		    ll.setOnClickListener(new View.OnClickListener(){

	        	public void onClick(View v) {
					// Swaps the "more" row for more2 and asks PeopleInfoMoreTask for the person's
					// extra data, passing the id, the name and 0.
					ll.setVisibility(View.GONE);
					more2.setVisibility(View.VISIBLE);
					PeopleInfoMoreTask peopleInfoMoreTask=new PeopleInfoMoreTask();
					peopleInfoMoreTask.execute(PeopleInfoActivity.this,id,peopleName,0);
					
					}
	        	
	        });
			
			
		}

    	
	}
	 /**
	  * Does the same as the try block in onPause. It relies on mPopupWindow having been created by
	  * an earlier bindData call or more2 click.
	  */
	 public void unshow(View view) {
		 	mainLine=(LinearLayout) findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
    		more2.setVisibility(View.VISIBLE);
	 }
	public void bindData(int tag,Map result) {

		// Tag 2 only closes the loading dialog. Every other tag is treated as the extra-data
		// result.
		if(tag==2) {
			try {
				handler.sendEmptyMessage(0);
			}catch(Exception e) {
				Log.i("process has killed", "process has killed");
			}

		}else {
			try {
				more2.setVisibility(View.GONE);
				
				LayoutInflater mLayoutInflater = 
                (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				View contentView = mLayoutInflater.inflate(R.layout.close_popwindow, null);
		        if (mPopupWindow != null) mPopupWindow.dismiss();
		        mPopupWindow=new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT, 10, 128);

				
				List<ZYSY> zysyList = (List<ZYSY>)result.get("zysyList");
				// A header row is added once, followed by one zysy_item row per entry, whose view
				// id is its list index.
				if(zysyList!=null&&zysyList.size()>0){
					   itemview = View.inflate(PeopleInfoActivity.this,R.layout.zysy,null);  
					   mainLine.addView(itemview);
					for(int i = 0;i<zysyList.size();i++) {  

						zysy=zysyList.get(i); 
						itemview = View.inflate(PeopleInfoActivity.this,R.layout.zysy_item,null);  
						itemview.setId(i);
						mainLine.addView(itemview);
						
						a1=(TextView)itemview.findViewById(R.id.a1);
						a1.setText(zysy.getA1());
						a2=(TextView)itemview.findViewById(R.id.a2);
						a2.setText(zysy.getA2());
						a3=(TextView)itemview.findViewById(R.id.a3);
						a3.setText(zysy.getA3());
						a4=(TextView)itemview.findViewById(R.id.a4);
						a4.setText(zysy.getA4());
						

					}
					


				}
				
				newsList = (List<News>)result.get("newsList");
				if(newsList!=null&&newsList.size()>0){
					itemview = View.inflate(PeopleInfoActivity.this,R.layout.fd6,null);  
					mainLine.addView(itemview);
					
					gp6_total_num = newsList.size();
					// With 45 news items the first call shows rows 0 to 19, because gp6_num starts
					// at 0 and becomes 20. With 8 items all 8 are shown at once.
					if(gp6_total_num>20) {
						gp6_num += 20;
					}else {
						gp6_num = gp6_total_num;
					}
					for(int i = gp6_current_num;i < gp6_num;i++) {  

						news=newsList.get(i); 
						itemview = View.inflate(PeopleInfoActivity.this,R.layout.info_news_item,null);  
						newsItemNum+=i;
						itemview.setId(newsItemNum);
						mainLine.addView(itemview);
						title=(TextView)itemview.findViewById(R.id.title);
						// Titles longer than 18 characters are cut to their first 18 characters
						// plus "...".
						if(news.getTitle().length()>18){
							title.setText(news.getTitle().substring(0, 18)+"...");
						}
						else{
							title.setText(news.getTitle());
						}
						
						from=(TextView)itemview.findViewById(R.id.from);
						from.setText(news.getFrom());
						updateDate=(TextView)itemview.findViewById(R.id.updateDate);
						updateDate.setText(news.getUpdateDate());
						newsId=(TextView)itemview.findViewById(R.id.id);
						newsId.setText(news.getId());

					}
					gp6_current_num = gp6_num;
					// A "more" row is added only when news is left over, for example 25 of 45
					// after the first page.
					if(gp6_total_num > gp6_current_num) {
						itemview = View.inflate(PeopleInfoActivity.this,R.layout.news_info_more,null);  
						mainLine.addView(itemview);
					}
				
				}
			}catch(Exception e) {
				// Any exception while building the rows is only logged, so rows added before the
				// failure stay on screen.
				Log.i("peopleinfo", "show more and press return");
			}
			
			

		}
	}
	
	public void openNews(View view){
		
		// The clicked view's id is the item id set in bindData or addMoreNews. That item's hidden
		// R.id.id text holds the news id passed to NewsInfoActivity.
		int nid = view.getId();
		
		TextView ni =(TextView) findViewById(nid).findViewById(R.id.id);
		
		Intent intent = getIntent();
		intent = new Intent(PeopleInfoActivity.this,NewsInfoActivity.class);
		Bundle bundle = new Bundle();
    	bundle.putString("id",ni.getText().toString()); 
    	intent.putExtras(bundle);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	startActivity(intent);
		

		
	}
	
	public void addMoreNews(View view) {
		int nid = view.getId();
		// The clicked "more" row is removed from its parent before new rows are added, so only one
		// such row exists at a time.
		LinearLayout nm =(LinearLayout) findViewById(nid).findViewById(R.id.news_more);
		LinearLayout an = (LinearLayout) nm.getParent();
		an.removeViewInLayout((View)nm);
		
		// Later pages go into the news_news_more container rather than the R.id.test panel.
		mainLine=(LinearLayout) findViewById(R.id.news_news_more);
		// Each click adds up to 20 rows. With 45 items and 40 shown, the else branch adds 5 and
		// sets gp6_num to 45.
		if(gp6_current_num+20 <= gp6_total_num) {
			gp6_num = gp6_current_num+20;
		}else {
			int tmp = gp6_total_num - gp6_current_num;
			gp6_num = gp6_current_num + tmp;
		}
		
		for(int i = gp6_current_num;i < gp6_num;i++) {  
			news=newsList.get(i); 
			itemview = View.inflate(PeopleInfoActivity.this,R.layout.info_news_item,null);  
			newsItemNum += i;
			itemview.setId(newsItemNum);
			mainLine.addView(itemview);

			title=(TextView)itemview.findViewById(R.id.title);
			if(news.getTitle().length()>18){
				title.setText(news.getTitle().substring(0, 18)+"...");
			}
			else{
				title.setText(news.getTitle());
			}
			
			from=(TextView)itemview.findViewById(R.id.from);
			from.setText(news.getFrom());
			updateDate=(TextView)itemview.findViewById(R.id.updateDate);
			updateDate.setText(news.getUpdateDate());
			newsId=(TextView)itemview.findViewById(R.id.id);
			newsId.setText(news.getId());			
		}
		gp6_current_num = gp6_num;
		// The "more" row is added again only while rows remain, so the last page ends without one.
		if(gp6_total_num > gp6_current_num) {
			itemview = View.inflate(this,R.layout.news_info_more,null);  
			mainLine.addView(itemview);
		}
	}
	public void testInsert(String name,String phone,String email) {

		ContentValues values = new ContentValues();
		// An empty raw contact is inserted first, and its id is parsed from the returned URI. The
		// three data rows below are then linked to it through RAW_CONTACT_ID.
		Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI,values);
		long rawContactId = ContentUris.parseId(rawContactUri);
		values.clear();

		//add name

		values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
		// The MIMETYPE tells the contacts provider which kind of data row this is.
		values.put(StructuredName.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.GIVEN_NAME, name);
		getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
		values.clear();


		//add phone

		values.put(Phone.RAW_CONTACT_ID, rawContactId);
		values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phone);
		// The phone number is stored as a mobile number. The email below is stored as a work
		// address.
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
		values.clear();

		values.put(Email.RAW_CONTACT_ID, rawContactId);
		values.put(Email.MIMETYPE, Email.CONTENT_ITEM_TYPE);
		values.put(Email.ADDRESS, email);
		values.put(Email.TYPE, Email.TYPE_WORK);
		getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	}
}
