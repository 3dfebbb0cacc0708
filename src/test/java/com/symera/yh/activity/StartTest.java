/*
 * Runs the yh launcher StartActivity through its splash and checks where it leads. A first run
 * gets a device account and the FirstActivity guide; a pair of UN and PWD stored in the first
 * preferences goes straight to TabLayoutActivity. The stored pair is empty while the guide is open
 * and set once it closes, and the second test shows a launch logging in again with it. The last
 * test checks that the favourites made on detail screens after the guide land on the guide's
 * account in cn.galdatec.all's service, polled through favourites.
 */
package com.symera.yh.activity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.R;
import com.symera.yh.pojo.Co;
import com.symera.yh.pojo.Fund;
import com.symera.yh.service.PedailyService;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** com.symera.yh's own start: splash, device account, the first-run guide, auto-login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class StartTest {
	// Robolectric's application, shared by launch and first, so preferences and started activities
	// are read in one context.
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.stub();
	}

	/** Starts the edition's launcher entry, lets the splash pass and returns the screen it opens. */
	private Intent launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, StartActivity.class);
		// setup takes the activity through create, start and resume; awaitNextAfterDelay then
		// returns the intent started once the splash delay passes.
		Robolectric.buildActivity(StartActivity.class, launcher).setup();
		return Screens.awaitNextAfterDelay();
	}

	private SharedPreferences first() {
		// Mode 0 is MODE_PRIVATE; the start code reads and writes this same file, as the tests
		// below show.
		return app.getSharedPreferences("first", 0);
	}

	/** A finger swipe across the guide: dx < 0 to the left (next page), dx > 0 to the right. */
	private static void swipe(View v, int dx) {
		long t = SystemClock.uptimeMillis();
		// Starts at x 400 for a left swipe and 100 for a right one, so a 300 px move stays between
		// 100 and 400 at y 300; two MOVE events at half and full distance, 10 ms apart, lead to
		// the UP.
		float x = dx < 0 ? 400 : 100;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, 300, 0));
	}

	@Test
	public void firstRunGetsADeviceAccountAndTheGuideLeadsToTheCompanyList() throws Exception {
		Intent guide = launch();

		assertEquals(FirstActivity.class.getName(), guide.getComponent().getClassName());
		String un = guide.getStringExtra("UN"), pwd = guide.getStringExtra("PWD");
		// The guide intent carries the device account's name and password; code 1 shows the
		// account exists before anything is stored.
		assertEquals(1, PedailyService.login(new Login(un, pwd)).get("code"));
		assertEquals("", first().getString("UN", ""));

		FirstActivity firstRun = Screens.start(guide);
		ViewFlipper pages = (ViewFlipper) firstRun.findViewById(R.id.flipper);
		// Two left swipes reach page 2 and one right swipe goes back to 1; a last left swipe
		// returns to page 2 before close2 is clicked.
		swipe(pages, -300);
		swipe(pages, -300);
		assertEquals(2, pages.getDisplayedChild());
		swipe(pages, 300);
		assertEquals(1, pages.getDisplayedChild());
		swipe(pages, -300);
		firstRun.findViewById(R.id.close2).performClick();

		Intent tabs = Screens.next();
		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		// The guide's account is now stored, so a later launch can log in with it.
		assertEquals(un, first().getString("UN", ""));
		assertEquals(pwd, first().getString("PWD", ""));
		QyActivity companies = Screens.listTab(tabs);
		assertEquals(3, companies.getListAdapter().getCount());
		assertEquals("云帆科技", Screens.text(companies, 0, R.id.name));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void storedAccountLogsInAgainAndGoesStraightToTheTabs() throws Throwable {
		// getID's map carries UN and PWD; fd-2 is favourited on that account before a second getID
		// moves the session away, so seeing fd-2 after launch needs a login with the stored pair.
		Map<String, Object> stored = PedailyService.getID();
		PedailyService.favFundInfo(0, "fd-2");
		PedailyService.getID(); // the service's session now belongs to another device account
		first().edit().putString("UN", (String) stored.get("UN")).putString("PWD", (String) stored.get("PWD")).commit();

		Intent tabs = launch();

		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		// A stored login opens the tabs on info co, the company list.
		assertEquals("co", tabs.getStringExtra("info"));
		assertEquals(stored.get("UN"), first().getString("UN", ""));
		List<Fund> favs = (List<Fund>) PedailyService.getFundList("", 2).get("fundList");
		// One row, fd-2, shows the service is back on the stored account rather than the second
		// one.
		assertEquals(1, favs.size());
		assertEquals("fd-2", favs.get(0).getFundId());
		QyActivity companies = Screens.listTab(tabs);
		assertEquals("绿源能源", Screens.text(companies, 1, R.id.name));
	}

	/** The ids that cn.galdatec.all's service lists as the stored account's favourite funds or companies (null: ask again). */
	private List<String> favourites(boolean funds) {
		List<String> ids = new ArrayList<String>();
		try {
			// Logs in with the stored pair on each call, as that service may hold another session;
			// a null result keeps waitFor polling.
			cn.galdatec.all.service.PedailyService.login(new Login(first().getString("UN", ""), first().getString("PWD", "")));
			List<?> rows = (List<?>) (funds ? cn.galdatec.all.service.PedailyService.getFundList("", 2).get("fundList")
					: cn.galdatec.all.service.PedailyService.getCoList("", 2).get("coList"));
			if (rows == null) {
				return null;
			}
			for (Object row : rows) {
				// Fund rows are cast to cn.galdatec.all's Fund, company rows to yh's Co.
				ids.add(funds ? ((cn.galdatec.all.pojo.Fund) row).getFundId() : ((Co) row).getId());
			}
		} catch (Throwable e) {
			throw new AssertionError(e);
		}
		return ids;
	}

	/** Row 0 of the list opens its detail screen, whose fav and cancel_fav add and remove the record. */
	private void favourite(ListActivity list, String id, boolean funds) {
		Screens.clickRow(list, 0);
		Activity detail = Screens.currentTab(Screens.next());
		detail.findViewById(R.id.fav).performClick();
		// Each step waits until the service list matches: exactly the one id after fav, empty
		// after cancel_fav.
		Ui.waitFor(() -> Arrays.asList(id).equals(favourites(funds)));
		detail.findViewById(R.id.cancel_fav).performClick();
		Ui.waitFor(() -> Collections.emptyList().equals(favourites(funds)));
	}

	@Test
	public void guidesAccountSavesTheFavouritesOfTheDetailScreens() {
		// That service starts on a different account, so the guide's pair sees the favourites only
		// if the detail screens act on the guide's account.
		cn.galdatec.all.service.PedailyService.getID(); // the detail screens' service holds another account
		// The close button ends the guide from its first page, without swiping.
		Screens.<FirstActivity> start(launch()).findViewById(R.id.close).performClick();
		Intent tabs = Screens.next();
		// Row 0 of tab 1 is fund fd-1 and row 0 of tab 0 is company co-1.
		favourite(Screens.listTab(tabs, 1), "fd-1", true);
		favourite(Screens.listTab(tabs, 0), "co-1", false);
	}
}
