/*
 * Checks the More and QMore tab screens: each entry must start the expected screen, with the
 * expected "tab" extra where the row gives one. Feedback sent from the About screen that More
 * opens must reach the server with empty id and url fields. The first back key on three screens
 * must only warn and must not close the screen. Every test builds its screen through Screens with
 * a Tz.ver start intent, then reads the started intents with Screens.next in the order of the
 * clicks.
 */
package com.symera.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** More's and QMore's entries, feedback through AboutActivity and exit by back twice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class MoreTest {

	@Before
	public void setUp() {
		// Runs before each test, so the Screens helpers used below are ready before any screen is
		// built.
		Screens.stub();
	}

	/** Clicks each entry and checks the screen it opens (and, for tab screens, the tab). */
	private static void entries(Activity more, Object[][] cases) {
		// Each case row holds a view id, the expected screen class and, optionally, the expected
		// "tab" extra. The intent read after a click is taken as the one that click started, so
		// the rows are checked in click order.
		for (Object[] c : cases) {
			more.findViewById((Integer) c[0]).performClick();
			Intent i = Screens.next();
			// Compared by name, because the intent's component holds a class name and not a Class.
			assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
			if (c.length > 2) {
				// The -1 default makes a missing "tab" extra fail, since every expected tab index
				// here is 0 or above.
				assertEquals(c[2], i.getIntExtra("tab", -1));
			}
		}
	}

	@Test
	public void moreEntriesOpenTheirScreensAndOtherEditions() {
		// Tz.ver(4) gives the TabLayoutActivity start intent, and the returned screen is typed by
		// the assignment.
		MoreActivity more = Screens.tab(Tz.ver(4), 5);
		// The gd7 to gd11 entries all open TabLayoutActivity, but their tab extras do not follow
		// id order: gd8 opens tab 2 and gd9 opens tab 1.
		entries(more, new Object[][] { { R.id.fav, cn.galdatec.all.activity.MyFavActivity.class },
				{ R.id.about, SearchActivity.class }, { R.id.gd1, UpdateActivity.class },
				{ R.id.gd2, AboutActivity.class }, { R.id.gd3, cn.galdatec.all.activity.HelpActivity.class },
				{ R.id.gd5, cn.mivirel.fund.activity.FeedBackActivity.class },
				{ R.id.gd6, cn.galdatec.all.activity.WeiboActivity.class }, { R.id.gd7, TabLayoutActivity.class, 0 },
				{ R.id.gd8, TabLayoutActivity.class, 2 }, { R.id.gd9, TabLayoutActivity.class, 1 },
				{ R.id.gd10, TabLayoutActivity.class, 3 }, { R.id.gd11, TabLayoutActivity.class, 4 } });
		// These two entries are checked by the content of the list they open, not by class: the
		// first username for gd12 and the first id for gd13.
		more.findViewById(R.id.gd12).performClick();
		InfoActivity pc = Screens.listTab(Screens.next());
		assertEquals("张明", Screens.column(pc, R.id.username).get(0));
		more.findViewById(R.id.gd13).performClick();
		InfoActivity bd = Screens.listTab(Screens.next());
		assertEquals("cl-1", Screens.column(bd, R.id.id).get(0));
	}

	@Test
	public void qMoreEntriesOpenTheirScreensAndOtherEditions() {
		// Tz.ver(5) gives the QTabLayoutActivity start intent instead.
		QMoreActivity more = Screens.tab(Tz.ver(5), 5);
		// The unqualified TabLayoutActivity is the one in this test's own package. The gd4 row
		// expects the cn.galdatec.all class, and gd12 is the only entry that opens the Q tab set.
		entries(more, new Object[][] { { R.id.fav, cn.galdatec.all.activity.MyFavActivity.class },
				{ R.id.about, SearchActivity.class }, { R.id.gd1, UpdateActivity.class },
				{ R.id.gd2, AboutActivity.class }, { R.id.gd3, cn.galdatec.all.activity.HelpActivity.class },
				{ R.id.gd5, cn.mivirel.fund.activity.FeedBackActivity.class },
				{ R.id.gd6, cn.galdatec.all.activity.WeiboActivity.class }, { R.id.gd7, TabLayoutActivity.class, 0 },
				{ R.id.gd11, TabLayoutActivity.class, 4 }, { R.id.gd12, QTabLayoutActivity.class, 1 },
				{ R.id.gd13, TabLayoutActivity.class, 0 },
				{ R.id.gd4, cn.galdatec.all.activity.TabLayoutActivity.class, 0 } });
	}

	@Test
	public void feedbackFromMoreReachesTheServer() {
		MoreActivity more = Screens.tab(Tz.ver(4), 5);
		// gd2 opens AboutActivity, as the entry table above checks.
		more.findViewById(R.id.gd2).performClick();
		AboutActivity about = Screens.start(Screens.next());
		((EditText) about.findViewById(R.id.feedback_text)).setText("希望增加更多基金");
		about.findViewById(R.id.send).performClick();
		// Waits until the About screen finishes before reading the server's feedback records.
		Ui.waitFor(about::isFinishing);

		List<Map<String, String>> sent = ApiServer.feedback();
		// Only the last record is checked, because it is the one this send produced.
		Map<String, String> last = sent.get(sent.size() - 1);
		assertEquals("希望增加更多基金", last.get("txt"));
		assertEquals("www.service.example", last.get("host"));
		// The concatenation equals "" only when both fields are empty strings. A missing field
		// would concatenate as "null" and fail the check.
		assertEquals("", last.get("id") + last.get("url"));
	}

	@Test
	public void theFirstBackOnlyWarns() {
		// The three screens are the Ver 4 news list, the Ver 5 tab screen at index 5, and
		// LoginActivity started on its own.
		for (Activity screen : new Activity[] { Screens.listTab(Tz.ver(4)), Screens.tab(Tz.ver(5), 5),
				Screens.start(Screens.intent(LoginActivity.class)) }) {
			// A true return means the key was consumed. Only one press is sent, so the screen must
			// show the toast and keep running.
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(screen.isFinishing());
		}
	}
}
