/*
 * Shows a detail page for the item whose id and gpName arrive in the starting intent. onCreate
 * sets up the favourite buttons, then, when a connection exists, shows a progress dialog and
 * starts GPInfoTask with this activity and the id. Results arrive through bindData as a map of
 * lists: tag 2 closes the dialog through the handler, and any other tag appends each non-empty
 * section to mainLine, adding up to 20 rows of a paged list plus a footer when rows remain. The
 * add* methods serve those footers, resume from per-section counters and point mainLine at a
 * nested container. Favourite state is kept together in the fav_gp.txt marker file, the "gpFav"
 * preferences and a GPFavTask call.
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
import android.graphics.drawable.Drawable;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.mivirel.fund.async.GPFavTask;
import cn.mivirel.fund.async.GPInfoMoreTask;
import cn.mivirel.fund.async.GPInfoTask;
import cn.galdatec.all.pojo.FD3;
import cn.galdatec.all.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GP3;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.mivirel.fund.service.FileService;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;
import cn.galdatec.all.utils.AsyncImageLoader;
import cn.galdatec.all.utils.AsyncImageLoader.ImageCallback;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * GPInfoTask and GPInfoMoreTask receive this activity as their first argument, and bindData is the
 * IBindData method that turns a result map into rows; onCreate must have run first, since bindData
 * relies on mainLine and more2.
 */
public class GPInfoActivity extends Activity implements IBindData {
	
	
	/**
	 * Built anew by the more2 click and by bindData, and dismissed by onPause and unshow; it stays
	 * null until one of the builders runs, a case onPause's catch absorbs.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Lists from the last rendered result; the paged ones are kept so the add* handlers can read
	 * further pages from them.
	 */
	private List<GLTD> gltdList;
	private List<FD3> fd3List;
	private List<FD4> fd4List;
	private List<GP3> gp3List;
	private List<News> newsList;
	/**
	 * Loop variables shared by bindData and the add* methods; after a loop each holds the last
	 * element rendered.
	 */
	private FD5 fd5;
	private GLTD gltd;
	private GP3 gp3;
	private FD3 fd3;
	private FD4 fd4;
	private News news;
	/**
	 * Reassigned for every inflated row, so after a loop each field refers to a view of the last
	 * row; the loops read them only right after setting them.
	 */
	private TextView email,dz,lxr,dh,cz,name,image,jjlx,zblx,updateDate;
	private TextView idText,nameText,phoneText,emailText;
	private TextView hy,lc,dq;
	private TextView tzr,tcsj,tcfs,tcje,newsId;
	private TextView zmhbbs,tzsj,tzje,from,title;
	private TextView tzsl,mjwcsj,mjje;
	/**
	 * moreLine, more2 and loading2 are looked up only in the connected branch of onCreate, so
	 * without a connection they stay null.
	 */
	private LinearLayout moreLine,more2;
	/**
	 * Starts as the R.id.test container; addZZ, addJJGL, addTZSJ, addTCSJ and addMoreNews repoint
	 * it at their nested containers, and onPause and unshow look up R.id.test again.
	 */
	private LinearLayout mainLine;
	private TextView loading2;
	/**
	 * current_num and num track how many gltd rows are shown. The four *ItemNum fields are the
	 * bases for row view ids.
	 */
	private int current_num,num,jjglItemNum = 3000,zzItemNum = 2000,tzsjItemNum = 4000,tcsjItemNum = 5000;
	private View itemview;
	/**
	 * For each paged section, *_total_num is the list size, *_num the end of the page being added
	 * and *_current_num the count already shown; the gltd section uses current_num and num
	 * instead, and newsItemNum is the news row id base.
	 */
	private int zz_total_num,gp3_total_num,gp3_num,gp3_current_num,newsItemNum = 1000;
	private int gp4_total_num,gp4_num,gp4_current_num;
	private int gp5_total_num,gp5_num,gp5_current_num;
	private int gp6_total_num,gp6_num,gp6_current_num;
	/**
	 * Read from the intent extras; id keys the favourite marker, the preference entry and every
	 * task call, and gpName goes only to GPInfoMoreTask.
	 */
	private String id,gpName;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	/**
	 * Created only in the connected branch of onCreate; the handler dereferences it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * content is the marker "__" + id that the favourite click appends; path and file name the
	 * same fav_gp.txt that fileService reads and writes by its bare name.
	 */
	String content;
	String path;
	  File file;
		private FileService fileService;
		/**
		 * Copied from the "f2i" extra; a value of 1 shows the un-favourite button before the
		 * preference check runs.
		 */
		private int favFlag = 0;
	/**
	 * Created with the activity on the main thread; every message, whatever its what value, just
	 * closes the loading dialog when it is showing.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};
	 /**
	  * After a restore, a remembered login from the "first" preferences is replayed, then the user
	  * is sent to the first tab of TabLayoutActivity instead of staying on this page.
	  */
	 @Override  
	 public void onRestoreInstanceState(Bundle savedInstanceState) {
		   super.onRestoreInstanceState(savedInstanceState);
		  SharedPreferences setting = getSharedPreferences("first", Context.MODE_PRIVATE);
		   String un = setting.getString("UN", "");
		   String pwd = setting.getString("PWD", "");
			   // Both stored values must be non-empty, since the preference defaults are empty
			   // strings; a failed login is only printed and the redirect still happens.
			   if(!un.equals("") && !pwd.equals("")){
				   Login login = new Login(un,pwd);
					   try {
						PedailyService.login(login);
					} catch (Exception e) {
						e.printStackTrace();
					}
			   }

		   Intent intent = new Intent(this,TabLayoutActivity.class);
		   Bundle bundle = new Bundle();
		   bundle.putString("type", null);
		   bundle.putInt("tab", 0);
		   intent.putExtras(bundle);
		   // With CLEAR_TOP, if a TabLayoutActivity already sits in the task, the activities above
		   // it, this page included, are finished.
		   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
		   startActivity(intent);
	 }  	 
	 
	 /**
	  * Hides the expanded area, closes the popup and resets loading2 and more2, so the page comes
	  * back in its collapsed form.
	  */
	 @Override
	 protected void onPause() {
		 try {
			mainLine = (LinearLayout) findViewById(R.id.test);
			 mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		}
		catch (Exception e) {
			// Reached when a field used above is still null, for example mPopupWindow before any
			// popup was shown; the try may already have hidden mainLine, so it is made visible
			// again.
			Log.i("", "dismiss null");
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 mLayoutInflater.inflate(R.layout.cz_close_popwindow, null);
			 mainLine.setVisibility(View.VISIBLE);
		}
		super.onPause();
	}
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   setContentView(R.layout.cz_gp_info);
		   fileService = new FileService(this);
		   mainLine = (LinearLayout) findViewById(R.id.test);
		 
		     ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// getExtras() must return a bundle, so the starting intent needs extras; without them this
		// line throws.
		id = intent.getExtras().getString("id");
		gpName = intent.getExtras().getString("gpName");
		ImageView fav = (ImageView) findViewById(R.id.fav);
		ImageView  unFav = (ImageView) findViewById(R.id.cancel_fav);
		favFlag = intent.getExtras().getInt("f2i");
		// Favourites are stored as "__" followed by the id, and membership is a test for the whole
		// marker in the file contents.
		this.content = "__"+id;
		path = "/data/data/cn.mivirel.fund/files/fav_gp.txt";
		file = new File(path);
	       // When the favourites file is missing, the item counts as not favourited.
	       if(file.exists()){
	      	 try {
	      		String fav_first = fileService.getContent("fav_gp.txt");
	      		String marker = "__"+id;
				// Appending "__" lets the last marker match too: contents "__12__123" with id 12
				// become "__12__123__", where "__12__" is found at index 0, while id 1 searches
				// for "__1__" and finds nothing.
				if ((fav_first + "__").indexOf(marker + "__") != -1) {
					unFav.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				} else {
					fav.setVisibility(View.VISIBLE);
					unFav.setVisibility(View.GONE);
				}
			} catch (Throwable e ) {
				e.printStackTrace();
			}
	       }else{
	    	   fav.setVisibility(View.VISIBLE);
	    	   unFav.setVisibility(View.GONE);	
	       }
		// The three checks run in order, and the "gpFav" preference check below always sets both
		// buttons last. So a stored preference decides the final state, whatever the file or the
		// "f2i" flag said; with no entry their state is kept.
		if(favFlag == 1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
	SharedPreferences setting = getSharedPreferences("gpFav", Context.MODE_PRIVATE);
		
		// The default is built from unFav's current visibility, so a missing entry resolves to
		// whatever the file and the flag already chose.
		if(setting.getString(id, unFav.getVisibility() == View.VISIBLE ? "1" : "0").equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		
	    ImageView  back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageView  correction = (ImageView) findViewById(R.id.correction);
		// Passes id and a base URL ending in "id=" to AboutActivity as two separate extras.
		correction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(GPInfoActivity.this,AboutActivity.class);
			     Bundle bundle = new Bundle();
			     bundle.putString("id", id);
			     bundle.putString("url", "http://www.portal.example/gp1?id=");
			     intent.putExtras(bundle);
			     intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				 startActivity(intent);	
			}
		});
		
		// Hides the button, starts GPFavTask with 0 as its first argument, makes sure the file
		// exists, stores "1" for the id, appends the marker, then shows unFav; the local writes do
		// not wait for the task.
		fav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fav.setVisibility(View.GONE);
				GPFavTask gpFavTask2 = new GPFavTask();
        		gpFavTask2.execute(0,id,0);
		        // Appending an empty string creates the file before the real append; an error is
		        // printed and the click carries on.
		        if(!file.exists()){
			     try {
		    		fileService.saveAppendFile("fav_gp.txt", "");
				} catch (Throwable e) {
					e.printStackTrace();
				}
		        }  
				
				SharedPreferences setting = getSharedPreferences("gpFav", Context.MODE_PRIVATE);
				
				SharedPreferences.Editor editor = setting.edit();
				editor.putString(id,"1");
				editor.commit(); 
		        try {
		    		// The append has no membership check, so favouriting twice stores the marker
		    		// twice; the regex in the unFav handler removes every whole copy.
		    		fileService.saveAppendFile("fav_gp.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
		        unFav.setVisibility(View.VISIBLE);
			
			}
		});  
		// Mirrors the favourite path with task argument 1 and preference "0"; the preference is
		// committed before the file is read, so a failed read still leaves the preference at not
		// favourited.
		unFav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				unFav.setVisibility(View.GONE);
        		GPFavTask gpFavTask3 = new GPFavTask();
        		gpFavTask3.execute(1,id,0);
		          try{
		               		SharedPreferences setting = getSharedPreferences("gpFav", Context.MODE_PRIVATE);
		    				
		    				SharedPreferences.Editor editor = setting.edit();
		    				editor.putString(id,"0");
		    				editor.commit();
		    				
			        	    String fav_first = fileService.getContent("fav_gp.txt");
			        	    String marker = "__"+id;
			        	    // Only whole markers, followed by the next "__" or the end, are removed.
			        	    fav_first = fav_first.replaceAll(Pattern.quote(marker) + "(?=__|$)", "");
			        	    // Writes the reduced text back through a different FileService call
			        	    // than the append used for favouriting.
			        	    fileService.saveWriteableFile("fav_gp.txt", fav_first);
			          } catch (Throwable e) {
					e.printStackTrace();
			          }
				fav.setVisibility(View.VISIBLE);
			}
      });
		// Without a connection only the alert is shown: no task starts, and progressDialog and the
		// "more" controls stay unset.
		if(!Utils.isConnect(this)){
			new AlertDialog.Builder(GPInfoActivity.this).setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.cancel();
				}
			}).show();
		}else{
			// The dialog is closed by the handler once bindData receives tag 2.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			GPInfoTask gpInfoTask = new GPInfoTask();
			gpInfoTask.execute(this,id,0);
			moreLine = (LinearLayout) findViewById(R.id.more);
			more2 = (LinearLayout) findViewById(R.id.more2);
			loading2 = (TextView) findViewById(R.id.loading2);
			// Opens the close popup anchored at the bottom-right, offset 10 px from the right and
			// 128 px from the bottom, and reveals the mainLine area.
			more2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				more2.setVisibility(View.GONE);
				LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 View close_popunwindow = mLayoutInflater.inflate(R.layout.cz_close_popwindow, null);
				mPopupWindow = new PopupWindow(close_popunwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
				mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT, 10, 128); 
				mainLine.setVisibility(View.VISIBLE);
			
			}
		});
			
			// Swaps moreLine for more2 and starts GPInfoMoreTask with this activity, id and
			// gpName.
			moreLine.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				moreLine.setVisibility(View.GONE);
				more2.setVisibility(View.VISIBLE);
				GPInfoMoreTask gpInfoMoreTask = new GPInfoMoreTask();
				gpInfoMoreTask.execute(GPInfoActivity.this,id,gpName,0);
				}
			});
			
		}
	}
	
	/**
	 * Takes the same steps as the try block in onPause, without its catch; the View parameter
	 * gives it the form a layout onClick handler requires.
	 */
	public void unshow(View view){
		mainLine = (LinearLayout) findViewById(R.id.test);
		 mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sections are handled in a fixed order: gp6List, gltdList, gp9List, gp3List, gp4List,
	 * gp5List, then gp8List. A missing or empty list skips its section, and any exception ends the
	 * remaining sections.
	 */
	@Override
	public void bindData(int tag, Map object) {
		if(tag == 2){
			handler.sendEmptyMessage(0);
		}else{
		try{	
		more2.setVisibility(View.GONE);
		LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View close_popunwindow = mLayoutInflater.inflate(R.layout.cz_close_popwindow, null);
		// The previous popup is dismissed before the field is overwritten, so the one built here
		// replaces it on screen.
		if(mPopupWindow != null) mPopupWindow.dismiss();
		mPopupWindow = new PopupWindow(close_popunwindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT, 10, 128);
		// FD5 contact rows take the plain indexes 0, 1, 2 … as ids, with no base added.
		List<FD5> fd5List = (List<FD5>) object.get("gp6List");
		if(fd5List != null && fd5List.size()>0){
			 itemview = View.inflate(this, R.layout.cz_fd5, null);
				mainLine.addView(itemview);
			for(int i = 0; i < fd5List.size(); i++){
				 fd5 = fd5List.get(i);
				 itemview = View.inflate(this, R.layout.cz_fd5_item, null);
				 itemview.setId(i);
				 mainLine.addView(itemview);
				 name = (TextView) itemview.findViewById(R.id.name);
				 name.setText(fd5.getName());
				 lxr = (TextView) itemview.findViewById(R.id.lxr);
				 lxr.setText(fd5.getLxr());
				 dh = (TextView) itemview.findViewById(R.id.dh);
				 dh.setText(fd5.getDh());
				 cz = (TextView) itemview.findViewById(R.id.cz);
				 cz.setText(fd5.getCz());
				 email = (TextView) itemview.findViewById(R.id.email);
				 email.setText(fd5.getEmail());
				 dz = (TextView) itemview.findViewById(R.id.dz);
				 dz.setText(fd5.getDz());
			}
		}
		gltdList = (List<GLTD>) object.get("gltdList");
		if(gltdList !=null && gltdList.size()>0){
			 itemview = View.inflate(this, R.layout.cz_gp2, null);
				mainLine.addView(itemview);
			 zz_total_num = gltdList.size();
			
			// First page: with more than 20 rows, num grows by 20 from its current value,
			// otherwise it becomes the list size. For example, 45 rows shows indexes 0–19 and adds
			// the footer, while 12 rows shows 0–11 and adds none.
			if(zz_total_num>20){
				num += 20;
			}else{
				num = zz_total_num;
			}
			for(int i = current_num; i < num; i++){
				 gltd = gltdList.get(i);
				 itemview = View.inflate(this, R.layout.cz_gp23_item, null);
				 // Ids run 2000, 2001, 2002 from the base. openPeople finds a row again through
				 // the id set here.
				 itemview.setId(zzItemNum + i);
				 mainLine.addView(itemview);
				 idText = (TextView) itemview.findViewById(R.id.id);
				 idText.setText(gltd.getA0());
				 nameText = (TextView) itemview.findViewById(R.id.xm);
				 nameText.setText(gltd.getA1());
				 phoneText = (TextView) itemview.findViewById(R.id.dh);
				 phoneText.setText(gltd.getA2());
				 emailText = (TextView) itemview.findViewById(R.id.yx);
				 emailText.setText(gltd.getA3());
				 image = (TextView) itemview.findViewById(R.id.image);  
				 image.setText(gltd.getA6());
				 final ImageView icon = (ImageView) itemview.findViewById(R.id.icon);  
				 // Icons load only when a6 is non-empty: the path is appended to the fixed host,
				 // and the callback sets the drawable on this row's icon, held as a final local
				 // because the loop fields move on.
				 if(gltd.getA6() != null && !gltd.getA6().equals("")){
					 String imageUrl = "http://www.portal.example"+image.getText().toString();
					 asyncImageLoader.loadDrawable(imageUrl, new ImageCallback() {
							
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							icon.setImageDrawable(imageDrawable);
						}

						// The single-argument callback is left empty; only the two-argument form
						// updates the icon.
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							
						}
					 });
				 }
			}
			
			// current_num marks where addZZ resumes, and the footer is added only when rows
			// remain.
			current_num = num;
	       if(zz_total_num>current_num){
	    	   itemview = View.inflate(this, R.layout.cz_info_more, null);
	    		 mainLine.addView(itemview); 
                    
	       }
		}
		
		// gp9 rows are all shown at once with ids 3000 + index, and reuse cz_gp23_item, whose id,
		// xm, dh and yx fields openPeople and addPeople read.
		List<GLTD> gp9List = (List<GLTD>) object.get("gp9List");
		if(gp9List !=null && gp9List.size()>0){
			 itemview = View.inflate(this, R.layout.cz_gp9, null);
				mainLine.addView(itemview);
			 for(int i = 0; i < gp9List.size(); i++){
				 gltd = gp9List.get(i);
				 itemview = View.inflate(this, R.layout.cz_gp23_item, null);
				 itemview.setId(i+3000);
				 mainLine.addView(itemview);
				 idText = (TextView) itemview.findViewById(R.id.id);
				 idText.setText(gltd.getA0());
				 nameText = (TextView) itemview.findViewById(R.id.xm);
				 nameText.setText(gltd.getA1());
				 phoneText = (TextView) itemview.findViewById(R.id.dh);
				 phoneText.setText(gltd.getA2());
				 emailText = (TextView) itemview.findViewById(R.id.yx);
				 emailText.setText(gltd.getA3());
				 image = (TextView) itemview.findViewById(R.id.image);  
				 image.setText(gltd.getA6());
				 final ImageView icon = (ImageView) itemview.findViewById(R.id.icon);  
				 if(gltd.getA6() != null && !gltd.getA6().equals("")){
					 String imageUrl = "http://www.portal.example"+image.getText().toString();
					 asyncImageLoader.loadDrawable(imageUrl, new ImageCallback() {
							
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							icon.setImageDrawable(imageDrawable);
						}

						@Override
						public void imageLoaded(Drawable imageDrawable) {
							
						}
					 });
				 }
			}
		}
		gp3List = (List<GP3>) object.get("gp3List");
		
		if(gp3List !=null && gp3List.size()>0){
			 itemview = View.inflate(this, R.layout.cz_gp3, null);
			 mainLine.addView(itemview);
			 // Same paging as the gltd section, using the gp3 counters and the id base
			 // jjglItemNum, 3000.
			 gp3_total_num = gp3List.size();
			
			if(gp3_total_num>20){
				gp3_num += 20;
			}else{
				gp3_num = gp3_total_num;
			}
			for(int i = gp3_current_num; i < gp3_num; i++){
				 gp3 = gp3List.get(i);
				 itemview = View.inflate(this, R.layout.cz_gp3_item, null);
				 itemview.setId(jjglItemNum + i);
				 mainLine.addView(itemview);
				 name = (TextView) itemview.findViewById(R.id.name);
				 name.setText(gp3.getName());
				 jjlx = (TextView) itemview.findViewById(R.id.jjlx);
				 jjlx.setText(gp3.getJjlx());
				 zblx = (TextView) itemview.findViewById(R.id.zblx);
				 zblx.setText(gp3.getZblx());
				 tzsl = (TextView) itemview.findViewById(R.id.tzsl);
				 tzsl.setText(gp3.getTzsl());
				 mjwcsj = (TextView) itemview.findViewById(R.id.mjwcsj);
				 mjwcsj.setText(gp3.getMjwcsj());
				 mjje = (TextView) itemview.findViewById(R.id.mjje);
			     mjje.setText(gp3.getMjje());
			}
			gp3_current_num = gp3_num;
			if(gp3_total_num>gp3_current_num){
	    	   itemview = View.inflate(this, R.layout.cz_gp3_info_more, null);
	    		 mainLine.addView(itemview);
			}
		}
		fd3List = (List<FD3>) object.get("gp4List");
		
		if(fd3List !=null && fd3List.size()>0){
			 itemview = View.inflate(this, R.layout.cz_fd3, null);
				mainLine.addView(itemview);
			 gp4_total_num = fd3List.size();
			
			if(gp4_total_num>20){
				gp4_num += 20;
			}else{
				gp4_num = gp4_total_num;
			}
			for(int i = gp4_current_num; i < gp4_num; i++){
				 fd3 = fd3List.get(i);
				 itemview = View.inflate(this, R.layout.cz_fd3_item, null);
				 itemview.setId(tzsjItemNum + i);
				 mainLine.addView(itemview);
				 name = (TextView) itemview.findViewById(R.id.name);
				 name.setText(fd3.getName());
				 hy = (TextView) itemview.findViewById(R.id.hy);
			  // hy is cut to its first 10 characters: a 14-character value keeps characters 0–9,
			  // and a shorter one is kept whole. A null hy throws here, and the outer catch then
			  // skips every later section.
			  String hyText = fd3.getHy();
				if(hyText.length()>10){
				 hyText = hyText.substring(0,10);
				  }else
				 hyText = hyText.substring(0);
				 hy.setText(hyText);
				 dq = (TextView) itemview.findViewById(R.id.dq);
				 dq.setText(fd3.getDq());
				 tzr = (TextView) itemview.findViewById(R.id.tzr);
				 tzr.setText(fd3.getTzr());
				 tzsj = (TextView) itemview.findViewById(R.id.tzsj);
				 tzsj.setText(fd3.getTzsj());
				 tzje = (TextView) itemview.findViewById(R.id.tzje);
				 tzje.setText(fd3.getTzje());
				 lc = (TextView) itemview.findViewById(R.id.lc);  
				 lc.setText(fd3.getLc());
			}
			gp4_current_num = gp4_num;
			if(gp4_total_num>gp4_current_num){
	    	   itemview = View.inflate(this, R.layout.cz_gp4_info_more, null);
	    		 mainLine.addView(itemview);
			}
		}
		 // FD4 rows use tcsjItemNum, 5000, as their id base, while the FD3 rows above used
		 // tzsjItemNum, 4000.
		 fd4List = (List<FD4>) object.get("gp5List");
		
		if(fd4List !=null && fd4List.size()>0){
			 itemview = View.inflate(this, R.layout.cz_fd4, null);
				mainLine.addView(itemview);
			 gp5_total_num = fd4List.size();
			
			if(gp5_total_num>20){
				gp5_num += 20;
			}else{
				gp5_num = gp5_total_num;
			}
			for(int i = gp5_current_num; i < gp5_num; i++){
				 fd4 = fd4List.get(i);
				 itemview = View.inflate(this, R.layout.cz_fd4_item, null);
				 itemview.setId(tcsjItemNum + i);
				 mainLine.addView(itemview);
				 name = (TextView) itemview.findViewById(R.id.name);
				 name.setText(fd4.getName());
				 hy = (TextView) itemview.findViewById(R.id.hy);
				 hy.setText(fd4.getHy());
				 dq = (TextView) itemview.findViewById(R.id.dq);
				 dq.setText(fd4.getDq());
				 tzr = (TextView) itemview.findViewById(R.id.tzr);
				 tzr.setText(fd4.getTzr());
				 zmhbbs = (TextView) itemview.findViewById(R.id.zmhbbs);
				 zmhbbs.setText(fd4.getZmhbbs());
				 tcsj = (TextView) itemview.findViewById(R.id.tcsj);
				 tcsj.setText(fd4.getTcsj());
				 tcfs = (TextView) itemview.findViewById(R.id.tcfs);
				 tcfs.setText(fd4.getTcfs());
				 tcje = (TextView) itemview.findViewById(R.id.tcje);
				 tcje.setText(fd4.getTcje());
			}
			gp5_current_num = gp5_num;
			if(gp5_total_num>gp5_current_num){
	    	   itemview = View.inflate(this, R.layout.cz_gp5_info_more, null);
	    		 mainLine.addView(itemview);
		}
		}
		 newsList = (List<News>) object.get("gp8List");
		
		if(newsList !=null && newsList.size()>0){
			 itemview = View.inflate(this, R.layout.cz_fd6, null);
				mainLine.addView(itemview);
			 gp6_total_num = newsList.size(); 
			
			if(gp6_total_num>20){
				gp6_num += 20;
			}else{
				gp6_num = gp6_total_num;
			}
			for(int i = gp6_current_num; i < gp6_num; i++){
				 news = newsList.get(i);
				 itemview = View.inflate(this, R.layout.cz_info_news_item, null);
				 itemview.setId(newsItemNum + i);
				 mainLine.addView(itemview);
				 title = (TextView) itemview.findViewById(R.id.title);
					// Titles longer than 18 characters are cut to 18 and given "...", so a
					// 25-character title is shown as 21 characters.
					if(news.getTitle().length()>18){
						title.setText(news.getTitle().substring(0, 18)+"...");
					}else
						title.setText(news.getTitle());
				 from = (TextView) itemview.findViewById(R.id.from);
				 from.setText(news.getFrom());
				 updateDate = (TextView) itemview.findViewById(R.id.updateDate);
				 updateDate.setText(news.getUpdateDate());
				 newsId = (TextView) itemview.findViewById(R.id.id);
				 newsId.setText(news.getId());
			}
			gp6_current_num = gp6_num;
			
			if(gp6_total_num>gp6_current_num){
	    	   itemview = View.inflate(this, R.layout.cz_news_info_more, null);
	    		 mainLine.addView(itemview);
			}
		}
	} catch (Exception e) {
		// The failure is logged at info level, and the rows already added stay on screen.
		Log.i("gpInfo","show more and press return");
	}
 }
}
	/**
	 * Finds the view carrying the clicked view's id, which for a news row is newsItemNum + index
	 * (1000 + 3 = 1003 for the fourth row), and opens NewsInfoActivity with its R.id.id text.
	 * findViewById returns the first match, so row ids must be unique.
	 */
	public void openNews(View view){
	 int nid = view.getId();
	 TextView ni = (TextView) findViewById(nid).findViewById(R.id.id);
	 getIntent();
     Intent intent1 = new Intent(this,NewsInfoActivity.class);
     Bundle bundle = new Bundle();
     bundle.putString("id", ni.getText().toString());
     intent1.putExtras(bundle);
     intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	 startActivity(intent1);	
	 
	}
	/**
	 * Does the same lookup for person rows, where gltd row 5 has id 2005, and passes the R.id.id
	 * text as "id" and the R.id.xm text as "peopleName" to PeopleInfoActivity.
	 */
	public void openPeople(View view){
		 int pId = view.getId();
		 View peopleView = findViewById(pId);
		 TextView pi = (TextView) peopleView.findViewById(R.id.id);
		 TextView xm = (TextView) peopleView.findViewById(R.id.xm);
		 getIntent();
	     Intent intent1 = new Intent(this,PeopleInfoActivity.class);
	     Bundle bundle = new Bundle();
	     bundle.putString("id", pi.getText().toString());
	     bundle.putString("peopleName", xm.getText().toString());
	     intent1.putExtras(bundle);
	     intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		 startActivity(intent1);	
	}
	/**
	 * The clicked view's grandparent is taken as the row, and its name, phone and email texts are
	 * passed to testInsert; the toast appears after the inserts return.
	 */
	public void addPeople(View view){
   View v = (View) view.getParent().getParent();
   TextView usernameTextView = (TextView)v.findViewById(R.id.xm);  
    TextView phone = (TextView)v.findViewById(R.id.dh);  
    TextView email = (TextView)v.findViewById(R.id.yx);  

    testInsert( usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());  
    String t = "已将"+usernameTextView.getText().toString()+"添加到通讯录中";
    
    Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Removes the gp5_more footer without requesting a layout pass (the addView calls below
	 * request one), then appends the next FD4 page into gp_gp5_more.
	 */
	public void addTCSJ(View view){
		 int nid = view.getId();
		 findViewById(nid);
		 LinearLayout  gm =(LinearLayout) findViewById(R.id.gp5_more);
		 LinearLayout mce = (LinearLayout) gm.getParent();
		 mce.removeViewInLayout(gm);
			mainLine = (LinearLayout) findViewById(R.id.gp_gp5_more);
			
				// The next end is min(current + 20, total): 45 rows with 40 shown gives tmp 5 and
				// an end of 45, so no new footer is added.
				if(gp5_current_num+20 <= gp5_total_num){
					gp5_num = gp5_current_num+20;
				}else{
					int tmp = gp5_total_num - gp5_current_num;
					gp5_num = gp5_current_num + tmp;
				}
				for(int i = gp5_current_num; i < gp5_num; i++){
					 fd4 = fd4List.get(i);
					 itemview = View.inflate(this, R.layout.cz_fd4_item, null);
					 itemview.setId(tcsjItemNum + i);
					 mainLine.addView(itemview);
					 name = (TextView) itemview.findViewById(R.id.name);
					 name.setText(fd4.getName());
					 hy = (TextView) itemview.findViewById(R.id.hy);
					 hy.setText(fd4.getHy());
					 dq = (TextView) itemview.findViewById(R.id.dq);
					 dq.setText(fd4.getDq());
					 tzr = (TextView) itemview.findViewById(R.id.tzr);
					 tzr.setText(fd4.getTzr());
					 zmhbbs = (TextView) itemview.findViewById(R.id.zmhbbs);
					 zmhbbs.setText(fd4.getZmhbbs());
					 tcsj = (TextView) itemview.findViewById(R.id.tcsj);
					 tcsj.setText(fd4.getTcsj());
					 tcfs = (TextView) itemview.findViewById(R.id.tcfs);
					 tcfs.setText(fd4.getTcfs());
					 tcje = (TextView) itemview.findViewById(R.id.tcje);
					 tcje.setText(fd4.getTcje());
				}
				gp5_current_num = gp5_num;
				if(gp5_total_num>gp5_current_num){
		    	   itemview = View.inflate(this, R.layout.cz_gp5_info_more, null);
		    		 mainLine.addView(itemview);
			}
			
	}
	/**
	 * Pages FD3 rows into gp_gp4_more. Unlike bindData, it keeps the full hy text.
	 */
	public void addTZSJ(View view){
		 int nid = view.getId();
		 findViewById(nid);
		 LinearLayout  gm =(LinearLayout) findViewById(R.id.gp4_more);
		 LinearLayout mce = (LinearLayout) gm.getParent();
		 mce.removeViewInLayout(gm);
			mainLine = (LinearLayout) findViewById(R.id.gp_gp4_more);
			
				// With 30 rows and 20 shown, 40 exceeds 30, so tmp is 10 and rows 20–29 are added
				// without a footer.
				if(gp4_current_num+20 <= gp4_total_num){
					gp4_num = gp4_current_num+20;
				}else{
					int tmp = gp4_total_num - gp4_current_num;
					gp4_num = gp4_current_num + tmp;
				}
				for(int i = gp4_current_num; i < gp4_num; i++){
					 fd3 = fd3List.get(i);
					 itemview = View.inflate(this, R.layout.cz_fd3_item, null);
					 itemview.setId(tzsjItemNum + i);
					 mainLine.addView(itemview);
					 name = (TextView) itemview.findViewById(R.id.name);
					 name.setText(fd3.getName());
					 hy = (TextView) itemview.findViewById(R.id.hy);
					 hy.setText(fd3.getHy());
					 dq = (TextView) itemview.findViewById(R.id.dq);
					 dq.setText(fd3.getDq());
					 tzr = (TextView) itemview.findViewById(R.id.tzr);
					 tzr.setText(fd3.getTzr());
					 tzsj = (TextView) itemview.findViewById(R.id.tzsj);
					 tzsj.setText(fd3.getTzsj());
					 tzje = (TextView) itemview.findViewById(R.id.tzje);
					 tzje.setText(fd3.getTzje());
					 lc = (TextView) itemview.findViewById(R.id.lc);  
					 lc.setText(fd3.getLc());
				}
				gp4_current_num = gp4_num;
				if(gp4_total_num>gp4_current_num){
		    	   itemview = View.inflate(this, R.layout.cz_gp4_info_more, null);
		    		 mainLine.addView(itemview);
			}
			
	}
	/**
	 * Pages GP3 rows into gp_gp3_more after removing the gp3_more footer, with the same 20-row
	 * step.
	 */
	public void addJJGL(View view){
		 int nid = view.getId();
		 findViewById(nid);
		 LinearLayout  gm =(LinearLayout) findViewById(R.id.gp3_more);
		 LinearLayout mce = (LinearLayout) gm.getParent();
		 mce.removeViewInLayout(gm);
			mainLine = (LinearLayout) findViewById(R.id.gp_gp3_more);
			
				if(gp3_current_num+20 <= gp3_total_num){
					gp3_num = gp3_current_num+20;
				}else{
					int tmp = gp3_total_num - gp3_current_num;
					gp3_num = gp3_current_num + tmp;
				}
				for(int i = gp3_current_num; i < gp3_num; i++){
					 gp3 = gp3List.get(i);
					 itemview = View.inflate(this, R.layout.cz_gp3_item, null);
					 itemview.setId(jjglItemNum + i);
					 mainLine.addView(itemview);
					 name = (TextView) itemview.findViewById(R.id.name);
					 name.setText(gp3.getName());
					 jjlx = (TextView) itemview.findViewById(R.id.jjlx);
					 jjlx.setText(gp3.getJjlx());
					 zblx = (TextView) itemview.findViewById(R.id.zblx);
					 zblx.setText(gp3.getZblx());
					 tzsl = (TextView) itemview.findViewById(R.id.tzsl);
					 tzsl.setText(gp3.getTzsl());
					 mjwcsj = (TextView) itemview.findViewById(R.id.mjwcsj);
					 mjwcsj.setText(gp3.getMjwcsj());
					 mjje = (TextView) itemview.findViewById(R.id.mjje);
				     mjje.setText(gp3.getMjje());
				}
				gp3_current_num = gp3_num;
				if(gp3_total_num>gp3_current_num){
		    	   itemview = View.inflate(this, R.layout.cz_gp3_info_more, null);
		    		 mainLine.addView(itemview);
			}
			
	}
	
	/**
	 * Pages the gltd rows into gp_zz_more; with 45 rows, the first call after bindData adds 20–39
	 * and a new footer, and the next adds 40–44.
	 */
	public void addZZ(View view){
		 int nid = view.getId();
		 findViewById(nid);
		 LinearLayout  gm =(LinearLayout) findViewById(R.id.gp_more);
		 LinearLayout mce = (LinearLayout) gm.getParent();
		 mce.removeViewInLayout(gm);
		 mainLine = (LinearLayout) findViewById(R.id.gp_zz_more);
		
			if(current_num+20 <= zz_total_num){
				num = current_num+20;
			}else{
				int tmp = zz_total_num - current_num;
				num = current_num + tmp;
			}
			
			for(int i = current_num; i < num; i++){
				gltd = gltdList.get(i);
				itemview = View.inflate(this, R.layout.cz_gp23_item, null);
				 itemview.setId(zzItemNum + i);
				mainLine.addView(itemview);
				idText = (TextView) itemview.findViewById(R.id.id);
				idText.setText(gltd.getA0());
				nameText = (TextView) itemview.findViewById(R.id.xm);
				nameText.setText(gltd.getA1());
				phoneText = (TextView) itemview.findViewById(R.id.dh);
				phoneText.setText(gltd.getA2());
				emailText = (TextView) itemview.findViewById(R.id.yx);
				emailText.setText(gltd.getA3());
				image = (TextView) itemview.findViewById(R.id.image);  
				image.setText(gltd.getA6());
				final ImageView icon = (ImageView) itemview.findViewById(R.id.icon);  
				 if(gltd.getA6() != null && !gltd.getA6().equals("")){
					 String imageUrl = "http://www.portal.example"+image.getText().toString();
					 asyncImageLoader.loadDrawable(imageUrl, new ImageCallback() {
							
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							icon.setImageDrawable(imageDrawable);
						}

						@Override
						public void imageLoaded(Drawable imageDrawable) {
							
						}
					 });
				 }
			}
			current_num = num;
			if(zz_total_num>current_num){
		    	   itemview = View.inflate(this, R.layout.cz_info_more, null);
		    		 mainLine.addView(itemview);
		       }
	}
	/**
	 * Looks for news_more inside the view that carries the clicked id, rather than across the
	 * whole window, then appends the next news page into news_news_more.
	 */
	public void addMoreNews(View view){
		int nid = view.getId();
		LinearLayout  nm = (LinearLayout) findViewById(nid).findViewById(R.id.news_more);
		LinearLayout mnenc = (LinearLayout) nm.getParent();
		mnenc.removeViewInLayout(nm);
		mainLine = (LinearLayout) findViewById(R.id.news_news_more);
		// The bound is computed as in the other pagers: 23 rows with 20 shown gives an end of 23.
		if(gp6_current_num+20 <= gp6_total_num){
			gp6_num = gp6_current_num+20;
		}else{
			int tmp = gp6_total_num - gp6_current_num;
			gp6_num = gp6_current_num + tmp;
		}
		for(int i = gp6_current_num; i < gp6_num; i++){
			 news = newsList.get(i);
			 itemview = View.inflate(this, R.layout.cz_info_news_item, null);
			 itemview.setId(newsItemNum + i);
			 mainLine.addView(itemview);
			 title = (TextView) itemview.findViewById(R.id.title);
				if(news.getTitle().length()>18){
					title.setText(news.getTitle().substring(0, 18)+"...");
				}else
					title.setText(news.getTitle());
			 from = (TextView) itemview.findViewById(R.id.from);
			 from.setText(news.getFrom());
			 updateDate = (TextView) itemview.findViewById(R.id.updateDate);
			 updateDate.setText(news.getUpdateDate());
			 newsId = (TextView) itemview.findViewById(R.id.id);
			 newsId.setText(news.getId());
		}
		gp6_current_num = gp6_num;
		if(gp6_total_num>gp6_current_num){
    	   itemview = View.inflate(this, R.layout.cz_news_info_more, null);
    		 mainLine.addView(itemview);
	}
	
	
		
	}
	  /**
	   * Inserts an empty raw contact to get a new id, then three data rows linked to it: given
	   * name, mobile phone and work email. Each row is written with the same ContentValues object.
	   */
	  public void testInsert(String name,String phone,String email) {  
	            ContentValues values = new ContentValues();  
	             Uri rawContactUri = this.getContentResolver()  
	                    .insert(RawContacts.CONTENT_URI, values);  
	            // parseId reads the numeric last segment of the returned content URI, and all
	            // three Data inserts below refer to that id.
	            long rawContactId = ContentUris.parseId(rawContactUri);  
	            // Clearing keeps one row's columns out of the next, which is why RAW_CONTACT_ID is
	            // put back before each insert.
	            values.clear();  
	  
	            values.put(Data.RAW_CONTACT_ID, rawContactId);  
	            values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);  
	            values.put(StructuredName.GIVEN_NAME, name);  
	            this.getContentResolver().insert(Data.CONTENT_URI, values);  
	  
	            values.clear();  
	          values.put(Data.RAW_CONTACT_ID, rawContactId);  
	            values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);  
	            values.put(Phone.NUMBER, phone);  
	            values.put(Phone.TYPE, Phone.TYPE_MOBILE);  
	            this.getContentResolver().insert(Data.CONTENT_URI, values);  
	            
	            values.clear();  
		          values.put(Data.RAW_CONTACT_ID, rawContactId);  
		            values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);  
		            values.put(Email.DATA, email);  
		            values.put(Email.TYPE, Email.TYPE_WORK);  
		            this.getContentResolver().insert(Data.CONTENT_URI, values);  
	        }  
	
}
