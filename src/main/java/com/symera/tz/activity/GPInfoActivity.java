/*
 * Shows the details of one record, keyed by the "id" intent extra, lets the user mark it as a
 * favourite, and lets the user copy a listed person into the device contacts. onCreate sets up the
 * icons and click handlers and, when Utils.isConnect reports a connection, starts GPInfoTask with
 * the activity itself, which implements IBindData. In bindData, tag 2 only closes the progress
 * dialog; any other tag renders up to seven sections from lists in the result map. Five of these
 * sections show 20 rows per page. Their lists and counters are shared with the add* handlers,
 * which rely on bindData having run first.
 */
package com.symera.tz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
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

import com.symera.tz.async.GPFavTask;
import com.symera.tz.async.GPInfoMoreTask;
import com.symera.tz.async.GPInfoTask;
import cn.galdatec.all.pojo.FD3;
import cn.galdatec.all.pojo.FD4;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GP3;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import com.symera.tz.service.FileService;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.AsyncImageLoader;
import cn.galdatec.all.utils.AsyncImageLoader.ImageCallback;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class GPInfoActivity extends Activity implements IBindData{
	/**
	 * The row widgets below are reassigned for each rendered row. Each one is read only while its
	 * own row is being filled.
	 */
	private TextView name;
	private TextView contactView;
	private TextView phoneNumberView;
	private TextView faxView;
	private TextView email;
	private TextView addressView;
	private TextView image;
	private TextView title;
	private TextView from;
	private TextView updateDate;
	private TextView newsId;
	private TextView idView;//id
	private TextView nameView;//姓名
	private TextView industryView;//行业
	private TextView currencyTypeView;
	private TextView roundView;//轮次
	private TextView investorView;//投资人
	private TextView fundTypeView;//基金类型
	private TextView returnMultipleView;
	private TextView phoneView;//电话
	private TextView emailView;//邮箱
	private TextView regionView;//地区
	private TextView investDateView;//投资日期
	private TextView investCountView;
	private TextView exitValueView;
	private TextView investAmountView;//投资金额
	private TextView exitMethodView;//退出方式
	private TextView exitDateView;//退出日期
	private TextView raiseEndTimeView;
	private TextView raiseAmountView;
	/**
	 * Holds the current list item while a row is filled; it is overwritten on every loop pass.
	 */
	private GP3 gp3;
	private FD3 fd3;
	private FD4 fd4;
	private FD5 fd5;
	private GLTD gltd;
	private News news;
	/**
	 * These lists hold whatever the last bindData result map had under their keys, possibly null.
	 * The add* handlers build later pages from them.
	 */
	private List<GP3> gp3List;
	private List<FD3>fd3List;
	private List<FD4>fd4List;
	private List<GLTD>gltdList;
	private List<News> newsList;
	/**
	 * The "__"+id marker that is appended to fav_gp.txt when the record becomes a favourite.
	 */
	String content;
	/**
	 * Used only to test whether the favourites text exists before it is read or written through
	 * FileService by name.
	 */
	String path;
	File file;
	/**
	 * Number of gltdList rows already rendered, which is also the index where the next page
	 * starts.
	 */
	private int current_num;
	private int gp3_current_num;//基金管理
	private int gp4_current_num;//投资摘要
	private int gp5_current_num;//退出摘要
	private int gp6_current_num;//新闻
	/**
	 * Base view ids for rows of each paged section. Every row adds its loop index to the base:
	 * rows 0..3 of the first section get 2000, 2001, 2002, 2003.
	 */
	private int newsItemNum=1000;
	private int zzItemNum=2000;
	private int jjglItemNum=3000;
	private int tzsjItemNum=4000;
	private int tcsjItemNum=5000;
	/**
	 * Row counts of the five paged sections, set by bindData from the list sizes.
	 */
	private int zz_total_num;
	private int gp3_total_num;
	private int gp4_total_num;
	private int gp5_total_num;
	private int gp6_total_num;
	/**
	 * Exclusive end index of the page being rendered for each paged section. After each page, the
	 * matching current counter is set to this value.
	 */
	private int num;
	private int gp3_num;
	private int gp4_num;
	private int gp5_num;
	private int gp6_num;
	/**
	 * Record key from the "id" extra. It is passed to every task and used as the key in the
	 * "gpFav" preferences.
	 */
	private String id;
	/**
	 * more2 is the expand control, loading2 its label, and ll the control that starts
	 * GPInfoMoreTask. All three stay null when onCreate finds no connection.
	 */
	private LinearLayout more2;
	/**
	 * Starts as the R.id.test layout, but every add* handler repoints it to its own section
	 * container, so a later bindData appends there. onPause and unshow look up R.id.test again.
	 */
	private LinearLayout mainLine;
	private LinearLayout ll;
	private TextView loading2;
	/**
	 * The last inflated view, reused for headers, rows and footers alike.
	 */
	private View itemview;
	/**
	 * Value of the "f2i" extra. A value of 1 forces the remove icon before the preference check in
	 * onCreate.
	 */
	private int favState=0;
	private FileService fileService;
	/**
	 * Null until more2 is tapped or bindData runs with a tag other than 2.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Value of the "gpName" extra, passed only to GPInfoMoreTask.
	 */
	private String gpName;
	@Override
	   public void onRestoreInstanceState(Bundle savedInstanceState) {
			// On recreation from saved state, signs in again with the stored name and password,
			// then opens TabLayoutActivity on tab 0 with a null "type".
			super.onRestoreInstanceState(savedInstanceState);
	        SharedPreferences share = this.getSharedPreferences("first",
					MODE_PRIVATE);
			String u = share.getString("UN", "");
			String p = share.getString("PWD", "");
			// Both stored values must be non-empty. The login runs on the main thread, and a
			// failure is only printed, so the navigation below still happens.
			if (!u.equals("") && !p.equals("")) {
				Login login = new Login(u, p);
				try {
					PedailyService.login(login);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
	        Intent intent = new Intent(this,TabLayoutActivity.class);
	    	Bundle bundle=new Bundle();
	    	bundle.putString("type",null);
	    	bundle.putInt("tab", 0);
	    	intent.putExtras(bundle);
	    	// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing TabLayoutActivity in
	    	// the task instead of stacking another copy.
	    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);			
	    	startActivity(intent);
	   }
	@Override
	protected void onPause() {
		// Collapses the expanded area before leaving the foreground: hides mainLine, closes the
		// popup and restores more2 with its label reset.
		try {
			mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.test);
			mainLine.setVisibility(View.GONE);
			mPopupWindow.dismiss();
			loading2.setText("显示更多");
			more2.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			// Reached when mPopupWindow is still null because the popup was never shown, or when
			// loading2 or more2 is null because there was no connection at start. mainLine may
			// already be hidden by then, and this path shows it again.
			Log.i("", "dismiss null");
			((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
			.inflate(R.layout.tz_close_popwindow, null);
			mainLine.setVisibility(View.VISIBLE);
		}
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_gp_info);
		fileService = new FileService(this);
		// Must be set before any result arrives, because bindData appends its sections to it.
		mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.test);
 		ExitApplication.getInstance().addActivity(this);  
		Intent intent=getIntent();
		// The starting intent must carry extras. With none, getExtras() returns null and this line
		// throws.
		id=intent.getExtras().getString("id");
		gpName=intent.getExtras().getString("gpName");
		final ImageView fav=(ImageView) findViewById(R.id.fav);
		final ImageView unFav=(ImageView) findViewById(R.id.cancel_fav);
		// getInt yields 0 when "f2i" is absent, which leaves the icons to the checks below.
		favState=intent.getExtras().getInt("f2i");
		content="__"+id;
		path="/data/data/cn.mivirel.fund/files/fav_gp.txt";
		file = new File(path);
		// With no favourites text stored yet, the add icon is offered.
		if(!file.exists()){
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}else{
			try {
				String t=fileService.getContent("fav_gp.txt");
				String str="__"+id;
				// Appending "__" and searching for "__"+id+"__" matches whole markers only. For
				// text "__12__345" and id "34", "__34__" is not found in "__12__345__", so an id
				// that is only a prefix of a longer one does not count.
				int v=(t+"__").indexOf(str+"__");
				if(v==-1){
					fav.setVisibility(View.VISIBLE);
					unFav.setVisibility(View.GONE);
				}else{
					unFav.setVisibility(View.VISIBLE);
					fav.setVisibility(View.GONE);
				}
			} catch (Throwable e) {
				// A read failure is only printed. The preference check below still sets both
				// icons.
				e.printStackTrace();
			}
		}
		// An "f2i" of 1 shows the remove icon whatever the stored text says.
		if(favState==1){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}
		SharedPreferences mySharedPreferences = getSharedPreferences("gpFav",
				MODE_PRIVATE);
		// This check runs last and sets both icons in every branch, so a stored "gpFav" preference
		// ("1" or "0") decides the icon; with no entry the state set above is kept.
		String in=mySharedPreferences.getString(id, unFav.getVisibility()==View.VISIBLE?"1":"0");
		if(in.equals("1")){
			unFav.setVisibility(View.VISIBLE);
			fav.setVisibility(View.GONE);
		}else{
			fav.setVisibility(View.VISIBLE);
			unFav.setVisibility(View.GONE);
		}
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				GPInfoActivity.this.finish();
			}
		});
		ImageView correction=(ImageView) findViewById(R.id.correction);
		// Opens AboutActivity with the record id and a base address as extras, without a
		// transition animation.
		correction.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
		        Intent intent = new Intent(GPInfoActivity.this,AboutActivity.class);
		    	Bundle bundle=new Bundle();
		    	bundle.putString("id", id);
		    	bundle.putString("url", "http://www.fund-data.example/gp1?id=");
		    	intent.putExtras(bundle);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);			
		    	startActivity(intent);
			}
		});
		fav.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The add icon disappears at once; unFav is shown only after the task has started
				// and both stores are updated.
				fav.setVisibility(View.GONE);
				GPFavTask gpFavTask=new GPFavTask();  
				// The first argument is 0 here and 1 in the removal handler; that is the only
				// difference between the two task calls.
				gpFavTask.execute(0,id,0);
				// file is the File built in onCreate; when it is missing, appending an empty
				// string creates it.
				if(!file.exists()){
					try {
						fileService.saveAppendFile("fav_gp.txt", "");
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
				SharedPreferences mySharedPreferences = getSharedPreferences("gpFav",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putString(id, "1");
				editor.commit();
				try {
					// Appends the marker. If the marker is already present, a second copy is
					// added, and the removal handler deletes every copy.
					fileService.saveAppendFile("fav_gp.txt", content);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				unFav.setVisibility(View.VISIBLE);
			}
		});	
		unFav.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The remove icon disappears at once; fav returns only after the task has started
				// and both stores are updated.
				unFav.setVisibility(View.GONE);
				GPFavTask gpFavTask=new GPFavTask();  
				gpFavTask.execute(1,id,0);
				try {
				SharedPreferences mySharedPreferences = getSharedPreferences("gpFav",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putString(id, "0");
				editor.commit();
				// Reads the whole text, strips the markers, and rewrites it in full with
				// saveWriteableFile rather than appending.
				String t=fileService.getContent("fav_gp.txt");
				String updatefv="__"+id;
				// replaceAll removes every whole occurrence of the marker (followed by the next "__"
				// or the end) from the stored text.
				t=t.replaceAll(Pattern.quote(updatefv)+"(?=__|$)", "");
				// For text "__12__345__12" and id "12", the result is "__345". "__1234" would keep
				// its marker, because "__12" there is followed by "34".
				fileService.saveWriteableFile("fav_gp.txt", t);
				} catch (Throwable e) {
					// Any failure is only printed. The preference was already set to "0" before
					// the text was read.
					e.printStackTrace();
				}
				fav.setVisibility(View.VISIBLE);
			}
		});
		// 检测网络连接
		if (!Utils.isConnect(GPInfoActivity.this)) {
			// Prepare the alert box
			AlertDialog.Builder alertbox = new AlertDialog.Builder(GPInfoActivity.this);
			// Set the message to display
			alertbox.setTitle("网络错误");
			// The dialog only informs the user. On this path no task starts, and progressDialog,
			// ll, more2 and loading2 stay null.
			alertbox.setMessage("网络连接失败，请确认网络连接");
			// Set a positive button and its event listener on the dialog
			alertbox.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.cancel();
					}
			});
			// Display the dialog
			alertbox.show();
		}else{
			// 创建ProgressDialog
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			// progressDialog is created only on this path, so the handler's tag 2 dismissal
			// assumes a connection was found at start.
			GPInfoTask   gpInfoTask   =   new   GPInfoTask();  
			// The activity, which implements IBindData, is passed as the first argument along with
			// the record id.
			gpInfoTask.execute(GPInfoActivity.this,id,0); 
			ll = (LinearLayout)findViewById(R.id.more);

			more2=(LinearLayout) findViewById(R.id.more2);
			loading2=(TextView)findViewById(R.id.loading2);
			more2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Expands the area: shows the close popup anchored to R.id.test at the bottom
					// right, offset 10 by 128 pixels from that corner, and reveals mainLine.
					// unshow and onPause reverse this.
					more2.setVisibility(View.GONE);
					View close_popunwindow = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.tz_close_popwindow, null);
					mPopupWindow = new PopupWindow(close_popunwindow,
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
					mPopupWindow.showAtLocation(findViewById(R.id.test),
						Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
					mainLine.setVisibility(View.VISIBLE);
				}
			});
			ll.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Once hidden, ll cannot be tapped again, so GPInfoMoreTask starts once from
					// here. more2 takes its place.
					ll.setVisibility(View.GONE);
					more2.setVisibility(View.VISIBLE);
					GPInfoMoreTask   gpInfoMoreTask   =   new   GPInfoMoreTask();  
					gpInfoMoreTask.execute(GPInfoActivity.this,id,gpName,0); 
				}
			});
		}
	}
	/**
	 * Takes a View, the signature Android uses for onClick handlers, and collapses the area the
	 * same way onPause does. It needs mPopupWindow, loading2 and more2 to be non-null, so the
	 * popup must have been shown first.
	 */
	public void unshow(View view){
		// Looked up again because an add* handler may have pointed mainLine at a section
		// container.
		mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
	}
	/**
	 * Built without a Looper argument, so it handles messages on the thread that constructs the
	 * activity, the main thread. bindData uses it to close the dialog there.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// This message is sent only for tag 2. progressDialog is null if onCreate found no
			// connection.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};
	/**
	 * Tag 2 only closes the progress dialog. Any other tag hides more2, swaps in a fresh popup,
	 * and appends each section whose list is present and non-empty, header layout first. An
	 * exception ends the rendering and leaves the sections already added in place.
	 */
	public void bindData(int tag,Map object) {
		if(tag==2){
			handler.sendEmptyMessage(0);
		}else{

		try {
			// more2 is null when onCreate found no connection. The resulting exception goes to the
			// catch, and nothing is rendered.
			more2.setVisibility(View.GONE);
			View close_popunwindow = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.tz_close_popwindow, null);
			// The earlier popup is closed before being replaced, so only one is shown.
			if(mPopupWindow!=null){
				mPopupWindow.dismiss();
			}
			mPopupWindow = new PopupWindow(close_popunwindow,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
			mPopupWindow.showAtLocation(findViewById(R.id.test),
            	Gravity.BOTTOM | Gravity.RIGHT, 10, 128);
			// This section is not paged. Every row is added, with view ids equal to the loop
			// index: 0, 1, 2 and so on.
			List<FD5> gp6List = (List<FD5>) object.get("gp6List");
			if(gp6List!=null&&gp6List.size()>0){
				itemview=View.inflate(GPInfoActivity.this, R.layout.tz_fd5, null);  
				mainLine.addView(itemview); 
				for(int i=0;i<gp6List.size();i++){
					fd5=gp6List.get(i);
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_fd5_item, null);
					itemview.setId(i);
					mainLine.addView(itemview); 
					name=(TextView) itemview.findViewById(R.id.name);
					name.setText(fd5.getName());
					contactView=(TextView) itemview.findViewById(R.id.lxr);
					contactView.setText(fd5.getLxr());
					phoneNumberView=(TextView) itemview.findViewById(R.id.dh);
					phoneNumberView.setText(fd5.getDh());
					faxView=(TextView) itemview.findViewById(R.id.cz);
					faxView.setText(fd5.getCz());
					email=(TextView) itemview.findViewById(R.id.email);
					email.setText(fd5.getEmail());
					addressView=(TextView) itemview.findViewById(R.id.dz);
					addressView.setText(fd5.getDz());
				}
			}
			gltdList=(List<GLTD>) object.get("gltdList");
			if(gltdList!=null&&gltdList.size()>0){
				itemview=View.inflate(GPInfoActivity.this, R.layout.tz_gp2, null);  
				mainLine.addView(itemview); 
				// For more than 20 rows, num grows by 20 from its stored value (0 on the first
				// call); otherwise it becomes the full count. With 45 rows this renders indexes 0
				// to 19, sets current_num to 20 and adds the tz_info_more footer, after which
				// addZZ shows 20 to 39 and then 40 to 44.
				zz_total_num=gltdList.size();
				if(zz_total_num>20){
					num=num+20;
				}else{
					num=zz_total_num;
				}
				// Rows start at current_num, so rendering continues after the rows already shown.
				// The ids are zzItemNum+i.
				for(int i=current_num;i<num;i++){
					gltd=gltdList.get(i);
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp23_item, null);
					itemview.setId(zzItemNum+i);
					mainLine.addView(itemview); 
					
					idView=(TextView) itemview.findViewById(R.id.id);
					idView.setText(gltd.getA0());
					nameView=(TextView) itemview.findViewById(R.id.xm);
					nameView.setText(gltd.getA1());
					phoneView=(TextView) itemview.findViewById(R.id.dh);
					phoneView.setText(gltd.getA2());
					emailView=(TextView) itemview.findViewById(R.id.yx);
					emailView.setText(gltd.getA3());
					image=(TextView) itemview.findViewById(R.id.image);
					image.setText(gltd.getA6());
					final ImageView icon=(ImageView) itemview.findViewById(R.id.icon);
					// Only rows with a non-empty a6 value fetch an icon. a6 is appended to a fixed
					// host, and the drawable is set when the loader calls back.
					if (gltd.getA6() != null&&!gltd.getA6().equals("")) {
						asyncImageLoader.loadDrawable("http://www.fund-data.example" + image.getText().toString(), new ImageCallback() {
							public void imageLoaded(Drawable imageDrawable, String imageUrl) {
								icon.setImageDrawable(imageDrawable);
							} 

							// This callback variant is left empty; only the two-argument one sets
							// the icon.
							public void imageLoaded(Drawable imageDrawable) {
								}
							});
						}
				}
				// The next page starts at this index, and the footer is added only while rows
				// remain.
				current_num=num;
				if(zz_total_num>current_num){
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_info_more, null);
					mainLine.addView(itemview);  
				}
			}
			List<GLTD> gp9List=(List<GLTD>) object.get("gp9List");
			if(gp9List!=null&&gp9List.size()>0){
				itemview=View.inflate(GPInfoActivity.this, R.layout.tz_gp9, null);  
				mainLine.addView(itemview);
				// Every row is rendered with id 3000+i. This list is not paged or kept in a field,
				// so no handler extends it.
				for(int i=0;i<gp9List.size();i++){
					gltd=gp9List.get(i);
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp23_item, null);
					itemview.setId(3000+i);
					mainLine.addView(itemview);
					idView=(TextView) itemview.findViewById(R.id.id);
					idView.setText(gltd.getA0());
					nameView=(TextView) itemview.findViewById(R.id.xm);
					nameView.setText(gltd.getA1());
					phoneView=(TextView) itemview.findViewById(R.id.dh);
					phoneView.setText(gltd.getA2());
					emailView=(TextView) itemview.findViewById(R.id.yx);
					emailView.setText(gltd.getA3());
					image=(TextView) itemview.findViewById(R.id.image);
					image.setText(gltd.getA6());
					final ImageView icon=(ImageView) itemview.findViewById(R.id.icon);
					if (gltd.getA6() != null&&!gltd.getA6().equals("")) {
						asyncImageLoader.loadDrawable("http://www.fund-data.example" + image.getText().toString(), new ImageCallback() {
							public void imageLoaded(Drawable imageDrawable, String imageUrl) {
								icon.setImageDrawable(imageDrawable);
							} 
							public void imageLoaded(Drawable imageDrawable) {
							}
						});
					}
				}
			}
			gp3List=(List<GP3>) object.get("gp3List");
			if(gp3List!=null&&gp3List.size()>0){
				itemview=View.inflate(GPInfoActivity.this, R.layout.tz_gp3, null);  
				mainLine.addView(itemview); 
				// Paged like the gltdList section, using the gp3 counters, jjglItemNum ids and the
				// tz_gp3_info_more footer. addJJGL renders the next pages.
				gp3_total_num=gp3List.size();
				if(gp3_total_num>20){
					gp3_num=gp3_num+20;
				}else{
					gp3_num=gp3_total_num;
				}
				
				for(int i=gp3_current_num;i<gp3_num;i++){
					gp3=gp3List.get(i);
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp3_item, null);
					itemview.setId(jjglItemNum+i);
					mainLine.addView(itemview); 
					name=(TextView) itemview.findViewById(R.id.name);
					name.setText(gp3.getName());
					fundTypeView=(TextView) itemview.findViewById(R.id.jjlx);
					fundTypeView.setText(gp3.getJjlx());
					currencyTypeView=(TextView) itemview.findViewById(R.id.zblx);
					currencyTypeView.setText(gp3.getZblx());
					investCountView =(TextView) itemview.findViewById(R.id.tzsl);
					investCountView.setText(gp3.getTzsl());
					raiseEndTimeView=(TextView) itemview.findViewById(R.id.mjwcsj);
					raiseEndTimeView.setText(gp3.getMjwcsj());
					raiseAmountView=(TextView) itemview.findViewById(R.id.mjje);
					raiseAmountView.setText(gp3.getMjje());
				}
				gp3_current_num=gp3_num;
				if(gp3_total_num>gp3_current_num){
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp3_info_more, null);
					mainLine.addView(itemview);  
				}
			}
			fd3List=(List<FD3>)object.get("gp4List");
			if(fd3List!=null&&fd3List.size()>0){
				itemview=View.inflate(GPInfoActivity.this, R.layout.tz_fd3, null);  
				mainLine.addView(itemview);
				// Paged in the same way, using the gp4 counters, tzsjItemNum ids and the
				// tz_gp4_info_more footer. addTZSJ renders the next pages.
				gp4_total_num=fd3List.size();
				if(gp4_total_num>20){
					gp4_num=gp4_num+20;
				}else{
					gp4_num=gp4_total_num;
				}
				
				for(int i=gp4_current_num;i<gp4_num;i++){
					fd3=fd3List.get(i);
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_fd3_item, null);
					itemview.setId(tzsjItemNum+i);
					mainLine.addView(itemview);  
					name=(TextView) itemview.findViewById(R.id.name);
					name.setText(fd3.getName());
					industryView=(TextView)itemview.findViewById(R.id.hy);
					String str=fd3.getHy();
					// Industry text longer than 10 characters is cut to its first 10; shorter text
					// is set unchanged. A null value throws here, and the catch then stops all
					// later sections.
					if(str.length()>10){
						str=str.substring(0,10);
					}else{
						str=str.substring(0);
					}
					industryView.setText(str);
					regionView=(TextView) itemview.findViewById(R.id.dq);
					regionView.setText(fd3.getDq());
					investorView=(TextView) itemview.findViewById(R.id.tzr); 
					investorView.setText(fd3.getTzr());
					investDateView=(TextView) itemview.findViewById(R.id.tzsj);
					investDateView.setText(fd3.getTzsj());
					investAmountView=(TextView) itemview.findViewById(R.id.tzje);
					investAmountView.setText(fd3.getTzje());
					roundView=(TextView) itemview.findViewById(R.id.lc);
					roundView.setText(fd3.getLc());
				}
				gp4_current_num=gp4_num;
				if(gp4_total_num>gp4_current_num){
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp4_info_more, null);
					mainLine.addView(itemview);  
				}
			}
			fd4List=(List<FD4>)object.get("gp5List");
			if(fd4List!=null&&fd4List.size()>0){
				itemview=View.inflate(GPInfoActivity.this, R.layout.tz_fd4, null);  
				mainLine.addView(itemview); 
				// Paged in the same way, using the gp5 counters, tcsjItemNum ids and the
				// tz_gp5_info_more footer. addTCSJ renders the next pages.
				gp5_total_num=fd4List.size();
				if(gp5_total_num>20){
					gp5_num=gp5_num+20;
				}else{
					gp5_num=gp5_total_num;
				}
				
				for(int i=gp5_current_num;i<gp5_num;i++){
						fd4=fd4List.get(i);
						itemview = View.inflate(GPInfoActivity.this, R.layout.tz_fd4_item, null);
						itemview.setId(tcsjItemNum+i);
						mainLine.addView(itemview); 
						name=(TextView) itemview.findViewById(R.id.name);
						name.setText(fd4.getName());
						industryView=(TextView)itemview.findViewById(R.id.hy);
						industryView.setText(fd4.getHy());
						regionView=(TextView) itemview.findViewById(R.id.dq);
						regionView.setText(fd4.getDq());
						investorView=(TextView) itemview.findViewById(R.id.tzr);
						investorView.setText(fd4.getTzr());
						returnMultipleView=(TextView) itemview.findViewById(R.id.zmhbbs);
						returnMultipleView.setText(fd4.getZmhbbs());
						exitDateView=(TextView) itemview.findViewById(R.id.tcsj);
						exitDateView.setText(fd4.getTcsj());
						exitMethodView=(TextView) itemview.findViewById(R.id.tcfs);
						exitMethodView.setText(fd4.getTcfs());
						exitValueView=(TextView) itemview.findViewById(R.id.tcje);
						exitValueView.setText(fd4.getTcje());
				}
				gp5_current_num = gp5_num;
				if(gp5_total_num>gp5_current_num){
					itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp5_info_more, null);
					mainLine.addView(itemview);
				}
			}
				newsList=(List<News>) object.get("gp8List");
				if(newsList!=null&&newsList.size()>0){
					itemview=View.inflate(GPInfoActivity.this, R.layout.tz_fd6, null);
					mainLine.addView(itemview);
					// Paged in the same way, using the gp6 counters, newsItemNum ids and the
					// tz_news_info_more footer. addMoreNews renders the next pages.
					gp6_total_num=newsList.size();
					if(gp6_total_num>20){
						gp6_num=gp6_num+20;
					}else{
						gp6_num=gp6_total_num;
					}
					
					for(int i=gp6_current_num;i<gp6_num;i++){
						news=newsList.get(i);
						itemview = View.inflate(GPInfoActivity.this, R.layout.tz_info_news_item, null);
						itemview.setId(newsItemNum+i);
						mainLine.addView(itemview);
						title=(TextView) itemview.findViewById(R.id.title);
						// A title longer than 18 characters shows its first 18 followed by "...",
						// 21 characters in all; a shorter title is shown whole.
						if(news.getTitle().length()>18){
							title.setText(news.getTitle().substring(0,18)+"...");
						}else{
							title.setText(news.getTitle());
						}
						from=(TextView) itemview.findViewById(R.id.from);
						from.setText(news.getFrom()); 
						updateDate=(TextView) itemview.findViewById(R.id.updateDate);
						updateDate.setText(news.getUpdateDate());
						newsId=(TextView) itemview.findViewById(R.id.id);
						newsId.setText(news.getId());
					}
					gp6_current_num = gp6_num;
					if(gp6_total_num>gp6_current_num){
						itemview = View.inflate(GPInfoActivity.this, R.layout.tz_news_info_more, null);
						mainLine.addView(itemview);
					}
				  }
			} catch (Exception e) {
				// Logs any failure, such as a null more2 or a map value of the wrong type, and
				// skips the remaining sections.
				Log.i("gpInfo", "show more and press return");
			}
		}
	}
	/**
	 * The tapped view's id (newsItemNum+i) is looked up in the whole window, and the id text
	 * inside that row supplies the "id" extra. The first view found with that id is used, so row
	 * ids must be unique.
	 */
	public void openNews(View view){
		int nid=view.getId();
		TextView ni=(TextView)findViewById(nid).findViewById(R.id.id);
		getIntent();
		Intent intent1 = new Intent(this,NewsInfoActivity.class);
    	Bundle bundle=new Bundle();
    	bundle.putString("id", ni.getText().toString());
    	intent1.putExtras(bundle);
    	intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);			
    	startActivity(intent1);
	}
	/**
	 * Uses the same lookup as openNews, for rows built from tz_gp23_item. It passes the row's id
	 * text and xm name as "id" and "peopleName".
	 */
	public void openPeople(View view){
		int pid=view.getId();
		View nv=findViewById(pid);
		TextView pi=(TextView)nv.findViewById(R.id.id);
		TextView xm=(TextView)nv.findViewById(R.id.xm);
		getIntent();
		Intent intent1 = new Intent(this,PeopleInfoActivity.class);
    	Bundle bundle=new Bundle();
    	bundle.putString("id", pi.getText().toString());
    	bundle.putString("peopleName", xm.getText().toString());
    	intent1.putExtras(bundle);
    	intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);			
    	startActivity(intent1);
	}
// 添加人员到通讯录=begin==============================================
	private ProgressDialog progressDialog;
	/**
	 * A single loader shared by every row that fetches an icon.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	
	/**
	 * The clicked view's grandparent must be the row holding the xm, dh and yx text views, whose
	 * current text is copied. The toast appears only if testInsert returns without throwing.
	 */
	public void addPeople(View view){
		View v = (View)view.getParent().getParent();
		TextView usernameTextView = (TextView) v.findViewById(R.id.xm);
		TextView phone = (TextView) v.findViewById(R.id.dh);
		TextView email = (TextView) v.findViewById(R.id.yx);
		testInsert(usernameTextView.getText().toString(), phone.getText().toString(), email.getText().toString());
		String t="已将"+usernameTextView.getText().toString()+"添加到通讯录中";
		Toast.makeText(GPInfoActivity.this, t,
				Toast.LENGTH_SHORT).show();
	}
	/**
	 * Inserts one empty raw contact, then three data rows linked to it by RAW_CONTACT_ID: the
	 * given name, a mobile number and a work email. Each insert needs the contacts write
	 * permission.
	 */
	public void testInsert(String name,String phone,String email) {
		ContentValues values = new ContentValues();

		// First, insert an empty raw contact so the data rows can reference it.
		Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI,
				values);
		// parseId reads the trailing number of the returned content URI. Every data row below
		// needs this id to attach to the new raw contact.
		long rawContactId = ContentUris.parseId(rawContactUri);

		// Name
		values.clear();
		// values is cleared before each data row, so no column from the previous row carries over.
		values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.GIVEN_NAME, name);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

		// Cell Phone
		values.clear();
		values.put(Phone.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, phone);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

		// Work Email
		values.clear();
		values.put(Email.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE,
				Email.CONTENT_ITEM_TYPE);
		values.put(Email.DATA, email);
		values.put(Email.TYPE, Email.TYPE_WORK);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	}
	/**
	 * Removes the gp5_more footer from its parent and repoints mainLine to gp_gp5_more. It then
	 * appends up to 20 more fd4List rows there, plus a new footer while rows remain. fd4List and
	 * the gp5 counters must already be set by bindData.
	 */
	public void addTCSJ(View view){//新增----退出摘要----"显示更多"监听
		int nid=view.getId();
		findViewById(nid);
		LinearLayout gm=(LinearLayout)findViewById(R.id.gp5_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		// removeViewInLayout skips requesting a layout pass, but the addView calls below request
		// one.
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.gp_gp5_more);
		// The page ends at current+20 when that fits, otherwise at the total. With 45 rows and 40
		// shown, 60 is greater than 45, so gp5_num becomes 40+5 = 45 and no footer follows.
		if(gp5_current_num+20<=gp5_total_num){
			
			gp5_num=gp5_current_num+20;
		}else{
			int tmp=gp5_total_num-gp5_current_num;
			gp5_num=gp5_current_num+tmp;
		}
		for(int i=gp5_current_num;i<gp5_num;i++){
			fd4=fd4List.get(i);
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_fd4_item, null);
			// The id is the base plus the loop index, the same as in bindData.
			itemview.setId(tcsjItemNum+i);
			mainLine.addView(itemview); 
			name=(TextView) itemview.findViewById(R.id.name);
			name.setText(fd4.getName());
			industryView=(TextView)itemview.findViewById(R.id.hy);
			industryView.setText(fd4.getHy());
			regionView=(TextView) itemview.findViewById(R.id.dq);
			regionView.setText(fd4.getDq());
			investorView=(TextView) itemview.findViewById(R.id.tzr);
			investorView.setText(fd4.getTzr());
			returnMultipleView=(TextView) itemview.findViewById(R.id.zmhbbs);
			returnMultipleView.setText(fd4.getZmhbbs());
			exitDateView=(TextView) itemview.findViewById(R.id.tcsj);
			exitDateView.setText(fd4.getTcsj());
			exitMethodView=(TextView) itemview.findViewById(R.id.tcfs);
			exitMethodView.setText(fd4.getTcfs());
			exitValueView=(TextView) itemview.findViewById(R.id.tcje);
			exitValueView.setText(fd4.getTcje());
		}
		gp5_current_num=gp5_num;
		if(gp5_total_num>gp5_current_num){
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp5_info_more, null);
			mainLine.addView(itemview);  
		}
	}
	/**
	 * Follows the same steps as addTCSJ for the fd3List section: removes gp4_more and appends rows
	 * with tzsjItemNum+i ids into gp_gp4_more.
	 */
	public void addTZSJ(View view){//新增----投资摘要----"显示更多"监听
		int nid=view.getId();
		findViewById(nid);
		LinearLayout gm=(LinearLayout)findViewById(R.id.gp4_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.gp_gp4_more);
		// With 30 rows and 20 shown, 40 is greater than 30, so gp4_num = 20+10 = 30. Indexes 20 to
		// 29 are added and no footer follows.
		if(gp4_current_num+20<=gp4_total_num){
			
			gp4_num=gp4_current_num+20;
		}else{
			int tmp=gp4_total_num-gp4_current_num;
			gp4_num=gp4_current_num+tmp;
		}
		for(int i=gp4_current_num;i<gp4_num;i++){
			fd3=fd3List.get(i);
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_fd3_item, null);
			itemview.setId(tzsjItemNum+i);
			mainLine.addView(itemview); 
			name=(TextView) itemview.findViewById(R.id.name);
			name.setText(fd3.getName());
			industryView=(TextView)itemview.findViewById(R.id.hy);
			industryView.setText(fd3.getHy());
			regionView=(TextView) itemview.findViewById(R.id.dq);
			regionView.setText(fd3.getDq());
			investorView=(TextView) itemview.findViewById(R.id.tzr);
			investorView.setText(fd3.getTzr());
			investDateView=(TextView) itemview.findViewById(R.id.tzsj);
			investDateView.setText(fd3.getTzsj());
			investAmountView=(TextView) itemview.findViewById(R.id.tzje);
			investAmountView.setText(fd3.getTzje());
			roundView=(TextView) itemview.findViewById(R.id.lc);
			roundView.setText(fd3.getLc());
		}
		gp4_current_num=gp4_num;
		if(gp4_total_num>gp4_current_num){
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp4_info_more, null);
			mainLine.addView(itemview);  
		}
	}
	/**
	 * Follows the same steps for the gp3List section: removes gp3_more and appends rows with
	 * jjglItemNum+i ids into gp_gp3_more.
	 */
	public void addJJGL(View view){//新增----基金管理----"显示更多"监听
		int nid=view.getId();
		findViewById(nid);
		LinearLayout gm=(LinearLayout)findViewById(R.id.gp3_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.gp_gp3_more);
		// With 40 rows and 20 shown, 20+20 <= 40, so rows 20 to 39 are added. current then equals
		// the total, so no footer follows.
		if(gp3_current_num+20<=gp3_total_num){
			
			gp3_num=gp3_current_num+20;
		}else{
			int tmp=gp3_total_num-gp3_current_num;
			gp3_num=gp3_current_num+tmp;
		}
		for(int i=gp3_current_num;i<gp3_num;i++){
			gp3=gp3List.get(i);
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp3_item, null);
			itemview.setId(jjglItemNum+i);
			mainLine.addView(itemview); 
			name=(TextView) itemview.findViewById(R.id.name);
			name.setText(gp3.getName());
			fundTypeView=(TextView) itemview.findViewById(R.id.jjlx);
			fundTypeView.setText(gp3.getJjlx());
			currencyTypeView=(TextView) itemview.findViewById(R.id.zblx);
			currencyTypeView.setText(gp3.getZblx());
			investCountView =(TextView) itemview.findViewById(R.id.tzsl);
			investCountView.setText(gp3.getTzsl());
			raiseEndTimeView=(TextView) itemview.findViewById(R.id.mjwcsj);
			raiseEndTimeView.setText(gp3.getMjwcsj());
			raiseAmountView=(TextView) itemview.findViewById(R.id.mjje);
			raiseAmountView.setText(gp3.getMjje());
		}
		gp3_current_num=gp3_num;
		if(gp3_total_num>gp3_current_num){
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp3_info_more, null);
			mainLine.addView(itemview);  
		}
	}
	/**
	 * Follows the same steps for the gltdList section: removes gp_more and appends rows into
	 * gp_zz_more, starting icon loads as bindData does.
	 */
	public void addZZ(View view){//新增----"显示更多"监听
		int nid=view.getId();
		findViewById(nid);
		LinearLayout gm=(LinearLayout)findViewById(R.id.gp_more);
		LinearLayout an=(LinearLayout)gm.getParent();
		an.removeViewInLayout(gm);
		mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.gp_zz_more);
		// With 45 rows and 20 shown, num becomes 40. On the next tap, 60 is greater than 45, so
		// num becomes 45 and the last footer is not added.
		if(current_num+20<=zz_total_num){
			
		num=current_num+20;
		}else{
			int tmp=zz_total_num-current_num;
			num=current_num+tmp;
		}
		for(int i=current_num;i<num;i++){
			gltd=gltdList.get(i);
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_gp23_item, null);
			itemview.setId(zzItemNum+i);
			mainLine.addView(itemview); 
			
			idView=(TextView) itemview.findViewById(R.id.id);
			idView.setText(gltd.getA0());
			nameView=(TextView) itemview.findViewById(R.id.xm);
			nameView.setText(gltd.getA1());
			phoneView=(TextView) itemview.findViewById(R.id.dh);
			phoneView.setText(gltd.getA2());
			emailView=(TextView) itemview.findViewById(R.id.yx);
			emailView.setText(gltd.getA3());
			image=(TextView) itemview.findViewById(R.id.image);
			image.setText(gltd.getA6());
			final ImageView icon=(ImageView) itemview.findViewById(R.id.icon);
			if (gltd.getA6() != null&&!gltd.getA6().equals("")) {
				// Only non-empty a6 values are fetched, and the icon is set when the loader calls
				// back.
				asyncImageLoader.loadDrawable("http://www.fund-data.example" + image.getText().toString(), new ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						icon.setImageDrawable(imageDrawable);
					}
			           
					public void imageLoaded(Drawable imageDrawable) {
						}
					});
				}
		}
		current_num = num;
		if(zz_total_num>current_num){
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_info_more, null);
			mainLine.addView(itemview);  
		}
	}
	/**
	 * Unlike the other handlers, news_more is searched under the view whose id matches the tapped
	 * view, so it must be that view or inside it. Rows go into news_news_more.
	 */
	public void addMoreNews(View view){//新增----新闻----更多监听
		int nid=view.getId();
		LinearLayout nm=(LinearLayout)findViewById(nid).findViewById(R.id.news_more);
		LinearLayout an=(LinearLayout)nm.getParent();
		an.removeViewInLayout(nm);
		mainLine = (LinearLayout) GPInfoActivity.this.findViewById(R.id.news_news_more);
		// With 25 news items and 20 shown, 40 is greater than 25, so gp6_num becomes 25 and items
		// 20 to 24 are added.
		if(gp6_current_num+20<=gp6_total_num){
			
			gp6_num=gp6_current_num+20;
		}else{
			int tmp=gp6_total_num-gp6_current_num;
			gp6_num=gp6_current_num+tmp;
		}
		for(int i=gp6_current_num;i<gp6_num;i++){
				news=newsList.get(i);
				itemview = View.inflate(GPInfoActivity.this, R.layout.tz_info_news_item, null);
				itemview.setId(newsItemNum+i);
				mainLine.addView(itemview);
				title=(TextView) itemview.findViewById(R.id.title);
					// Applies the same 18-character title cut as bindData.
					if(news.getTitle().length()>18){
						title.setText(news.getTitle().substring(0,18)+"...");
					}else{
						title.setText(news.getTitle());
					}
				from=(TextView) itemview.findViewById(R.id.from);
				from.setText(news.getFrom()); 
				updateDate=(TextView) itemview.findViewById(R.id.updateDate);
				updateDate.setText(news.getUpdateDate());
				newsId=(TextView) itemview.findViewById(R.id.id);
				newsId.setText(news.getId());
			}
		gp6_current_num = gp6_num;
		if(gp6_total_num>gp6_current_num){
			itemview = View.inflate(GPInfoActivity.this, R.layout.tz_news_info_more, null);
			mainLine.addView(itemview);  
		}
	}
}
