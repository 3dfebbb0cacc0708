/*
 * Checks the launcher path of com.symera.tz. StartActivity starts MyService, waits out a 2 s
 * splash, opens the next screen and finishes. The outcome depends on the UN and PWD entries in the
 * "first" preferences. With neither stored, the FirstActivity guide opens with a fresh account in
 * its extras, and the account is stored only when the guide is closed. With only UN stored, a new
 * account replaces it and the tabs open. With both stored, the tabs open on the news list. Back
 * during the splash must open nothing.
 */
package com.symera.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import cn.galdatec.all.service.MyService;
import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.Login;
import com.symera.tz.service.PedailyService;
import testutil.RealTabHost;
import testutil.Screens;

/** com.symera.tz's own start: splash, device account / first run, or auto-login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class StartTest {
	// Shared by the helpers and assertions below to read services, preferences and started
	// activities.
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.stub();
	}

	/** Starts the edition's launcher entry, lets the 2 s splash pass and returns what it opens. */
	private Intent launch() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The service must be started before the splash delay ends.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Waits past the splash delay and returns the screen it opened.
		Intent next = Screens.awaitNextAfterDelay();
		// The start screen finishes once it hands over.
		assertTrue(start.isFinishing());
		return next;
	}

	private SharedPreferences first() {
		// Mode 0 is Context.MODE_PRIVATE. This is the file the app keeps the device account in.
		return app.getSharedPreferences("first", 0);
	}

	@Test
	public void firstRunGetsADeviceAccountAndItsGuideStoresItAndOpensTheTabs() throws Exception {
		Intent guide = launch();

		assertEquals(FirstActivity.class.getName(), guide.getComponent().getClassName());
		Bundle b = guide.getExtras();
		assertEquals("news", b.getString("info"));
		assertEquals(1, b.getInt("btn"));
		// A login with the extras' credentials must return code 1, so the new account is valid on
		// the service.
		assertEquals(1, PedailyService.login(new Login(b.getString("UN"), b.getString("PWD"))).get("code"));
		// The account is not stored yet, so the empty default comes back.
		assertEquals("", first().getString("UN", ""));

		// Closing the guide opens the tabs and stores the account.
		Screens.start(guide).findViewById(R.id.close).performClick();
		assertEquals(TabLayoutActivity.class.getName(), Screens.next().getComponent().getClassName());
		assertEquals(b.getString("UN"), first().getString("UN", ""));
		assertEquals(b.getString("PWD"), first().getString("PWD", ""));
	}

	@Test
	public void aHalfStoredAccountIsReplacedByANewOne() throws Exception {
		// Stores UN without PWD, so the account is only half present.
		first().edit().putString("UN", "gone").commit();

		Intent tabs = launch();

		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		// The half account is dropped, and the new one must log in.
		assertNotEquals("gone", first().getString("UN", ""));
		assertEquals(1, PedailyService.login(new Login(first().getString("UN", ""), first().getString("PWD", "")))
				.get("code"));
	}

	@Test
	public void storedAccountLogsInAndLandsOnTheNewsTab() {
		// Both UN and PWD are stored, so the launch logs in directly.
		Tz.account();

		Intent tabs = launch();

		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		// The auto-login start carries type "ig". The first tab then shows a 20-row news page.
		assertEquals("ig", tabs.getStringExtra("type"));
		InfoActivity news = Screens.listTab(tabs);
		assertEquals(20, news.getListAdapter().getCount());
		assertEquals("ne-a1", Screens.column(news, R.id.id).get(0));
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		Tz.account();
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		// Back during the splash, then the full lifecycle down to destroy.
		start.get().onBackPressed();
		start.pause().stop().destroy();
		// Idles 2 s, the splash length, so a pending hand-over would have fired by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A null next activity means the destroyed splash started nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
