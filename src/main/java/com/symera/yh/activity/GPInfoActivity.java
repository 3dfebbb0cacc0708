/*
 * Shows the detail page for one record whose id and name arrive as intent extras, and keeps a
 * favourite flag for it in three places: a local marker file, the "gpFav" preferences and
 * GPFavTask. When the device is online, onCreate starts GPInfoTask and, when ll is tapped,
 * GPInfoMoreTask, passing the activity itself to both. bindData, its IBindData method, receives a
 * tag and a map of lists: tag 2 only closes the progress dialog, and any other tag inflates up to
 * seven list sections into the container held in mainLine. Long sections show 20 rows at a time
 * and keep per-section counters in fields, which addZZ, addJJGL, addTZSJ, addTCSJ and addMoreNews
 * advance to append the next batch, so bindData must have run before them. Rows carry computed
 * view ids, so openNews and openPeople can find a row again and read its id text, and addPeople
 * copies a row into the device contacts.
 */
package com.symera.yh.activity;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivirel.fund.R;

import com.symera.yh.async.GPFavTask;
import com.symera.yh.async.GPInfoMoreTask;
import com.symera.yh.async.GPInfoTask;
import com.symera.yh.pojo.FD3;
import com.symera.yh.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.GLTD;
import com.symera.yh.pojo.GP3;
import cn.galdatec.all.pojo.News;
import com.symera.yh.service.FileService;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.utils.AsyncImageLoader;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;
import cn.galdatec.all.activity.NewsInfoActivity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class GPInfoActivity extends Activity implements IBindData {
	
	/**
	 * One loader shared by every person row built in bindData and addZZ, used to fetch row icons
	 * by URL.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	/**
	 * Created and shown only in the online branch of onCreate, the same branch that starts the
	 * loading tasks; the handler below dismisses it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Built in onCreate and appended by the fav click handler; the unfavourite handler builds its
	 * own copy to remove it.
	 */
	String content;
	/**
	 * Absolute path to the same fav_gp.txt that fileService reads by name. exists() picks the
	 * branch in onCreate and decides whether the fav handler creates the file first.
	 */
	File file;
	/**
	 * Reads and writes fav_gp.txt by file name; it is built in onCreate with this activity as its
	 * context.
	 */
	private FileService fileService;
	String path; 
	/**
	 * Sent together with the id to GPInfoMoreTask.
	 */
	private String gpName;
	/**
	 * Record id from the "id" extra; it keys the favourite marker, the gpFav preference entry and
	 * every task call.
	 */
	private String id;
	/**
	 * Id bases for the rows of each section. Each row adds its index to the base, as described in
	 * bindData.
	 */
	private int newsItemNum = 1000;
	private int zzItemNum = 2000;
	private int jjglItemNum = 3000;
	private int tzsjItemNum = 4000;
	private int tcsjItemNum = 5000;
	private LinearLayout more2;
	private LinearLayout ll;
	private TextView loading2;
	/**
	 * Value of the "f2i" extra, or 0 when the extra is absent.
	 */
	private int fromFavFlag = 0;
	/**
	 * This field and the row fields below are reused for every row of every section, so each holds
	 * only the last inflated view or item; the image callbacks therefore capture locals instead.
	 */
	private View itemview;
	private TextView name;
	private TextView lxr;
	private TextView dh;
	private TextView cz;
	private TextView email;
	private TextView dz;
	private FD5 contactItem;
	private GLTD personItem;
	private TextView updateDate;
	private TextView from;
	private TextView title;
	private TextView zmhbbs;
	private TextView tcfs;
	private TextView tcje; 
	private TextView tcsj; 
	private GP3 fundItem;
	private TextView mjje;
	private TextView mjwcsj;
	private TextView tzsl;
	private TextView zblx;
	private TextView jjlx;
	private TextView lc;
	private FD4 exitItem;
	private TextView tzje;
	private TextView tzsj;
	private TextView tzr;
	private TextView dq;
	private TextView hy;
	private FD3 investItem;
	/**
	 * Recreated on each more2 click and each bindData call. It is still null if neither has run,
	 * which the try block in onPause absorbs.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Points at R.id.test after onCreate, but the add methods repoint it at a section's overflow
	 * container, which is why onPause and unshow look R.id.test up again before use.
	 */
	private LinearLayout mainLine;
	/**
	 * Paging state for the gltdList section: current_num is the first row not yet shown, num is
	 * the end of the batch being shown, and zz_total_num is the list size.
	 */
	private int current_num;
	private int num;
	private int zz_total_num;
	/**
	 * The lists are kept from the last bindData call so that the add methods can page through them
	 * later.
	 */
	private List<News> newsList;
	private News news;
	private List<GLTD> gltdList;
	private List<GP3> gp3List;
	private List<FD3> fd3List;
	private List<FD4> fd4List;
	/**
	 * The same three counters for gp3List; the gp4_ fields serve fd3List, gp5_ fd4List and gp6_
	 * newsList.
	 */
	private int gp3_current_num;
	private int gp3_num;
	private int gp3_total_num;
	private int gp4_current_num;
	private int gp4_num;
	private int gp4_total_num;
	private int gp5_current_num;
	private int gp5_num;
	private int gp5_total_num;
	private int gp6_current_num;
	private int gp6_num;
	private int gp6_total_num;
	
	private TextView image;
	private TextView newsId; 
	private TextView personIdView;
	private TextView personNameView;
	private TextView phoneView;
	private TextView emailView;
	
	private TextView extraView;

	/**
	 * Collapses the expanded sections when the activity leaves the foreground: it hides R.id.test,
	 * closes the popup, resets the more2 label and shows more2 again. The try covers a popup that
	 * was never created and the offline case, where more2 and loading2 stay unset.
	 */
	@Override
	protected void onPause() {
		try{
			mainLine = (LinearLayout) findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		}catch (Exception e) {
			Log.i("", "dismiss null");
		}
		super.onPause();
	}
	/**
	 * Created along with the activity on the main thread, so a message sent from bindData with tag
	 * 2 closes the progress dialog on the UI thread. Any message has this effect, because its
	 * content is ignored.
	 */
	private Handler handler = new Handler(){  
        public void handleMessage(Message msg) {   
             if (progressDialog.isShowing()) {
                 progressDialog.dismiss();
               }
        }
	  };
	/**
	 * Reads the extras, settles the favourite icons, wires the header buttons, then either reports
	 * a missing network or starts loading. getExtras() must be non-null, so the caller has to pass
	 * at least the id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_gp_info);
		fileService = new FileService(this);
		mainLine = (LinearLayout) findViewById(R.id.test);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = this.getIntent();
		id = intent.getExtras().getString("id");
		gpName = intent.getExtras().getString("gpName");
		final ImageView fav = (ImageView)this.findViewById(R.id.fav);
		final ImageView unFav = (ImageView)this.findViewById(R.id.cancel_fav);
		fromFavFlag = intent.getExtras().getInt("f2i");
		// Each favourite is stored in fav_gp.txt as "__" followed by the id. Presence is tested by
		// a search for the whole marker.
		content = "__"+id;
		
		path="/data/data/cn.mivirel.fund/files/fav_gp.txt"; 
		file=new File(path); 
		// Without the file nothing has been favourited yet, so the add icon shows.
		if(!file.exists()){
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}else{
			try {
				String content = fileService.getContent("fav_gp.txt");
				String t = "__"+id;
				// Appending "__" lets the last entry match, and the trailing "__" in the search
				// stops prefixes from matching. With content "__12__34" and id 3, "__3__" is
				// absent from "__12__34__"; with id 34, "__34__" is found.
				if((content + "__").indexOf(t + "__") == -1){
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
		// A value of 1 forces the favourited icons, but a stored SharedPreferences flag below still
		// overrides it.
		if(fromFavFlag == 1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		
		SharedPreferences sharedPreferences = this.getSharedPreferences("gpFav",Context.MODE_PRIVATE);
		String fav_flag = sharedPreferences.getString(id,unFav.getVisibility() == View.VISIBLE ? "1" : "0");
		// Both branches set both icons, so a stored SharedPreferences flag decides the final state
		// and overrides the file lookup and the f2i extra above; with no entry their state is kept.
		if(fav_flag.equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		ImageView back = (ImageView)this.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				GPInfoActivity.this.finish();
			}
		});
		// Opens AboutActivity with this id and a fixed base address string, without a transition
		// animation.
		ImageView correction = (ImageView)this.findViewById(R.id.correction);
		correction.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GPInfoActivity.this,AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putString("url", "http://www.data-portal.example/gp1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				GPInfoActivity.this.startActivity(intent);
			}
		});
		fav.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				fav.setVisibility(View.GONE);
				GPFavTask gpFavTask = new GPFavTask();
				// Passes 0 as the first argument here and 1 in the removal handler below, with the
				// id in both.
				gpFavTask.execute(0, id, 0);
				
				// Writes an empty string to create the file when it is missing, before the marker
				// is appended.
				if (!file.exists()) {
					try {
						fileService.saveAppendFile("fav_gp.txt","");
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				// The preference is committed before the file write, so if the write fails the
				// stored "1" still decides the icons on the next onCreate.
				SharedPreferences sharedPreferences = GPInfoActivity.this.getSharedPreferences("gpFav",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString(id, "1");
				editor.commit();
				try {
					// Appends the marker built in onCreate; replaceAll in the removal handler
					// removes every copy of it.
					fileService.saveAppendFile("fav_gp.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				unFav.setVisibility(View.VISIBLE);
			}
		});
		unFav.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				unFav.setVisibility(View.GONE);
				GPFavTask gpFavTask = new GPFavTask();
				gpFavTask.execute(1, id, 0);
				try {
					// The preference is set to "0" first, inside the same try, so a failed file
					// read still leaves the item unfavourited on the next onCreate.
					SharedPreferences sharedPreferences = GPInfoActivity.this.getSharedPreferences("gpFav",Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString(id, "0");
					editor.commit();
					String content = fileService.getContent("fav_gp.txt");
					String c = "__"+id;
					// The lookahead removes only whole entries. With content "__12__123" and id
					// 12, the first "__12" is followed by "__" and goes, while the "__12" inside
					// "__123" is followed by "3" and stays, leaving "__123".
					content = content.replaceAll(Pattern.quote(c) + "(?=__|$)", "");
					fileService.saveWriteableFile("fav_gp.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				fav.setVisibility(View.VISIBLE);
			}
		});
		// Offline, only an alert appears: no task runs, progressDialog stays null and the more2
		// and ll listeners are never attached.
		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this)
			.setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface arg0, int arg1) {
							arg0.cancel();
						}
					}).show();
		} else {
			progressDialog = new ProgressDialog(GPInfoActivity.this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			GPInfoTask gpInfoTask = new GPInfoTask();
			// Passes the activity itself and the id; the trailing 0 is forwarded as given.
			gpInfoTask.execute(this, id, 0);
			// ll, more2 and loading2 are only looked up here, in the online branch.
			ll = (LinearLayout)this.findViewById(R.id.more);
			more2 = (LinearLayout)this.findViewById(R.id.more2);
			loading2 = (TextView)this.findViewById(R.id.loading2);
			// Shows sections that are already loaded: hides more2, opens a fresh close popup at
			// the bottom right, offset 10 and 128 pixels, and makes R.id.test visible.
			more2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					more2.setVisibility(View.GONE);
					LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View close_popunwindow = mLayoutInflater.inflate(R.layout.yh_close_popwindow,null);  
					mPopupWindow = new PopupWindow(close_popunwindow,  
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   
					mPopupWindow.showAtLocation(findViewById(R.id.test),   
					Gravity.BOTTOM|Gravity.RIGHT,10,128);   
					
					mainLine.setVisibility(View.VISIBLE);
				}
			});
			// The first expansion hides ll for good, shows more2 and starts GPInfoMoreTask with
			// the id and name.
			ll.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ll.setVisibility(View.GONE);
					more2.setVisibility(View.VISIBLE);
					GPInfoMoreTask gpInfoMoreTask = new GPInfoMoreTask();
					gpInfoMoreTask.execute(GPInfoActivity.this, id, gpName,0);
				}
			});
		}
	}
	/**
	 * Undoes the more2 click: it hides R.id.test, closes the popup, and relabels and shows more2.
	 * Unlike onPause it has no try, so the popup must already exist, as it does after more2 or
	 * bindData has shown it.
	 */
	@SuppressWarnings("rawtypes")
	public void unshow(View view){
		mainLine = (LinearLayout) findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}
	/**
	 * Any tag other than 2 hides more2, swaps in a new popup and appends each non-empty list to
	 * mainLine as a header plus rows, in the order gp6List, gltdList, gp9List, gp3List, gp4List,
	 * gp5List, gp8List. An exception anywhere ends the pass and is only logged, and the sections
	 * already added stay.
	 */
	@SuppressWarnings({ "rawtypes", "unused", "unused" })
	public void bindData(int tag,Map object) {
		if(tag == 2)
		 handler.sendEmptyMessage(0);
		else
		{
		try{
		more2.setVisibility(View.GONE);
		// Dismissing the earlier popup before creating a new one keeps a single popup open.
		if (mPopupWindow != null) mPopupWindow.dismiss();
		LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View close_popunwindow = mLayoutInflater.inflate(R.layout.yh_close_popwindow,null);  
		mPopupWindow = new PopupWindow(close_popunwindow,  
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   
		mPopupWindow.showAtLocation(findViewById(R.id.test),   
		Gravity.BOTTOM|Gravity.RIGHT,10,128);   

		// Contact rows are all shown at once, with view ids equal to their index.
		List<FD5> fd5List = (List<FD5>) object.get("gp6List");
  		if(fd5List != null && fd5List.size() > 0){
  			itemview = View.inflate(this, R.layout.yh_fd5, null);
  			mainLine.addView(itemview);
  			
  			for (int i = 0; i < fd5List.size(); i++) {
  				contactItem = fd5List.get(i);
  		  		itemview = View.inflate(this, R.layout.yh_fd5_item, null);
  		  		itemview.setId(i);
  		  		mainLine.addView(itemview);
  		  		
  		  		name = (TextView)itemview.findViewById(R.id.name);
  				name.setText(contactItem.getName());
  				lxr = (TextView)itemview.findViewById(R.id.lxr);
				lxr.setText(contactItem.getLxr());
				dh = (TextView)itemview.findViewById(R.id.dh);
				dh.setText(contactItem.getDh());
				cz = (TextView)itemview.findViewById(R.id.cz);
				cz.setText(contactItem.getCz());
				email = (TextView)itemview.findViewById(R.id.email);
				email.setText(contactItem.getEmail());
				dz = (TextView)itemview.findViewById(R.id.dz);
				dz.setText(contactItem.getDz());
			}
  		
  		}
		
		gltdList = (List<GLTD>) object.get("gltdList");
		if(gltdList != null && gltdList.size() > 0){
			itemview = View.inflate(this, R.layout.yh_gp2, null);
			mainLine.addView(itemview);
	  		// num is added to rather than assigned when the list exceeds 20. With 45 rows a first
	  		// call shows rows 0 to 19, and because the counters carry over, a second call with the
	  		// same list resumes at current_num and shows rows 20 to 39.
	  		zz_total_num = gltdList.size();
	  		if(zz_total_num > 20)
	  			num += 20;
	  		else
	  			num = zz_total_num;
	  		
	  		for (int i = current_num; i < num; i++) {
	  			personItem = gltdList.get(i);
	  			itemview = View.inflate(this, R.layout.yh_gp23_item, null);
	  			// The id is the base plus the loop index. From the 2000 base, rows 0 to 3 get
	  			// 2000, 2001, 2002 and 2003. openPeople finds the row again through this id, and
	  			// findViewById returns the first match, so ids in the tree must stay distinct.
	  			itemview.setId(zzItemNum + i);
		  		mainLine.addView(itemview);
		  		
		  		personIdView = (TextView)itemview.findViewById(R.id.id);
		  		personIdView.setText(personItem.getA0());
		  		personNameView = (TextView)itemview.findViewById(R.id.xm);
		  		personNameView.setText(personItem.getA1());
		  		phoneView = (TextView)itemview.findViewById(R.id.dh);
		  		phoneView.setText(personItem.getA2());
		  		emailView = (TextView)itemview.findViewById(R.id.yx);
		  		emailView.setText(personItem.getA3());
		  		image = (TextView)itemview.findViewById(R.id.image);
		  		image.setText(personItem.getA6());
		  		// icon is a local of this row, so the callback updates this row's image even after
		  		// the shared fields have moved on to later rows.
		  		ImageView icon = (ImageView)itemview.findViewById(R.id.icon);
		  		if(personItem.getA6() != null && !personItem.getA6().equals(""))
		  		{
					// The URL is the fixed host prefix plus the stored path, read back from the
					// image view that was just filled from getA6.
					String imageUrl = "http://www.data-portal.example"+image.getText().toString();
					asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							icon.setImageDrawable(imageDrawable);
						}
						// The one-argument callback is left empty; only the variant that takes a
						// URL sets the image.
						public void imageLoaded(Drawable imageDrawable) {
						}
					});
		  		}
		  	}
	  		
	  		// Marks the batch as shown. A footer row is added only while rows remain, and addZZ
	  		// continues from current_num.
	  		current_num = num;
	  		if(zz_total_num > current_num){
	  			itemview = View.inflate(this, R.layout.yh_info_more, null);
		  		mainLine.addView(itemview);
	  		}
  		}
	  	
  		List<GLTD> gp9List = (List<GLTD>) object.get("gp9List");
  		if(gp9List != null && gp9List.size() > 0){
  			itemview = View.inflate(this, R.layout.yh_gp9, null);
  			mainLine.addView(itemview);
  			
  			// Rows in this section are not paged.
  			for (int i = 0; i < gp9List.size(); i++) {
  				personItem = gp9List.get(i);
  		  		itemview = View.inflate(this, R.layout.yh_gp23_item, null);
  		  		itemview.setId(i+3000);
  		  		mainLine.addView(itemview);
  		  		
  		  		personIdView = (TextView)itemview.findViewById(R.id.id);
  				personIdView.setText(personItem.getA0());
  				personNameView = (TextView)itemview.findViewById(R.id.xm);
  				personNameView.setText(personItem.getA1());
  				phoneView = (TextView)itemview.findViewById(R.id.dh);
  				phoneView.setText(personItem.getA2());
  				emailView = (TextView)itemview.findViewById(R.id.yx);
  				emailView.setText(personItem.getA3());
  				image = (TextView)itemview.findViewById(R.id.image);
  				image.setText(personItem.getA6());
  				ImageView icon = (ImageView)itemview.findViewById(R.id.icon);
  		  		if(personItem.getA6() != null && !personItem.getA6().equals(""))
  		  		{
					String imageUrl = "http://www.data-portal.example"+image.getText().toString();
					asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							icon.setImageDrawable(imageDrawable);
						}
						public void imageLoaded(Drawable imageDrawable) {
						}
					});
  		  		}
			}
  		
  		}
		
		gp3List = (List<GP3>) object.get("gp3List");
	  	// Pages like gltdList, with the gp3_ counters that addJJGL continues from.
	  	if(gp3List != null && gp3List.size() > 0){
	  		itemview = View.inflate(this, R.layout.yh_gp3, null);
	  		mainLine.addView(itemview);
	  		gp3_total_num = gp3List.size();
	  		if(gp3_total_num > 20)
	  			gp3_num += 20;
	  		else
	  			gp3_num = gp3_total_num;
	  		
	  		for (int i = gp3_current_num; i < gp3_num; i++) {
	  			fundItem = gp3List.get(i);
	  			itemview = View.inflate(this, R.layout.yh_gp3_item, null);
	  			itemview.setId(jjglItemNum + i);
		  		mainLine.addView(itemview);
		  		
		  		name = (TextView)itemview.findViewById(R.id.name);
				name.setText(fundItem.getName());
				jjlx = (TextView)itemview.findViewById(R.id.jjlx);
				jjlx.setText(fundItem.getJjlx());
				zblx = (TextView)itemview.findViewById(R.id.zblx);
				zblx.setText(fundItem.getZblx());
				tzsl = (TextView)itemview.findViewById(R.id.tzsl);
				tzsl.setText(fundItem.getTzsl());
				mjwcsj = (TextView)itemview.findViewById(R.id.mjwcsj);
				mjwcsj.setText(fundItem.getMjwcsj());
				mjje = (TextView)itemview.findViewById(R.id.mjje);
				mjje.setText(fundItem.getMjje());
		  	}
	  		
	  		gp3_current_num = gp3_num;
	  		if(gp3_total_num > gp3_current_num){
	  			itemview = View.inflate(this, R.layout.yh_gp3_info_more, null);
		  		mainLine.addView(itemview);
	  		}
	  	}
	  	
	  	fd3List = (List<FD3>) object.get("gp4List");
  		if(fd3List != null && fd3List.size() > 0){
  			itemview = View.inflate(this, R.layout.yh_fd3, null);
  			mainLine.addView(itemview);
	  		gp4_total_num = fd3List.size();
	  		if(gp4_total_num > 20)
	  			gp4_num += 20;
	  		else
	  			gp4_num = gp4_total_num;
	  		
	  		for (int i = gp4_current_num; i < gp4_num; i++) {
	  			investItem = fd3List.get(i);
	  			itemview = View.inflate(this, R.layout.yh_fd3_item, null);
	  			itemview.setId(tzsjItemNum + i);
		  		mainLine.addView(itemview);
		  		
		  		name = (TextView)itemview.findViewById(R.id.name);
				name.setText(investItem.getName());
				hy = (TextView)itemview.findViewById(R.id.hy);
				String hyText = investItem.getHy();
				// Industry text is cut to 10 characters: a 14-character value shows its first 10,
				// and a value of 10 or fewer shows unchanged.
				if (hyText.length() > 10) {
					hyText = hyText.substring(0, 10);
				} else {
					hyText = hyText.substring(0);
				}
				hy.setText(hyText);
				dq = (TextView)itemview.findViewById(R.id.dq);
				dq.setText(investItem.getDq());
				tzr = (TextView)itemview.findViewById(R.id.tzr);
				tzr.setText(investItem.getTzr());
				tzsj = (TextView)itemview.findViewById(R.id.tzsj);
				tzsj.setText(investItem.getTzsj());
				tzje = (TextView)itemview.findViewById(R.id.tzje);
				tzje.setText(investItem.getTzje());
				lc = (TextView)itemview.findViewById(R.id.lc);
				lc.setText(investItem.getLc());
		  	}
	  		
	  		gp4_current_num = gp4_num;
	  		if(gp4_total_num > gp4_current_num){
	  			itemview = View.inflate(this, R.layout.yh_gp4_info_more, null);
		  		mainLine.addView(itemview);
	  		}
  		}
  		
  		//退出
	  	fd4List = (List<FD4>) object.get("gp5List");
  		if(fd4List != null && fd4List.size() > 0){
  			itemview = View.inflate(this, R.layout.yh_fd4, null);
  			mainLine.addView(itemview);
	  		gp5_total_num = fd4List.size();
	  		if(gp5_total_num > 20)
	  			gp5_num += 20;
	  		else
	  			gp5_num = gp5_total_num;
	  		
	  		for (int i = gp5_current_num; i < gp5_num; i++) {
	  			exitItem = fd4List.get(i);
	  			itemview = View.inflate(this, R.layout.yh_fd4_item, null);
	  			itemview.setId(tcsjItemNum + i);
		  		mainLine.addView(itemview);
		  		
		  		name = (TextView)itemview.findViewById(R.id.name);
				name.setText(exitItem.getName());
				hy = (TextView)itemview.findViewById(R.id.hy);
				hy.setText(exitItem.getHy());
				dq = (TextView)itemview.findViewById(R.id.dq);
				dq.setText(exitItem.getDq());
				tzr = (TextView)itemview.findViewById(R.id.tzr);
				tzr.setText(exitItem.getTzr());
				zmhbbs = (TextView)itemview.findViewById(R.id.zmhbbs);
				zmhbbs.setText(exitItem.getZmhbbs());
				tcsj = (TextView)itemview.findViewById(R.id.tcsj);
				tcsj.setText(exitItem.getTcsj());
				tcfs = (TextView)itemview.findViewById(R.id.tcfs);
				tcfs.setText(exitItem.getTcfs());
				tcje = (TextView)itemview.findViewById(R.id.tcje);
				tcje.setText(exitItem.getTcje());
		  	}
	  		
	  		gp5_current_num = gp5_num;
	  		if(gp5_total_num > gp5_current_num){
	  			itemview = View.inflate(this, R.layout.yh_gp5_info_more, null);
		  		mainLine.addView(itemview);
	  		}
  		}
  		
  		//舆情 news
		newsList = (List<News>) object.get("gp8List");
  		// News rows use the gp6_ counters, which addMoreNews continues from.
  		if(newsList != null && newsList.size() > 0){
  			itemview = View.inflate(this, R.layout.yh_fd6, null);
  			mainLine.addView(itemview);
	  		gp6_total_num = newsList.size();
	  		if(gp6_total_num > 20)
	  			gp6_num += 20;
	  		else
	  			gp6_num = gp6_total_num;
	  		
	  		for (int i = gp6_current_num; i < gp6_num; i++) {
	  			news = newsList.get(i);
	  			itemview = View.inflate(this, R.layout.yh_info_news_item, null);
	  			itemview.setId(newsItemNum + i);
		  		mainLine.addView(itemview);
		  		
		  		title = (TextView)itemview.findViewById(R.id.title);
		  		// Titles longer than 18 characters show their first 18 plus "...": a 25-character
		  		// title becomes 18 characters and the dots.
		  		if(news.getTitle().length() > 18)
		  			title.setText(news.getTitle().substring(0, 18)+"...");
		  		else
		  			title.setText(news.getTitle());
		  		from = (TextView)itemview.findViewById(R.id.from);
		  		from.setText(news.getFrom());
		  		updateDate = (TextView)itemview.findViewById(R.id.updateDate);
		  		updateDate.setText(news.getUpdateDate());
		  		newsId = (TextView)itemview.findViewById(R.id.id);
		  		newsId.setText(news.getId());
		  	}
	  		
	  		gp6_current_num = gp6_num;
	  		if(gp6_total_num > gp6_current_num){
	  			itemview = View.inflate(this, R.layout.yh_news_info_more, null);
		  		mainLine.addView(itemview);
	  		}
  		}

		}catch (Exception e) {
			Log.i("gpInfo", "show more and press return");
		}
		}
		
	}
	/**
	 * Looks up the first view in the tree that carries the clicked view's id, newsItemNum plus the
	 * index for a news row, and sends the text of its R.id.id view to NewsInfoActivity as "id".
	 */
	public void openNews(View view){
		int nid = view.getId();
		View nv = findViewById(nid);
		TextView ni = (TextView)nv.findViewById(R.id.id);
		getIntent();
		Intent intent1 = new Intent(this,NewsInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", ni.getText().toString());
		intent1.putExtras(bundle);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		this.startActivity(intent1);
	}
	/**
	 * The same lookup as openNews, for person rows, passing the row's id and xm texts as "id" and
	 * "peopleName".
	 */
	public void openPeople(View view){
		int pid = view.getId();
		View nv = findViewById(pid);
		TextView pi = (TextView)nv.findViewById(R.id.id);
		TextView xm = (TextView)nv.findViewById(R.id.xm);
		getIntent();
		Intent intent1 = new Intent(this,PeopleInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", pi.getText().toString());
		bundle.putString("peopleName", xm.getText().toString());
		intent1.putExtras(bundle);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		this.startActivity(intent1);
	}
	/**
	 * Climbs two parents from the clicked view to reach the row, reads its xm, dh and yx texts and
	 * writes them as a new device contact through testInsert. The toast follows without any check
	 * of the insert results.
	 */
	public void addPeople(View view){
		View nv = (View) view.getParent().getParent();
		TextView usernameTextView = (TextView)nv.findViewById(R.id.xm);
		TextView phone = (TextView)nv.findViewById(R.id.dh);
		TextView email = (TextView)nv.findViewById(R.id.yx);
		testInsert(usernameTextView.getText().toString(), phone.getText().toString(), email.getText().toString());
		String t = "已将"+usernameTextView.getText().toString()+"添加到通讯录中";
		Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Shows the next batch of fd4List: it removes the gp5_more footer through its parent, repoints
	 * mainLine at R.id.gp_gp5_more and appends rows from gp5_current_num. bindData must already
	 * have filled fd4List and the counters, and both ids must be in the tree.
	 */
	public void addTCSJ(View view){
		int nid = view.getId();
		findViewById(nid);
		LinearLayout gm = (LinearLayout) findViewById(R.id.gp5_more);
		LinearLayout an = (LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) findViewById(R.id.gp_gp5_more);
		// The batch end is 20 past the current row, capped at the total. With 45 rows and 20 shown
		// the end is 40; next time 60 exceeds 45, so tmp is 5 and the end is 45, after which no
		// footer is added.
		if (gp5_current_num+20 <= gp5_total_num) {
			gp5_num = gp5_current_num+20;
		} else {
			int tmp = gp5_total_num - gp5_current_num;
			gp5_num = gp5_current_num + tmp;
		}
		for (int i = gp5_current_num; i < gp5_num; i++) {
  			exitItem = fd4List.get(i);
  			itemview = View.inflate(this, R.layout.yh_fd4_item, null);
  			itemview.setId(tcsjItemNum + i);
	  		mainLine.addView(itemview);
	  		
	  		name = (TextView)itemview.findViewById(R.id.name);
			name.setText(exitItem.getName());
			hy = (TextView)itemview.findViewById(R.id.hy);
			hy.setText(exitItem.getHy());
			dq = (TextView)itemview.findViewById(R.id.dq);
			dq.setText(exitItem.getDq());
			tzr = (TextView)itemview.findViewById(R.id.tzr);
			tzr.setText(exitItem.getTzr());
			zmhbbs = (TextView)itemview.findViewById(R.id.zmhbbs);
			zmhbbs.setText(exitItem.getZmhbbs());
			tcsj = (TextView)itemview.findViewById(R.id.tcsj);
			tcsj.setText(exitItem.getTcsj());
			tcfs = (TextView)itemview.findViewById(R.id.tcfs);
			tcfs.setText(exitItem.getTcfs());
			tcje = (TextView)itemview.findViewById(R.id.tcje);
			tcje.setText(exitItem.getTcje());
	  	}
  		
  		gp5_current_num = gp5_num;
  		if(gp5_total_num > gp5_current_num){
  			itemview = View.inflate(this, R.layout.yh_gp5_info_more, null);
	  		mainLine.addView(itemview);
  		}
	}
	/**
	 * The same paging as addTCSJ, for fd3List, through gp4_more and gp_gp4_more. Here hy is set in
	 * full, whereas bindData cuts it to 10 characters.
	 */
	public void addTZSJ(View view){
		int nid = view.getId();
		findViewById(nid);
		LinearLayout gm = (LinearLayout) findViewById(R.id.gp4_more);
		LinearLayout an = (LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) findViewById(R.id.gp_gp4_more);
		if (gp4_current_num+20 <= gp4_total_num) {
			gp4_num = gp4_current_num+20;
		} else {
			int tmp = gp4_total_num - gp4_current_num;
			gp4_num = gp4_current_num + tmp;
		}
		for (int i = gp4_current_num; i < gp4_num; i++) {
  			investItem = fd3List.get(i);
  			itemview = View.inflate(this, R.layout.yh_fd3_item, null);
  			itemview.setId(tzsjItemNum + i);
	  		mainLine.addView(itemview);
	  		
	  		name = (TextView)itemview.findViewById(R.id.name);
			name.setText(investItem.getName());
			hy = (TextView)itemview.findViewById(R.id.hy);
			hy.setText(investItem.getHy());
			dq = (TextView)itemview.findViewById(R.id.dq);
			dq.setText(investItem.getDq());
			tzr = (TextView)itemview.findViewById(R.id.tzr);
			tzr.setText(investItem.getTzr());
			tzsj = (TextView)itemview.findViewById(R.id.tzsj);
			tzsj.setText(investItem.getTzsj());
			tzje = (TextView)itemview.findViewById(R.id.tzje);
			tzje.setText(investItem.getTzje());
			lc = (TextView)itemview.findViewById(R.id.lc);
			lc.setText(investItem.getLc());
	  	}
  		
  		gp4_current_num = gp4_num;
  		if(gp4_total_num > gp4_current_num){
  			itemview = View.inflate(this, R.layout.yh_gp4_info_more, null);
	  		mainLine.addView(itemview);
  		}
	}
	/**
	 * The same paging, for gp3List, through gp3_more and gp_gp3_more.
	 */
	public void addJJGL(View view){
		int nid = view.getId();
		findViewById(nid);
		LinearLayout gm = (LinearLayout) findViewById(R.id.gp3_more);
		LinearLayout an = (LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) findViewById(R.id.gp_gp3_more);
		if (gp3_current_num+20 <= gp3_total_num) {
			gp3_num = gp3_current_num+20;
		} else {
			int tmp = gp3_total_num - gp3_current_num;
			gp3_num = gp3_current_num + tmp;
		}
		for (int i = gp3_current_num; i < gp3_num; i++) {
  			fundItem = gp3List.get(i);
  			itemview = View.inflate(this, R.layout.yh_gp3_item, null);
  			itemview.setId(jjglItemNum + i);
	  		mainLine.addView(itemview);
	  		
	  		name = (TextView)itemview.findViewById(R.id.name);
			name.setText(fundItem.getName());
			jjlx = (TextView)itemview.findViewById(R.id.jjlx);
			jjlx.setText(fundItem.getJjlx());
			zblx = (TextView)itemview.findViewById(R.id.zblx);
			zblx.setText(fundItem.getZblx());
			tzsl = (TextView)itemview.findViewById(R.id.tzsl);
			tzsl.setText(fundItem.getTzsl());
			mjwcsj = (TextView)itemview.findViewById(R.id.mjwcsj);
			mjwcsj.setText(fundItem.getMjwcsj());
			mjje = (TextView)itemview.findViewById(R.id.mjje);
			mjje.setText(fundItem.getMjje());
	  	}
  		
  		gp3_current_num = gp3_num;
  		if(gp3_total_num > gp3_current_num){
  			itemview = View.inflate(this, R.layout.yh_gp3_info_more, null);
	  		mainLine.addView(itemview);
  		}
	}
	/**
	 * The same paging, for gltdList, through gp_more and gp_zz_more, with icons loaded per row as
	 * in bindData; it advances current_num and num.
	 */
	public void addZZ(View view){
		int nid = view.getId();
		findViewById(nid);
		LinearLayout gm = (LinearLayout) findViewById(R.id.gp_more);
		LinearLayout an = (LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) findViewById(R.id.gp_zz_more);
		if (current_num+20 <= zz_total_num) {
			num = current_num+20;
		} else {
			int tmp = zz_total_num - current_num;
			num = current_num + tmp;
		}
		for (int i = current_num; i < num; i++) {
  			personItem = gltdList.get(i);
  			itemview = View.inflate(this, R.layout.yh_gp23_item, null);
  			itemview.setId(zzItemNum + i);
	  		mainLine.addView(itemview);
	  		
	  		personIdView = (TextView)itemview.findViewById(R.id.id);
	  		personIdView.setText(personItem.getA0());
	  		personNameView = (TextView)itemview.findViewById(R.id.xm);
	  		personNameView.setText(personItem.getA1());
	  		phoneView = (TextView)itemview.findViewById(R.id.dh);
	  		phoneView.setText(personItem.getA2());
	  		emailView = (TextView)itemview.findViewById(R.id.yx);
	  		emailView.setText(personItem.getA3());
	  		image = (TextView)itemview.findViewById(R.id.image);
	  		image.setText(personItem.getA6());
	  		ImageView icon = (ImageView)itemview.findViewById(R.id.icon);
	  		if(personItem.getA6() != null && !personItem.getA6().equals(""))
	  		{
				String imageUrl = "http://www.data-portal.example"+image.getText().toString();
				asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						icon.setImageDrawable(imageDrawable);
					}
					public void imageLoaded(Drawable imageDrawable) {
					}
				});
	  		}
	  	}
  		
  		current_num = num;
  		if(zz_total_num > current_num){
  			itemview = View.inflate(this, R.layout.yh_info_more, null);
	  		mainLine.addView(itemview);
  		}
	}
	/**
	 * Pages newsList like the other add methods, except that it finds the news_more footer inside
	 * the view carrying the clicked view's id rather than across the whole tree, then appends into
	 * R.id.news_news_more.
	 */
	public void addMoreNews(View view){
		int nid = view.getId();
		View nv = findViewById(nid);
		LinearLayout nm = (LinearLayout) nv.findViewById(R.id.news_more);
		LinearLayout an = (LinearLayout) nm.getParent();
		an.removeViewInLayout(nm);
		mainLine = (LinearLayout) findViewById(R.id.news_news_more);
		if (gp6_current_num+20 <= gp6_total_num) {
  			gp6_num = gp6_current_num+20;
  		} else {
  			int tmp = gp6_total_num - gp6_current_num;
  			gp6_num = gp6_current_num + tmp;
  		}
  		for (int i = gp6_current_num; i < gp6_num; i++) {
  			news = newsList.get(i);
  			itemview = View.inflate(this, R.layout.yh_info_news_item, null);
  			itemview.setId(newsItemNum + i);
	  		mainLine.addView(itemview);
	  		
	  		title = (TextView)itemview.findViewById(R.id.title);
	  		if(news.getTitle().length() > 18)
	  			title.setText(news.getTitle().substring(0, 18)+"...");
	  		else
	  			title.setText(news.getTitle());
	  		from = (TextView)itemview.findViewById(R.id.from);
	  		from.setText(news.getFrom());
	  		updateDate = (TextView)itemview.findViewById(R.id.updateDate);
	  		updateDate.setText(news.getUpdateDate());
	  		newsId = (TextView)itemview.findViewById(R.id.id);
	  		newsId.setText(news.getId());
	  	}
  		
  		gp6_current_num = gp6_num;
  		if(gp6_total_num > gp6_current_num){
  			itemview = View.inflate(this, R.layout.yh_news_info_more, null);
	  		mainLine.addView(itemview);
  		}
	}
	/**
	 * Inserts an empty raw contact to get its id, then attaches three data rows to it: a given
	 * name, a mobile number and a work email. values is cleared between inserts so that no column
	 * carries over into the next row. Writing through the contacts provider requires the
	 * write-contacts permission.
	 */
	public void testInsert(String name,String phone,String email){
		ContentValues values = new ContentValues();
	    Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);
	    // parseId takes the trailing id of the returned URI; that id links each data row below to
	    // this raw contact.
	    long rawContactId = ContentUris.parseId(rawContactUri);
	    
	    values.clear();
	    values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
	    values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
	    values.put(StructuredName.GIVEN_NAME, name);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);

	    values.clear();
	    values.put(Phone.RAW_CONTACT_ID, rawContactId);
	    values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
	    values.put(Phone.NUMBER, phone);
	    values.put(Phone.TYPE, Phone.TYPE_MOBILE);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);

	    values.clear();
	    values.put(Email.RAW_CONTACT_ID, rawContactId);
	    values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
	    values.put(Email.DATA, email);
	    values.put(Email.TYPE, Email.TYPE_WORK);
	    getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
	}
}
