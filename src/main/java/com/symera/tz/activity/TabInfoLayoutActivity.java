/*
 * Builds a six-tab screen (Info, Fund, GP, Qy, Event, More) inside this activity group, with each
 * tab running its own child activity. onCreate copies the launching intent's extras into fields,
 * repacks most of them into one Bundle, and attaches that Bundle to every tab's intent. The "tab"
 * extra picks which tab opens first. It also decides which activity that tab runs: Fund, GP and Qy
 * show a detail activity instead of their list, and for Info and Event the "btn" extra chooses
 * among several detail activities.
 */
package com.symera.tz.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import cn.mivirel.fund.R;
import cn.mivirel.fund.activity.MoreActivity;
import cn.galdatec.all.activity.BDInfoActivity;
import cn.galdatec.all.activity.BGInfoActivity;
import cn.galdatec.all.activity.ExitInfoActivity;
import cn.galdatec.all.activity.FundActivity;
import cn.galdatec.all.activity.FundInfoActivity;
import cn.galdatec.all.activity.GPActivity;
import cn.galdatec.all.activity.GPInfoActivity;
import cn.galdatec.all.activity.InfoActivity;
import cn.galdatec.all.activity.NewsInfoActivity;
import cn.galdatec.all.activity.PeopleInfoActivity;
import cn.galdatec.all.activity.QyActivity;
import cn.galdatec.all.activity.QyInfoActivity;
import cn.galdatec.all.activity.SSInfoActivity;
import cn.galdatec.all.activity.TZInfoActivity;
import cn.galdatec.all.utils.ExitApplication;

public class TabInfoLayoutActivity extends ActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabinfo);
		ExitApplication.getInstance().addActivity(this);
		
		Intent intent;
	
		
		// 接收主activity传递过来的Bundle
		intent = getIntent();
	    // Bundle.getInt returns 0 and getString returns null for absent keys, so missing extras
	    // leave tab and btn at 0 and the Info tab showing InfoActivity. With no extras at all,
	    // info becomes "co" and the other fields keep their defaults.
	    if (intent.getExtras()!= null) {
	    	type =intent.getExtras().getString("type");
			tab=intent.getExtras().getInt("tab");
			
			text=intent.getExtras().getString("searchtext");
			info=intent.getExtras().getString("info");
			btn=intent.getExtras().getInt("btn");
			kwd=intent.getExtras().getString("kwd");
			isShow=intent.getExtras().getInt("isShow");
			queryPage= intent.getExtras().getInt("p");
			fundName=intent.getExtras().getString("fundName");
			gpName=intent.getExtras().getString("gpName");
			id=intent.getExtras().getString("id");
			peopleName=intent.getExtras().getString("peopleName");
			qyName=intent.getExtras().getString("qyName");
			favFlag=intent.getExtras().getInt("f2i");
	    	
	    }else{
	    	type = null;
	    	text = null;
	    	info = "co";
	    }
		// The same Bundle is attached to all six tab intents, so every child sees identical keys.
		// The search text read from "searchtext" is forwarded under "text".
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("text", text);
		bundle.putString("info", info);
		bundle.putInt("btn", btn);
		bundle.putString("kwd", kwd);
		bundle.putInt("isShow", isShow);
		bundle.putString("fundName",fundName);
		bundle.putString("id",id);
		bundle.putString("gpName",gpName);
		bundle.putString("peopleName",peopleName);
		bundle.putString("qyName",qyName);
		bundle.putInt("f2i", favFlag);
		
		
		LayoutInflater inflater = LayoutInflater.from(this);
		// Each inflated view becomes one tab's indicator. They are inflated without a parent
		// because the TabHost attaches them itself.
		View info_tab = inflater.inflate(R.layout.tabmini_info, null);
		View fund_tab = inflater.inflate(R.layout.tabmini_fund, null);
		View gp_tab = inflater.inflate(R.layout.tabmini_gp, null);
		View qy_tab = inflater.inflate(R.layout.tabmini_qy, null);
		View event_tab = inflater.inflate(R.layout.tabmini_event, null);
		View more_tab = inflater.inflate(R.layout.tabmini_more, null);
		
		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		// The TabHost needs this group's LocalActivityManager before addTab can accept an Intent
		// as tab content.
		tabHost.setup(this.getLocalActivityManager());
		// info_sub
		if(tab==0){
			intent = new Intent().setClass(this, InfoActivity.class);
			// These are separate ifs on one value, so at most one matches. For example, tab 0 with
			// btn 2 gives PeopleInfoActivity, while btn 3 or any other unlisted value keeps
			// InfoActivity.
			if(btn==1){
				intent = new Intent().setClass(this, NewsInfoActivity.class);
			}
			if(btn==2){
				intent = new Intent().setClass(this, PeopleInfoActivity.class);
			}
			if(btn==5){
				intent = new Intent().setClass(this, BDInfoActivity.class);
			}
		}else{
			intent = new Intent().setClass(this, InfoActivity.class);
		}
		intent.putExtras(bundle);
		// Tabs are added in a fixed order, so their indices match the values of tab: Info 0, Fund
		// 1, GP 2, Qy 3, Event 4, More 5.
		tabHost.addTab(tabHost.newTabSpec("Info").setIndicator(info_tab).setContent(intent));
		// fund_sub
		if(tab==1){
			intent = new Intent().setClass(this, FundInfoActivity.class);
		}else{
			intent = new Intent().setClass(this, FundActivity.class);
		}
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Fund").setIndicator(fund_tab).setContent(intent));
		// gp_sub
		if(tab==2){
			intent = new Intent().setClass(this, GPInfoActivity.class);  
		}else{
			intent = new Intent().setClass(this, GPActivity.class);  
		}
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("GP").setIndicator(gp_tab).setContent(intent));
		// qy_sub
		if(tab==3){
			intent = new Intent().setClass(this, QyInfoActivity.class);
		}else{
			intent = new Intent().setClass(this, QyActivity.class);
		}
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Qy").setIndicator(qy_tab).setContent(intent));
		
		// event_sub
		if(tab==4){
			intent = new Intent().setClass(this, EventActivity.class);
			// Only btn 3, 4, 6 and 7 replace EventActivity here. For example, tab 4 with btn 6
			// opens SSInfoActivity, while tab 4 with btn 1 stays on EventActivity.
			if(btn==3){
				intent = new Intent().setClass(this, TZInfoActivity.class);
			}
			if(btn==4){
				intent = new Intent().setClass(this, ExitInfoActivity.class);
			}
			if(btn==6){
				intent = new Intent().setClass(this, SSInfoActivity.class);
			}
			if(btn==7){
				intent = new Intent().setClass(this, BGInfoActivity.class);
			}
		}else{
			intent = new Intent().setClass(this, EventActivity.class);
		}
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Event").setIndicator(event_tab).setContent(intent));
		// more_sub
		if(tab==5){
			intent = new Intent().setClass(this, MoreActivity.class);
		}else{
			intent = new Intent().setClass(this, MoreActivity.class);
		}
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("More").setIndicator(more_tab).setContent(intent));
		// Selects the starting tab by the index order above. TabHost ignores an index outside 0 to
		// 5 and keeps its current tab.
		tabHost.setCurrentTab(tab);
	
	}
	/**
	 * These fields are filled and read only within onCreate; they carry the launching extras into
	 * the shared Bundle.
	 */
	private String type;
	private int tab = 0;
	private String text;
	private String info;
	private int btn;
	private String kwd;
	int queryPage;
	private int isShow;
	private String fundName;
	private String id;
	private String gpName;
	private String peopleName;
	private String qyName;
	int favFlag;


	
}
