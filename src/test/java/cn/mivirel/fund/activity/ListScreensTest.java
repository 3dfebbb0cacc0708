/*
 * Drives the tab screen's list tabs (news, people changes, BD, funds, institutions, companies and
 * events) under Robolectric against the stub API server. The tests check row counts, row text, the
 * intent each filter button sends and the detail shell a row opens. Each test builds a
 * TabLayoutActivity intent with tabs() and reads the child list back with Screens.listTab. It then
 * uses filter() to press a filter button and open() to press a row. Both helpers clear the
 * started-activity record first, so the intent they return is the one their own click caused.
 */
package cn.mivirel.fund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

import android.app.ListActivity;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;

/** The six list tabs, opened as cn.galdatec.all's start opens them for Ver 2. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class ListScreensTest {
	@Before
	public void setUp() throws Exception {
		// Runs before each test, so the stub server is already up when the first screen is
		// started.
		ApiServer.start();
		// Lets RealTabHost start the tabs' child activities, which listTab and currentTab read
		// back.
		RealTabHost.allowChildActivities();
	}

	/** TabLayoutActivity with the extras that the start puts for Ver 2, plus the given ones. */
	private static Intent tabs(Object... extras) {
		// The array holds six fixed slots plus one slot for each given extra.
		Object[] all = new Object[extras.length + 6];
		// The first six slots hold the base key/value pairs type=ig, info=news and btn=1. The
		// given extras follow them, so tabs("tab", 1) yields eight values and adds tab=1.
		System.arraycopy(new Object[] { "type", "ig", "info", "news", "btn", 1 }, 0, all, 0, 6);
		System.arraycopy(extras, 0, all, 6, extras.length);
		return Screens.intent(TabLayoutActivity.class, all);
	}

	/** Clicks a filter button and returns the tab screen intent it sends. */
	private static Intent filter(ListActivity list, int button) {
		// Clears earlier started intents, so the intent awaited next is the one this click sends
		// and not the one that opened the list.
		Screens.clearStarted();
		list.findViewById(button).performClick();
		return Screens.awaitNextAfterDelay();
	}

	/** Clicks row i and returns the detail shell it opens (a TabInfoLayoutActivity). */
	private static Intent open(ListActivity list, int i) {
		Screens.clearStarted();
		Screens.clickRow(list, i);
		Intent shell = Screens.awaitNextAfterDelay();
		// Each row in these lists is expected to open the TabInfoLayoutActivity shell, and the
		// detail screen is then read from inside the shell with currentTab.
		assertEquals(TabInfoLayoutActivity.class.getName(), shell.getComponent().getClassName());
		return shell;
	}

	// Depth-first search that returns the first Button in v's subtree in child order, or null when
	// the subtree has none.
	private static View firstButton(View v) {
		if (v instanceof Button) {
			return v;
		}
		// The instanceof test in the loop condition ends the loop at once for a view that is
		// neither a Button nor a ViewGroup, so such a leaf returns null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View b = firstButton(((ViewGroup) v).getChildAt(i));
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	@Test
	public void newsPagesAndARowOpensTheNewsDetail() {
		// With no tab extra, the base extras open the news list, whose first page holds 20 rows.
		InfoActivity news = Screens.listTab(tabs());
		assertEquals(20, news.getListAdapter().getCount());
		assertEquals("投资日报", Screens.text(news, 0, R.id.from));

		// Loads the list up to 40 rows, so row 20 is the first row of the second page.
		Screens.loadMore(news, 40);
		assertEquals("张明谈星河成长基金的第9个项目", Screens.text(news, 20, R.id.title));

		// Row 21 is the second row of that second page.
		Intent shell = open(news, 21);
		assertEquals("ne-b10", shell.getStringExtra("id"));
		assertEquals(cn.galdatec.all.activity.NewsInfoActivity.class,
				Screens.currentTab(shell).getClass());
	}

	@Test
	public void infoStripOpensPeopleChangesWhoseRowsGoToTheContactsAndBd() {
		InfoActivity news = Screens.listTab(tabs());
		assertEquals(Arrays.asList("新闻", "人事变化", "BD"), Screens.strip(news, R.id.event_all_btn));

		// The people-change filter sends a fresh tab-screen intent whose info extra is "pc"
		// instead of "news".
		Intent pc = filter(news, R.id.event_rybh_btn);
		assertEquals("pc", pc.getStringExtra("info"));
		InfoActivity people = Screens.listTab(pc);
		assertEquals(3, people.getListAdapter().getCount());
		assertEquals("李华", Screens.text(people, 1, R.id.username));
		assertEquals("lihua@lanhai.example", Screens.text(people, 1, R.id.email));
		// The list has only three rows, so the load-more row stays hidden.
		assertEquals(View.GONE, people.findViewById(R.id.loadMoreLayout).getVisibility()); // one page only
		// Builds row 1 fresh from the adapter so that its button can be found and pressed without
		// scrolling.
		View row = people.getListAdapter().getView(1, null, people.getListView());
		firstButton(row).performClick();
		List<InsertStatement> added = shadowOf(people.getContentResolver()).getInsertStatements();
		// Reads the third-last insert statement, so the button's inserts are expected to write two
		// more rows after the row holding the given name.
		assertEquals("李华", added.get(added.size() - 3).getContentValues().getAsString(StructuredName.GIVEN_NAME));
		Intent shell = open(people, 1);
		assertEquals("pp-2", shell.getStringExtra("id"));
		assertEquals("李华", shell.getStringExtra("peopleName"));

		// The BD filter is pressed on the original news screen, not on the people list opened
		// above.
		InfoActivity bd = Screens.listTab(filter(news, R.id.event_bd_btn));
		assertEquals(2, bd.getListAdapter().getCount());
		assertEquals("智医健康寻找渠道伙伴", Screens.text(bd, 1, R.id.name));
		assertEquals("cl-2", open(bd, 1).getStringExtra("id"));
	}

	@Test
	public void fundTypeFilterAndRow() {
		// The base type=ig puts the fund list on its ig filter, which shows one fund and disables
		// that filter's own button.
		FundActivity ig = Screens.listTab(tabs("tab", 1));
		assertEquals(1, ig.getListAdapter().getCount());
		assertFalse(ig.findViewById(R.id.fund_ig_btn).isEnabled());
		// The "all" filter on the same screen widens the list to three funds.
		assertEquals(3, Screens.<FundActivity> listTab(filter(ig, R.id.fund_all_btn)).getListAdapter().getCount());

		// The h filter changes the type extra from the base "ig" to "h".
		Intent h = filter(ig, R.id.fund_h_btn);
		assertEquals("h", h.getStringExtra("type"));
		FundActivity hFunds = Screens.listTab(h);
		assertEquals(2, hFunds.getListAdapter().getCount());
		Intent shell = open(hFunds, 1);
		assertEquals("fd-3", shell.getStringExtra("id"));
		assertEquals("华岳产业基金 二期", shell.getStringExtra("fundName"));
		assertEquals(cn.galdatec.all.activity.FundInfoActivity.class, Screens.currentTab(shell).getClass());
	}

	@Test
	public void institutionTypeFilterAndRow() {
		// Adds gp_type=pe, so the institution list starts on the pe filter with one row.
		GPActivity gps = Screens.listTab(tabs("tab", 2, "gp_type", "pe"));
		assertEquals(1, gps.getListAdapter().getCount());
		assertEquals("蓝海投资", Screens.text(gps, 0, R.id.a1));

		// The vc filter carries its choice in the gp_type extra, as the fund filter did in type.
		Intent vc = filter(gps, R.id.gp_vc_btn);
		assertEquals("vc", vc.getStringExtra("gp_type"));
		GPActivity vcs = Screens.listTab(vc);
		assertEquals(2, vcs.getListAdapter().getCount());
		Intent shell = open(vcs, 1);
		assertEquals("gp-3", shell.getStringExtra("id"));
		assertEquals("华岳创投", shell.getStringExtra("gpName"));
	}

	@Test
	public void companiesAndFinancings() {
		QyActivity cos = Screens.listTab(tabs("tab", 3));
		assertEquals(3, cos.getListAdapter().getCount());
		assertEquals("绿源能源", Screens.text(cos, 1, R.id.name));
		assertEquals("co-2", open(cos, 1).getStringExtra("id"));

		// This filter switches the company tab to its financing list, whose rows show a round in
		// the lc column.
		QyActivity crs = Screens.listTab(filter(cos, R.id.qy_cr_btn));
		assertEquals(2, crs.getListAdapter().getCount());
		assertEquals("天使轮", Screens.text(crs, 1, R.id.lc));
		Intent shell = open(crs, 1);
		assertEquals("co-3", shell.getStringExtra("id"));
		assertEquals("智医健康", shell.getStringExtra("qyName"));

		// the extras that the info tab's people-change button puts
		Intent fromPeople = Screens.intent(TabLayoutActivity.class, "info", "pc", "tab", 0, "btn", 2);
		// The intent is built directly rather than with tabs(), so the type extra and the news
		// info extra are absent, yet the first company row still opens co-1.
		assertEquals("co-1", open(Screens.listTab(fromPeople, 3), 0).getStringExtra("id"));
	}

	@Test
	public void eventsTabShowsInvestmentsAndItsStripTheOtherEvents() {
		// tab=4 opens the events tab, which starts on investment events.
		EventActivity tz = Screens.listTab(tabs("tab", 4));
		assertEquals(Arrays.asList("投资事件", "退出事件", "上市事件", "并购事件"), Screens.strip(tz, R.id.event_tzsj_btn));
		assertEquals(2, tz.getListAdapter().getCount());
		assertEquals("星河资本投资云帆科技", Screens.text(tz, 0, R.id.name));
		Intent shell = open(tz, 0);
		assertEquals("in-1", shell.getStringExtra("id"));
		assertEquals(cn.galdatec.all.activity.TZInfoActivity.class, Screens.currentTab(shell).getClass());

		// Each event filter is pressed on the same investments screen, so every filter intent
		// starts from the same base.
		EventActivity exits = Screens.listTab(filter(tz, R.id.event_tcsj_btn));
		assertEquals("蓝海投资退出云帆科技", Screens.text(exits, 1, R.id.name));
		assertEquals("ex-2", open(exits, 1).getStringExtra("id"));
		EventActivity ipos = Screens.listTab(filter(tz, R.id.event_ss_btn));
		assertEquals("300999", Screens.text(ipos, 0, R.id.gpdm));
		EventActivity mas = Screens.listTab(filter(tz, R.id.event_bg_btn));
		assertEquals("绿源能源并购光伏组件厂", Screens.text(mas, 0, R.id.name));
		assertEquals("ma-1", open(mas, 0).getStringExtra("id"));
	}
}
