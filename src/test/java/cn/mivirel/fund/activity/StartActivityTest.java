/*
 * Checks this edition's StartActivity against the stub server. When the "first" preferences hold
 * no account, it fetches a device account and opens FirstActivity, which stores the account when
 * closed and then opens the tabs. When an account is stored, it goes straight to the tab screen on
 * the news list. launch() starts the activity and returns the intent it sends after its delay.
 */
package cn.mivirel.fund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.R;
import cn.mivirel.fund.service.PedailyService;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;

/** This edition's own start: splash, device account and first run, or auto-login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class StartActivityTest {
	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		RealTabHost.allowChildActivities();
	}

	private SharedPreferences first() {
		// Mode 0 is Context.MODE_PRIVATE, and the file name "first" is the one the start screen
		// reads.
		return RuntimeEnvironment.getApplication().getSharedPreferences("first", 0);
	}

	private Intent launch() {
		Screens.start(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), StartActivity.class));
		return Screens.awaitNextAfterDelay();
	}

	@Test
	public void firstRunGetsADeviceAccountAndItsGuideStoresItAndOpensTheTabs() throws Exception {
		Intent firstRun = launch();

		assertEquals(FirstActivity.class.getName(), firstRun.getComponent().getClassName());
		String un = firstRun.getStringExtra("UN"), pwd = firstRun.getStringExtra("PWD");
		assertTrue(un, un.startsWith("dev"));
		// The server accepts the new device account: login returns code 1, the same code
		// AccountTest gets for valid credentials.
		assertEquals(1, PedailyService.login(new Login(un, pwd)).get("code"));
		// Nothing is stored yet, because FirstActivity saves the account only when it is closed.
		assertEquals("", first().getString("UN", ""));

		Screens.start(firstRun).findViewById(R.id.close).performClick();
		assertEquals(TabLayoutActivity.class.getName(), Screens.next().getComponent().getClassName());
		assertEquals(un, first().getString("UN", ""));
		assertEquals(pwd, first().getString("PWD", ""));
	}

	@Test
	public void storedAccountLogsInAndLandsOnTheNewsTab() throws Exception {
		java.util.Map<?, ?> device = PedailyService.getID();
		// commit writes synchronously, so the stored account is already in place when the start
		// screen reads it.
		first().edit().putString("UN", (String) device.get("UN")).putString("PWD", (String) device.get("PWD")).commit();

		Intent tabs = launch();

		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals("news", tabs.getStringExtra("info"));
		InfoActivity news = Screens.listTab(tabs);
		assertEquals(20, news.getListAdapter().getCount());
		assertEquals("星河资本第1期投资观察：云帆科技...", Screens.text(news, 0, R.id.title));
	}
}
