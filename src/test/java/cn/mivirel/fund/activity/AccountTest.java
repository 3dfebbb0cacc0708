/*
 * Covers the account flows of the cn.mivirel.fund edition against the stub ApiServer, with
 * RealTabHost hosting the tab children. Registration leads to LoginActivity, and a good login
 * leads through FirstActivity to the tab screen. The More tab (tab 5 of tabs()) covers changing
 * the password, logging out and opening the other menu entries, and a single back press on the
 * news tab only warns. State is shared through the "first" preferences, whose UN and PWD More's
 * screens read, and the login helper confirms what the server accepts.
 */
package cn.mivirel.fund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.MD5;
import cn.mivirel.fund.R;
import cn.mivirel.fund.service.PedailyService;
import com.symera.tz.pojo.Reg;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** Register, log in, change the password, log out, More's entries and the exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class AccountTest {
	// Each test starts the stub server and lets RealTabHost start child activities before any tab
	// screen is built.
	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		RealTabHost.allowChildActivities();
	}

	private static SharedPreferences first() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("first", 0);
	}

	private static Intent plain(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	// Builds the tab shell with fixed type, info and btn extras; tab 5 is where the tests find
	// MoreActivity and tab 0 where they find the news InfoActivity.
	private static Intent tabs(int tab) {
		return Screens.intent(TabLayoutActivity.class, "type", "ig", "info", "news", "btn", 1, "tab", tab);
	}

	// Hashes the plain password with MD5, as the stored accounts do, and returns the server's
	// code: 1 when accepted and 0 when refused.
	private static int login(String name, String pwd) throws Exception {
		return (Integer) PedailyService.login(new Login(name, MD5.MD5(pwd))).get("code");
	}

	// The email is derived from the name. clearStarted runs just before the click, so the next
	// awaited intent is the one this registration starts.
	private static RegActivity fillRegistration(String name, String pwd, String again) {
		RegActivity reg = Screens.start(plain(RegActivity.class));
		type(reg, R.id.username, name);
		type(reg, R.id.email, name + "@example.com");
		type(reg, R.id.company, "星河资本");
		type(reg, R.id.password, pwd);
		type(reg, R.id.re_password, again);
		Screens.clearStarted();
		reg.findViewById(R.id.regBtn).performClick();
		return reg;
	}

	@Test
	public void registerThenLogIn() throws Exception {
		fillRegistration("mivirel-reg", "secret1", "secret1");
		// A successful registration opens LoginActivity only after a delay.
		Intent toLogin = Screens.awaitNextAfterDelay();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = Screens.start(toLogin);
		type(login, R.id.uname, "mivirel-reg");
		type(login, R.id.password, "wrong-pw");
		login.findViewById(R.id.login).performClick();
		// A wrong password only raises this toast; waitFor is needed because the login answer
		// arrives asynchronously.
		Ui.waitFor(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login).performClick();
		Intent firstRun = Screens.awaitNextAfterDelay();
		assertEquals(FirstActivity.class.getName(), firstRun.getComponent().getClassName());
		// The content extra joins the name and the plain password with "#_#_#".
		assertEquals("mivirel-reg#_#_#secret1", firstRun.getStringExtra("content"));
		Screens.start(firstRun).findViewById(R.id.close2).performClick();
		assertEquals(TabLayoutActivity.class.getName(), Screens.next().getComponent().getClassName());
	}

	@Test
	public void registrationIsRefusedWhenThePasswordIsBothShortAndUnconfirmed() throws Exception {
		fillRegistration("mivirel-bad", "abc", "abd");
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Code 0 shows the server never created the account.
		assertEquals(0, login("mivirel-bad", "abc"));
	}

	@Test
	public void changePasswordFromMore() throws Exception {
		// Registers with the MD5 hash in the fifth position and stores the same hash as PWD, so
		// More's screens act for this user.
		PedailyService.regUser(new Reg("mivirel-pw", "pw@example.com", "", "", MD5.MD5("oldpass1")));
		first().edit().putString("UN", "mivirel-pw").putString("PWD", MD5.MD5("oldpass1")).commit();
		MoreActivity more = Screens.currentTab(tabs(5));
		Screens.clearStarted();
		more.findViewById(R.id.gd1).performClick();
		Intent toUpdate = Screens.awaitNextAfterDelay();
		assertEquals(UpdateActivity.class.getName(), toUpdate.getComponent().getClassName());

		UpdateActivity update = Screens.start(toUpdate);
		// UpdateActivity fills the user name from the stored account.
		assertEquals("mivirel-pw", Screens.text(update, R.id.uname));
		type(update, R.id.password, "oldpass1");
		type(update, R.id.new_pwd, "newpass1");
		type(update, R.id.c_new_pwd, "newpass1");
		update.findViewById(R.id.update_submit).performClick();
		Ui.waitFor(() -> "修改密码成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// The new password must now log in.
		assertEquals(1, login("mivirel-pw", "newpass1"));
	}

	@Test
	public void logOutFromMoreForgetsTheAccount() {
		// After gd4, UN and PWD must read back as empty strings; the "?" defaults would show up if
		// the keys had been removed instead.
		first().edit().putString("UN", "someone").putString("PWD", "x").commit();
		MoreActivity more = Screens.currentTab(tabs(5));
		Screens.clearStarted();
		more.findViewById(R.id.gd4).performClick();

		Intent next = Screens.awaitNextAfterDelay();
		// Logging out opens the cn.galdatec.all tab screen, not this package's.
		assertEquals(cn.galdatec.all.activity.TabLayoutActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("", first().getString("UN", "?"));
		assertEquals("", first().getString("PWD", "?"));
	}

	@Test
	public void moreOpensItsPagesAndTheOtherEditionsTabs() {
		MoreActivity more = Screens.currentTab(tabs(5));
		// The first four ids open the screens listed in screens, in order. The other seven open
		// tab shells with the tab values listed in tab: gd12 opens this package's shell and the
		// rest open com.symera.tz's, so gd9 (i = 6) expects com.symera.tz with tab 1.
		int[] ids = { R.id.gd2, R.id.gd3, R.id.gd5, R.id.gd6, R.id.gd7, R.id.gd8, R.id.gd9, R.id.gd10, R.id.gd11, R.id.gd12, R.id.gd13 };
		Class<?>[] screens = { cn.galdatec.all.activity.AboutActivity.class, cn.galdatec.all.activity.HelpActivity.class,
				FeedBackActivity.class, cn.galdatec.all.activity.WeiboActivity.class };
		for (int i = 0; i < ids.length; i++) {
			Screens.clearStarted();
			more.findViewById(ids[i]).performClick();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Class<?> expected = i < 4 ? screens[i]
					: ids[i] == R.id.gd12 ? TabLayoutActivity.class : com.symera.tz.activity.TabLayoutActivity.class;
			assertEquals(expected.getName(), next.getComponent().getClassName());
			if (i >= 4) {
				int[] tab = { 0, 2, 1, 3, 4, 0, 0 };
				assertEquals(tab[i - 4], next.getIntExtra("tab", -1));
			}
		}
		// gd12: this edition's own people changes
		Screens.clearStarted();
		// gd12 is clicked again so its info extra and its first people row can be checked.
		more.findViewById(R.id.gd12).performClick();
		Intent pc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("pc", pc.getStringExtra("info"));
		InfoActivity people = Screens.listTab(pc);
		assertEquals("张明", Screens.text(people, 0, R.id.username));
	}

	@Test
	public void backOnceOnlyWarnsAndExitClosesTheScreens() {
		TabLayoutActivity shell = Screens.start(tabs(0));
		// The shell's current local child is the news list that receives the back key.
		InfoActivity news = (InfoActivity) shell.getLocalActivityManager().getCurrentActivity();

		// A single back press must only warn; neither the tab nor the shell may finish.
		news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(news.isFinishing());
		assertFalse(shell.isFinishing());

		ExitApplication.getInstance().exit(); // what the second press runs before System.exit(0)
		assertTrue(news.isFinishing());
		assertTrue(shell.isFinishing());
	}
}
