/*
 * Builds a six-tab screen inside an ActivityGroup and chooses what each tab hosts from the
 * launching intent's extras. Every tab is started with one shared Bundle of forwarded values. Only
 * the tab whose index equals "tab" gets a detail activity in place of its default one. For tabs 0
 * and 4, "btn" narrows that choice further. Once all tabs are added, the tab at "tab" is selected.
 */
package com.symera.tz.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.BDInfoActivity;
import cn.galdatec.all.activity.BGInfoActivity;
import cn.galdatec.all.activity.ExitInfoActivity;
import cn.galdatec.all.activity.GPActivity;
import cn.galdatec.all.activity.GPInfoActivity;
import cn.galdatec.all.activity.InfoActivity;
import cn.galdatec.all.activity.PeopleInfoActivity;
import cn.galdatec.all.activity.QyActivity;
import cn.galdatec.all.activity.QyInfoActivity;
import cn.galdatec.all.activity.SSInfoActivity;
import cn.galdatec.all.activity.TZInfoActivity;
import cn.galdatec.all.utils.ExitApplication;

public class QTabInfoLayoutActivity extends ActivityGroup{
	private String type;
	/**
	 * Tab index, 0 to 5; it picks both which tab swaps in a detail activity and which tab is
	 * selected at the end.
	 */
	private int tab = 0;
	private String text;
	private String info;
	private int isShow;
	private String kwd;
	private int btn;
	private String qyName;
	private String gpName;
	private String fundName;
	private String id;
	private String peopleName;
	/**
	 * Read from "f2i" and forwarded to every tab under the same key.
	 */
	int favFlag;
	int pageKind;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabinfo);
		ExitApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		if(intent.getExtras()!=null) 
		{ 
			type = intent.getExtras().getString("type");
			tab = intent.getExtras().getInt("tab");
			// The incoming "searchtext" is forwarded to the tabs under the key "text".
			text = intent.getExtras().getString("searchtext");
			info = intent.getExtras().getString("info");
			btn = intent.getExtras().getInt("btn");
			kwd = intent.getExtras().getString("kwd");
			isShow = intent.getExtras().getInt("isShow");
			pageKind = intent.getExtras().getInt("p");
			fundName = intent.getExtras().getString("fundName");
			gpName = intent.getExtras().getString("gpName");
			id = intent.getExtras().getString("id");
			peopleName = intent.getExtras().getString("peopleName");
			qyName = intent.getExtras().getString("qyName");
			favFlag = intent.getExtras().getInt("f2i");
		}else{
			// Without extras, info becomes "co" while tab, btn and isShow keep their int default
			// 0, so tab 0 shows InfoActivity.
			type = null;
			text = null;
			info="co";
		}
		
		// Every tab intent receives the same set of values, whichever activity it targets.
		Bundle extras = new Bundle();
		extras.putString("type", type);
		extras.putString("text", text);	
		extras.putString("info", info);
		extras.putInt("btn", btn);
		extras.putString("kwd",kwd);					
		extras.putInt("isShow", isShow);
		extras.putString("fundName", fundName);
		extras.putString("id", id);
		extras.putString("gpName", gpName);
		extras.putString("peopleName", peopleName);
		extras.putString("qyName", qyName);
		extras.putInt("f2i", favFlag);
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
		// Setting up with the group's LocalActivityManager is required before adding tabs whose
		// content is an Intent.
		tabHost.setup(this.getLocalActivityManager());
		// Tab 0 defaults to InfoActivity. btn 1, 2 or 5 replaces it with NewsInfoActivity,
		// PeopleInfoActivity or BDInfoActivity; btn has one value, so at most one of these
		// applies. Example: tab 0 with btn 2 gives PeopleInfoActivity.
		if(tab==0){
			intent = new Intent().setClass(this,
					InfoActivity.class);
			if(btn==1){
				intent = new Intent().setClass(this,
						NewsInfoActivity.class);
			}
			if(btn==2){	
				intent = new Intent().setClass(this,
						PeopleInfoActivity.class);

			}
			if(btn==5){
				intent = new Intent().setClass(this,
						BDInfoActivity.class);
			}
			
		}else{
			intent = new Intent().setClass(this,
					InfoActivity.class);
		}
		
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Info").setIndicator(tb1).setContent(intent));

		// The second tab shows PeopleInfoActivity only when tab is 1, otherwise QFundActivity; btn
		// is not consulted here.
		if(tab==1){
			intent = new Intent().setClass(this,
					PeopleInfoActivity.class);
		}else{
			intent = new Intent().setClass(this,
					QFundActivity.class);
		}

		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Fund").setIndicator(tb2)
						.setContent(intent));

		if(tab==2){
			intent = new Intent().setClass(this,
					GPInfoActivity.class);
		}else{
			intent = new Intent().setClass(this,
					GPActivity.class);
		}
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("GP").setIndicator(tb3)
				.setContent(intent));

		
		if(tab==3){
			intent = new Intent().setClass(this,
					QyInfoActivity.class);
		}else{
			intent = new Intent().setClass(this,
					QyActivity.class);
		}
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Qy").setIndicator(tb4)
				.setContent(intent));
				
				
		// Tab 4 defaults to EventActivity. btn 3, 4, 6 or 7 picks TZInfoActivity,
		// ExitInfoActivity, SSInfoActivity or BGInfoActivity, and any other btn keeps
		// EventActivity.
		if(tab==4){
			intent = new Intent().setClass(this,
					EventActivity.class);
			if(btn==3){
				intent = new Intent().setClass(this,
						TZInfoActivity.class);
			}
			if(btn==4){
				intent = new Intent().setClass(this,
						ExitInfoActivity.class);
			}
			if(btn==6){
				intent = new Intent().setClass(this,
						SSInfoActivity.class);
			}
			if(btn==7){
				intent = new Intent().setClass(this,
						BGInfoActivity.class);
			}
		}else{
			intent = new Intent().setClass(this,
					EventActivity.class);
		}
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("Event").setIndicator(tb5)
				.setContent(intent));


		// The sixth tab shows QMoreActivity whatever the value of tab.
		if(tab==5){
			intent = new Intent().setClass(this,
					QMoreActivity.class);
		}else{
			intent = new Intent().setClass(this,
					QMoreActivity.class);
		}
		intent.putExtras(extras);
		tabHost.addTab(tabHost.newTabSpec("More").setIndicator(tb6)
				.setContent(intent));
		// TabHost ignores an index outside 0 to 5, leaving its current tab in place.
		tabHost.setCurrentTab(tab);
	}
	
}
