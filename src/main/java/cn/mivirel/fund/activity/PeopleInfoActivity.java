/*
 * Shows a person's detail screen: onCreate reads the "id", "peopleName" and "f2i" extras, picks
 * the favourite or unfavourite icon, and wires the back, correction, add-to-contacts and favourite
 * toggle buttons. When online it shows a progress dialog and starts PeopleInfoTask, and the "more"
 * button starts PeopleInfoMoreTask. bindData receives results: tag 2 only closes the progress
 * dialog, and any other tag shows a popup and fills the R.id.test layout with ZYSY rows and the
 * first page of news rows. addMoreNews appends further pages of up to 20 using the shared counters
 * currentNewsNum, newsNum and totalNewsNum, and openNews opens a row's news item through its id
 * text.
 */
package cn.mivirel.fund.activity;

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
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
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
import cn.mivirel.fund.async.PeopleFavTask;
import cn.mivirel.fund.async.PeopleInfoMoreTask;
import cn.mivirel.fund.async.PeopleInfoTask;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.ZYSY;
import cn.mivirel.fund.service.FileService;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PeopleInfoActivity extends Activity implements IBindData {
	/**
	 * Copy of the "f2i" extra; 1 forces the unfavourite icon before the preference check runs.
	 */
	private int favFlag = 0;
	private PopupWindow mPopupWindow;
	private LinearLayout mainLine;
	private String id;
	private String peopleName;
	private ProgressDialog progressDialog;
	private LinearLayout moreButton;
	private LinearLayout more2;
	private TextView loading2;
	/**
	 * Base for news row view ids, above the ZYSY row ids 0..n-1; each row adds its loop index, so
	 * ids grow cumulatively: 1000, 1001, 1003, 1006 for i = 0..3.
	 */
	private int newsItemNum = 1000;
		
	private ZYSY zysy;
	
	private TextView zysyValue1;
	private TextView zysyValue2;
	private TextView zysyValue3;
	private TextView zysyValue4;
	
	private List<News> newsList;
	private News news;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;	
	
	/**
	 * Exclusive end index of news rows shown so far; currentNewsNum is where the next page starts
	 * and totalNewsNum is newsList.size().
	 */
	private int newsNum;
	private int currentNewsNum;
	private int totalNewsNum;
	private View itemview;

	private Handler handler = new Handler() { 
        @Override  
        public void handleMessage(Message msg) {  
        	if(progressDialog.isShowing()){
             progressDialog.dismiss();
        	}

        }  
   };
   
   /**
    * The "__"+id token appended to fav_people.txt; file is used only for exists() checks, while
    * reads and writes go through fileService by name.
    */
   String content;
   File file;
   String path;
   private FileService fileService;
	  /**
	   * On recreation with saved state this screen is not restored: it logs in again with the
	   * UN/PWD values from "first" when both are non-empty, then opens tab 0 of TabLayoutActivity.
	   * A login failure is only printed and the navigation still happens.
	   */
	  @Override 
      public void onRestoreInstanceState(Bundle savedInstanceState){
		   super.onRestoreInstanceState(savedInstanceState);
		   SharedPreferences sharedPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
		   String u = sharedPreferences.getString("UN", "");
		   String p = sharedPreferences.getString("PWD", "");
	 	   if(!u.equals("") && !p.equals("")){
	 		  Login login = new Login(u,p);
	 		  try {
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
	 	   }
		   Intent intent = new Intent(PeopleInfoActivity.this, TabLayoutActivity.class);
		   Bundle bundle = new Bundle();
		   bundle.putString("type", null);
		   bundle.putInt("tab", 0);
		   intent.putExtras(bundle);
		   // With CLEAR_TOP, an existing TabLayoutActivity in the task is brought forward and the
		   // activities above it, this one included, are finished.
		   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   startActivity(intent);
      
	  }
	  
	  /**
	   * Hides the popup content before the screen leaves and resets the "more" controls. When
	   * mPopupWindow or loading2 is still null (no popup shown yet, or the offline branch left
	   * loading2 unset), the catch makes mainLine visible instead.
	   */
	  protected void onPause() {
	     try{
	    	 mainLine = (LinearLayout)findViewById(R.id.test);
		     mainLine.setVisibility(LinearLayout.GONE);
		     mPopupWindow.dismiss();
		     loading2.setText("显示更多");
		     more2.setVisibility(LinearLayout.VISIBLE);
	     }catch(Exception e){
	    	 Log.i("", "dismiss null");
	    	 LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     View contentView = mLayoutInflater.inflate( R.layout.cz_close_popwindow, null);
		     mainLine.setVisibility(LinearLayout.VISIBLE);
	     }
	     super.onPause();
   }	  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_people_info);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = this.getIntent();
		// getExtras() must be non-null; "id" and "peopleName" feed the tasks and the favourite
		// token.
		id = intent.getExtras().getString("id");
		peopleName = intent.getExtras().getString("peopleName");
		mainLine = (LinearLayout)findViewById(R.id.test);
		fileService = new FileService(this);
		
		 ImageView fav = (ImageView) findViewById(R.id.fav);
		 ImageView unFav = (ImageView) findViewById(R.id.cancel_fav);
		 // getInt yields 0 when "f2i" is absent, which leaves the icon choice to the file and
		 // preference checks.
		 favFlag = intent.getExtras().getInt("f2i");
		 // Favourites are stored as "__"+id tokens concatenated in fav_people.txt, and presence is
		 // tested by a search for the whole token.
		 content = "__"+id;
		 path = "/data/data/cn.mivirel.fund/files/"+"fav_people.txt";
		 file = new File(path); 
		 if(!file.exists()){
			 fav.setVisibility(ImageView.VISIBLE);
			 unFav.setVisibility(ImageView.GONE);
			 
		 }else{
	    	try {
				String str = fileService.getContent("fav_people.txt");
				String match = "__"+id;
				// Appending "__" to both sides turns this into a whole-token test: for str
				// "__12__123", id "12" finds "__12__" in "__12__123__", while id "1" searches
				// "__1__" and finds nothing.
				if((str+"__").indexOf(match+"__") == -1){
					fav.setVisibility(ImageView.VISIBLE);
					unFav.setVisibility(ImageView.GONE);
				}else{
					unFav.setVisibility(ImageView.VISIBLE);
					fav.setVisibility(ImageView.GONE);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}			 
		 }
		 
		 ImageView add = (ImageView)findViewById(R.id.add);
		 add.setOnClickListener(new View.OnClickListener(){

			// Copies the name, phone and email shown on screen into a new device contact through
			// testInsert, then confirms with a toast.
			public void onClick(View v) {
				               
			    TextView usernameTextView = (TextView)findViewById(R.id.name);
				TextView phone = (TextView)findViewById(R.id.phone);
				TextView email = (TextView)findViewById(R.id.email);				
				String sName = usernameTextView.getText().toString();
				String sPhone = phone.getText().toString();
				String sEmail = email.getText().toString();

				//add to contact
				testInsert(sName, sPhone, sEmail);
				String msg = "已将"+usernameTextView.getText().toString() +"添加到通讯录中";
				Toast.makeText(PeopleInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
				
			}

		 });
		 
	  if(favFlag == 1){
	      unFav.setVisibility(ImageView.VISIBLE);  
		  fav.setVisibility(ImageView.GONE);		  
	  }
	  
	  // This check runs last, so a stored "peopleFav" preference overrides both the file check and
	  // the f2i extra when choosing which icon shows; with no entry the state set above is kept.
	  SharedPreferences sharedPreferences = getSharedPreferences("peopleFav", Context.MODE_PRIVATE);
	  if(sharedPreferences.getString(id, unFav.getVisibility() == ImageView.VISIBLE ? "1" : "0").equals("1")){
	     unFav.setVisibility(ImageView.VISIBLE);  
	  	 fav.setVisibility(ImageView.GONE);	
	  }else{
		 fav.setVisibility(ImageView.VISIBLE);
		 unFav.setVisibility(ImageView.GONE);	  
	  }
	  
	  
	  ImageView back = (ImageView) findViewById(R.id.back);
	  back.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v){
			PeopleInfoActivity.this.finish();
		}
	  });
	  
	  
	  ImageView correction = (ImageView) findViewById(R.id.correction);
	  correction.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(PeopleInfoActivity.this,AboutActivity.class);	
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				// The id and a base URL ending in "id=" are passed as separate extras.
				bundle.putString("url", "http://www.fund-data.example/pp1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
	  });
	  
	  
	  
	  // Marks the person as a favourite. The fav icon is hidden first and unFav shown last, and in
	  // between PeopleFavTask runs with (0, id, 0), the preference becomes "1" and the token is
	  // appended to the file.
	  fav.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
			  fav.setVisibility(ImageView.GONE);
			  
			  PeopleFavTask pFavTask = new PeopleFavTask();
			  pFavTask.execute(0, id, 0);
			  
			   
			    // Appending an empty string creates the file when it is missing, so the append
			    // below always has a file.
			    if(!file.exists()){			
					try {  
						fileService.saveAppendFile("fav_people.txt", "");
					} catch (Throwable e) {
						e.printStackTrace();
					}
			    }   
			  SharedPreferences sharedPreferences = getSharedPreferences("peopleFav", Context.MODE_PRIVATE);
			  SharedPreferences.Editor editor = sharedPreferences.edit();
			  // commit() writes synchronously, and the preference is stored before the file write,
			  // so a failing append still leaves the icon state saved.
			  editor.putString(id, "1");
			  editor.commit();
	   
					try {
						fileService.saveAppendFile("fav_people.txt", content);
					} catch (Throwable e) {  
						e.printStackTrace();
					} 
			  unFav.setVisibility(ImageView.VISIBLE);
		  }	   
	  });
	  
	  // Mirror of the fav handler: PeopleFavTask runs with 1 and not 0, the preference becomes
	  // "0", and every matching token is removed from the file.
	  unFav.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
			  unFav.setVisibility(ImageView.GONE);  
			  PeopleFavTask pFavTask = new PeopleFavTask();
			  pFavTask.execute(1, id, 0);
				try {					 
					// The preference is set before the file is read, so a read or write failure
					// caught below does not undo the icon state on the next visit.
					SharedPreferences sharedPreferences = getSharedPreferences("peopleFav", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString(id, "0");
					editor.commit();  
					String str = fileService.getContent("fav_people.txt");
					String match = "__"+id;
					// Pattern.quote escapes the id, and the lookahead (?=__|$) requires the token
					// to end at the next "__" or at the end; for "__5__56" and id "5" only the
					// leading "__5" is removed, giving "__56", and repeated tokens are all
					// removed.
					str = str.replaceAll(java.util.regex.Pattern.quote(match) + "(?=__|$)", "");
					fileService.saveWriteableFile("fav_people.txt", str);
				} catch (Throwable e) {  
					e.printStackTrace();
				} 
			  fav.setVisibility(ImageView.VISIBLE);
		  }	   
	  });	  
	  
	  // Offline, only the error dialog shows; the more buttons get no listeners, and more2 and
	  // loading2 stay null.
	  if(!Utils.isConnect(PeopleInfoActivity.this)){
			  // if is not connect internet
     	      AlertDialog.Builder builder= new AlertDialog.Builder(this);
     	      builder.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
     	       .setPositiveButton("确定", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface arg0, int arg1) {
				   arg0.cancel();
				}
     	       }).show();  
       }else{
			  // if is connect internet
			  progressDialog  = new ProgressDialog(this);
	          progressDialog.setMessage("加载中，请稍候...");  
	          progressDialog.show();  		
			  PeopleInfoTask peopleInfoTask= new PeopleInfoTask();
			  peopleInfoTask.execute(this, id);
				   
			   //moreButton
			   moreButton = (LinearLayout) findViewById(R.id.more);
			   more2 = (LinearLayout) findViewById(R.id.more2);
			   loading2 = (TextView) findViewById(R.id.loading2); 
			   
			   // Shows the popup and the already-loaded content again without fetching; any
			   // previous popup is dismissed first so that only one stays open.
			   more2.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
					    more2.setVisibility(LinearLayout.GONE);
					    
						LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View contentView = mLayoutInflater.inflate( R.layout.cz_close_popwindow, null);
						if (mPopupWindow != null) mPopupWindow.dismiss();
						mPopupWindow = new PopupWindow( contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						// Anchored to the R.id.test view at its bottom-right corner, offset 10 and
						// 128 pixels.
						mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT, 10, 128); 
						mainLine.setVisibility(LinearLayout.VISIBLE);	                        
					}  
			   });	         
	  
	          // The first press hides moreButton for good, shows more2 and asks PeopleInfoMoreTask
	          // for the details with (activity, id, peopleName, 0).
	          moreButton.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						moreButton.setVisibility(LinearLayout.GONE);
						more2.setVisibility(LinearLayout.VISIBLE);
						PeopleInfoMoreTask peopleInfoMoreTask= new PeopleInfoMoreTask();
						peopleInfoMoreTask.execute(PeopleInfoActivity.this, id, peopleName, 0);
					}
		      });
	   }	
	}
	
	/**
	 * Takes a View so it can serve as a click handler; it undoes the popup display in the same
	 * steps as onPause, and needs mPopupWindow, loading2 and more2 to be set.
	 */
	public void unshow(View v){
		mainLine = (LinearLayout)findViewById(R.id.test);
		mainLine.setVisibility(LinearLayout.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(LinearLayout.VISIBLE);
	}	

	/**
	 * Tag 2 only closes the progress dialog; any other tag treats the map as the "zysyList" and
	 * "newsList" result and builds the views on this call's thread.
	 */
	public void bindData(int tag, Map object) {
		if(tag==2){
		   try{
            handler.sendEmptyMessage(0);
		   }catch(Exception e){
				Log.i("process has killed","process has killed");
		   }
	    }else{
			try {
				more2.setVisibility(LinearLayout.GONE);
				//display the more massage
				LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View contentView = mLayoutInflater.inflate( R.layout.cz_close_popwindow, null);
				if (mPopupWindow != null) mPopupWindow.dismiss();
				mPopupWindow = new PopupWindow( contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM | Gravity.RIGHT, 10, 128); 
		        
				
				List<ZYSY> zysyList = (List)object.get("zysyList");   
				// A cz_zysy header is added once, followed by one cz_zysy_item row per entry, with
				// the entry's index as its view id.
				if(zysyList!=null && zysyList.size()>0){
			        itemview = View.inflate(this, R.layout.cz_zysy, null); 
			        mainLine.addView(itemview);
			        for(int i=0;i<zysyList.size();i++){
			    	    zysy = zysyList.get(i);
			        	itemview = View.inflate(this, R.layout.cz_zysy_item, null); 
			        	itemview.setId(i); 
			        	mainLine.addView(itemview);
			         
			        	zysyValue1 =(TextView)itemview.findViewById(R.id.a1);
			        	zysyValue1.setText(zysy.getA1());
			         
			        	zysyValue2 =(TextView)itemview.findViewById(R.id.a2);
			        	zysyValue2.setText(zysy.getA2());
			         
			        	zysyValue3 =(TextView)itemview.findViewById(R.id.a3);
			        	zysyValue3.setText(zysy.getA3());
			         
			        	zysyValue4 =(TextView)itemview.findViewById(R.id.a4);
			        	zysyValue4.setText(zysy.getA4());       	
			        }			
				}
		   
		        newsList = (List)object.get("newsList");   				
		        if(newsList!=null && newsList.size()>0){
		           itemview = View.inflate(this, R.layout.cz_fd6, null); 
		           mainLine.addView(itemview);

		           // First page: when there are more than 20 items, newsNum grows by 20 from its
		           // current value (0 on the first call, so rows 0..19); otherwise all are shown.
		           // With 45 items, rows 0..19 appear and the more row is added; with 8 items,
		           // rows 0..7 appear and none is added.
		           totalNewsNum = newsList.size();
		           if(totalNewsNum > 20){
		        	   newsNum += 20;
		           }else{
		        	   newsNum = totalNewsNum;
		           }
		           
			       for (int i = currentNewsNum; i < newsNum; i++) {
			    	   news = newsList.get(i);
			    	   itemview = View.inflate(this, R.layout.cz_info_news_item, null); 
			    	   newsItemNum+=i;
			    	   itemview.setId(newsItemNum); 
			    	   mainLine.addView(itemview);
			    	
			    	   title=(TextView)itemview.findViewById(R.id.title);  
			    	   // Titles longer than 18 characters are cut to their first 18 characters
			    	   // plus "...".
			    	   if(news.getTitle().length() > 18){
			    	      title.setText(news.getTitle().substring(0, 18)+"...");
			    	   }else{
				    	  title.setText(news.getTitle()); 
			    	   }
			    	   from=(TextView)itemview.findViewById(R.id.from);
			    	   from.setText(news.getFrom());
			    	   updateDate=(TextView)itemview.findViewById(R.id.updateDate);
			    	   updateDate.setText(news.getUpdateDate()); 
			    	   newsId=(TextView)itemview.findViewById(R.id.id);
			    	   newsId.setText(news.getId());       	   
			       }
			       currentNewsNum = newsNum;
			       // The cz_news_info_more row is added only while items remain; addMoreNews
			       // removes it and adds the next page.
			       if(totalNewsNum>currentNewsNum){
			           itemview = View.inflate(this, R.layout.cz_news_info_more, null); 
			           mainLine.addView(itemview);					    	
			       }
		        }
			} catch(Exception e) {
				try{
					Log.i("peopleinfo","show more and press return");
				}catch(Exception e1){
					Log.i("process has killed","process has killed");
				}
			}	      
	    }
	}
	/**
	 * The clicked view's id is a news row id (a newsItemNum value); the row is looked up again by
	 * that id, and the text of its R.id.id view is passed as "id" to NewsInfoActivity.
	 */
	public void openNews(View view){
       int id = view.getId();

       TextView ni = (TextView)this.findViewById(id).findViewById(R.id.id);	
	   Intent intent1 = this.getIntent();
	   Intent intent = new Intent(PeopleInfoActivity.this,NewsInfoActivity.class);
	   Bundle bundle = new Bundle();
	   bundle.putString("id", ni.getText().toString());
	   intent.putExtras(bundle);
	   intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	   startActivity(intent);
	}	
	
	/**
	 * The clicked view's id finds the row that holds R.id.news_more, which is removed from its
	 * parent; then the next page goes into R.id.news_news_more. With currentNewsNum 20 and
	 * totalNewsNum 45, rows 20..39 are added, and the next call adds 40..44 with no further more
	 * row.
	 */
	public void addMoreNews(View view) {
		int videoId = view.getId();              
        LinearLayout newsMore = (LinearLayout)this.findViewById(videoId).findViewById(R.id.news_more);
        LinearLayout parent = (LinearLayout)newsMore.getParent();
        parent.removeViewInLayout(newsMore);
        
        // mainLine now points at the news container; onPause and unshow look up R.id.test again
        // before hiding it.
        mainLine = (LinearLayout)findViewById(R.id.news_news_more);
    	if((currentNewsNum + 20 )<=totalNewsNum){
    		 newsNum = currentNewsNum + 20 ;
    	}else{
    		// This branch just sets newsNum to totalNewsNum, so the page ends at the last item.
    		int tmp = totalNewsNum-currentNewsNum;
    		newsNum = currentNewsNum + tmp;
    	}

    	for(int i=currentNewsNum;i<newsNum;i++){
    		news = newsList.get(i);
    		itemview = View.inflate(this, R.layout.cz_info_news_item, null); 
    		// Same cumulative id scheme as in bindData, so ids keep growing across pages and stay
    		// distinct from the ZYSY row ids.
    		newsItemNum+=i;
    		itemview.setId(newsItemNum); 
    		mainLine.addView(itemview);
        	
    		title=(TextView)itemview.findViewById(R.id.title);   	
    		if(news.getTitle().length() > 18){
	    	      title.setText(news.getTitle().substring(0, 18)+"...");
	    	}else{
		    	  title.setText(news.getTitle()); 
	    	}    		
    		from=(TextView)itemview.findViewById(R.id.from);
    		from.setText(news.getFrom());
    		updateDate=(TextView)itemview.findViewById(R.id.updateDate);
    		updateDate.setText(news.getUpdateDate());
    		newsId=(TextView)itemview.findViewById(R.id.id);
    		newsId.setText(news.getId());    		
    		
    	}
    	currentNewsNum = newsNum;
    	if(totalNewsNum>currentNewsNum){
    	   itemview = View.inflate(this, R.layout.cz_news_info_more, null); 
    	   mainLine.addView(itemview);		        	
    	}
    }    
	
		
	/**
	 * An empty RawContacts insert yields the new raw contact's id, and three Data rows are then
	 * linked to it: the given name, a mobile number and a work email. values is cleared between
	 * inserts so that no column carries over into the next row.
	 */
	public void testInsert(String name, String phone, String email) {
	    ContentValues values = new ContentValues();
	    Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
	    long rawContactId = ContentUris.parseId (rawContactUri);
	    values.clear();
	    values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
	    values.put(StructuredName.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
	    values.put(StructuredName.GIVEN_NAME, name);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	    values.clear();
	    values.put(Phone.RAW_CONTACT_ID, rawContactId);
	    values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
	    values.put(Phone.NUMBER, phone);
	    values.put(Phone.TYPE, Phone.TYPE_MOBILE);
	    getContentResolver ().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	    values.clear();
	    values.put(android.provider.ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactId);
	    values.put(android.provider.ContactsContract.CommonDataKinds.Email.MIMETYPE, android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
	    values.put (android.provider.ContactsContract.CommonDataKinds.Email.DATA, email);
	    values.put (android.provider.ContactsContract.CommonDataKinds.Email.TYPE,android.provider.ContactsContract.CommonDataKinds.Email.TYPE_WORK);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	} 	
}
