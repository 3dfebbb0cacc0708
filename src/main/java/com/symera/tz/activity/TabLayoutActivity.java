/*
 * Hosts the main six-tab screen, with each tab running a list activity inside this activity group.
 * onCreate reads the launching extras, repacks them into one Bundle shared by every tab, and shows
 * the tab named by the "tab" extra. Each time the group resumes, onResume logs in again with the
 * credentials stored in the "first" preferences, but only when both are non-empty.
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

public class TabLayoutActivity extends ActivityGroup {
	@Override
	protected void onResume() {
		
		// Reads the user name and password saved under "UN" and "PWD", defaulting to empty
		// strings.
		SharedPreferences sp0 = getSharedPreferences("first",
				Context.MODE_PRIVATE);
		String userName = sp0.getString("UN", "");
		String password = sp0.getString("PWD","");
		// A login is attempted only when both values are present. Any exception is printed and
		// swallowed, so resuming continues even if the login fails.
		if ((!userName.equals("")) && (!password.equals(""))) {
			Login log = new Login(userName,password);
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
	
		Intent intent;
	
		// 接收主activity传递过来的Bundle
		intent = getIntent();
	    // Without extras, type becomes "h", text, info and gp_type become null, and tab stays 0,
	    // so the Info tab opens.
	    if (intent.getExtras()!= null) {
	    	type =intent.getExtras().getString("type");
	    	gp_type =intent.getExtras().getString("gp_type");
			// Unlike the detail tab screen, tab here never changes which activity a tab runs; it
			// only picks the tab shown first.
			tab=intent.getExtras().getInt("tab");
			
			text=intent.getExtras().getString("searchtext");
			info=intent.getExtras().getString("info");
			btn=intent.getExtras().getInt("btn");
			kwd=intent.getExtras().getString("kwd");
			isShow=intent.getExtras().getInt("isShow");
			queryPage= intent.getExtras().getInt("p");
	    	
	    }else{
	    	type = "h";
	    	text = null;
	    	info = null;
	    	gp_type=null;
	    }
		// One Bundle is shared by all six tab intents. The search text read from "searchtext" is
		// forwarded as "text", while the page number keeps its key "p".
		Bundle bundle = new Bundle();
		bundle.putString("gp_type", gp_type);
		bundle.putString("type", type);
		bundle.putString("text", text);
		bundle.putString("info", info);
		bundle.putInt("btn", btn);
		bundle.putString("kwd", kwd);
		bundle.putInt("isShow", isShow);
		bundle.putInt("p",queryPage);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View info_tab = inflater.inflate(R.layout.tabmini_info, null);
		View fund_tab = inflater.inflate(R.layout.tabmini_fund, null);
		View gp_tab = inflater.inflate(R.layout.tabmini_gp, null);
		View qy_tab = inflater.inflate(R.layout.tabmini_qy, null);
		View event_tab = inflater.inflate(R.layout.tabmini_event, null);
		View more_tab = inflater.inflate(R.layout.tabmini_more, null);
		
		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		// This call is required before adding tabs whose content is an Intent, because those
		// activities run under this group's LocalActivityManager.
		tabHost.setup(this.getLocalActivityManager());
		// info_sub
			intent = new Intent().setClass(this, InfoActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Info").setIndicator(info_tab).setContent(intent));
		// fund_sub
			intent = new Intent().setClass(this, FundActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Fund").setIndicator(fund_tab).setContent(intent));
		// gp_sub
			intent = new Intent().setClass(this, GPActivity.class);  
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("GP").setIndicator(gp_tab).setContent(intent));
		// qy_sub
			intent = new Intent().setClass(this, QyActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Qy").setIndicator(qy_tab).setContent(intent));
		// event_sub
			intent = new Intent().setClass(this, EventActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Event").setIndicator(event_tab).setContent(intent));
		// more_sub
			intent = new Intent().setClass(this, MoreActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("More").setIndicator(more_tab).setContent(intent));
		// Tab indices follow the addTab order: Info 0, Fund 1, GP 2, Qy 3, Event 4, More 5.
		tabHost.setCurrentTab(tab);
	
	}

	/**
	 * "h" is both the field default and the value set when no extras arrive.
	 */
	private String type = "h";
	private String text;
	private String info;
	private String gp_type;
	private int tab = 0;
	private int btn;
	private String kwd;
	int queryPage;
	private int isShow;
}
