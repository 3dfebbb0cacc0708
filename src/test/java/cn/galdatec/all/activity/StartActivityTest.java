/*
 * Boots the app from its launcher intent against the stub ApiServer and checks which screen
 * StartActivity opens once its splash delay passes. On a first start the account saved under UN
 * and PWD in the "first" preferences logs in with code 1, and the launch opens this package's
 * TabLayoutActivity with a 20-row news list that loads more on demand. A stored account registered
 * with Ver 2 to 5 is sent to the tab screen of the matching edition, and an account that fails to
 * log in falls back to this package's tab screen.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.Reg;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.MD5;
import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;

/** The launcher's StartActivity, its device account, the routing by Ver and the news tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class StartActivityTest {
	// The application context shared by the launch and preference helpers.
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Each test starts the stub server and lets RealTabHost start child activities, so the tab
		// screens that launch opens host their list tabs.
		ApiServer.start();
		RealTabHost.allowChildActivities();
	}

	/** Starts the launcher's entry, lets the splash pass and returns the screen it opens. */
	private Intent launch() {
		// The manifest's launch intent is used instead of a hand-built one, so the test follows
		// the real entry point; awaitNextAfterDelay then waits out the splash.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(StartActivity.class, launcher).setup();
		return Screens.awaitNextAfterDelay();
	}

	// Every test reads and writes the stored account here under UN and PWD.
	private SharedPreferences first() {
		return app.getSharedPreferences("first", 0);
	}

	@Test
	public void firstStartStoresTheDeviceAccountAndShowsTheNewsList() throws Exception {
		Intent tabs = launch();

		// The stored pair is sent straight to PedailyService.login; code 1 shows that the first
		// launch registered a working device account.
		String un = first().getString("UN", ""), pwd = first().getString("PWD", "");
		assertEquals(1, PedailyService.login(new Login(un, pwd)).get("code"));
		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		InfoActivity news = Screens.listTab(tabs);
		assertEquals(20, news.getListAdapter().getCount());
		assertEquals("星河资本第1期投资观察：云帆科技...", Screens.text(news, 0, R.id.title));
		assertEquals("投资日报", Screens.text(news, 0, R.id.from));
	}

	@Test
	public void loadMoreAddsTheNextPage() {
		InfoActivity news = Screens.listTab(launch());

		// Loads until 40 rows are present; index 20 is the first row of the second page.
		Screens.loadMore(news, 40);
		assertEquals("张明谈星河成长基金的第9个项目", Screens.text(news, 20, R.id.title));
	}

	@Test
	public void storedAccountIsRoutedToTheTabScreenOfItsVer() {
		Class<?>[] screens = { cn.mivirel.fund.activity.TabLayoutActivity.class,
				com.symera.yh.activity.TabLayoutActivity.class, com.symera.tz.activity.TabLayoutActivity.class,
				com.symera.tz.activity.QTabLayoutActivity.class };
		// Ver 2 to 5 maps to screens[ver - 2]; for example Ver 4 must open com.symera.tz
		// TabLayoutActivity. PWD stores the same MD5 hash that was registered.
		for (int ver = 2; ver <= 5; ver++) {
			String name = "gstart-ver" + ver + "@example.com";
			PedailyService.regUser(new Reg(name, MD5.MD5("secret" + ver), String.valueOf(ver)));
			first().edit().putString("UN", name).putString("PWD", MD5.MD5("secret" + ver)).commit();

			assertEquals("Ver " + ver, screens[ver - 2].getName(), launch().getComponent().getClassName());
		}
	}

	@Test
	public void failedLoginFallsBackToThisPackagesTabScreen() {
		// This name was never registered, so the login attempted at launch fails.
		first().edit().putString("UN", "nobody@example.com").putString("PWD", MD5.MD5("wrong")).commit();

		assertEquals(TabLayoutActivity.class.getName(), launch().getComponent().getClassName());
	}
}
