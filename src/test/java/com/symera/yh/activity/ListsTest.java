/*
 * Checks the yh tab screen's list tabs against the stub data: row counts, the text of given rows,
 * which type button is disabled for the list in view, and the intent that a row click starts. Row
 * clicks start TabInfoLayoutActivity with a tab index and the record id as extras; openRow also
 * returns the screen that shell shows, so its class can be checked. Type buttons start a new list
 * intent, taken with Screens.next and opened with listTab. Further tests cover the offline alert,
 * the news list's paging and its load-more footer, and the people-change list with and without a
 * signed-in account.
 */
package com.symera.yh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.R;
import com.symera.yh.service.PedailyService;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** The company, financing, fund, institution and event lists of the yh tab screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class ListsTest {

	@Before
	public void setUp() {
		Screens.stub();
	}

	// Checks the three things a row click puts in its intent: the target class by name, the int
	// extra tab (read with -1 as the default, so a missing extra fails against any real tab) and
	// the string extra id.
	private static void assertOpens(Intent i, Class<?> screen, int tab, String id) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
		assertEquals(tab, i.getIntExtra("tab", -1));
		assertEquals(id, i.getStringExtra("id"));
	}

	/** Clicks row i of the list and returns the screen that the detail shell it opens shows. */
	private static Activity openRow(ListActivity list, int i, int tab, String id) {
		Screens.clickRow(list, i);
		Intent detail = Screens.next();
		assertOpens(detail, TabInfoLayoutActivity.class, tab, id);
		return Screens.currentTab(detail);
	}

	private static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void companyAndFinancingLists() {
		// Yh.ver3 opens the tab screen as the start does for Ver 3; listTab here yields the
		// company list, whose qy_co button is disabled because that list is in view.
		QyActivity companies = Screens.listTab(Yh.ver3());
		assertEquals(3, companies.getListAdapter().getCount());
		assertEquals("云帆科技", Screens.text(companies, 0, R.id.name));
		assertEquals("互联网", Screens.text(companies, 0, R.id.hy));
		assertEquals("2009-04-01", Screens.text(companies, 0, R.id.clsj));
		assertEquals(View.GONE, visibility(companies, R.id.loadMoreLayout)); // one page only
		assertFalse(companies.findViewById(R.id.qy_co_btn).isEnabled());
		Screens.clickRow(companies, 1);
		Intent detail = Screens.next();
		// Row 1 is the second company: the shell opens on tab 3 with its id and name as extras,
		// and shows cn.galdatec.all's QyInfoActivity, whose name field fills once the record
		// loads.
		assertOpens(detail, TabInfoLayoutActivity.class, 3, "co-2");
		assertEquals("绿源能源", detail.getStringExtra("qyName"));
		cn.galdatec.all.activity.QyInfoActivity shown = Screens.currentTab(detail);
		Screens.waitText(shown, R.id.name, "绿源能源");

		// qy_cr_btn switches to the financing list, whose rows add the amount and round in rzje
		// and lc; its rows open the same tab 3.
		companies.findViewById(R.id.qy_cr_btn).performClick();
		QyActivity financing = Screens.listTab(Screens.next());
		assertEquals(2, financing.getListAdapter().getCount());
		assertEquals("智医健康", Screens.text(financing, 1, R.id.name));
		assertEquals("1000万元", Screens.text(financing, 1, R.id.rzje));
		assertEquals("天使轮", Screens.text(financing, 1, R.id.lc));
		Screens.clickRow(financing, 1);
		assertOpens(Screens.next(), TabInfoLayoutActivity.class, 3, "co-3");
	}

	@Test
	public void companyListOfflineWarnsAndItsFeedbackIconWorks() {
		// With the active network set to null the screen has no connection, and the alert read
		// next must carry the network error title; the about icon still starts feedback.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		QyActivity companies = Screens.currentTab(Yh.ver3());
		assertEquals("网络错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		companies.findViewById(R.id.about).performClick();
		assertEquals(cn.mivirel.fund.activity.FeedBackActivity.class.getName(),
				Screens.next().getComponent().getClassName());
	}

	@Test
	public void fundListByType() {
		// Tab index 1 holds the funds; with type ig in the start intent, that type's button is the
		// disabled one.
		FundActivity funds = Screens.listTab(Yh.ver3(), 1); // the start's type "ig"
		assertEquals(1, funds.getListAdapter().getCount());
		assertEquals("星河成长基金 一期", Screens.text(funds, 0, R.id.fundName));
		assertFalse(funds.findViewById(R.id.fund_ig_btn).isEnabled());

		// The fc list holds one fund, whose row opens tab 1 of the shell with id fd-2 and its
		// name; fund_all_btn afterwards lists all three funds.
		funds.findViewById(R.id.fund_fc_btn).performClick();
		FundActivity foreign = Screens.listTab(Screens.next());
		assertEquals(1, foreign.getListAdapter().getCount());
		assertEquals("蓝海创业投资基金", Screens.text(foreign, 0, R.id.fundName));
		assertEquals("5亿美元", Screens.text(foreign, 0, R.id.regCapital));
		Screens.clickRow(foreign, 0);
		Intent detail = Screens.next();
		assertOpens(detail, TabInfoLayoutActivity.class, 1, "fd-2");
		assertEquals("蓝海创业投资基金", detail.getStringExtra("fundName"));

		foreign.findViewById(R.id.fund_all_btn).performClick();
		assertEquals(3, Screens.<FundActivity>listTab(Screens.next()).getListAdapter().getCount());
	}

	@Test
	public void institutionListByType() {
		// Tab index 2 opens the institutions on the all type, so gp_all_btn is disabled; the pe
		// type narrows the list to one.
		GPActivity all = Screens.listTab(Yh.ver3(), 2);
		assertEquals(3, all.getListAdapter().getCount());
		assertFalse(all.findViewById(R.id.gp_all_btn).isEnabled());

		all.findViewById(R.id.gp_pe_btn).performClick();
		GPActivity pe = Screens.listTab(Screens.next());
		assertEquals(1, pe.getListAdapter().getCount());
		assertEquals("蓝海投资", Screens.text(pe, 0, R.id.a1));
		assertEquals("上海", Screens.text(pe, 0, R.id.a4));
		Screens.clickRow(pe, 0);
		Intent detail = Screens.next();
		assertOpens(detail, TabInfoLayoutActivity.class, 2, "gp-2");
		assertEquals("蓝海投资", detail.getStringExtra("gpName"));
	}

	@Test
	public void eventListsPageAndSwitchKind() {
		// Tab index 4 is the news list: the first page shows 20 rows, and row 0 opens tab 0 of the
		// shell with NewsInfoActivity.
		EventActivity news = Screens.listTab(Yh.ver3(), 4);
		assertEquals(20, news.getListAdapter().getCount());
		assertEquals("投资日报", Screens.text(news, 0, R.id.from));
		assertEquals(cn.galdatec.all.activity.NewsInfoActivity.class, openRow(news, 0, 0, "ne-a1").getClass());
		Screens.loadMore(news, 40);
		// Row 20, the first row past the first page, can only be read once the load has grown the
		// list beyond 20 rows.
		assertEquals("张明谈星河成长基金的第9个项目", Screens.text(news, 20, R.id.title));
		Screens.loadMore(news, 54);

		// The kind buttons switch the event list: tzsj investments, tcsj exits, bd deals; each
		// click starts a new list intent. Investments open tab 4 with TZInfoActivity, deals tab 0
		// with BDInfoActivity.
		news.findViewById(R.id.event_tzsj_btn).performClick();
		EventActivity investments = Screens.listTab(Screens.next());
		assertEquals(2, investments.getListAdapter().getCount());
		assertEquals("华岳创投投资智医健康", Screens.text(investments, 1, R.id.name));
		assertEquals("天使轮", Screens.text(investments, 1, R.id.tzlc));
		assertEquals(View.GONE, visibility(investments, R.id.loadMoreLayout)); // one page only
		assertEquals(cn.galdatec.all.activity.TZInfoActivity.class, openRow(investments, 1, 4, "in-2").getClass());

		investments.findViewById(R.id.event_tcsj_btn).performClick();
		ListActivity exits = Screens.listTab(Screens.next());
		assertEquals("蓝海投资退出云帆科技", Screens.text(exits, 1, R.id.name));
		exits.findViewById(R.id.event_bd_btn).performClick();
		ListActivity deals = Screens.listTab(Screens.next());
		assertEquals("智医健康寻找渠道伙伴", Screens.text(deals, 1, R.id.name));
		assertEquals(cn.galdatec.all.activity.BDInfoActivity.class, openRow(deals, 1, 0, "cl-2").getClass());
	}

	@Test
	public void theLoadMoreRowOfTheNewsListOpensNoDetail() {
		EventActivity news = Screens.listTab(Yh.ver3(), 4);
		assertEquals(View.VISIBLE, visibility(news, R.id.loadMoreLayout));
		// Empties the queue of started activities, so the null check below sees only what this
		// click starts.
		Screens.clearStarted();
		// The adapter count of 20 leaves out the footer, so position 20 is the load-more row
		// itself.
		Screens.clickRow(news, news.getListAdapter().getCount()); // the footer sits after the 20 rows
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void thePeopleChangeListOpensWithItsButtonCode() {
		// Started directly with info pc and btn 2, EventActivity lists people changes, showing the
		// user name in each row.
		EventActivity people = Screens.rows(Screens.<EventActivity> start(
				Screens.intent(EventActivity.class, "info", "pc", "btn", 2)));
		assertEquals("张明", Screens.text(people, 0, R.id.username));
	}

	@Test
	public void favouritePeopleWithNoAccountSignedInCloseTheLoadingDialog() throws Exception {
		PedailyService.login(new Login("nobody", "wrong")); // no account signed in: the list answers code 0
		// The extras ask for page p 9 of the favourite people list; waitFor ends only once the
		// latest dialog stops showing, so the screen must dismiss it even when the list answers
		// code 0.
		Screens.start(Screens.intent(EventActivity.class, "info", "pc", "btn", 2, "isShow", 2, "isFav", 2, "p", 9));
		Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
