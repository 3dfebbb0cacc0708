/*
 * Hosts the same six tab types as a main screen, where every tab always starts its list activity
 * and "tab" only chooses the tab shown first. onCreate copies the launch extras into one Bundle
 * shared by all tab intents. onResume logs in again with the saved credentials each time the group
 * comes back to the foreground.
 */
package cn.mivirel.fund.activity;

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
	/**
	 * The "h" default survives only without extras; if extras exist but lack "type", getString
	 * sets it to null.
	 */
	private String type="h";
	private String gp_type;
	private int tab=0;
	private int btn;
	private String text;
	private String kwd;
	private String info;
	
	private int isShow;
	int listType;
	
	@Override
	protected void onResume() {
		// A login is attempted only when both the saved "UN" and "PWD" in the "first" preferences
		// are non-empty. Exceptions are printed and swallowed, so a failed login never stops the
		// resume.
		SharedPreferences sp = getSharedPreferences("first",Context.MODE_PRIVATE);
		String un = sp.getString("UN", "");
		String psd = sp.getString("PWD","");
		if(!un.equals("")&&!psd.equals("")){
			Login c = new Login(un,psd);
			try {
				PedailyService.login(c);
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
		
		Intent intent=this.getIntent();
		if(intent.getExtras()!=null){
			type=intent.getExtras().getString("type");
			gp_type=intent.getExtras().getString("gp_type");
			tab=intent.getExtras().getInt("tab");
			// Read as "searchtext" and forwarded to the children as "text".
			text = intent.getExtras().getString("searchtext");
			info = intent.getExtras().getString("info");
			btn=intent.getExtras().getInt("btn");
			kwd = intent.getExtras().getString("kwd");
			isShow = intent.getExtras().getInt("isShow");
			listType = intent.getExtras().getInt("p");
		}else{
			type="h";
			text = null;
			info = null;
			gp_type = null;
		}
		Bundle bundle=new Bundle();
		bundle.putString("gp_type", gp_type);
		bundle.putString("type", type);
		bundle.putString("text", text);
		bundle.putString("info", info);
		bundle.putInt("btn", btn);
		bundle.putString("kwd", kwd);
		bundle.putInt("isShow", isShow);
		// Unlike the detail tab group, this screen forwards the "p" value to its children.
		bundle.putInt("p", listType);
		
		View layout_info = LayoutInflater.from(TabLayoutActivity.this).inflate(R.layout.cz_tabmini_info, null);
		View layout_fund = LayoutInflater.from(TabLayoutActivity.this).inflate(R.layout.tabmini_fund, null);
		View layout_gp = LayoutInflater.from(TabLayoutActivity.this).inflate(R.layout.tabmini_gp, null);
		View layout_qy = LayoutInflater.from(TabLayoutActivity.this).inflate(R.layout.tabmini_qy, null);
		View layout_event = LayoutInflater.from(TabLayoutActivity.this).inflate(R.layout.cz_tabmini_event, null);
		View layout_more = LayoutInflater.from(TabLayoutActivity.this).inflate(R.layout.tabmini_more, null);
		
		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup(this.getLocalActivityManager());
		
			// No detail variant is chosen here; each tab gets a fixed class whatever "tab" or
			// "btn" hold.
			intent=new Intent().setClass(this, InfoActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Info").setIndicator(layout_info)
				.setContent(intent));
			intent=new Intent().setClass(this, FundActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Fund").setIndicator(layout_fund)
				.setContent(intent));
			intent=new Intent().setClass(this, GPActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("GP").setIndicator(layout_gp)
				.setContent(intent));
			intent=new Intent().setClass(this, QyActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Qy").setIndicator(layout_qy)
				.setContent(intent));
			intent=new Intent().setClass(this, EventActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("Event").setIndicator(layout_event)
				.setContent(intent));
			intent=new Intent().setClass(this, MoreActivity.class);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost.newTabSpec("More").setIndicator(layout_more)
				.setContent(intent));
		// Must follow all six addTab calls so the index from the extras names an existing tab.
		tabHost.setCurrentTab(tab);
	}
}
