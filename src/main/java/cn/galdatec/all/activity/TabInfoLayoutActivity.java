/*
 * Builds a six-tab screen whose tab bodies are child activities hosted by this ActivityGroup.
 * onCreate reads the launching intent's extras, repacks them into one Bundle under the keys the
 * child screens read, and attaches that bundle to every tab's intent. The "tab" extra does two
 * jobs: it picks the tab shown first, and it turns that one tab from its list activity into a
 * detail activity. The "btn" extra then chooses among several detail activities for the first and
 * fifth tabs. Tabs can only be added after the TabHost is set up with the local activity manager.
 */
package cn.galdatec.all.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import cn.mivirel.fund.R;
import cn.galdatec.all.utils.ExitApplication;

public class TabInfoLayoutActivity extends ActivityGroup {
	private String type;
	private String kwd;
	private String text;
	private String info;
	private String fundName;
	private String gpName;
	private String peopleName;
	private String qyName;
	private int btn;
	private String id;
	private int isShow;
	/**
	 * Stays 0 when the intent has no extras, so the first tab is selected and no detail activity
	 * is chosen.
	 */
	private int tab = 0;
	int requestedListType;
	int favMode;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabinfo);
		ExitApplication.getInstance().addActivity(this);
		Intent i = this.getIntent();
		// With no extras, info falls back to "co", while btn, isShow and favMode keep their int
		// default of 0.
		if (i.getExtras() != null) {
			type = i.getExtras().getString("type");
			// Bundle.getInt returns 0 for a missing key, so extras without "tab" also open the
			// first tab.
			tab = i.getExtras().getInt("tab");
			text = i.getExtras().getString("searchtext");
			info = i.getExtras().getString("info");
			btn = i.getExtras().getInt("btn");
			kwd = i.getExtras().getString("kwd");
			isShow = i.getExtras().getInt("isShow");
			requestedListType = i.getExtras().getInt("p");
			fundName = i.getExtras().getString("fundName");
			gpName = i.getExtras().getString("gpName");
			id = i.getExtras().getString("id");
			peopleName = i.getExtras().getString("peopleName");
			qyName = i.getExtras().getString("qyName");
			favMode = i.getExtras().getInt("f2i");
		}else{
			type=null;
			text=null;
			info="co";
		}

		// One bundle feeds all six tab intents. The search text arrives as "searchtext" but is
		// forwarded as "text".
		Bundle pData = new Bundle();
		pData.putString("type", type);
		pData.putString("text", text);
		pData.putString("info", info);
		pData.putInt("btn", btn);
		pData.putString("kwd", kwd);
		pData.putInt("isShow", isShow);
		pData.putString("fundName", fundName);
		pData.putString("id", id);
		pData.putString("gpName", gpName);
		pData.putString("peopleName", peopleName);
		pData.putString("qyName", qyName);
		pData.putInt("f2i",favMode);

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
		// This must run before any addTab call whose content is an Intent, because TabHost needs
		// the activity manager to start the child activities.
		tabs.setup(this.getLocalActivityManager());
		
		// Without a matching btn the info list is used as tab content
		Intent mIntent = new Intent().setClass(this, InfoActivity.class);
		// Example: tab=0 with btn=2 gives PeopleInfoActivity, and tab=0 with btn=3 keeps
		// InfoActivity. Any other tab value also uses InfoActivity.
		if (tab == 0) {
			if (btn == 1)
				mIntent = new Intent().setClass(this, NewsInfoActivity.class);
			if (btn == 2)
				mIntent = new Intent().setClass(this, PeopleInfoActivity.class);
			if (btn == 5)
				mIntent = new Intent().setClass(this, BDInfoActivity.class);
		} else
			mIntent = new Intent().setClass(this, InfoActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Info").setIndicator(tab1)
				.setContent(mIntent));

		// Only the tab named by "tab" gets a detail activity; for example, tab=1 gives
		// FundInfoActivity here while the later tabs keep their list activities.
		if (tab == 1)
			mIntent = new Intent().setClass(this, FundInfoActivity.class);
		else
			mIntent = new Intent().setClass(this, FundActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Fund").setIndicator(tab2).setContent(
				mIntent));

		if (tab == 2)
			mIntent = new Intent().setClass(this, GPInfoActivity.class);
		else
			mIntent = new Intent().setClass(this, GPActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("GP").setIndicator(tab3).setContent(mIntent));

		if (tab == 3)
			mIntent = new Intent().setClass(this, QyInfoActivity.class);
		else
			mIntent = new Intent().setClass(this, QyActivity.class);

		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Qy").setIndicator(tab4)
				.setContent(mIntent));

		// Example: tab=4 with btn=7 gives BGInfoActivity, while tab=4 with btn=1 falls through to
		// EventActivity.
		if (tab == 4) {
			mIntent = new Intent().setClass(this, EventActivity.class);
			if (btn == 3)
				mIntent = new Intent().setClass(this, TZInfoActivity.class);
			if (btn == 4)
				mIntent = new Intent().setClass(this, ExitInfoActivity.class);
			if (btn == 6)
				mIntent = new Intent().setClass(this, SSInfoActivity.class);
			if (btn == 7)
				mIntent = new Intent().setClass(this, BGInfoActivity.class);
		} else
			mIntent = new Intent().setClass(this, EventActivity.class);

		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("Event").setIndicator(tab5)
				.setContent(mIntent));
		// The More tab hosts MoreActivity whatever the value of tab.
		if (tab == 5)
			mIntent = new Intent().setClass(this, MoreActivity.class);
		else
			mIntent = new Intent().setClass(this, MoreActivity.class);
		mIntent.putExtras(pData);
		tabs.addTab(tabs.newTabSpec("More").setIndicator(tab6)
				.setContent(mIntent));
		
		// Tab indexes follow the order the tabs were added: 0 Info, 1 Fund, 2 GP, 3 Qy, 4 Event, 5
		// More.
		tabs.setCurrentTab(tab);
	}
}
