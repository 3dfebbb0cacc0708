/*
 * Shows one company's detail page. onCreate reads the company id from the launching intent and
 * picks the add or remove favourite icon from a local file, the f2i extra and the qyFav
 * preferences. It then starts QyInfoTask with this activity as its IBindData callback. bindData
 * either dismisses the loading dialog (tag 2) or inflates one section per list in the result map
 * into the shared mainLine container, paging longer sections twenty rows at a time through
 * per-section counters and chained "more" buttons. The open* methods read the id text inside a
 * tapped row and start a detail screen with it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.FundFavTask;
import cn.galdatec.all.async.QyInfoMoreTask;
import cn.galdatec.all.async.QyInfoTask;
import com.symera.yh.pojo.Co3;
import com.symera.yh.pojo.Co4;
import com.symera.yh.pojo.Co5;
import com.symera.yh.pojo.Co6;
import com.symera.yh.pojo.Co7;
import com.symera.yh.pojo.Co8;
import cn.galdatec.all.pojo.Co9;
import cn.galdatec.all.pojo.FD5;
import cn.galdatec.all.pojo.Login;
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
 * Implements IBindData, so the tasks below can be handed this activity and deliver results through
 * bindData. The many TextView and model fields are scratch references that each binding loop
 * reassigns, so after binding they only point at the last row bound.
 */
public class QyInfoActivity extends Activity implements IBindData{
	private Co3 balanceSheet;
	private Co4 financingRound;
	private Co8 shareChange;
	private Co7 capitalChange;
	private FD5 contactPerson;
	private Co5 investmentEvent;
	private Co9 bidNotice;
	private News news;
	private Co6 listingInfo;
	private String id;
	private String qyName;
	/**
	 * Launch flag read from the "f2i" extra; the value 1 is the only one that changes the
	 * favourite icons.
	 */
	private int f2i=0;
	/**
	 * Reassigned for every inflated row. After bindData returns, these point into the last row of
	 * whichever section was bound last, not into a fixed view.
	 */
	private TextView name,mc,newsId,
	lxr,dw,dh,cz,email,dz, cblx,gxsj,zzc,jzc,fzhj,syzqyhj,yysr,yycb,jlr,
	mll,zcfzl,roa,  roe,xsmll,ldbl,sdbl,xjbl,zcfzl1,zzczzl,
	qybs,zysrzzl,lrze,
	fbsj, lc, gq, rzje, rzlx,bbgf,
	sj,jd,je,tzjg,//co5
	jys,fxj,sslx,gpdm,//co6
	bdid,bgwcsj,vcpezc,bgf,//co7 co8
	fbjg,//co9
	title,from,updateDate// news
	;
	/**
	 * Paging state for the co4, co5, co7, co8, co9 and news (gp6) sections. *_current_num is the
	 * index of the first row not yet shown, the doubled name is the exclusive end of the page
	 * being shown, and *_total_num is the list size. Example with 45 rows: the first bind shows
	 * rows 0..19 and sets current to 20, then the more taps show 20..39 and 40..44, after which
	 * current equals total and no further button is added.
	 */
	private int
	co4_current_num=0,co4_co4_num=0,co4_total_num,
	co5_current_num=0,co5_co5_num=0,co5_total_num,
	co7_current_num=0,co7_co7_num=0,co7_total_num,
	co8_current_num=0,co8_co8_num=0,co8_total_num,
	co9_current_num=0,co9_co9_num=0,co9_total_num,
	gp6_current_num=0,gp6_gp6_num=0,gp6_total_num
	;
	

	/**
	 * Stays null until more2 is tapped or bindData renders; unshow and onPause dismiss it
	 * directly.
	 */
	private PopupWindow mPopupWindow;	
	private View itemview;
	/**
	 * mainLine starts as the R.id.test container, but each section's more handler repoints it at
	 * that section's nested container. unshow and onPause look it up again from R.id.test before
	 * hiding it.
	 */
	private LinearLayout mainLine,ll,more2;
	private TextView loading2;
	/**
	 * Created and shown only when a network connection is found in onCreate; the handler checks
	 * and dismisses it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * content is "__" followed by the company id, the token stored in fav_qy.txt; for id 12 it is
	 * "__12". path is used only to build the File whose existence is checked.
	 */
	String path,content;
	File file;
	/**
	 * Reads and writes fav_qy.txt by file name. It is created first in onCreate because the
	 * favourite check and both click handlers use it.
	 */
	private FileService fileService;
	/**
	 * A restored instance does not rebuild this page. It logs in again with the stored credentials
	 * when both are non-empty, then starts TabLayoutActivity with CLEAR_TOP, which removes the
	 * activities above an existing instance of it in the task.
	 */
	@Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

            super.onRestoreInstanceState(savedInstanceState);
    		SharedPreferences preferences=getSharedPreferences("first", Context.MODE_PRIVATE);
    		String u=preferences.getString("UN", "");
    		String p=preferences.getString("PWD", "");
    		// Both the user name and the password must be non-empty; an empty default from a
    		// missing key skips the login.
    		if(!(u.equals(""))&&!(p.equals("")))
    		{

    			Login login=new Login(u, p);
    			try{
    				// A login failure is only printed, so the navigation below still happens
    				// without a session.
    				PedailyService.login(login);
    			}catch(Exception e){e.printStackTrace();}

    			
    		}
            Intent intent;
            intent= new Intent(this,TabLayoutActivity.class);
    		Bundle bundle=new Bundle();
    		bundle.putString("type",null);
    		// type is put explicitly as null and tab as 0 for the tab screen to read.
    		bundle.putInt("tab", 0);
    		intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    }
	/**
	 * Performs the same steps as unshow so the page leaves with its container hidden and the more2
	 * button back. If any step throws, for example when the popup was never created, the catch
	 * logs the failure and makes mainLine visible instead.
	 */
	@Override
	protected void onPause() {
		try{
		mainLine=(LinearLayout)findViewById(R.id.test);
		mainLine.setVisibility(View.GONE);
		mPopupWindow.dismiss();
		loading2.setText("显示更多");
		more2.setVisibility(View.VISIBLE);
		}catch(Exception e){Log.i("", "dismiss null");
		
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View close_popunwindow = mLayoutInflater.inflate(R.layout.close_popwindow, null);
		mainLine.setVisibility(View.VISIBLE);
		
		}
		// The catch does not rethrow, so super.onPause is always reached as the lifecycle
		// requires.
		super.onPause();
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_info);
        
        fileService = new FileService(this);
        
        mainLine=(LinearLayout)findViewById(R.id.test);
		// Registers this activity with the ExitApplication shared instance.
		ExitApplication.getInstance().addActivity(this);
        Intent intent=getIntent();
        // The launching intent must carry extras, because getExtras() is dereferenced for each of
        // these three keys. id keys the favourite token, the qyFav preference, the correction link
        // and every task started below.
        id=intent.getExtras().getString("id");
        qyName=intent.getExtras().getString("qyName");
        f2i=intent.getExtras().getInt("f2i");
        ImageView fav=(ImageView)findViewById(R.id.fav);
        final ImageView unFav=(ImageView)findViewById(R.id.cancel_fav);
        //===收藏
        
        //判断是否已收藏文件 如果没有则隐藏unfav
        content="__"+id;
        path="/data/data/com.example.tz/files/fav_qy.txt";
    	file=new File(path);
    	// Without the file nothing has been favourited yet, so the add icon shows.
    	if (!file.exists()) {
    		fav.setVisibility(View.VISIBLE);
    		unFav.setVisibility(View.GONE);
    		
    	}else{
    		
    		try {
    			String data=fileService.getContent("fav_qy.txt");
    			String id2="__"+id;
    			// A plain substring search. The icon flips to remove when "__" plus the id occurs
    			// anywhere in the stored text, for example "__12" inside "__7__12__30".
    			int i=data.indexOf(id2);
				if(i==-1){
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
    	// f2i is read from the extras and defaults to 0 when absent. Here 1 forces the remove
    	// icon, unless a stored preference below decides otherwise.
    	if(f2i==1){
    		unFav.setVisibility(View.VISIBLE);
    		fav.setVisibility(View.GONE);
    	}
    	//	读取SharedPreferences，如果有数据，则利用之。		
    		SharedPreferences pre=getSharedPreferences("qyFav", MODE_PRIVATE);
    		// A stored qyFav preference is the final word on the icons: this block always sets
    		// both. A missing key keeps the state set by the file check and the f2i flag above.
    		String preId=pre.getString(id, unFav.getVisibility()==View.VISIBLE?"1":"0");
    		if(preId.equals("1")){
    			unFav.setVisibility(View.VISIBLE);
        		fav.setVisibility(View.GONE);
    		}else{
    			fav.setVisibility(View.VISIBLE);
        		unFav.setVisibility(View.GONE);
    		}
    	//===收藏
        
        //返回按钮
        ImageView back=(ImageView)findViewById(R.id.back);
        // finish is called before overridePendingTransition(0, 0), so the zero animations apply to
        // this exit.
        back.setOnClickListener(new View.OnClickListener(){
			 public void onClick(View v) {
				 finish();
				 overridePendingTransition(0, 0); //No animation for switching
		} });
        
        ImageView correction=(ImageView)findViewById(R.id.correction);
        // Opens AboutActivity with the company id and a base url as separate extras;
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition.
        correction.setOnClickListener(new View.OnClickListener(){
			 public void onClick(View v) {
				Intent intent; 
				intent= new Intent(QyInfoActivity.this,AboutActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("id", id);
				bundle.putString("url","http://www.company-data.example/co1?id=");
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent); 
	
			} });
        
      //FavTask
       fav.setOnClickListener(new Button.OnClickListener(){   
   		       
      // Hides the add icon, starts FundFavTask with (0, id, 0), makes sure fav_qy.txt exists,
      // stores "1" under the id in qyFav, appends the token and then shows the remove icon.
      // Because the preference is written before the append, a failed append still leaves the icon
      // showing as favourited the next time the page opens.
      public void onClick(View v) { 
    	  fav.setVisibility(View.GONE);
			FundFavTask fundFavTask=new FundFavTask();
		    fundFavTask.execute(0,id,0);

	    	// file is the File built from path in onCreate. Appending an empty string adds no
	    	// text, so this step only serves to have the file in place.
	    	if (!file.exists()){
	    	try {
					fileService.saveAppendFile("fav_qy.txt","");
				} catch (Throwable e) {
					e.printStackTrace();
				}
	    	}
	    	 
	    	//=====加入到SharedPreferences
	    			SharedPreferences pre=getSharedPreferences("qyFav", MODE_PRIVATE);
	    					    		
	    			SharedPreferences.Editor editor=pre.edit();

	    			editor.putString(id, "1");
	    					    			 
	    			// commit writes the preference synchronously before the file step runs.
	    			editor.commit();
	    	//=====加入到SharedPreferences
	    	
			try {
				// Each tap appends the token again. The removal regex strips every occurrence, so
				// duplicates still disappear together.
				fileService.saveAppendFile("fav_qy.txt",content);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			unFav.setVisibility(View.VISIBLE);
			     }
	     });
	       
       
       //cancel FavTask
       unFav.setOnClickListener(new Button.OnClickListener(){   
  		       
         // Mirrors the add handler: FundFavTask gets (1, id, 0), the preference becomes "0" and
         // the token is removed from the file. A failure in either storage step is printed, and
         // the add icon is shown regardless.
         public void onClick(View v) {  
   	  		unFav.setVisibility(View.GONE);
   			FundFavTask fundFavTask=new FundFavTask();
   		    fundFavTask.execute(1,id,0);
    	    
    		try {
    			// 1 删除SharedPreferences
    			SharedPreferences pre=getSharedPreferences("qyFav", MODE_PRIVATE);
    					    		
    			SharedPreferences.Editor editor=pre.edit();

    			// Storing "0" instead of removing the key makes the preference override a stale
    			// token still found in the file on the next onCreate.
    			editor.putString(id, "0");
    					    			 
    			editor.commit();
    			// 2 删除文本中的id
				String data2=fileService.getContent("fav_qy.txt");
		    	String id2="__"+id;
		    	// The lookahead keeps ids that merely start with this one. For id 12 and the text
		    	// "__12__123__12", both "__12" tokens followed by "__" or the end are removed,
		    	// which leaves "__123".
		    	data2=data2.replaceAll(Pattern.quote(id2)+"(?=__|$)", "");
		    	// Rewrites the whole file with the stripped text rather than appending to it.
		    	fileService.saveWriteableFile("fav_qy.txt",data2);
				
			} catch (Throwable e) {
				e.printStackTrace();
			}
			fav.setVisibility(View.VISIBLE);
			     }
	     });	 
      //cancelFavTask
      
        
        if(!Utils.isConnect(this)){
    		//net error
    		new AlertDialog.Builder(this).setTitle("网络错误")
    		
    		.setMessage("网络连接失败，请确认网络连接")
    		.setPositiveButton("确定",new DialogInterface.OnClickListener() {                        		 
            	@Override
                public void onClick(DialogInterface arg0, int arg1) {
            		// The OK button only closes the alert. Nothing is loaded, and progressDialog,
            		// ll, more2 and loading2 stay null in this case.
            		arg0.cancel();
    			}
    		}).show();
    		
    	}else{
    		// The dialog stays up until bindData is called with tag 2 and the handler dismisses
    		// it.
    		progressDialog = new ProgressDialog(this);  
            progressDialog.setMessage("加载中，请稍候..."); 
            progressDialog.show();
    		//get data and bind
    		QyInfoTask qyInfoTask=new QyInfoTask();
        	// QyInfoTask receives this activity as its IBindData together with the id.
        	qyInfoTask.execute(this,id,0);
        	ll=(LinearLayout)findViewById(R.id.more);
        	// more2 and loading2 are assigned only in this connected branch, yet unshow and
        	// onPause use them.
        	more2=(LinearLayout)findViewById(R.id.more2);
        	loading2=(TextView)findViewById(R.id.loading2);
        	// Hides more2, shows the close popup and makes the container visible. unshow reverses
        	// these steps.
        	more2.setOnClickListener(new View.OnClickListener(){

    			public void onClick(View v) {
    				//点击隐藏更多键
    		    	more2.setVisibility(View.GONE);
    		    	//indicator

    		    	LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		    	View close_popunwindow = mLayoutInflater.inflate(R.layout.close_popwindow, null);

    		    	mPopupWindow = new PopupWindow(close_popunwindow, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		    	// With RIGHT|BOTTOM gravity the offsets are measured from the right and bottom
    		    	// edges of the window holding R.id.test: 10 px in from the right and 128 px
    		    	// up.
    		    	mPopupWindow.showAtLocation(findViewById(R.id.test),Gravity.RIGHT|Gravity.BOTTOM, 10, 128);

    		    	mainLine.setVisibility(View.VISIBLE);
    			}
        		
        	});
        	//moreButton
            ll.setOnClickListener(new View.OnClickListener(){

    			// Swaps ll for more2 and runs QyInfoMoreTask with this activity, the id, the text
    			// of the first R.id.name view found and 0.
    			public void onClick(View v) {
    				//gone more
    				ll.setVisibility(ll.GONE);
    				//visible
    				more2.setVisibility(more2.VISIBLE);
    				//update UI
    		    	QyInfoMoreTask qyInfoMoreTask=new QyInfoMoreTask();
    		    	TextView qn=(TextView)QyInfoActivity.this.findViewById(R.id.name);
    		    	qyInfoMoreTask.execute(QyInfoActivity.this,id,qn.getText(),0);
    			
    			}
        		
        	});
            //moreButton
        }
    }
/**
 * Public with a single View parameter, the form Android uses for layout onClick handlers. It
 * undoes the more2 tap: it hides R.id.test, dismisses the popup, resets the label and shows more2.
 * This requires mPopupWindow, loading2 and more2 to be set already.
 */
public void unshow(View view){
	mainLine=(LinearLayout)findViewById(R.id.test);
	mainLine.setVisibility(View.GONE);
	mPopupWindow.dismiss();
	loading2.setText("显示更多");
	more2.setVisibility(View.VISIBLE);
}
	/**
	 * With tag 2 this only dismisses the loading dialog. Any other tag renders the lists read from
	 * the map under "fd5List", "co3List", "co4List", "co5List", "co6List", "co7List", "co8List",
	 * "co9List" and "newsList", always appended to mainLine in that order. A missing or empty list
	 * skips its section.
	 */
	public void bindData(int tag ,Map object){
		if(tag==2){
			// Posting an empty message moves the dismissal onto the handler's thread instead of
			// touching the dialog from whichever thread calls bindData.
			handler.sendEmptyMessage(0);
		}else{
		
		
		try{
			// Hides more2 and shows a fresh popup before any rows are added.
			more2.setVisibility(more2.GONE);
        	//indicator

	    	LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	View close_popunwindow = mLayoutInflater.inflate(R.layout.close_popwindow, null);

	    	if(mPopupWindow!=null){
	    		// An existing popup is dismissed first, so a second render does not leave two
	    		// popups on screen.
	    		mPopupWindow.dismiss();
	    	}
	    	mPopupWindow = new PopupWindow(close_popunwindow, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	mPopupWindow.showAtLocation(findViewById(R.id.test),Gravity.RIGHT|Gravity.BOTTOM, 10, 128);


				
		//bind FD5
		List<FD5> fd5List=(List<FD5>)object.get("fd5List");	
		// Unpaged: one header, then one row per contact. Row ids run from 0 to size-1, as they
		// also do for co3 and co6.
		if(fd5List!=null&&fd5List.size()>0){
			itemview=View.inflate(this,R.layout.fd5, null);
			mainLine.addView(itemview);
			for(int i=0;i<fd5List.size();i++){
				//设置id
				contactPerson=fd5List.get(i);
				itemview=View.inflate(this,R.layout.fd5_item, null);
				itemview.setId(i);
				mainLine.addView(itemview);
				//取出各个字段
				//姓名
				name=(TextView)itemview.findViewById(R.id.name);
				name.setText(contactPerson.getName());
				//联系人
				lxr=(TextView)itemview.findViewById(R.id.lxr);
				lxr.setText(contactPerson.getLxr());
				//电话
				dh=(TextView)itemview.findViewById(R.id.dh);
				dh.setText(contactPerson.getDh());
				//传真
				cz=(TextView)itemview.findViewById(R.id.cz);
				cz.setText(contactPerson.getCz());
				//email
				email=(TextView)itemview.findViewById(R.id.email);
				email.setText(contactPerson.getEmail());
				//地址
				dz=(TextView)itemview.findViewById(R.id.dz);
				dz.setText(contactPerson.getDz());
			}
			
		}
		//bind co3
		List<Co3> co3List=(List<Co3>)object.get("co3List");	
		// Unpaged. Each statement row adds a header layout first, and only the first three fields
		// get a label prefix; the rest show the raw getter text.
		if(co3List!=null&&co3List.size()>0){
			itemview=View.inflate(this,R.layout.co3, null);
			mainLine.addView(itemview);
			for(int i=0;i<co3List.size();i++){
				//设置id
				balanceSheet=co3List.get(i);
				itemview=View.inflate(this,R.layout.co3_item, null);
				itemview.setId(i);
				mainLine.addView(itemview);
				//取出各个字段

		
		//报表类型
		cblx=(TextView)itemview.findViewById(R.id.bblx);
		cblx.setText("报表类型:"+balanceSheet.getCblx());
		
		//单位
		dw=(TextView)itemview.findViewById(R.id.dw);
		dw.setText("单位:"+balanceSheet.getDw());
		
		//更新时间
		gxsj=(TextView)itemview.findViewById(R.id.gxsj);
		gxsj.setText("更新时间:"+balanceSheet.getGxsj());
		
		//总资产
		zzc=(TextView)itemview.findViewById(R.id.zzc);
		zzc.setText(balanceSheet.getZzc());
		
		//净资产
		jzc=(TextView)itemview.findViewById(R.id.jzc);
		jzc.setText(balanceSheet.getJzc());
		
		//负债合计
		fzhj=(TextView)itemview.findViewById(R.id.fzhj);
		fzhj.setText(balanceSheet.getFzhj());
		
		//所有者权益合计
		syzqyhj=(TextView)itemview.findViewById(R.id.syzqyhj);
		syzqyhj.setText(balanceSheet.getSyzqyhj());
		//营业收入
		yysr=(TextView)itemview.findViewById(R.id.yysr);
		yysr.setText(balanceSheet.getYysr());
		//营业成本
		yycb=(TextView)itemview.findViewById(R.id.yycb);
		yycb.setText(balanceSheet.getYycb());
		//净利润
		jlr=(TextView)itemview.findViewById(R.id.jlr);
		jlr.setText(balanceSheet.getJlr());
		//毛利率
		mll=(TextView)itemview.findViewById(R.id.mll);
		mll.setText(balanceSheet.getMll());
		//资产负债率
		 zcfzl=(TextView)itemview.findViewById(R.id.zcfzl);
		zcfzl.setText(balanceSheet.getZcfzl());
		

		//roa
		roa=(TextView)itemview.findViewById(R.id.roa);
		roa.setText(balanceSheet.getRoa());
		
		//roe
		 roe=(TextView)itemview.findViewById(R.id.roe);
		roe.setText(balanceSheet.getRoe());
		
		
		//销售毛利率
		xsmll=(TextView)itemview.findViewById(R.id.xsmlrl);
		xsmll.setText(balanceSheet.getXsmll());
		
		//流动比例
		ldbl=(TextView)itemview.findViewById(R.id.ldbl);
		ldbl.setText(balanceSheet.getLdbl());
				
		//速动比例
		sdbl=(TextView)itemview.findViewById(R.id.sdbl);
		sdbl.setText(balanceSheet.getSdbl());
		
		//现金比例
		xjbl=(TextView)itemview.findViewById(R.id.xjbl);
		xjbl.setText(balanceSheet.getXjbl());
		
		//产权比率
		zcfzl1=(TextView)itemview.findViewById(R.id.zcfzl1);
		zcfzl1.setText(balanceSheet.getZcfzl1());
		
		
		//总资产周转率
		zzczzl=(TextView)itemview.findViewById(R.id.zzczzl);
		zzczzl.setText(balanceSheet.getZzczzl());
		
		
		//权益比数
		qybs=(TextView)itemview.findViewById(R.id.qybs);
		qybs.setText(balanceSheet.getQybs());
		
		
		//主营收入增长率
		zysrzzl=(TextView)itemview.findViewById(R.id.zysrzzl);
		zysrzzl.setText(balanceSheet.getZysrzzl());
		
		
		//利润总额
		lrze=(TextView)itemview.findViewById(R.id.lrze);
		lrze.setText(balanceSheet.getLrze());
		
		
			}
		}//报表更新完毕
		//bind co4融资借记
		List<Co4> co4List=(List<Co4>)object.get("co4List");	
		if(co4List!=null&&co4List.size()>0){
			itemview=View.inflate(this,R.layout.co4, null);
			mainLine.addView(itemview);
			// First page: starting from the initial 0, more than 20 rows gives an end of 20,
			// otherwise every row is shown. For 45 rows this binds rows 0..19 with ids 100..119;
			// for 12 rows it binds all 12 with ids 100..111.
			co4_total_num=co4List.size();
			if(co4_total_num>20){
				co4_co4_num=co4_co4_num+20;
			}else{
				co4_co4_num=co4_total_num;
			}
			for(int i=co4_current_num;i<co4_co4_num;i++){
				//设置id
				financingRound=co4List.get(i);
				itemview=View.inflate(this,R.layout.co4_item, null);
				itemview.setId(i+100);
				mainLine.addView(itemview);
				//取出各个字段

		
		//发布时间
		fbsj=(TextView)itemview.findViewById(R.id.fbsj);
		fbsj.setText(financingRound.getFbsj());
		
		//轮次
		lc=(TextView)itemview.findViewById(R.id.lc);
		lc.setText(financingRound.getLc());

		//股权
		gq=(TextView)itemview.findViewById(R.id.gq);
		gq.setText(financingRound.getGq());

		//金额
		rzje=(TextView)itemview.findViewById(R.id.rzje);
		rzje.setText(financingRound.getRzje());

		//融资类型
		rzlx=(TextView)itemview.findViewById(R.id.rzlx);
		rzlx.setText(financingRound.getRzlx());



		}
		// current moves to the page end. A more button is added only when rows remain, so exactly
		// 20 rows show no button.
		co4_current_num=co4_co4_num;
		if(co4_total_num>co4_current_num){//超过20条，显示more
			itemview=View.inflate(this,R.layout.co4_info_more, null);
		
			mainLine.addView(itemview);
			//moreButton
			
				LinearLayout co4_more=(LinearLayout)findViewById(R.id.co4_more);
				co4_more.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						//gone more
						v.setVisibility(View.GONE);
						mainLine=(LinearLayout)findViewById(R.id.co4_co4_more);
						//create data
						if(co4_current_num+20<=co4_total_num){
							co4_co4_num=co4_current_num+20;
						}else{
							int temp=co4_total_num-co4_current_num;
							co4_co4_num=co4_current_num+temp;
						}
						//add
						for(int i=co4_current_num;i<co4_co4_num;i++){
							//设置id
							financingRound=co4List.get(i);
							itemview=View.inflate(QyInfoActivity.this,R.layout.co4_item, null);
							// Later pages use offset 150, so row 20 gets id 170.
							itemview.setId(i+150);
							mainLine.addView(itemview);
							//取出各个字段

					
					//发布时间
					fbsj=(TextView)itemview.findViewById(R.id.fbsj);
					fbsj.setText(financingRound.getFbsj());
					
					//轮次
					lc=(TextView)itemview.findViewById(R.id.lc);
					lc.setText(financingRound.getLc());

					//股权
					gq=(TextView)itemview.findViewById(R.id.gq);
					gq.setText(financingRound.getGq());

					//金额
					rzje=(TextView)itemview.findViewById(R.id.rzje);
					rzje.setText(financingRound.getRzje());

					//融资类型
					rzlx=(TextView)itemview.findViewById(R.id.rzlx);
					rzlx.setText(financingRound.getRzlx());



					}
						
							co4_current_num=co4_co4_num;
							if(co4_total_num>co4_current_num){
							itemview=View.inflate(QyInfoActivity.this,R.layout.co4_info_more, null);
							mainLine.addView(itemview);
							// The new more button reuses this same listener, so its taps continue
							// from the counters just updated.
							itemview.findViewById(R.id.co4_more).setOnClickListener(this);
							}
					}
		        	
		        	});
		}
		

		}//融资借记更新完毕
		//bind co5投资事件
		List<Co5> co5List=(List<Co5>)object.get("co5List");	
		// Paged exactly like co4; first-page row ids start at offset 200 and later pages at 250.
		if(co5List!=null&&co5List.size()>0){
			itemview=View.inflate(this,R.layout.co5, null);
			mainLine.addView(itemview);
			//data init
			co5_total_num=co5List.size();
			if(co5_total_num>20){
				co5_co5_num=co5_co5_num+20;
			}else{
				co5_co5_num=co5_total_num;
			}
			for(int i=co5_current_num;i<co5_co5_num;i++){
				//设置id
				investmentEvent=co5List.get(i);
				itemview=View.inflate(this,R.layout.co5_item, null);
				itemview.setId(i+200);
				mainLine.addView(itemview);
				//取出各个字段

		
				//sj
				sj=(TextView)itemview.findViewById(R.id.sj);
				sj.setText(investmentEvent.getSj());

				//阶段 jd
				jd=(TextView)itemview.findViewById(R.id.jd);
				jd.setText(investmentEvent.getJd());

				//股权 gq
				gq=(TextView)itemview.findViewById(R.id.gq);
				gq.setText(investmentEvent.getGq());

				//轮次
				lc=(TextView)itemview.findViewById(R.id.lc);
				lc.setText(investmentEvent.getLc());

				//金额
				je=(TextView)itemview.findViewById(R.id.je);
				je.setText(investmentEvent.getJe());

				//投资机构
				tzjg=(TextView)itemview.findViewById(R.id.tzjg);
				tzjg.setText(investmentEvent.getTzjg());



			
			
		}
			co5_current_num=co5_co5_num;
			if(co5_total_num>co5_current_num){//超过20条，显示more
				itemview=View.inflate(this,R.layout.co5_info_more, null);
			
				mainLine.addView(itemview);
				//moreButton
				
					LinearLayout co5_more=(LinearLayout)findViewById(R.id.co5_more);
					co5_more.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							//gone more
							v.setVisibility(View.GONE);
							// Later co5 rows go into R.id.co5_co5_more through the shared mainLine
							// field.
							mainLine=(LinearLayout)findViewById(R.id.co5_co5_more);
							//create data
							if(co5_current_num+20<=co5_total_num){
								co5_co5_num=co5_current_num+20;
							}else{
								int temp=co5_total_num-co5_current_num;
								// current + (total - current) equals total, so the last page ends
								// at the final row.
								co5_co5_num=co5_current_num+temp;
							}
							//add
							for(int i=co5_current_num;i<co5_co5_num;i++){
								//设置id
								investmentEvent=co5List.get(i);
								itemview=View.inflate(QyInfoActivity.this,R.layout.co5_item, null);
								itemview.setId(i+250);
								mainLine.addView(itemview);
								//取出各个字段

						
								//sj
								sj=(TextView)itemview.findViewById(R.id.sj);
								sj.setText(investmentEvent.getSj());

								//阶段 jd
								jd=(TextView)itemview.findViewById(R.id.jd);
								jd.setText(investmentEvent.getJd());

								//股权 gq
								gq=(TextView)itemview.findViewById(R.id.gq);
								gq.setText(investmentEvent.getGq());

								//轮次
								lc=(TextView)itemview.findViewById(R.id.lc);
								lc.setText(investmentEvent.getLc());

								//金额
								je=(TextView)itemview.findViewById(R.id.je);
								je.setText(investmentEvent.getJe());

								//投资机构
								tzjg=(TextView)itemview.findViewById(R.id.tzjg);
								tzjg.setText(investmentEvent.getTzjg());
	
								}
							
								co5_current_num=co5_co5_num;
								if(co5_total_num>co5_current_num){
								itemview=View.inflate(QyInfoActivity.this,R.layout.co5_info_more, null);
								mainLine.addView(itemview);
								// The chained button keeps paging with the same listener and the
								// co5 counters.
								itemview.findViewById(R.id.co5_more).setOnClickListener(this);
								}
						}
			        	
			        	});
				
			}
			

			}
		//更新完毕
		//bind co6上市信息
		List<Co6> co6List=(List<Co6>)object.get("co6List");	
		// Unpaged listing rows. The rzje view is filled from getRze and reuses the rzje field set
		// by co4.
		if(co6List!=null&&co6List.size()>0){
			itemview=View.inflate(this,R.layout.co6, null);
			mainLine.addView(itemview);
			for(int i=0;i<co6List.size();i++){
				//设置id
				listingInfo=co6List.get(i);
				itemview=View.inflate(this,R.layout.co6_item, null);
				itemview.setId(i);
				mainLine.addView(itemview);
				//取出各个字段

		
				//sj
				sj=(TextView)itemview.findViewById(R.id.sj);
				sj.setText(listingInfo.getSj());

				//交易所 jys
				jys=(TextView)itemview.findViewById(R.id.jys);
				jys.setText(listingInfo.getJys());

				//发行价 fxj
				fxj=(TextView)itemview.findViewById(R.id.fxj);
				fxj.setText(listingInfo.getFxj());

				//上市类型 sslx
				sslx=(TextView)itemview.findViewById(R.id.sslx);
				sslx.setText(listingInfo.getSslx());

				//股票代码 gpdm
				gpdm=(TextView)itemview.findViewById(R.id.gpdm);
				gpdm.setText(listingInfo.getGpdm());

				//rzje
				rzje=(TextView)itemview.findViewById(R.id.rzje);
				rzje.setText(listingInfo.getRze());



			
			
		}
		

		}//更新完毕
		//bind co7 变更记录
		List<Co7> co7List=(List<Co7>)object.get("co7List");	
		// Paged like co4; row ids use offset 400 on the first page and 450 later. Each row's
		// R.id.id text is the value openBd and openBbgf read.
		if(co7List!=null&&co7List.size()>0){
			itemview=View.inflate(this,R.layout.co7, null);
			mainLine.addView(itemview);
			//data init
			co7_total_num=co7List.size();
			if(co7_total_num>20){
				co7_co7_num=co7_co7_num+20;
			}else{
				co7_co7_num=co7_total_num;
			}
			for(int i=co7_current_num;i<co7_co7_num;i++){
				//设置id
				capitalChange=co7List.get(i);
				itemview=View.inflate(this,R.layout.co7_item, null);
				itemview.setId(i+400);
				mainLine.addView(itemview);
				//取出各个字段

		
				//id
				bdid=(TextView)itemview.findViewById(R.id.id);
				bdid.setText(capitalChange.getId());

				//bgwcsj
				bgwcsj=(TextView)itemview.findViewById(R.id.bgwcsj);
				bgwcsj.setText(capitalChange.getBgwcsj());

				//bbgf
				bbgf=(TextView)itemview.findViewById(R.id.bbgf);
				bbgf.setText(capitalChange.getBbgf());

				//金额 je
				je=(TextView)itemview.findViewById(R.id.je);
				je.setText(capitalChange.getJe());

				//vcpezc
				vcpezc=(TextView)itemview.findViewById(R.id.vcpezc);
				vcpezc.setText(capitalChange.getVcpezc());

				//股权 gq
				gq=(TextView)itemview.findViewById(R.id.gq);
				gq.setText(capitalChange.getGq());

			}
			//data show
			co7_current_num=co7_co7_num;
			if(co7_total_num>co7_current_num){//超过20条，显示more
				itemview=View.inflate(this,R.layout.co7_info_more, null);
			
				mainLine.addView(itemview);
				//moreButton
				
					LinearLayout co7_more=(LinearLayout)findViewById(R.id.co7_more);
					co7_more.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							//gone more
							v.setVisibility(View.GONE);
							// Later co7 rows go into R.id.co7_co7_more.
							mainLine=(LinearLayout)findViewById(R.id.co7_co7_more);
							//create data
							if(co7_current_num+20<=co7_total_num){
								co7_co7_num=co7_current_num+20;
							}else{
								int temp=co7_total_num-co7_current_num;
								co7_co7_num=co7_current_num+temp;
							}
							//add
							for(int i=co7_current_num;i<co7_co7_num;i++){
								//设置id
								capitalChange=co7List.get(i);
								itemview=View.inflate(QyInfoActivity.this,R.layout.co7_item, null);
								itemview.setId(i+450);
								mainLine.addView(itemview);
								//取出各个字段
								//id
								bdid=(TextView)itemview.findViewById(R.id.id);
								bdid.setText(capitalChange.getId());

								//bgwcsj
								bgwcsj=(TextView)itemview.findViewById(R.id.bgwcsj);
								bgwcsj.setText(capitalChange.getBgwcsj());

								//bbgf
								bbgf=(TextView)itemview.findViewById(R.id.bbgf);
								bbgf.setText(capitalChange.getBbgf());

								//金额 je
								je=(TextView)itemview.findViewById(R.id.je);
								je.setText(capitalChange.getJe());

								//vcpezc
								vcpezc=(TextView)itemview.findViewById(R.id.vcpezc);
								vcpezc.setText(capitalChange.getVcpezc());

								//股权 gq
								gq=(TextView)itemview.findViewById(R.id.gq);
								gq.setText(capitalChange.getGq());
	
	
							}
							
							co7_current_num=co7_co7_num;
							if(co7_total_num>co7_current_num){
							itemview=View.inflate(QyInfoActivity.this,R.layout.co7_info_more, null);
							mainLine.addView(itemview);
							itemview.findViewById(R.id.co7_more).setOnClickListener(this);
							}
					}
		        	
		        	});
				
			}

			
			
		}
		
		//更新完毕
		//bind co8 变更记录
		List<Co8> co8List=(List<Co8>)object.get("co8List");	
		// Paged like co4; row ids use offset 500 on the first page and 550 later.
		if(co8List!=null&&co8List.size()>0){
			itemview=View.inflate(this,R.layout.co8, null);
			mainLine.addView(itemview);
			co8_total_num=co8List.size();
			if(co8_total_num>20){
				co8_co8_num=co8_co8_num+20;
			}else{
				co8_co8_num=co8_total_num;
			}
			for(int i=co8_current_num;i<co8_co8_num;i++){
				//设置id
				shareChange=co8List.get(i);
				itemview=View.inflate(this,R.layout.co8_item, null);
				itemview.setId(i+500);
				mainLine.addView(itemview);
				//取出各个字段

		
				//id
				bdid=(TextView)itemview.findViewById(R.id.id);
				bdid.setText(shareChange.getId());

				//bgwcsj
				bgwcsj=(TextView)itemview.findViewById(R.id.bgwcsj);
				bgwcsj.setText(shareChange.getBgwcsj());
	
				//变更股份 bgf
				bgf=(TextView)itemview.findViewById(R.id.bgf);
				bgf.setText(shareChange.getBgf());

				//金额 je
				je=(TextView)itemview.findViewById(R.id.je);
				je.setText(shareChange.getJe());

				//vcpezc
				vcpezc=(TextView)itemview.findViewById(R.id.vcpezc);
				vcpezc.setText(shareChange.getVcpezc());

				//股权 gq
				gq=(TextView)itemview.findViewById(R.id.gq);
				gq.setText(shareChange.getGq());


			
			
		}
			co8_current_num=co8_co8_num;
			if(co8_total_num>co8_current_num){//超过20条，显示more
				itemview=View.inflate(this,R.layout.co8_info_more, null);
			
				mainLine.addView(itemview);
				//moreButton
				
					LinearLayout co8_more=(LinearLayout)findViewById(R.id.co8_more);
					co8_more.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							//gone more
							v.setVisibility(View.GONE);
							// Later co8 rows go into R.id.co8_co8_more.
							mainLine=(LinearLayout)findViewById(R.id.co8_co8_more);
							//create data
							if(co8_current_num+20<=co8_total_num){
								co8_co8_num=co8_current_num+20;
							}else{
								int temp=co8_total_num-co8_current_num;
								co8_co8_num=co8_current_num+temp;
							}
							//add
							for(int i=co8_current_num;i<co8_co8_num;i++){
								//设置id
								shareChange=co8List.get(i);
								itemview=View.inflate(QyInfoActivity.this,R.layout.co8_item, null);
								itemview.setId(i+550);
								mainLine.addView(itemview);
								//取出各个字段

						
								//id
								bdid=(TextView)itemview.findViewById(R.id.id);
								bdid.setText(shareChange.getId());

								//bgwcsj
								bgwcsj=(TextView)itemview.findViewById(R.id.bgwcsj);
								bgwcsj.setText(shareChange.getBgwcsj());
					
								//变更股份 bgf
								bgf=(TextView)itemview.findViewById(R.id.bgf);
								bgf.setText(shareChange.getBgf());

								//金额 je
								je=(TextView)itemview.findViewById(R.id.je);
								je.setText(shareChange.getJe());

								//vcpezc
								vcpezc=(TextView)itemview.findViewById(R.id.vcpezc);
								vcpezc.setText(shareChange.getVcpezc());

								//股权 gq
								gq=(TextView)itemview.findViewById(R.id.gq);
								gq.setText(shareChange.getGq());
	
	
							}
							
							co8_current_num=co8_co8_num;
							if(co8_total_num>co8_current_num){
							itemview=View.inflate(QyInfoActivity.this,R.layout.co8_info_more, null);
							mainLine.addView(itemview);
							itemview.findViewById(R.id.co8_more).setOnClickListener(this);
							}
					}
		        	
		        	});
				
			}



			
		}


		


		
		//更新完毕
		//bind co9
		List<Co9> co9List=(List<Co9>)object.get("co9List");	
		// Paged like co4; row ids use offset 300 on the first page and 350 later.
		if(co9List!=null&&co9List.size()>0){
			itemview=View.inflate(this,R.layout.co9, null);
			mainLine.addView(itemview);
			//data init
			co9_total_num=co9List.size();
			if(co9_total_num>20){
				co9_co9_num=co9_co9_num+20;
			}else{
				co9_co9_num=co9_total_num;
			}
			
			for(int i=co9_current_num;i<co9_co9_num;i++){
				//设置id
				bidNotice=co9List.get(i);
				itemview=View.inflate(this,R.layout.co9_item, null);
				itemview.setId(i+300);
				mainLine.addView(itemview);
				//取出各个字段


		
		//id
		bdid=(TextView)itemview.findViewById(R.id.id);
		bdid.setText(bidNotice.getId());
		//项目标题
		name=(TextView)itemview.findViewById(R.id.name);
		String bidNoticeTemp=bidNotice.getName();
		// Names over 10 characters show their first 10 followed by "...", so a 14-character name
		// becomes 13 characters. substring(0) keeps a shorter name whole. A null name throws, and
		// the outer catch then ends binding for the news section.
		if(bidNoticeTemp.length()>10){
			bidNoticeTemp=bidNoticeTemp.substring(0, 10);
			bidNoticeTemp=bidNoticeTemp+"...";
		}else{
			bidNoticeTemp=bidNoticeTemp.substring(0);
		}
		
		name.setText(bidNoticeTemp);
		//名称
		mc=(TextView)itemview.findViewById(R.id.mc);
		mc.setText(bidNotice.getMc());
		
		//发布时间
		fbsj=(TextView)itemview.findViewById(R.id.fbsj);
		fbsj.setText(bidNotice.getFbsj());
		//发布机构
		fbjg=(TextView)itemview.findViewById(R.id.fbjg);
		fbjg.setText(bidNotice.getFbjg());
	
		}
			co9_current_num=co9_co9_num;
			if(co9_total_num>co9_current_num){//超过20条，显示more
				itemview=View.inflate(this,R.layout.co9_info_more, null);
			
				mainLine.addView(itemview);
				//moreButton
				
					LinearLayout co9_more=(LinearLayout)findViewById(R.id.co9_more);
					co9_more.setOnClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							//gone more
							v.setVisibility(View.GONE);
							// Later co9 rows go into R.id.co9_co9_more.
							mainLine=(LinearLayout)findViewById(R.id.co9_co9_more);
							//create data
							if(co9_current_num+20<=co9_total_num){
								co9_co9_num=co9_current_num+20;
							}else{
								int temp=co9_total_num-co9_current_num;
								co9_co9_num=co9_current_num+temp;
							}
							//add
							for(int i=co9_current_num;i<co9_co9_num;i++){
								//设置id
								bidNotice=co9List.get(i);
								itemview=View.inflate(QyInfoActivity.this,R.layout.co9_item, null);
								itemview.setId(i+350);
								mainLine.addView(itemview);
								//取出各个字段

								//项目标题
								name=(TextView)itemview.findViewById(R.id.name);
								String bidNoticeTemp=bidNotice.getName();
								if(bidNoticeTemp.length()>10){
									bidNoticeTemp=bidNoticeTemp.substring(0, 10);
									bidNoticeTemp=bidNoticeTemp+"...";
								}else{
									bidNoticeTemp=bidNoticeTemp.substring(0);
								}
								
								name.setText(bidNoticeTemp);
								//名称
								mc=(TextView)itemview.findViewById(R.id.mc);
								mc.setText(bidNotice.getMc());
								
								//发布时间
								fbsj=(TextView)itemview.findViewById(R.id.fbsj);
								fbsj.setText(bidNotice.getFbsj());
								//发布机构
								fbjg=(TextView)itemview.findViewById(R.id.fbjg);
								fbjg.setText(bidNotice.getFbjg());
								//id
								bdid=(TextView)itemview.findViewById(R.id.id);
								bdid.setText(bidNotice.getId());
								
	
	
							}
							
							co9_current_num=co9_co9_num;
							if(co9_total_num>co9_current_num){
							itemview=View.inflate(QyInfoActivity.this,R.layout.co9_info_more, null);
							mainLine.addView(itemview);
							itemview.findViewById(R.id.co9_more).setOnClickListener(this);
							}
					}
		        	
		        	});
				
			}

			
		}//更新完毕
		
		//bind news
				List<News> newsList=(List<News>)object.get("newsList");	
				// The news section uses the gp6 counters and the fd6 header. Row ids use offset
				// 1000 on the first page and 1500 later, so the fourth news row is 1003.
				if(newsList!=null&&newsList.size()>0){
					itemview=View.inflate(this,R.layout.fd6, null);
					mainLine.addView(itemview);
					//data init
					gp6_total_num=newsList.size();
					if(gp6_total_num>20){
						gp6_gp6_num=gp6_gp6_num+20;
					}else{
						gp6_gp6_num=gp6_total_num;
					}
					
					for(int i=gp6_current_num;i<gp6_gp6_num;i++){
						//设置id
						news=newsList.get(i);
						itemview=View.inflate(this,R.layout.info_news_item, null);
						itemview.setId(i+1000);
						mainLine.addView(itemview);
						//取出各个字段

						//标题 title
						title=(TextView)itemview.findViewById(R.id.title);
						// Titles over 18 characters are cut to 18 and followed by "..."; shorter
						// titles are shown unchanged.
						if(news.getTitle().length()>18){
							String temp=news.getTitle().substring(0, 18);
							temp+="...";
							title.setText(temp);
						}else{
							title.setText(news.getTitle());
						}
					
						//来源 from
						from=(TextView)itemview.findViewById(R.id.from);
						from.setText(news.getFrom());
						//时间 updateDate
						updateDate=(TextView)itemview.findViewById(R.id.updateDate);
						updateDate.setText(news.getUpdateDate());
						//id news
						newsId=(TextView)itemview.findViewById(R.id.id);
						// This hidden id text is what openNews reads from the tapped row.
						newsId.setText(news.getId());	
					
				}	
					gp6_current_num=gp6_gp6_num;
					if(gp6_total_num>gp6_current_num){//超过20条，显示more
						itemview=View.inflate(this,R.layout.news_info_more, null);
					
						mainLine.addView(itemview);
						//moreButton
						
							LinearLayout gp6_more=(LinearLayout)findViewById(R.id.news_more);
							gp6_more.setOnClickListener(new View.OnClickListener(){

								public void onClick(View v) {
									//gone more
									v.setVisibility(View.GONE);
									// Later news rows go into R.id.news_news_more.
									mainLine=(LinearLayout)findViewById(R.id.news_news_more);
									//create data
									if(gp6_current_num+20<=gp6_total_num){
										gp6_gp6_num=gp6_current_num+20;
									}else{
										int temp=gp6_total_num-gp6_current_num;
										gp6_gp6_num=gp6_current_num+temp;
									}
									//add
									for(int i=gp6_current_num;i<gp6_gp6_num;i++){
										//设置id
										news=newsList.get(i);
										itemview=View.inflate(QyInfoActivity.this,R.layout.info_news_item, null);
										itemview.setId(i+1500);
										mainLine.addView(itemview);
										//取出各个字段

								//标题 title
								title=(TextView)itemview.findViewById(R.id.title);
								if(news.getTitle().length()>18){
									String temp=news.getTitle().substring(0, 18);
									temp+="...";
									title.setText(temp);
								}else{
									title.setText(news.getTitle());
								}
								
								//来源 from
								from=(TextView)itemview.findViewById(R.id.from);
								from.setText(news.getFrom());
								//时间 updateDate
								updateDate=(TextView)itemview.findViewById(R.id.updateDate);
								updateDate.setText(news.getUpdateDate());
								//id news
								newsId=(TextView)itemview.findViewById(R.id.id);
								newsId.setText(news.getId());	
							
							}	
										
										gp6_current_num=gp6_gp6_num;
										if(gp6_total_num>gp6_current_num){
										itemview=View.inflate(QyInfoActivity.this,R.layout.news_info_more, null);
										mainLine.addView(itemview);
										// The chained news button keeps paging with the same
										// listener and the gp6 counters.
										itemview.findViewById(R.id.news_more).setOnClickListener(this);
										}
								}
					        	
					        	});
						
					}

				}//更新完毕
	
		}catch(Exception e){
			// An exception in any section stops binding for the sections after it. Views already
			// added stay on screen.
			Log.i("qyInfo", "show more and press return");
		}
		}
	}
	
	
	
	/**
	 * The no-argument constructor binds this handler to the Looper of the thread constructing the
	 * activity. handleMessage ignores the message contents and only dismisses the dialog if it is
	 * showing.
	 */
	private Handler handler = new Handler() {

	    @Override
	    public void handleMessage(Message msg) {
	    	// progressDialog is set only in the connected branch of onCreate.
	    	if (progressDialog.isShowing()) {
    			progressDialog.dismiss();
    		}
	     
	    }

	};
	/**
	 * The tapped view's id is looked up again from the activity root, and the text of its R.id.id
	 * child, the news id bound in bindData, becomes the "id" extra for NewsInfoActivity.
	 */
	public void openNews(View view){
		
		
		//get news id
		int nid=view.getId();
		View gntemp=findViewById(nid);
		TextView ni=(TextView)gntemp.findViewById(R.id.id);

		
		
		Intent intent=getIntent();
		Intent intent2=null;
			 intent2= new Intent(this,NewsInfoActivity.class);
		
		Bundle bundle=new Bundle();
		
		//id
		bundle.putString("id", ni.getText().toString());
		
		intent2.putExtras(bundle); 
		
		// NO_ANIMATION suppresses the transition into the news screen.
		intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent2);
	
	}
	//openBbgf
	public void openBbgf(View view){
		
		
		//get item id
		int nid=view.getId();
		// Same row lookup as openNews. It opens TabInfoLayoutActivity with tab 4, btn 7 and the
		// row's id text.
		View gntemp=findViewById(nid);
		TextView ni=(TextView)gntemp.findViewById(R.id.id);

		
		
		Intent intent=getIntent();
		Intent intent2=null;
			 intent2= new Intent(this,TabInfoLayoutActivity.class);	
		
		Bundle bundle=new Bundle();
		
		//id
		bundle.putInt("tab", 4);
		bundle.putInt("btn", 7);
		bundle.putString("id", ni.getText().toString());
		
		intent2.putExtras(bundle); 
		
		intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent2);
	
	}
	//openBd
	public void openBd(View view){
		
		
		//get item id
		int nid=view.getId();
		// Same row lookup. It opens TabInfoLayoutActivity with tab 0, btn 5 and the row's id text.
		View gntemp=findViewById(nid);
		TextView ni=(TextView)gntemp.findViewById(R.id.id);

		
		
		Intent intent=getIntent();
		Intent intent2=null;
			 intent2= new Intent(this,TabInfoLayoutActivity.class);	
		
		Bundle bundle=new Bundle();
		
		//id
		bundle.putInt("tab", 0);
		bundle.putInt("btn", 5);
		bundle.putString("id", ni.getText().toString());
		
		intent2.putExtras(bundle); 
		
		intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent2);
	
	}
	
	

}
