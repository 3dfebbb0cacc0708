/*
 * Checks the lists of the Ver 5 tab set and the detail shell their rows open. Each test opens a
 * list with Screens.listTab, an optional tab index and a Tz.ver(5) intent. It switches filters
 * with Screens.press, which returns the list shown after the button. It opens rows with
 * TabsTest.openRow, which checks that QTabInfoLayoutActivity is started with the expected tab and
 * id extras. Two further tests cover the company list with no network and a tap on the load-more
 * footer row.
 */
package com.symera.tz.activity;

import static com.symera.tz.activity.TabsTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.assertActive;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import cn.mivirel.fund.R;
import testutil.RealTabHost;
import testutil.Screens;

/** The lists of the Q tab set (QTabLayoutActivity, Ver 5) and their detail shell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class QTabsTest {

	@Before
	public void setUp() {
		Screens.stub();
	}

	@Test
	public void newsAndPeopleChangesOpenTheirDetails() {
		// With no tab index, the first tab (news) is opened, with its "all" button active.
		QInfoActivity news = Screens.listTab(Tz.ver(5));
		assertActive(news, R.id.event_all_btn);
		// 20 rows is the first page of news.
		assertEquals(20, news.getListAdapter().getCount());
		// Row 0 must open the shell on tab 0 for id ne-a1.
		Intent shell = openRow(news, 0, QTabInfoLayoutActivity.class, 0, "ne-a1");
		// currentTab gives the activity shown inside the shell's current tab.
		Activity detail = Screens.currentTab(shell);
		// NewsInfoActivity is not imported, so this is the class in this test's own package. The
		// Ver 4 set in TabsTest expects the cn.galdatec.all class instead.
		assertEquals(NewsInfoActivity.class, detail.getClass());
		assertEquals("ne-a1", detail.getIntent().getStringExtra("id"));

		// Pressing the people-change button yields a new list screen, which is asserted in place
		// of the news one.
		QInfoActivity people = Screens.press(news, R.id.event_rybh_btn);
		assertActive(people, R.id.event_rybh_btn);
		assertEquals(Arrays.asList("张明", "李华", "王芳"), Screens.column(people, R.id.username));
		// Row 1, the second of the three people, must carry its name in the peopleName extra.
		assertEquals("李华", openRow(people, 1, QTabInfoLayoutActivity.class, 0, "pp-2").getStringExtra("peopleName"));
	}

	@Test
	public void secondTabListsPeopleByType() {
		// Tab 1 of the Q set lists people, with its "all" button active.
		QFundActivity all = Screens.listTab(Tz.ver(5), 1);
		assertActive(all, R.id.fund_all_btn);
		assertEquals(Arrays.asList("张明", "李华", "王芳"), Screens.column(all, R.id.username));

		// The a4 filter leaves one person of the three.
		QFundActivity a4 = Screens.press(all, R.id.fund_a4_btn);
		assertActive(a4, R.id.fund_a4_btn);
		assertEquals(Arrays.asList("李华"), Screens.column(a4, R.id.username));
		// Builds row 0's view through the adapter, so the add button can be reached without a
		// layout pass.
		ViewGroup row = (ViewGroup) a4.getListAdapter().getView(0, null, a4.getListView());
		((ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick(); // 添加
		// The add button must write the person's name, phone and email into the contacts.
		assertTrue(Screens.contacts(a4).containsAll(Arrays.asList("李华", "021-66660011", "lihua@lanhai.example")));
		assertEquals("已将李华添加到通讯录中", ShadowToast.getTextOfLatestToast());
		// People rows open the shell on tab 1. In the Q set the detail inside is the
		// cn.galdatec.all PeopleInfoActivity.
		Activity person = Screens.currentTab(openRow(a4, 0, QTabInfoLayoutActivity.class, 1, "pp-2"));
		assertEquals(cn.galdatec.all.activity.PeopleInfoActivity.class, person.getClass());
		assertEquals("李华", person.getIntent().getStringExtra("peopleName"));
	}

	@Test
	public void institutionsByType() {
		QGPActivity all = Screens.listTab(Tz.ver(5), 2);
		// The institution tab starts unfiltered, with three rows.
		assertEquals(3, all.getListAdapter().getCount());

		QGPActivity a1 = Screens.press(all, R.id.gp_a1_btn);
		assertActive(a1, R.id.gp_a1_btn);
		assertEquals(Arrays.asList("星河资本"), Screens.column(a1, R.id.a1));
		// The institution name travels in the gpName extra.
		assertEquals("星河资本", openRow(a1, 0, QTabInfoLayoutActivity.class, 2, "gp-1").getStringExtra("gpName"));
	}

	@Test
	public void companiesFinancingsAndEvents() {
		// Tab 3 lists companies.
		QQyActivity co = Screens.listTab(Tz.ver(5), 3);
		assertEquals(Arrays.asList("云帆科技", "绿源能源", "智医健康"), Screens.column(co, R.id.name));
		// Row 2, the third company, must open with id co-3.
		openRow(co, 2, QTabInfoLayoutActivity.class, 3, "co-3");
		QQyActivity cr = Screens.press(co, R.id.qy_cr_btn);
		assertActive(cr, R.id.qy_cr_btn);
		// subList(1, 2) checks only the financing round shown in the second row.
		assertEquals(Arrays.asList("天使轮"), Screens.column(cr, R.id.lc).subList(1, 2));
		// the extras that the info tab's people-change button puts
		Intent fromPeople = Screens.intent(QTabLayoutActivity.class, "info", "pc", "tab", 0, "btn", 2);
		// Even with the people-change extras, the company tab's first row must still open co-1 on
		// tab 3.
		openRow(Screens.listTab(fromPeople, 3), 0, QTabInfoLayoutActivity.class, 3, "co-1");

		// Tab 4 lists investment events.
		QEventActivity tz = Screens.listTab(Tz.ver(5), 4);
		assertEquals(Arrays.asList("星河资本投资云帆科技", "华岳创投投资智医健康"), Screens.column(tz, R.id.name));
		QEventActivity exit = Screens.press(tz, R.id.event_tcsj_btn);
		assertActive(exit, R.id.event_tcsj_btn);
		// Row 1 of the exit list must open ex-2 on tab 4.
		Intent shell = openRow(exit, 1, QTabInfoLayoutActivity.class, 4, "ex-2");
		assertEquals(cn.galdatec.all.activity.ExitInfoActivity.class, Screens.currentTab(shell).getClass());
	}

	@Test
	public void offlineCompanyListWarnsAndItsLoadMoreDoesNotCrash() {
		// Clearing the active network info makes the app see no connection before the screen
		// starts.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// the extras that QTabLayoutActivity hands its company tab
		QQyActivity co = Screens.start(Screens.intent(QQyActivity.class, "type", "ig", "info", "news", "btn", 1));
		// The latest alert dialog must carry the network-error title.
		assertEquals("网络错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		co.findViewById(R.id.loadMoreButton).performClick();
		// Idles the main looper 2 s so that delayed work posted by the load-more click runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// With no connection, no adapter is ever set, and the click must not throw.
		assertNull(co.getListAdapter());
	}

	@Test
	public void tappingTheLoadMoreRowBesideItsButtonOpensNothing() {
		QInfoActivity news = Screens.listTab(Tz.ver(5));
		// Clears the started intents, so any intent found afterwards could only come from the
		// footer click.
		Screens.clearStarted();
		// Position getCount() is one past the last news row, which is where the footer sits.
		Screens.clickRow(news, news.getListAdapter().getCount()); // the footer row, after the 20 news rows
		// A null next intent means the tap started no activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
