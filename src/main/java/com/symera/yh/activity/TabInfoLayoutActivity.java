/*
 * Hosts a six-tab screen (Info, Fund, GP, Qy, Event, More) inside an ActivityGroup, with each tab
 * running a child activity through the local activity manager. onCreate copies the launching
 * intent's extras into one shared Bundle that every child intent receives. The tab whose index
 * equals the "tab" extra gets a detail activity, and for tabs 0 and 4 the "btn" extra narrows
 * which one; every other tab gets its default screen. The tab named by "tab" is shown first.
 * Pressing the search key relaunches this activity opened on the Qy tab.
 */
package com.symera.yh.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import cn.mivirel.fund.R;
import cn.mivirel.fund.activity.MoreActivity;
import cn.galdatec.all.activity.BGInfoActivity;
import cn.galdatec.all.activity.InfoActivity;
import cn.galdatec.all.activity.SSInfoActivity;

import cn.galdatec.all.utils.ExitApplication;

public class TabInfoLayoutActivity extends ActivityGroup {

	/**
	 * Read from the "p" extra but never passed on to the child tabs.
	 */
	int requestedListType;
	private int btn;
	/**
	 * Index of the tab to open first and to give a detail activity; it is 0 when the extra is
	 * absent, because Bundle.getInt defaults to 0.
	 */
	private int tab = 0;
	private String type;
	private String info;
	private String text;
	private String kwd;
	private int isShow;
	private String fundName;
	private String id;
	private String peopleName;
	private String gpName;
	private String qyName;
	int favMode;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_tabinfo);
		
		ExitApplication.getInstance().addActivity(this);
		
		Intent intent = getIntent();
		// With no extras, the int fields keep 0 (tab 0, btn 0) and info falls back to "co"; with
		// extras present, any missing string key reads as null.
		if (null != intent.getExtras()) {
			type = intent.getExtras().getString("type");
			tab = intent.getExtras().getInt("tab");
			text = intent.getExtras().getString("searchtext");
			info = intent.getExtras().getString("info");
			btn = intent.getExtras().getInt("btn");
			kwd = intent.getExtras().getString("kwd");
			isShow = intent.getExtras().getInt("isShow");
			requestedListType = intent.getExtras().getInt("p");
			
			fundName = intent.getExtras().getString("fundName");
			gpName = intent.getExtras().getString("gpName");
			id = intent.getExtras().getString("id");
			
			peopleName = intent.getExtras().getString("peopleName");
			qyName = intent.getExtras().getString("qyName");
			
			favMode = intent.getExtras().getInt("f2i");

		} else {
			type = null;
			text = null;
			info = "co";
		}
		// The same bundle goes to every tab. The "searchtext" extra is passed on under the key
		// "text", while "tab" and "p" are not passed on.
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("text", text);
		bundle.putString("info", info);
		bundle.putInt("btn", btn);
		bundle.putString("kwd", kwd);
		bundle.putInt("isShow", isShow);
		bundle.putString("fundName", fundName);
		bundle.putString("id", id);
		bundle.putString("gpName", gpName);
		
		bundle.putString("peopleName", peopleName);
		bundle.putString("qyName", qyName);
		bundle.putInt("f2i", favMode);
		LayoutInflater lif1 = LayoutInflater.from(this);
		// Indicators are inflated in the order the tabs are added below, so index 0 is Info and
		// index 5 is More.
		View view1 = lif1.inflate(R.layout.tabmini_info, null);
		View view2 = lif1.inflate(R.layout.tabmini_fund, null);
		View view3 = lif1.inflate(R.layout.tabmini_gp, null);
		View view4 = lif1.inflate(R.layout.tabmini_qy, null);
		View view5 = lif1.inflate(R.layout.tabmini_event, null);
		View view6 = lif1.inflate(R.layout.tabmini_more, null);

		TabHost ti = (TabHost) findViewById(R.id.tabhost);
		// Must be called before adding tabs whose content is an Intent, since those child
		// activities are started through the local activity manager.
		ti.setup(getLocalActivityManager());

		// For tab 0, btn 1, 2 or 5 replaces InfoActivity with a matching activity, and any other
		// btn keeps InfoActivity; for example, tab=0 with btn=2 gives PeopleInfoActivity.
		if (tab == 0) {
			intent = new Intent().setClass(this, InfoActivity.class);
			if(btn == 1){
				intent = new Intent().setClass(this,
						cn.galdatec.all.activity.NewsInfoActivity.class);
			}
			if(btn == 2){
				intent = new Intent().setClass(this,
						cn.galdatec.all.activity.PeopleInfoActivity.class);
			}
			if(btn == 5){
				intent = new Intent().setClass(this,
						cn.galdatec.all.activity.BDInfoActivity.class);
			}
			
		}
		else{
			intent = new Intent().setClass(this, InfoActivity.class);
		}
		
		// The intent variable is reused for each tab, so the bundle has to be attached right after
		// that tab's target is chosen.
		intent.putExtras(bundle);
		TabHost.TabSpec tabspec = ti.newTabSpec("Info").setIndicator(
				view1).setContent(intent);
		ti.addTab(tabspec);

		// Tabs 1 to 3 follow one pattern: the detail activity when that tab was requested,
		// otherwise the list-style activity.
		if(tab==1){
			intent = new Intent().setClass(this,cn.galdatec.all.activity.FundInfoActivity.class);
		}else{
			intent = new Intent().setClass(this,
					cn.galdatec.all.activity.FundActivity.class);
		}
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("Fund").setIndicator(view2).setContent(
				intent);
		ti.addTab(tabspec);

		if(tab==2){
			intent = new Intent().setClass(this,
			cn.galdatec.all.activity.GPInfoActivity.class);	
		}else{
			intent = new Intent().setClass(this, 
			cn.galdatec.all.activity.GPActivity.class);
		}
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("GP").setIndicator(view3).setContent(
				intent);
		ti.addTab(tabspec);

		if(tab==3){
			intent = new Intent().setClass(this,
			cn.galdatec.all.activity.QyInfoActivity.class);
		}else{
			intent = new Intent().setClass(this, 
			cn.galdatec.all.activity.QyActivity.class);
		}
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("Qy").setIndicator(view4).setContent(
				intent);
		ti.addTab(tabspec);

		// The btn checks are independent, but their values differ, so at most one applies; with
		// tab 4, any btn other than 3, 4, 6 or 7 leaves EventActivity.
		if(tab==4){
			intent = new Intent().setClass(this,
					cn.mivirel.fund.activity.EventActivity.class);
			if(btn == 3){
				intent = new Intent().setClass(this,
						cn.galdatec.all.activity.TZInfoActivity.class);
				}
			if(btn == 4){
				intent = new Intent().setClass(this,
						cn.galdatec.all.activity.ExitInfoActivity.class);
				}
			if(btn == 6){
				intent = new Intent().setClass(this,
						SSInfoActivity.class);
				}
			if(btn == 7){
				intent = new Intent().setClass(this,
						BGInfoActivity.class);
				}
		}
		else{
			intent = new Intent().setClass(this,
					cn.mivirel.fund.activity.EventActivity.class);
		}
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("Event").setIndicator(view5).setContent(intent);
		ti.addTab(tabspec);

		if(tab==5){
			intent = new Intent().setClass(this,
			MoreActivity.class);
		}else{
			intent = new Intent().setClass(this,
			MoreActivity.class);
		}
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("More").setIndicator(view6).setContent(
			intent);
		ti.addTab(tabspec);
		// With the default tab of 0, the Info tab opens.
		ti.setCurrentTab(tab);
	}




	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
            // 84 is the search key
            if(84 == keyCode)
            {
                    // Starts a new instance carrying only tab=3, so it opens on the Qy tab with
                    // QyInfoActivity. Because extras are then present, info there is null rather
                    // than "co", and btn is 0.
                    Intent intent = new Intent (this,TabInfoLayoutActivity.class);
                    Bundle bundle = new Bundle();
        			bundle.putInt("tab", 3);
        			intent.putExtras(bundle);
        			// setFlags replaces any existing flags, leaving no-animation as the only one.
        			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        			startActivity(intent);
                    
            }
            // The key event still goes to the superclass, even after the relaunch.
            return super.onKeyDown(keyCode, event);
    	}
	
}
