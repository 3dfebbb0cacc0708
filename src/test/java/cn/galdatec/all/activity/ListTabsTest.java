/*
 * Robolectric tests of the list tabs of TabLayoutActivity and of the detail shell
 * TabInfoLayoutActivity, run against stubs.ApiServer with the RealTabHost shadows installed. Each
 * test starts a tab screen from an intent, takes the list activity of the selected tab with
 * Screens.listTab, moves between filter buttons with Screens.press and reads row text with
 * Screens.column, Screens.text and Screens.strip. Navigation is checked through the intent that
 * Screens.next() returns after a click; that intent is then started or inspected for its class and
 * extras. Tab indexes map to screens as follows: 0 InfoActivity, 1 FundActivity, 2 GPActivity, 3
 * QyActivity and 4 EventActivity.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.assertActive;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** The list tabs of TabLayoutActivity and the detail shell TabInfoLayoutActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class ListTabsTest {

	@Before
	public void setUp() throws Exception {
		// Both steps run before each test, before any screen is opened.
		ApiServer.start();
		RealTabHost.allowChildActivities();
	}

	/** The tab screen as MoreActivity's shortcuts open it (btn 1 and a tab). */
	private static Intent tabScreen(int tab) {
		// With btn 1, tab picks the list: 0 news, 1 funds, 2 institutions, 3 companies, 4 events
		// (see aRowOpensItsDetailScreenInTheDetailShell).
		return Screens.intent(TabLayoutActivity.class, "btn", 1, "tab", tab);
	}

	@Test
	public void infoButtonsShowPeopleChangesAndBd() {
		InfoActivity news = Screens.listTab(tabScreen(0));
		assertActive(news, R.id.event_all_btn);
		// The strip starting at the all button holds three labels, in this order.
		assertEquals(Arrays.asList("新闻", "人事变化", "BD"), Screens.strip(news, R.id.event_all_btn));

		InfoActivity people = Screens.press(news, R.id.event_rybh_btn);
		assertActive(people, R.id.event_rybh_btn);
		assertEquals(Arrays.asList("张明", "李华", "王芳"), Screens.column(people, R.id.username));
		assertEquals("星河资本", Screens.text(people, 0, R.id.company));
		// The three people rows fit on one page, so no load-more footer is shown.
		assertEquals(View.GONE, people.findViewById(R.id.loadMoreLayout).getVisibility());

		InfoActivity bd = Screens.press(people, R.id.event_bd_btn);
		assertEquals(Arrays.asList("云帆科技寻求战略合作", "智医健康寻找渠道伙伴"), Screens.column(bd, R.id.name));
		assertEquals("北京", Screens.text(bd, 0, R.id.dq));
	}

	@Test
	public void addPeopleSavesTheRowsPersonToContacts() {
		InfoActivity people = Screens.press(Screens.listTab(tabScreen(0)), R.id.event_rybh_btn);
		// Row 1 is built straight from the adapter rather than from the list view.
		ViewGroup row = (ViewGroup) people.getListAdapter().getView(1, null, people.getListView());
		// The add button is found by its position in the row layout (child 0, then child 1, then
		// child 0), so a change to the row layout breaks this lookup.
		View add = ((ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getChildAt(0);

		add.performClick();

		List<Object> saved = Screens.contacts(people);
		// containsAll ignores order and extra values; the message prints the saved values if the
		// check fails.
		assertTrue(saved.toString(), saved.containsAll(Arrays.asList("李华", "021-66660011", "lihua@lanhai.example")));
		assertEquals("已将李华添加到通讯录中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fundsByTypeWithTheActiveButtonHighlighted() {
		FundActivity all = Screens.listTab(tabScreen(1));
		assertActive(all, R.id.fund_all_btn);
		// Unfiltered, the stub gives 3 funds; the RMB filter below leaves 2 of them.
		assertEquals(3, all.getListAdapter().getCount());

		FundActivity rmb = Screens.press(all, R.id.fund_RMB_btn);
		assertActive(rmb, R.id.fund_RMB_btn);
		// After the switch, the all button is enabled again, so it can be pressed to go back.
		assertTrue(rmb.findViewById(R.id.fund_all_btn).isEnabled());
		assertEquals(Arrays.asList("星河成长基金 一期", "华岳产业基金 二期"), Screens.column(rmb, R.id.fundName));
	}

	@Test
	public void gpsByType() {
		GPActivity vc = Screens.press(Screens.listTab(tabScreen(2)), R.id.gp_vc_btn);
		assertActive(vc, R.id.gp_vc_btn);
		assertEquals(Arrays.asList("星河资本", "华岳创投"), Screens.column(vc, R.id.a1));
	}

	@Test
	public void gpsByKeyword() {
		// the keyword as typed, with a space after it
		GPActivity found = Screens.listTab(Screens.intent(TabLayoutActivity.class, "kwd", "星河 ", "isShow", 2, "tab", 2));
		assertEquals(Arrays.asList("星河资本"), Screens.column(found, R.id.a1));
	}

	@Test
	public void companiesAndFinancings() {
		QyActivity co = Screens.listTab(tabScreen(3));
		assertActive(co, R.id.qy_co_btn);
		assertEquals(Arrays.asList("云帆科技", "绿源能源", "智医健康"), Screens.column(co, R.id.name));

		QyActivity cr = Screens.press(co, R.id.qy_cr_btn);
		assertActive(cr, R.id.qy_cr_btn);
		assertEquals(Arrays.asList("5000万元", "1000万元"), Screens.column(cr, R.id.rzje));

		// the tab screen that the info tab's people-change button opens carries info pc and btn 2
		Screens.listTab(tabScreen(0)).findViewById(R.id.event_rybh_btn).performClick();
		// The started screen is passed with 3, and tapping its first company row must start a
		// screen for co-1.
		Screens.clickRow(Screens.listTab(Screens.next(), 3), 0);
		assertEquals("co-1", Screens.next().getStringExtra("id"));
	}

	@Test
	public void investmentExitIpoAndMaEvents() {
		EventActivity tz = Screens.listTab(tabScreen(4));
		assertActive(tz, R.id.event_tzsj_btn);
		assertEquals(Arrays.asList("投资事件", "退出事件", "上市事件", "并购事件"), Screens.strip(tz, R.id.event_tzsj_btn));
		assertEquals(Arrays.asList("星河资本投资云帆科技", "华岳创投投资智医健康"), Screens.column(tz, R.id.name));

		EventActivity exit = Screens.press(tz, R.id.event_tcsj_btn);
		assertEquals(Arrays.asList("星河资本退出绿源能源", "蓝海投资退出云帆科技"), Screens.column(exit, R.id.name));
		EventActivity ipo = Screens.press(exit, R.id.event_ss_btn);
		assertEquals(Arrays.asList("300999"), Screens.column(ipo, R.id.gpdm));
		EventActivity ma = Screens.press(ipo, R.id.event_bg_btn);
		assertActive(ma, R.id.event_bg_btn);
		assertEquals(Arrays.asList("绿源能源并购光伏组件厂"), Screens.column(ma, R.id.name));
	}

	@Test
	public void aRowOpensItsDetailScreenInTheDetailShell() {
		// Each case gives a tab index, the detail class the shell must host, and the id of that
		// tab's first row.
		Object[][] cases = { { 0, NewsInfoActivity.class, "ne-a1" }, { 1, FundInfoActivity.class, "fd-1" },
				{ 2, GPInfoActivity.class, "gp-1" }, { 3, QyInfoActivity.class, "co-1" },
				{ 4, TZInfoActivity.class, "in-1" } };
		for (Object[] c : cases) {
			ListActivity list = Screens.listTab(tabScreen((Integer) c[0]));
			Screens.clickRow(list, 0);
			Intent shell = Screens.next();
			assertEquals(TabInfoLayoutActivity.class.getName(), shell.getComponent().getClassName());

			// The shell intent is started and the activity in its current tab is returned, so the
			// class and id come from the hosted screen.
			Activity detail = Screens.currentTab(shell);
			assertEquals(c[1], detail.getClass());
			assertEquals(c[2], detail.getIntent().getStringExtra("id"));
		}
	}

	@Test
	public void iconsOpenSearchAndLoginAndTheFirstBackOnlyWarns() {
		InfoActivity news = Screens.listTab(tabScreen(0));

		// The fav icon opens SearchActivity and the about icon opens LoginActivity, as the
		// assertions require.
		news.findViewById(R.id.fav).performClick();
		assertEquals(SearchActivity.class.getName(), Screens.next().getComponent().getClassName());
		news.findViewById(R.id.about).performClick();
		assertEquals(LoginActivity.class.getName(), Screens.next().getComponent().getClassName());

		// Only one back press is sent; dispatchKeyEvent must report it handled, show the warning
		// toast and leave the screen running.
		assertTrue(news.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(news.isFinishing());
	}

	@Test
	public void tappingTheLoadMoreRowBesideItsButtonOpensNothing() {
		// Only tabs 0 to 2 are covered.
		for (int tab = 0; tab <= 2; tab++) { // news, funds, institutions
			ListActivity list = Screens.listTab(tabScreen(tab));
			// Clears earlier starts so the null check below sees only this click.
			Screens.clearStarted();
			// Position getCount() is one past the last row, which is the footer: with 3 rows the
			// footer is at position 3.
			Screens.clickRow(list, list.getListAdapter().getCount()); // the footer row, after the rows
			// Nothing may be started by the tap.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
	}

	@Test
	public void offlineTheListsKeepTheirScreenAndIcons() {
		// Setting a null active network makes the device look offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// no page arrives, so the lists have no rows: a drag reports its scroll states to the screen
		FundActivity funds = Screens.start(Screens.intent(FundActivity.class, "tab", 1));
		// A drag is simulated as touch-scroll followed by idle; with no rows the screen must
		// handle both and keep running.
		funds.onScrollStateChanged(funds.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		funds.onScrollStateChanged(funds.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertFalse(funds.isFinishing());

		GPActivity gp = Screens.start(Screens.intent(GPActivity.class, "tab", 2));
		// The events list is started with info tz and btn 3 directly, outside the tab host.
		EventActivity tz = Screens.start(Screens.intent(EventActivity.class, "info", "tz", "btn", 3, "tab", 4));
		for (Activity list : Arrays.asList(gp, tz)) {
			TextView more = (TextView) list.findViewById(R.id.loadMoreButton);
			// Load more fails offline; the looper is advanced 2 s so posted work runs, and the
			// button must return to its idle label.
			more.performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Ui.waitFor(() -> "更多".contentEquals(more.getText()));
			assertFalse(list.isFinishing());
		}

		// Offline, the icons still work: fav opens SearchActivity.
		tz.findViewById(R.id.fav).performClick();
		assertEquals(SearchActivity.class.getName(), Screens.next().getComponent().getClassName());
	}
}
