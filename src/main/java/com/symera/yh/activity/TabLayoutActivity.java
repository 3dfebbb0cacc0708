/*
 * Hosts a five-tab screen (Qy, Fund, GP, Search, Event) inside an ActivityGroup and logs in again
 * from stored credentials each time it resumes. onCreate copies selected extras of the launching
 * intent into one Bundle that every tab's intent carries. Each tab always gets the same activity,
 * and the "tab" extra only picks which tab shows first. The search key relaunches this activity
 * opened on the Search tab.
 */
package com.symera.yh.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.ExitApplication;

public class TabLayoutActivity extends ActivityGroup {

	/**
	 * Defaults to "h", but whenever extras are present it is overwritten by the "type" extra,
	 * which is null if that key is missing.
	 */
	private String type = "h";
	private String gp_type;
	private String info;
	private String text;
	private String kwd;
	private int isShow;
	/**
	 * Read from the "p" extra but never forwarded.
	 */
	int requestedListType;
	private int btn;
	private int tab = 0;

	@Override
	protected void onResume() {

		// Credentials come from the private "first" preferences, and a login is tried only when
		// both UN and PWD are non-empty.
		SharedPreferences settings = getSharedPreferences("first", Context.MODE_PRIVATE);
		String str = settings.getString("UN", "");
		String str2 = settings.getString("PWD", "");

		if (!str.equals("") && !str2.equals("")) {
			Login loginUser;
			loginUser = new Login(str, str2);
			// Any exception from login is printed and swallowed, so resuming goes on even when
			// login fails; the call returns before super.onResume() runs.
			try {
				PedailyService.login(loginUser);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_tab);

		ExitApplication.getInstance().addActivity(this);
		
		Intent intent = getIntent();
		// Without extras, type is reset to "h" and the other strings to null, while tab and btn
		// keep their 0 defaults, so the Qy tab opens.
		if (null != intent.getExtras()) {
			type = intent.getExtras().getString("type");
			gp_type = intent.getExtras().getString("gp_type");
			tab = intent.getExtras().getInt("tab");
			text = intent.getExtras().getString("searchtext");
			info = intent.getExtras().getString("info");
			btn = intent.getExtras().getInt("btn");
			kwd = intent.getExtras().getString("kwd");
			isShow = intent.getExtras().getInt("isShow");
			requestedListType = intent.getExtras().getInt("p");

		} else {
			type = "h";
			text = null;
			info = null;
			gp_type = null;
		}
		// Only these seven values reach the tabs: "searchtext" travels as "text", and "tab" and
		// "p" are dropped.
		Bundle bundle = new Bundle();
		bundle.putString("gp_type", gp_type);
		bundle.putString("type", type);
		bundle.putString("text", text);
		bundle.putString("info", info);
		bundle.putInt("btn", btn);
		bundle.putString("kwd", kwd);
		bundle.putInt("isShow", isShow);

		// Indicators are inflated in tab order: 0 Qy, 1 Fund, 2 GP, 3 Search, 4 Event.
		LayoutInflater lifQY = LayoutInflater.from(this);
		View view1 = lifQY.inflate(R.layout.yh_tabmini_qy, null);
		LayoutInflater lifFund = LayoutInflater.from(this);
		View view2 = lifFund.inflate(R.layout.yh_tabmini_fund, null);
		LayoutInflater lifGP = LayoutInflater.from(this);
		View view3 = lifGP.inflate(R.layout.yh_tabmini_gp, null);
		LayoutInflater lifSearch = LayoutInflater.from(this);
		View view4 = lifSearch.inflate(R.layout.yh_tabmini_search, null);
		LayoutInflater lifEvent = LayoutInflater.from(this);
		View view5 = lifEvent.inflate(R.layout.yh_tabmini_event, null);

		TabHost ti = (TabHost) findViewById(R.id.tabhost);
		// Required before adding tabs with Intent content, because those child activities are
		// launched through the local activity manager.
		ti.setup(getLocalActivityManager());

		intent = new Intent().setClass(this,QyActivity.class);

		intent.putExtras(bundle);
		TabHost.TabSpec tabspec = ti.newTabSpec("Qy").setIndicator(view1)
				.setContent(intent);
		ti.addTab(tabspec);

		intent = new Intent().setClass(this, FundActivity.class);
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("Fund").setIndicator(view2).setContent(
				intent);
		ti.addTab(tabspec);

		intent = new Intent().setClass(this, GPActivity.class);
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("GP").setIndicator(view3).setContent(
				intent);
		ti.addTab(tabspec);

		intent = new Intent().setClass(this, SearchActivity.class);
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("Search").setIndicator(view4).setContent(
				intent);
		ti.addTab(tabspec);

		intent = new Intent().setClass(this,
				EventActivity.class);
		intent.putExtras(bundle);
		tabspec = ti.newTabSpec("Event").setIndicator(view5).setContent(
				intent);
		ti.addTab(tabspec);

		// Tab must lie between 0 and 4 to match one of the tabs added above.
		ti.setCurrentTab(tab);
	}



	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
            // 84 is the search key
            if(84 == keyCode)
            {
                    // The relaunch carries only tab=3, so it opens on the Search tab; because
                    // extras exist, type there becomes null instead of "h".
                    Intent intent = new Intent (this,TabLayoutActivity.class);
                    Bundle bundle = new Bundle();
        			bundle.putInt("tab", 3);
        			intent.putExtras(bundle);
        			// setFlags leaves no-animation as the only flag.
        			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        			startActivity(intent);
                    
            }
            // Default key handling still runs after the relaunch.
            return super.onKeyDown(keyCode, event);
    	}
}
