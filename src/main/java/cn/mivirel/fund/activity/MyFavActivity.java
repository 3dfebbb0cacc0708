/*
 * Shows a favourites screen with three entries that open FundActivity, GPActivity and
 * InfoActivity, plus back and account-cancel buttons. Cancelling asks for confirmation, writes an
 * empty string to "first.txt" through FileService and opens LoginActivity, whose fill step then
 * finds no saved credentials.
 */
package cn.mivirel.fund.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mivirel.fund.R;
import cn.mivirel.fund.service.FileService;
import cn.galdatec.all.utils.ExitApplication;

import java.io.File;

public class MyFavActivity extends Activity {
	String fund_path;
	String gp_path;
	String people_path;
	File file;
	String content;
	private FileService fileService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_my_fav);
		// Created before the listeners so the cancel dialog's confirm action can write through it.
		fileService = new FileService(this);
		ExitApplication.getInstance().addActivity(this);

		ImageView cancel = (ImageView) findViewById(R.id.cancel);
		ImageView back = (ImageView) findViewById(R.id.back);
		
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Only closes this screen; no stored data changes.
				MyFavActivity.this.finish();
			}
			
		});
		
		cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MyFavActivity.this);
				alertBuilder.setMessage("确定要注销此账号？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Empty content splits on "#_#_#" into a single empty part.
							// LoginActivity fills its fields only when there is more than one
							// part, so they start blank. A failed write is only printed, and
							// LoginActivity still opens.
							fileService.saveWRFile("first.txt", "");
						} catch (Throwable e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(MyFavActivity.this,LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent);
					}
						
					}).setNegativeButton("取消", new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
					
				}).create();
				alertBuilder.show();
			}
			
		});

		
		RelativeLayout myfund = (RelativeLayout) findViewById(R.id.myfund);
		RelativeLayout mygp = (RelativeLayout) findViewById(R.id.mygp);
		RelativeLayout mypeople = (RelativeLayout) findViewById(R.id.mypeople);
		
		myfund.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyFavActivity.this,FundActivity.class);
				Bundle bundle = new Bundle();
				// "type" is stored as an explicit null, so the extras contain the key but
				// getString returns null.
				bundle.putString("type", null);
				// All three entries pass "isShow" 2 and "isFav" 2. They differ in target activity
				// and in "tab": fund 0, GP 1, people 2.
				bundle.putInt("isShow", 2);
				bundle.putInt("isFav", 2);
				bundle.putInt("tab", 0);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		mygp.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyFavActivity.this,GPActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", null);
				bundle.putInt("isShow", 2);
				bundle.putInt("isFav", 2);
				bundle.putInt("tab", 1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			
		});
		mypeople.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The people entry goes to the people-change list (InfoActivity keeps "info" "pc").
				Intent intent = new Intent(MyFavActivity.this,InfoActivity.class);
				Bundle bundle = new Bundle();
				// Beyond the keys shared with the other two entries, this one also adds "btn" 2
				// and "p" 9.
				bundle.putInt("btn", 2);
				bundle.putInt("isShow", 2);
				bundle.putInt("tab", 2);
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
