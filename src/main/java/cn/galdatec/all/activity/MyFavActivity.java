/*
 * Shows the favourites menu. Four rows open the Qy, Fund, GP and Info activities with "isShow" and
 * "isFav" set to 2 and a "tab" index. A cancel button asks for confirmation, then blanks the
 * first.txt file through FileService and opens the login screen.
 */
package cn.galdatec.all.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mivirel.fund.R;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.utils.ExitApplication;

import java.io.File;

public class MyFavActivity extends Activity {
	
	String content;
	File file;
	String qy_path;
	String fund_path;
	String gp_path;
	String people_path;
	

	/**
	 * Used only by the cancel confirmation, to write first.txt.
	 */
	private FileService fileService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fav);

		fileService = new FileService(MyFavActivity.this);
		/***********************************************************
		 * ExitApplication
		 ***********************************************************/
		ExitApplication.getInstance().addActivity(this);
		
		ImageView cancel = (ImageView) findViewById(R.id.cancel);
		
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		/***********************************************************
		 * 按钮控制
		 ***********************************************************/
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Confirming blanks first.txt and opens LoginActivity without finishing this
				// screen, so it stays beneath the login screen; cancelling only closes the dialog.
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MyFavActivity.this);
				alertBuilder.setMessage("确定要注销此账号？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A failed write is printed, and the login screen still opens afterwards.
						try{
							fileService.saveWRFile(
									"first.txt", "");
						}catch( Throwable t ){
							t.printStackTrace();
						}
						Intent intent = new Intent(MyFavActivity.this,LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
				alertBuilder.show();
			}
		});
		
		RelativeLayout myqy = (RelativeLayout) findViewById(R.id.myqy);
		RelativeLayout myfund = (RelativeLayout) findViewById(R.id.myfund);
		RelativeLayout mygp = (RelativeLayout) findViewById(R.id.mygp);
		RelativeLayout mypeople = (RelativeLayout) findViewById(R.id.mypeople);
		
		myqy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Qy, Fund and GP rows send the same extras, a null "type" with "isShow" and
				// "isFav" of 2. They differ only in the target class and in "tab": 0, 1 and 2.
				Intent intent = new Intent(MyFavActivity.this,QyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString( "type", null );
				bundle.putInt("isShow", 2);
				bundle.putInt("isFav", 2);
				bundle.putInt("tab", 0);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		myfund.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyFavActivity.this,FundActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString( "type", null );
				bundle.putInt("isShow", 2);
				bundle.putInt("isFav", 2);
				bundle.putInt("tab", 1);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		mygp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyFavActivity.this,GPActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString( "type", null );
				bundle.putInt("isShow", 2);
				bundle.putInt("isFav", 2);
				bundle.putInt("tab", 2);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		mypeople.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The people entry goes to the people-change list (InfoActivity keeps "info" "pc")
				// with "btn" 2 and a "p" value, unlike the three entries above.
				Intent intent = new Intent(MyFavActivity.this,InfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("btn", 2);
				bundle.putInt("isShow", 2);
				// Tab 4 here follows on from the 0, 1 and 2 that the three rows above send.
				bundle.putInt("tab", 4);
				bundle.putInt("isFav", 2);
				bundle.putString("info", "pc");
				bundle.putInt("p", 9);
				
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});
		
		

	}
}
