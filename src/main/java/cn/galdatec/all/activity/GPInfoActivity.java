/*
 * Shows a detail page for the entry whose "id" extra started the activity, and lets the user
 * follow or unfollow it. Follow state is stored in two places: a "gpFav" SharedPreferences entry
 * keyed by id, and a "fav_gp.txt" file that holds the followed ids back to back, each with a "__"
 * prefix. When connected, onCreate starts GPInfoTask with this activity. bindData with tag 2 only
 * closes the progress dialog; any other tag appends section headers and rows from the result map
 * to a container. Lists longer than 20 rows are shown 20 at a time with a footer, and the add*
 * methods draw the next batch from counters shared with bindData. Each row's view id is a
 * per-section base plus its index, and openNews and openPeople use that id to find the row again.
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
import android.content.SharedPreferences.Editor;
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
import cn.galdatec.all.async.GPFavTask;
import cn.galdatec.all.async.GPInfoMoreTask;
import cn.galdatec.all.async.GPInfoTask;
import cn.galdatec.all.pojo.FD3;
import cn.galdatec.all.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GP3;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.AsyncImageLoader;
import cn.galdatec.all.utils.AsyncImageLoader.ImageCallback;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implements IBindData so the async tasks that receive this activity in execute can hand their
 * results back through bindData.
 */
public class GPInfoActivity extends Activity implements IBindData {
	
	private TextView name;
	private TextView lxr;
	private TextView dh;
	private TextView cz;
	private TextView email;
	private TextView dz;
	
	private TextView idText;
	private TextView nameText;
	private TextView phoneText;
	private TextView emailText;
	private TextView extraText;
	private TextView image;
	
	private TextView jjlx;
	private TextView zblx;
	private TextView tzsl;
	private TextView mjwcsj;
	private TextView mjje;
	
	private TextView hy;
	private TextView dq;
	private TextView tzr;
	private TextView tzsj;
	private TextView tzje;
	private TextView lc;
	private ProgressDialog progressDialog;
	
	private TextView zmhbbs;
	private TextView tcsj;
	private TextView tcfs;
	private TextView tcje;
	
	private String gpName;
	
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;
	/**
	 * One loader is shared by every row. Each request gets its own callback, which captures that
	 * row's icon view, so an image that arrives late still lands in the row that asked for it.
	 */
	private AsyncImageLoader asyncImageLoader=new AsyncImageLoader();
	
	private List<GLTD> gltdList;//关联团队
	private List<GP3> gp3List;//基金管理
	private List<FD3> fd3List;//投资记录
	private List<FD4> fd4List;//退出记录
	private GLTD gltd;//关联团队
	private GP3 gp3;//基金管理
	private FD3 fd3;//投资记录
	private FD4 fd4;//退出记录
	private FD5 fd5;//主要联系人
	/**
	 * Paging counters for gltdList: current_num is how many rows are drawn, num is the exclusive
	 * end of the batch being drawn, and zz_total_num is the list size. bindData and addZZ both
	 * read and advance them.
	 */
	private int current_num;//关联团队
	private int num;//关联团队
	private int zz_total_num;
	
	/**
	 * The gp3_*, gp4_* and gp5_* groups page gp3List, fd3List and fd4List, and gp6_* pages
	 * newsList, with the same total/current/end roles as the counters above.
	 */
	private int gp3_num;//基金管理
	private int gp3_total_num;
	private int gp3_current_num;
	
	private int gp4_num;//投资记录
	private int gp4_total_num;
	private int gp4_current_num;
	
	private int gp5_num;//退出记录
	private int gp5_total_num;
	private int gp5_current_num;
	
	private int gp6_num;//新闻
	private int gp6_total_num;
	private int gp6_current_num;
	
	/**
	 * Row ids are base + list index, so a section stays inside its own range of 1000 ids while it
	 * has fewer than 1000 rows. For example, news row 5 gets id 1005 and related-team row 5 gets
	 * 2005.
	 */
	private int newsItemNum = 1000;//新闻item
	private int zzItemNum = 2000;//组织item
	private int jjglItemNum = 3000;//基金管理item
	private int tzsjItemNum = 4000;//投资事件item
	private int tcsjItemNum = 5000;//退出事件item
	
	private LinearLayout ll;
	private LinearLayout more2;
	private TextView loading2;
	private PopupWindow mPopupWindow;
	private LinearLayout mainLine;
	private View itemview;
	
	private String id1;
	
	/**
	 * Holds the "f2i" extra. A value of 1 forces the unfollow button in onCreate, but a stored
	 * "gpFav" entry checked afterwards can still override it.
	 */
	private int favFromIntent = 0;
	
	/**
	 * content is the "__"-prefixed id that gets appended to the follow file. file is the absolute
	 * path checked with exists() before FileService reads or appends "fav_gp.txt".
	 */
	String path;// 文件路径
	String content;
	File file;
	private FileService fileService;

	private News news;//资讯
	private List<News> newsList;
	/** 
     * 当Activity没有在内存中保存时  
     */  
	@Override  
    public void onRestoreInstanceState(Bundle savedInstanceState) {  
		// Reads the stored "UN"/"PWD" pair from the "first" preferences and logs in synchronously
		// only when both are non-empty. A login exception is just printed, and the jump to
		// TabLayoutActivity on tab 0 with CLEAR_TOP happens either way, so this page is not
		// rebuilt here.
		super.onRestoreInstanceState(savedInstanceState);

		SharedPreferences sharedPreferences= getSharedPreferences("first",Context.MODE_PRIVATE); 
		String u=sharedPreferences.getString("UN", "");
		String p=sharedPreferences.getString("PWD", "");
		if((!u.equals(""))&&(!p.equals(""))){
			Login login=new Login(u, p);
			 try {
				PedailyService.login(login);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
        Intent intent = new Intent(GPInfoActivity.this, TabLayoutActivity.class);  
        Bundle bundle = new Bundle();  
        bundle.putString("type", null);  
        bundle.putInt("tab", 0);  
        intent.putExtras(bundle);  
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);  
    }  
	//点击其他关闭窗口
	@Override
	protected void onPause() {
		
		// Same steps as unshow: hide the R.id.test container, close the popup and bring back the
		// "more2" button. If no popup was ever created, dismiss throws after mainLine is already
		// hidden, and the catch makes mainLine visible again.
		try{
			mainLine = (LinearLayout) findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		}catch (Exception e) {
			Log.i("","dismiss null");
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			mLayoutInflater.inflate(R.layout.close_popwindow,null);
			mainLine.setVisibility(View.VISIBLE);
		}
		super.onPause();
	}
	
	
	/**
	 * Needs the launching Intent to carry extras. getExtras() returns null otherwise, and the
	 * first getString call throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gp_info);
		
		fileService = new FileService(this);
		mainLine = (LinearLayout) findViewById(R.id.test);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		id1 = intent.getExtras().getString("id");
		
		gpName = intent.getExtras().getString("gpName");
		
		// The two buttons are shown one at a time. The steps below settle which one is visible:
		// file lookup first, then "f2i", then the "gpFav" preference.
		final ImageView fav = (ImageView) findViewById(R.id.fav);
		final ImageView unFav = (ImageView) findViewById(R.id.cancel_fav);
    	//是否从已关注跳转
		favFromIntent = intent.getExtras().getInt("f2i");
		
		// For example, id "42" gives the marker "__42", the unit that is appended to and removed
		// from the follow file.
		content = "__" + id1;
		path = "/data/data/cn.mivirel.fund/files/fav_gp.txt";
		file = new File(path);

		//按钮状态，关注列表转过来-取消关注，非关注列表转过来-关注
		if(!file.exists()){
			// With no follow file yet, nothing has been followed on this device, so the follow
			// button is shown.
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}else{
			try {
				
				
				String fileContent = fileService.getContent("fav_gp.txt");
				String marker = "__" + id1;
				// Appending "__" to the content and searching for marker + "__" matches whole ids
				// only. For content "__7__421", the search runs on "__7__421__" for "__42__",
				// finds nothing, and id 42 counts as not followed even though "421" contains it.
				if((fileContent + "__").indexOf(marker + "__") == -1){
					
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
		
		// Coming from the followed list overrides the file result; only the preference check below
		// can change it again.
		if(favFromIntent == 1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		
		
		//已关注过，显示取消关注
		SharedPreferences sharedPreferences= getSharedPreferences("gpFav",Context.MODE_PRIVATE); 
		// This check runs last and always sets both buttons. A stored "gpFav" preference therefore
		// decides the final button state; with no entry the state set above is kept.
		if(sharedPreferences.getString(id1, unFav.getVisibility() == View.VISIBLE ? "1" : "0").equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		
		
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageView correction = (ImageView) findViewById(R.id.correction);
		// Opens AboutActivity with this entry's id and a base address whose query ends in "id=",
		// and turns off the transition animation.
		correction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GPInfoActivity.this, AboutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id1);
				bundle.putString("url", "http://www.fundportal.example/gp1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		// 收藏
		fav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hides the follow button at once, so a second tap cannot start another task
				// before this handler finishes. The unfollow button is shown again at the end.
				fav.setVisibility(View.GONE);

				// The first argument is 0 here and 1 in the unfollow handler. The second argument
				// is the entry id.
				GPFavTask gpFavTask = new GPFavTask();
				gpFavTask.execute(0, id1, 0);
				
				// Creates the follow file with empty content when it is missing, before the marker
				// is appended below.
				if (!file.exists()) {
					
					try {
						
						fileService.saveAppendFile("fav_gp.txt", "");
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				//修改此关注状态
				SharedPreferences sharedPreferences= getSharedPreferences("gpFav",Context.MODE_PRIVATE); 
		       	// commit() writes the preference synchronously, so onCreate of a later instance
		       	// sees "1" for this id.
		       	Editor editor = sharedPreferences.edit();
		       		editor.putString(id1, "1");
		       	editor.commit();
				//写入关注列表
				try {

					// Appends without checking whether the marker is already there. A repeated
					// follow leaves duplicate markers, and the unfollow handler's replaceAll
					// removes every copy.
					fileService.saveAppendFile("fav_gp.txt",content);
					
					
				} catch(Throwable e) {
					e.printStackTrace();
				}
				unFav.setVisibility(View.VISIBLE);
			}
		});
		//取消关注
		unFav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				unFav.setVisibility(View.GONE);

				GPFavTask gpFavTask = new GPFavTask();
				// Starts the server-side unfollow before the local state changes. Inside the try,
				// the preference is committed before the file is read, so the state becomes "0"
				// even if reading the file throws.
				gpFavTask.execute(1, id1, 0);
				
				
				try {
					
					//修改此关注状态
					SharedPreferences sharedPreferences= getSharedPreferences("gpFav",Context.MODE_PRIVATE); 
			       	Editor editor = sharedPreferences.edit();
			       		editor.putString(id1,"0");
			       	editor.commit();
			       	
        			String fileContent = fileService.getContent("fav_gp.txt");
 		           
        			
        			String marker = "__" + id1;
        			// Pattern.quote makes the id match literally, and the lookahead requires "__"
        			// or the end of the text right after it. For content "__42__421", removing
        			// "__42" leaves "__421", and the rewritten file replaces the old one
        			// completely.
        			fileContent = fileContent.replaceAll(Pattern.quote(marker) + "(?=__|$)","");

 		           // 文件写入   
 		           fileService.saveWriteableFile("fav_gp.txt",fileContent);  
 		           
				} catch(Throwable e) {
					e.printStackTrace();
				}
				
				fav.setVisibility(View.VISIBLE);
			}
		});
		
		// Without a connection only the error dialog is shown. progressDialog, ll, more2 and
		// loading2 are assigned only in the other branch.
		if (!Utils.isConnect(GPInfoActivity.this)) {
			new AlertDialog.Builder(GPInfoActivity.this).setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.cancel();	
				}
			}).show();
		} else {
			//显示加载条带显示更多按钮
			progressDialog = new ProgressDialog(this);
			// Shown before the task starts. The handler dismisses it when bindData is called with
			// tag 2.
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			
			GPInfoTask gpInfoTask = new GPInfoTask();
			// Passes this activity, the id and 0. The task's result handling is outside this
			// class; bindData is the callback this class provides.
			gpInfoTask.execute(GPInfoActivity.this, id1, 0);//第二个参数传递的是id值
			
			ll = (LinearLayout) findViewById(R.id.more);
			more2 = (LinearLayout) findViewById(R.id.more2);
			loading2 = (TextView) findViewById(R.id.loading2);
			more2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Swaps the "more2" button for a popup at the bottom-right, offset 10 by 128,
					// and shows the R.id.test container. unshow and onPause undo both changes.
					more2.setVisibility(View.GONE);
					LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		    		View close_popunwindow = mLayoutInflater.inflate(
		    				R.layout.close_popwindow, null);
		    		mPopupWindow = new PopupWindow(close_popunwindow,
		    				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    		mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT,
		    				10, 128);
		    		mainLine.setVisibility(View.VISIBLE);
				}
			});
			
			ll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Hides ll, shows more2 and starts GPInfoMoreTask with this activity, the id
					// and gpName.
					ll.setVisibility(View.GONE);
					
					more2.setVisibility(View.VISIBLE);

					GPInfoMoreTask gpInfoMoreTask = new GPInfoMoreTask();
					gpInfoMoreTask.execute(GPInfoActivity.this, id1, gpName, 0);
				}
			});
		}
	}
	
	//点击其他关闭窗口
	public void unshow(View v){
		// Needs mPopupWindow and more2 to be set, which happens only in the connected branch of
		// onCreate or in bindData. mainLine is looked up again because the add* methods point it
		// at other containers.
		mainLine = (LinearLayout) findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Built as a field initializer while the activity is constructed, so the Handler posts to the
	 * main thread's looper. The message contents are ignored, and the dialog is dismissed only if
	 * it is still showing.
	 */
	private Handler handler = new Handler() {  
        @Override
        public void handleMessage(Message msg) {  
        	if(progressDialog.isShowing()){
        		progressDialog.dismiss();
        	}
        }  
	};
	
	@Override
	public void bindData(int tag, Map object) {
		if(tag==2){
			// Sending an empty message, rather than dismissing directly, runs the dismiss on the
			// handler's thread.
			handler.sendEmptyMessage(0);
		}else{
			// Everything else in this branch is inside one try. The first exception, for example a
			// null field text, skips every section after it, and any rows already added stay on
			// screen.
			try{
				//显示加载条带关闭按钮
				more2.setVisibility(View.GONE);
				LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View close_popunwindow = mLayoutInflater.inflate(
						R.layout.close_popwindow, null);
				// Closes any popup opened by the more2 click before replacing it, so only one
				// close popup stays attached.
				if (mPopupWindow != null) mPopupWindow.dismiss();
				mPopupWindow = new PopupWindow(close_popunwindow,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				mPopupWindow.showAtLocation(findViewById(R.id.test), Gravity.BOTTOM|Gravity.RIGHT,
						10, 128);
				
				// Each section reads its own key from the map. A missing key or an empty list
				// skips the whole section, header included.
				List<FD5> fd5List = (List<FD5>) object.get("gp6List");//gp6 主要联系人
				if (fd5List != null && fd5List.size() > 0) {
					itemview = View.inflate(GPInfoActivity.this, R.layout.fd5, null);
					mainLine.addView(itemview);
					for (int i = 0; i < fd5List.size(); i++) {
						fd5 = fd5List.get(i);
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.fd5_item, null);
						// Contact rows use plain ids 0, 1, 2… rather than a base-plus-index range.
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

				gltdList = (List<GLTD>) object.get("gltdList");//gp2
				if (gltdList != null && gltdList.size() > 0) {

					itemview = View.inflate(GPInfoActivity.this,
							R.layout.gp2, null);
					mainLine.addView(itemview);
					zz_total_num = gltdList.size();//显示列表的总条目数
					// Trace for 45 rows: num becomes 0+20 = 20, rows 0–19 are drawn, current_num
					// becomes 20, and because 45 > 20 the info_more footer is added. Lists of 20
					// or fewer are drawn in full and get no footer.
					if (zz_total_num>20) {//如果总条目数大于20则每次操作+20，“显示更多”
						num=num+20;
					}else {//否则显示全部条目
						num=zz_total_num;
					}

					// Starts at current_num rather than 0, so rows already drawn are not repeated
					// in the batch.
					for (int i = current_num; i < num; i++) {
						gltd = gltdList.get(i);
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.gp23_item, null);
						// Ids run 2000, 2001, 2002, ... openPeople finds the row again through
						// this id.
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
						// An icon is requested only when A6 has text. The request address is a
						// fixed prefix followed by the text just placed in the hidden image field.
						if(gltd.getA6()!=null && !gltd.getA6().equals("")){
							asyncImageLoader.loadDrawable("http://www.fundportal.example"+image.getText().toString(), new ImageCallback() {
								
								// Only the two-argument callback sets the icon; the one-argument
								// variant does nothing.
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
					// addZZ later removes the view R.id.gp_more and appends to R.id.gp_zz_more, so
					// both ids must be in the hierarchy when it runs.
					if (zz_total_num > current_num) {
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.info_more, null);
						mainLine.addView(itemview);
					}
				}
				
				List<GLTD> gp9List = (List<GLTD>) object.get("gp9List");//gp9 团队成员
				if (gp9List != null && gp9List.size() > 0) {

					itemview = View.inflate(GPInfoActivity.this,
							R.layout.gp9, null);
					mainLine.addView(itemview);

					// This list is drawn in one pass with no paging counters, using ids from 3000
					// upward.
					for (int i = 0; i < gp9List.size(); i++) {
						gltd = gp9List.get(i);
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.gp23_item, null);
						itemview.setId(i + 3000);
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
						if(gltd.getA6()!=null && !gltd.getA6().equals("")){
							asyncImageLoader.loadDrawable("http://www.fundportal.example"+image.getText().toString(), new ImageCallback() {
								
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

				gp3List = (List<GP3>) object.get("gp3List");//gp3 基金管理
				if (gp3List != null && gp3List.size() > 0) {
					itemview = View.inflate(GPInfoActivity.this,
							R.layout.gp3, null);
					mainLine.addView(itemview);

					gp3_total_num = gp3List.size();//显示列表的总条目数
					// Same paging as the related-team section. For example, with 25 rows, 20 are
					// drawn, gp3_current_num becomes 20, and the gp3_info_more footer appears for
					// addJJGL.
					if (gp3_total_num>20) {//如果总条目数大于20则每次操作+20，“显示更多”
						gp3_num=gp3_num+20;
					}else {//否则显示全部条目
						gp3_num=gp3_total_num;
					}

					for (int i = gp3_current_num; i < gp3_num; i++) {
						gp3 = gp3List.get(i);
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.gp3_item, null);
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
					if (gp3_total_num > gp3_current_num) {
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.gp3_info_more, null);
						mainLine.addView(itemview);
					}
				}
				
				// This section's rows are FD3 objects stored under "gp4List", and it is paged by
				// the gp4_* counters.
				fd3List = (List<FD3>) object.get("gp4List");//gp4 投资记录
				if (fd3List != null && fd3List.size() > 0) {
					itemview = View.inflate(GPInfoActivity.this,
							R.layout.fd3, null);
					mainLine.addView(itemview);

					gp4_total_num = fd3List.size();
					if (gp4_total_num>20) {//如果总条目数大于20则每次操作+20，“显示更多”
						gp4_num=gp4_num+20;
					}else {//否则显示全部条目
						gp4_num=gp4_total_num;
					}

					for (int i = gp4_current_num; i < gp4_num; i++) {
						fd3 = fd3List.get(i);
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.fd3_item, null);
						itemview.setId(tzsjItemNum + i);
						mainLine.addView(itemview);

						name = (TextView) itemview.findViewById(R.id.name);
						name.setText(fd3.getName());
						hy = (TextView) itemview.findViewById(R.id.hy);
						String hyText = fd3.getHy();
						// Cuts hy to its first 10 characters; shorter text is used as is. A null
						// hy throws here and ends this bindData pass.
						if(hyText.length() >10){
							hyText = hyText.substring(0, 10);
						} else {
							hyText = hyText.substring(0);
						}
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
					if (gp4_total_num > gp4_current_num) {
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.gp4_info_more, null);
						mainLine.addView(itemview);
					}
				}
				
				// This section's rows are FD4 objects stored under "gp5List", and it is paged by
				// the gp5_* counters.
				fd4List = (List<FD4>) object.get("gp5List");//gp5 退出记录
				if (fd4List != null && fd4List.size() > 0) {
					itemview = View.inflate(GPInfoActivity.this,
							R.layout.fd4, null);
					mainLine.addView(itemview);

					gp5_total_num = fd4List.size();
					if (gp5_total_num>20) {//如果总条目数大于20则每次操作+20，“显示更多”
						gp5_num=gp5_num+20;
					}else {//否则显示全部条目
						gp5_num=gp5_total_num;
					}

					for (int i = gp5_current_num; i < gp5_num; i++) {
						fd4 = fd4List.get(i);
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.fd4_item, null);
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
					if (gp5_total_num > gp5_current_num) {
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.gp5_info_more, null);
						mainLine.addView(itemview);
					}
				}
				
				
				// News comes from "gp8List" and is paged by the gp6_* counters. Row ids start at
				// 1000, and openNews reads the news id back through them.
				newsList = (List<News>) object.get("gp8List");//gp8 新闻
				if (newsList != null && newsList.size() > 0) {
					itemview = View.inflate(GPInfoActivity.this,
							R.layout.fd6, null);
					mainLine.addView(itemview);

					gp6_total_num = newsList.size();
					if (gp6_total_num > 20) {//如果总条目数大于20则每次操作+20，“显示更多”
						gp6_num=gp6_num+20;
					}else {//否则显示全部条目
						gp6_num=gp6_total_num;
					}
					
					for (int i = gp6_current_num; i < gp6_num; i++) {
						news = newsList.get(i);
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.info_news_item, null);
						itemview.setId(newsItemNum + i);
						mainLine.addView(itemview);

						title = (TextView) itemview.findViewById(R.id.title);
						// Titles longer than 18 characters become 18 characters plus "...". For
						// example, a 25-character title shows 21 characters.
						if(news.getTitle().length() > 18){
							title.setText(news.getTitle().substring(0, 18) + "...");
						} else {
							title.setText(news.getTitle());
						}
						from = (TextView) itemview.findViewById(R.id.from);
						from.setText(news.getFrom());
						updateDate = (TextView) itemview
								.findViewById(R.id.updateDate);
						updateDate.setText(news.getUpdateDate());
						newsId = (TextView) itemview.findViewById(R.id.id);
						newsId.setText(news.getId());
					}
					gp6_current_num = gp6_num;
					if (gp6_total_num > gp6_current_num) {
						itemview = View.inflate(GPInfoActivity.this,
								R.layout.news_info_more, null);
						mainLine.addView(itemview);
					}
				}
			} catch(Exception e){
				
				// Only logged. The popup opened at the start of this branch stays open.
				Log.i("gpInfo", "show more and press return");
				
			}

		}
		
	}
	
	public void openNews(View v1){
		// The clicked view's id is a row id such as 1005. findViewById returns the first view in
		// the activity with that id, and its hidden R.id.id text is the news id passed to
		// NewsInfoActivity.
		int nid = v1.getId();
		View nv = findViewById(nid);
		TextView ni = (TextView)nv.findViewById(R.id.id);
		
		getIntent();
		
		Intent intent1 = new Intent(GPInfoActivity.this, NewsInfoActivity.class);
		Bundle bundle = new Bundle();
        bundle.putString("id", ni.getText().toString());
        intent1.putExtras(bundle);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);
	}
	
	public void openPeople(View v2){
		// Same lookup as openNews, for gp23_item rows. The row's hidden id and its xm text go to
		// PeopleInfoActivity as "id" and "peopleName".
		int pid = v2.getId();
		View nv = findViewById(pid);
		TextView pi = (TextView)nv.findViewById(R.id.id);
		TextView xm = (TextView)nv.findViewById(R.id.xm);
		
		getIntent();
		
		Intent intent1 = new Intent(GPInfoActivity.this, PeopleInfoActivity.class);
		Bundle bundle = new Bundle();
        bundle.putString("id", pi.getText().toString());
        bundle.putString("peopleName", xm.getText().toString());
        intent1.putExtras(bundle);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent1);
	}
	/**
	 * 添加联系人到通讯录
	 * @param v
	 */
	public void addPeople(View v){
	    
	    // Expects the clicked view to sit two levels below the row view that holds the xm, dh and
	    // yx fields.
	    View v1 = (View) v.getParent().getParent();
	    TextView usernameTextView = (TextView) v1.findViewById(R.id.xm);
	    TextView phone = (TextView) v1.findViewById(R.id.dh);
	    TextView email = (TextView) v1.findViewById(R.id.yx);
		
		testInsert(usernameTextView.getText().toString(),phone.getText().toString(),email.getText().toString());
		
		// The toast is shown after testInsert returns. If an insert throws, the exception leaves
		// this method before the toast.
		String t = "已将" + usernameTextView.getText().toString() + "添加到通讯录中";
		Toast.makeText(GPInfoActivity.this, t, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 显示更多退出事件
	 * @param v
	 */
	public void addTCSJ(View v){
		// Draws the next batch of fd4List. The footer R.id.gp5_more is removed first so that a new
		// footer can be appended after the new rows.
		int nid = v.getId();
		findViewById(nid);
		
		LinearLayout gm = (LinearLayout)findViewById(R.id.gp5_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		
		// Reassigns the shared mainLine field. Later bindData rows also go into this container
		// until something looks up R.id.test again.
		mainLine = (LinearLayout) findViewById(R.id.gp_gp5_more);
		
		
		// Both branches set gp5_num to at most gp5_total_num. For example, with total 45 and
		// current 40, the else branch gives tmp 5 and gp5_num 45, so the last 5 rows are drawn and
		// no footer is added.
		if (gp5_current_num+20<=gp5_total_num) {//如果总条目数大于20则每次操作+20，“显示更多”
			gp5_num=gp5_current_num+20;
		}else {//否则显示剩余的条目
			int tmp = gp5_total_num - gp5_current_num;
			gp5_num=gp5_current_num+tmp;
		}
		
		// Rows drawn in these add* batches keep the base-plus-index id scheme begun in bindData.
		for (int i = gp5_current_num; i < gp5_num; i++) {
			fd4 = fd4List.get(i);
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.fd4_item, null);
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
		if (gp5_total_num > gp5_current_num) {
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.gp5_info_more, null);
			mainLine.addView(itemview);
		}
	}
	/**
	 * Same batch logic as addTCSJ, for fd3List, using footer R.id.gp4_more and container
	 * R.id.gp_gp4_more.
	 */
	public void addTZSJ(View v){
		int nid = v.getId();
		findViewById(nid);
		
		LinearLayout gm = (LinearLayout)findViewById(R.id.gp4_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		
		mainLine = (LinearLayout) findViewById(R.id.gp_gp4_more);
		
		
		if (gp4_current_num+20<=gp4_total_num) {//如果总条目数大于20则每次操作+20，“显示更多”
			gp4_num=gp4_current_num+20;
		}else {//否则显示剩余的条目
			int tmp = gp4_total_num - gp4_current_num;
			gp4_num=gp4_current_num+tmp;
		}
		
		for (int i = gp4_current_num; i < gp4_num; i++) {
			fd3 = fd3List.get(i);
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.fd3_item, null);
			itemview.setId(tzsjItemNum + i);
			mainLine.addView(itemview);

			name = (TextView) itemview.findViewById(R.id.name);
			name.setText(fd3.getName());
			hy = (TextView) itemview.findViewById(R.id.hy);
			// Rows drawn here show the full hy text; only bindData shortens it to 10 characters.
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
		if (gp4_total_num > gp4_current_num) {
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.gp4_info_more, null);
			mainLine.addView(itemview);
		}
	}
	/**
	 * Same batch logic for gp3List, using footer R.id.gp3_more and container R.id.gp_gp3_more.
	 */
	public void addJJGL(View v){
		int nid = v.getId();
		findViewById(nid);
		
		LinearLayout gm = (LinearLayout)findViewById(R.id.gp3_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		
		mainLine = (LinearLayout) findViewById(R.id.gp_gp3_more);
		
		if (gp3_current_num+20<=gp3_total_num) {//如果总条目数大于20则每次操作+20，“显示更多”
			gp3_num=gp3_current_num+20;
		}else {//否则显示剩余的条目
			int tmp = gp3_total_num - gp3_current_num;
			gp3_num=gp3_current_num+tmp;
		}
		
		for (int i = gp3_current_num; i < gp3_num; i++) {
			gp3 = gp3List.get(i);
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.gp3_item, null);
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
		if (gp3_total_num > gp3_current_num) {
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.gp3_info_more, null);
			mainLine.addView(itemview);
		}
	}
	/**
	 * Same batch logic for gltdList, using footer R.id.gp_more and container R.id.gp_zz_more. Each
	 * row also requests its icon, as in bindData.
	 */
	public void addZZ(View v){
		
		int nid = v.getId();
		findViewById(nid);
		
		LinearLayout gm = (LinearLayout)findViewById(R.id.gp_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		
		mainLine = (LinearLayout) findViewById(R.id.gp_zz_more);
		if (current_num+20<=zz_total_num) {//如果总条目数大于20则每次操作+20，“显示更多”
			num=current_num+20;
		}else {//否则显示剩余的条目
			int tmp = zz_total_num - current_num;
			num=current_num+tmp;
		}
		
		for (int i = current_num; i < num; i++) {
			gltd = gltdList.get(i);
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.gp23_item, null);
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
			if(gltd.getA6()!=null && !gltd.getA6().equals("")){
				asyncImageLoader.loadDrawable("http://www.fundportal.example"+image.getText().toString(), new ImageCallback() {
					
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
		// Both bindData and this method read current_num, so it must advance after each batch for
		// the next click to start where this one stopped.
		current_num = num;
		if (zz_total_num > current_num) {
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.info_more, null);
			mainLine.addView(itemview);
		}
		
	}
	/**
	 * Draws the next batch of news. Unlike the other add* methods, the footer R.id.news_more is
	 * searched for inside the clicked view rather than across the whole activity.
	 */
	public void addMoreNews(View v){
		int nid = v.getId();
		View nv = findViewById(nid);

		LinearLayout nm = (LinearLayout)nv.findViewById(R.id.news_more);
		LinearLayout an=(LinearLayout)nm.getParent();
		an.removeViewInLayout(nm);

		// Reassigns mainLine to the news container, as the other add* methods do with theirs.
		mainLine = (LinearLayout) findViewById(R.id.news_news_more);
		if (gp6_current_num+20<=gp6_total_num) {//如果总条目数大于20则每次操作+20，“显示更多”
			gp6_num=gp6_current_num+20;
		}else {//否则显示剩余的条目
			int tmp = gp6_total_num - gp6_current_num;
			gp6_num=gp6_current_num+tmp;
		}

		for (int i = gp6_current_num; i < gp6_num; i++) {
			news = newsList.get(i);
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.info_news_item, null);
			itemview.setId(newsItemNum + i);
			mainLine.addView(itemview);

			title = (TextView) itemview.findViewById(R.id.title);
			if(news.getTitle().length() > 18){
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
			itemview = View.inflate(GPInfoActivity.this,
					R.layout.news_info_more, null);
			mainLine.addView(itemview);
		}

	}
	
	/**
	 * 增加联系人方法
	 */
	public void testInsert(String name, String phone, String email){
	    
		// Writes one raw contact with three data rows: name, mobile phone and work email. They are
		// linked by the raw contact id taken from the first, empty insert.
		ContentValues values = new ContentValues();
        //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);
        // parseId reads the numeric last path segment of the returned uri. If the empty insert
        // returns null, this line throws and no data rows are written.
        long rawContactId = ContentUris.parseId(rawContactUri);
        //往data表入姓名数据
        values.clear();
        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        // The whole displayed name goes into the given-name field.
        values.put(StructuredName.GIVEN_NAME, name);
        getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);
        
        //把data表放入电话数据
        values.clear();
        values.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(android.provider.ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);         
        values.put(Phone.NUMBER, phone);
        // Marked as a mobile number. An empty phone string is still written as a data row.
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);      
      //往data插入数据
        getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values);  
        
        values.clear();
        values.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(android.provider.ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
        values.put(Email.DATA, email);
        // Marked as a work address. Like the phone, an empty email string is still inserted.
        values.put(Email.TYPE, Email.TYPE_WORK);
        //往data插入数据
        getContentResolver().insert(android.provider.ContactsContract.Data.CONTENT_URI, values); 
	}
}
