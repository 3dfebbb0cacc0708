/*
 * Checks the lists of the Ver 4 tab set and the TabInfoLayoutActivity shell their rows open.
 * openRow is also used by QTabsTest. It clicks a row, reads the next started intent, and checks
 * its class and its "tab" and "id" extras. Tests open tab lists with Screens.listTab and Tz.ver(4)
 * and switch filters with Screens.press. They then check the active button, the list columns and
 * the "btn" extra each kind of row puts: 1 for news, 5 for deals, 3 for investments and 7 for
 * mergers.
 */
package com.symera.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Screens.assertActive;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.mivirel.fund.R;
import testutil.RealTabHost;
import testutil.Screens;

/** The lists of com.symera.tz's tab set (TabLayoutActivity, Ver 4) and their detail shell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class TabsTest {

	@Before
	public void setUp() {
		Screens.stub();
	}

	/** Clicks row i and checks the detail shell it opens; returns the shell's intent. */
	static Intent openRow(ListActivity list, int i, Class<?> shell, int tab, String id) {
		// The row click must start exactly the intent read next.
		Screens.clickRow(list, i);
		Intent detail = Screens.next();
		assertEquals(shell.getName(), detail.getComponent().getClassName());
		// The -1 default makes a missing "tab" extra fail.
		assertEquals(tab, detail.getIntExtra("tab", -1));
		assertEquals(id, detail.getStringExtra("id"));
		// Returned so callers can check further extras or open the shell.
		return detail;
	}

	@Test
	public void newsPagesByTwentyAndARowOpensTheNewsInTheDetailShell() {
		InfoActivity news = Screens.listTab(Tz.ver(4));
		assertActive(news, R.id.event_all_btn);
		// Index 19 is the last row of the first 20-row page.
		assertEquals("ne-b8", Screens.column(news, R.id.id).get(19));

		// Loading more grows the list to 40 rows, then to 54. The third load adds 14 rows, not 20.
		Screens.loadMore(news, 40);
		assertEquals("ne-c7", Screens.column(news, R.id.id).get(39));
		Screens.loadMore(news, 54);
		assertEquals("ne-d9", Screens.column(news, R.id.id).get(53));

		// Row 1 opens ne-a2 on tab 0 with btn 1. Here the detail inside the shell is the
		// cn.galdatec.all NewsInfoActivity.
		Intent shell = openRow(news, 1, TabInfoLayoutActivity.class, 0, "ne-a2");
		assertEquals(1, shell.getIntExtra("btn", 0));
		Activity detail = Screens.currentTab(shell);
		assertEquals(cn.galdatec.all.activity.NewsInfoActivity.class, detail.getClass());
		assertEquals("ne-a2", detail.getIntent().getStringExtra("id"));
	}

	@Test
	public void infoButtonsShowPeopleChangesAndMaInfo() {
		InfoActivity people = Screens.press(Screens.listTab(Tz.ver(4)), R.id.event_rybh_btn);
		assertActive(people, R.id.event_rybh_btn);
		// strip reads the labels of the button row that holds the pressed button.
		assertEquals(Arrays.asList("最新资讯", "人事变化", "并购信息"), Screens.strip(people, R.id.event_rybh_btn));
		assertEquals(Arrays.asList("张明", "李华", "王芳"), Screens.column(people, R.id.username));
		// The people list hides its load-more footer.
		assertEquals(View.GONE, people.findViewById(R.id.loadMoreLayout).getVisibility());
		// Builds row 1's view through the adapter. The add button is the first child of the second
		// child of the row's first child.
		ViewGroup row = (ViewGroup) people.getListAdapter().getView(1, null, people.getListView());
		((ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
		assertTrue(Screens.contacts(people).containsAll(Arrays.asList("李华", "021-66660011", "lihua@lanhai.example")));
		// Row 2 opens pp-3, and its peopleName extra names the same person.
		Intent shell = openRow(people, 2, TabInfoLayoutActivity.class, 0, "pp-3");
		assertEquals("王芳", shell.getStringExtra("peopleName"));
		assertEquals(cn.galdatec.all.activity.PeopleInfoActivity.class, Screens.currentTab(shell).getClass());

		InfoActivity bd = Screens.press(people, R.id.event_bd_btn);
		assertEquals(Arrays.asList("云帆科技寻求战略合作", "智医健康寻找渠道伙伴"), Screens.column(bd, R.id.name));
		// Deal rows carry btn 5.
		assertEquals(5, openRow(bd, 0, TabInfoLayoutActivity.class, 0, "cl-1").getIntExtra("btn", 0));
	}

	@Test
	public void fundTabKeepsTheStartsTypeAndFiltersByItsButtons() {
		FundActivity ig = Screens.listTab(Tz.ver(4), 1);
		// The start intent's type "ig" selects the matching fund button.
		assertActive(ig, R.id.fund_ig_btn);
		assertEquals(Arrays.asList("星河成长基金 一期"), Screens.column(ig, R.id.fundName));

		// The RMB filter shows two funds.
		FundActivity rmb = Screens.press(ig, R.id.fund_RMB_btn);
		assertActive(rmb, R.id.fund_RMB_btn);
		assertEquals(Arrays.asList("星河成长基金 一期", "华岳产业基金 二期"), Screens.column(rmb, R.id.fundName));
		// Row 1 opens fd-3, so ids do not follow row positions.
		Intent shell = openRow(rmb, 1, TabInfoLayoutActivity.class, 1, "fd-3");
		assertEquals("华岳产业基金 二期", shell.getStringExtra("fundName"));
		assertEquals(cn.galdatec.all.activity.FundInfoActivity.class, Screens.currentTab(shell).getClass());
	}

	@Test
	public void institutionTabShowsAllThenATypesInstitutions() {
		GPActivity all = Screens.listTab(Tz.ver(4), 2);
		assertActive(all, R.id.gp_all_btn);
		assertEquals(Arrays.asList("星河资本", "蓝海投资", "华岳创投"), Screens.column(all, R.id.a1));

		// The VC filter keeps two of the three institutions, and row 1 is gp-3.
		GPActivity vc = Screens.press(all, R.id.gp_vc_btn);
		assertActive(vc, R.id.gp_vc_btn);
		assertEquals(Arrays.asList("星河资本", "华岳创投"), Screens.column(vc, R.id.a1));
		assertEquals("华岳创投", openRow(vc, 1, TabInfoLayoutActivity.class, 2, "gp-3").getStringExtra("gpName"));
	}

	@Test
	public void companyTabShowsCompaniesAndFinancings() {
		QyActivity co = Screens.listTab(Tz.ver(4), 3);
		assertActive(co, R.id.qy_co_btn);
		assertEquals(Arrays.asList("云帆科技", "绿源能源", "智医健康"), Screens.column(co, R.id.name));
		// Company rows pass the name in the qyName extra.
		assertEquals("绿源能源", openRow(co, 1, TabInfoLayoutActivity.class, 3, "co-2").getStringExtra("qyName"));

		QyActivity cr = Screens.press(co, R.id.qy_cr_btn);
		assertActive(cr, R.id.qy_cr_btn);
		// The financing list shows the amounts in its rzje column.
		assertEquals(Arrays.asList("5000万元", "1000万元"), Screens.column(cr, R.id.rzje));

		// the extras that the info tab's people-change button puts
		Intent fromPeople = Screens.intent(TabLayoutActivity.class, "info", "pc", "tab", 0, "btn", 2);
		// Under the people-change extras, the company tab's first row still opens co-1.
		openRow(Screens.listTab(fromPeople, 3), 0, TabInfoLayoutActivity.class, 3, "co-1");
	}

	@Test
	public void eventTabShowsInvestmentsExitsIposAndMergers() {
		EventActivity tz = Screens.listTab(Tz.ver(4), 4);
		assertActive(tz, R.id.event_tzsj_btn);
		// The events tab starts on investments, among four event buttons.
		assertEquals(Arrays.asList("投资事件", "退出事件", "上市事件", "并购事件"), Screens.strip(tz, R.id.event_tzsj_btn));
		assertEquals(Arrays.asList("星河资本投资云帆科技", "华岳创投投资智医健康"), Screens.column(tz, R.id.name));
		// Investment rows carry btn 3 and open TZInfoActivity.
		Intent shell = openRow(tz, 0, TabInfoLayoutActivity.class, 4, "in-1");
		assertEquals(3, shell.getIntExtra("btn", 0));
		assertEquals(cn.galdatec.all.activity.TZInfoActivity.class, Screens.currentTab(shell).getClass());

		EventActivity exit = Screens.press(tz, R.id.event_tcsj_btn);
		assertEquals(Arrays.asList("星河资本退出绿源能源", "蓝海投资退出云帆科技"), Screens.column(exit, R.id.name));
		// The IPO list is read by its stock-code column.
		EventActivity ipo = Screens.press(exit, R.id.event_ss_btn);
		assertEquals(Arrays.asList("300999"), Screens.column(ipo, R.id.gpdm));
		EventActivity ma = Screens.press(ipo, R.id.event_bg_btn);
		assertActive(ma, R.id.event_bg_btn);
		assertEquals(Arrays.asList("绿源能源并购光伏组件厂"), Screens.column(ma, R.id.name));
		// Merger rows carry btn 7.
		assertEquals(7, openRow(ma, 0, TabInfoLayoutActivity.class, 4, "ma-1").getIntExtra("btn", 0));
	}
}
