/*
 * Hosts the main six-tab screen, where every tab is a list activity. All the tabs receive one
 * bundle built from the launch extras, and the "tab" extra picks which tab opens first. Each time
 * the screen comes back to the foreground, onResume silently logs in again with the username and
 * password stored in the "first" preferences file.
 */
package cn.galdatec.all.activity;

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
	 * The "h" default holds only when the intent has no extras. A bundle without a "type" key
	 * makes getString return null here.
	 */
	private String type="h";
	private String text;
	private String info;
	private String gp_type;
	private int btn;
	private String kwd;
	private int isShow;
	private int tab = 0;
	int requestedListType;
	
	@Override
	protected void onResume() {
		// Credentials live under "UN" and "PWD". The empty-string defaults mean login is tried
		// only when both values are stored and non-empty.
		SharedPreferences data = this.getSharedPreferences("first", Context.MODE_PRIVATE);
		String savedUsername = data.getString("UN","");
		String savedPassword = data.getString("PWD","");
		if(!savedUsername.equals("") && !savedPassword.equals("")){
		     Login login=new Login(savedUsername, savedPassword);
		     try {
				// This call runs directly in onResume, so on the UI thread. Any failure is only
				// printed, and the screen continues without a session.
				PedailyService.login(login);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);
		ExitApplication.getInstance().addActivity(this);
		Intent i = this.getIntent();
		if (i.getExtras() != null) {
			type = i.getExtras().getString("type");
			gp_type = i.getExtras().getString("gp_type");
			tab = i.getExtras().getInt("tab");
			text = i.getExtras().getString("searchtext");
			info = i.getExtras().getString("info");
			btn = i.getExtras().getInt("btn");
			kwd = i.getExtras().getString("kwd");
			isShow = i.getExtras().getInt("isShow");
			// "p" is read here and forwarded below in the shared bundle.
			requestedListType = i.getExtras().getInt("p");
		}else{
				type="h";
				gp_type=null;
				text=null;
				info=null;
		}

		// Each tab intent gets this same bundle, so every child screen sees the same type, text,
		// btn and list-type values.
		Bundle pData = new Bundle();
		pData.putString("gp_type", gp_type);
		pData.putString("type", type);
		pData.putString("text", text);
		pData.putString("info", info);
		pData.putInt("btn", btn);
		pData.putString("kwd", kwd);
		pData.putInt("isShow", isShow);
		pData.putInt("p", requestedListType);

		View tab1 = LayoutInflater.from(this).inflate(R.layout.tabmini_info,null);
		View tab2 = LayoutInflater.from(this).inflate(R.layout.tabmini_fund, null);
		View tab3 = LayoutInflater.from(this).inflate(R.layout.tabmini_gp,
				null);
		View tab4 = LayoutInflater.from(this).inflate(R.layout.tabmini_qy,
				null);
		View tab5 = LayoutInflater.from(this).inflate(R.layout.tabmini_event,
				null);
		View tab6 = LayoutInflater.from(this).inflate(R.layout.tabmini_more,
				null);

		TabHost tabs = (TabHost) findViewById(R.id.tabhost);
		tabs.setup(this.getLocalActivityManager());

		// Unlike the tab/btn switching in TabInfoLayoutActivity, each tab here always hosts its
		// list activity.
		Intent mIntent = null;
		mIntent = new Intent().setClass(this, InfoActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Info").setIndicator(tab1)
				.setContent(mIntent));

		mIntent = new Intent().setClass(this, FundActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Fund").setIndicator(tab2).setContent(
				mIntent));

		mIntent = new Intent().setClass(this, GPActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("GP").setIndicator(tab3)
				.setContent(mIntent));

		mIntent = new Intent().setClass(this, QyActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Qy").setIndicator(tab4)
				.setContent(mIntent));

		mIntent = new Intent().setClass(this, EventActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Event").setIndicator(tab5)
				.setContent(mIntent));
			
		mIntent = new Intent().setClass(this, MoreActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("More").setIndicator(tab6)
				.setContent(mIntent));

		// The index is the order of addTab calls, so tab=3 opens the Qy tab.
		tabs.setCurrentTab(tab);

	}
}
