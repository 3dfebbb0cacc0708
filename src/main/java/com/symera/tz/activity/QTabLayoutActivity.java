/*
 * Builds a six-tab screen inside an ActivityGroup, where each tab hosts a fixed activity. Each tab
 * activity is started with the same forwarded extras: type, gp_type, text, info, btn, kwd, isShow
 * and p. The incoming "tab" only selects the starting tab. Every time the screen resumes, it logs
 * in again from the stored credentials before calling super.onResume.
 */
package com.symera.tz.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;

public class QTabLayoutActivity extends ActivityGroup{
	/**
	 * "h" survives only when there are no extras; if extras exist but lack "type", getString
	 * returns null and replaces it, as with QSearchResultActivity's rows.
	 */
	private String type = "h";
	private int tab = 0;
	private String text;
	private String info;
	private int isShow;
	private String kwd;
	private int btn;
	private String gp_type;
	int pageKind;

	@Override
	protected void onResume(){
		SharedPreferences sp = this.getSharedPreferences("first",Context.MODE_PRIVATE);
        String un = sp.getString("UN", "");
        String pwd = sp.getString("PWD", "");
        if(!un.equals("")&&!pwd.equals("")) {
        	Login log = new Login(un,pwd);
        	try {
				PedailyService.login(log);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        super.onResume();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		// Missing int keys read as 0. Example: a row that sends no "btn" leaves btn, and so the
		// forwarded "btn", at 0.
		if(intent.getExtras()!=null) 
		{ 
			type = intent.getExtras().getString("type");
			gp_type = intent.getExtras().getString("gp_type");
			tab = intent.getExtras().getInt("tab");
			// "searchtext" is forwarded to the tabs as "text".
			text = intent.getExtras().getString("searchtext");
			info = intent.getExtras().getString("info");
			btn = intent.getExtras().getInt("btn");
			kwd = intent.getExtras().getString("kwd");
			isShow = intent.getExtras().getInt("isShow");
			pageKind = intent.getExtras().getInt("p");
		}
		else 
		{ 
			type = "h";
			text = null;
			info = null;
			gp_type = null;
		}
		// Unlike QTabInfoLayoutActivity, this also forwards "gp_type" and "p"; the sr_tzr row's p
		// 8 reaches all six tabs.
		Bundle extras = new Bundle();
		extras.putString("gp_type", gp_type);
		extras.putString("type", type);
		extras.putString("text", text);	
		extras.putString("info", info);
		extras.putInt("btn", btn);
		extras.putString("kwd",kwd);					
		extras.putInt("isShow", isShow);	
		extras.putInt("p", pageKind);
		TabHost tabHost = (TabHost)findViewById(R.id.tabhost);
		View tb1 = LayoutInflater.from(this).inflate(R.layout.tabmini_info,
				null);
		View tb2 = LayoutInflater.from(this).inflate(R.layout.tabmini_qfund,
				null);
		View tb3 = LayoutInflater.from(this).inflate(R.layout.tabmini_gp, null);
		View tb4 = LayoutInflater.from(this)
				.inflate(R.layout.tabmini_qy, null);
		View tb5 = LayoutInflater.from(this).inflate(
				R.layout.tabmini_event, null);
		View tb6 = LayoutInflater.from(this).inflate(
				R.layout.tabmini_more, null);
		// Must precede addTab, because every tab's content is an Intent run by the local activity
		// manager.
		tabHost.setup(this.getLocalActivityManager());
		
		// Tab contents never depend on tab or btn here; those values are only forwarded for the
		// tab activities to read.
		intent = new Intent().setClass(this,
				QInfoActivity.class);
		
		
		
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Info")
				.setIndicator(tb1)
				.setContent(intent));
	
		intent = new Intent().setClass(this,
						QFundActivity.class);
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Fund").setIndicator(tb2)
						.setContent(intent));

		intent = new Intent().setClass(this,
					QGPActivity.class);
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("GP").setIndicator(tb3)
				.setContent(intent));

		intent = new Intent().setClass(this,
				QQyActivity.class);
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Qy").setIndicator(tb4)
				.setContent(intent));
		
		intent = new Intent().setClass(this,
				QEventActivity.class);
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Event").setIndicator(tb5)
				.setContent(intent));

		intent = new Intent().setClass(this,
				QMoreActivity.class);
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("More").setIndicator(tb6)
				.setContent(intent));
		// An out-of-range index is ignored by TabHost.
		tabHost.setCurrentTab(tab);
	}
}
