/*
 * Runs this package's account screens against the stub services. It covers registration with
 * mismatched and then matching passwords, login validation and error replies, and the login dialog
 * held open until its background task runs. It also checks a password change against the service,
 * and logout from the More screen and from the favourites menu. login() types the credentials,
 * presses the login button and returns the next started intent. Tz.account() returns the account's
 * user name at index 0 and its password at index 1, as the update screen's check shows.
 */
package com.symera.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.type;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.utils.MD5;
import cn.mivirel.fund.R;
import com.symera.tz.service.PedailyService;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** Register, log in, change the password and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class AccountTest {

	@Before
	public void setUp() {
		Screens.stub();
	}

	/** Logs in on the login screen; returns the toast or the screen it opens. */
	private static Intent login(LoginActivity login, String un, String pwd) {
		type(login, R.id.uname, un);
		type(login, R.id.password, pwd);
		login.findViewById(R.id.login).performClick();
		return Screens.awaitNext();
	}

	@Test
	public void registerThenLogIn() throws Exception {
		RegActivity reg = Screens.start(Screens.intent(RegActivity.class));
		// nanoTime gives each run a user name that has not been registered before.
		String un = "tz" + System.nanoTime();
		type(reg, R.id.username, un);
		type(reg, R.id.email, un + "@mail.example");
		type(reg, R.id.company, "星河资本");
		type(reg, R.id.password, "secret1");
		// Mismatched passwords only show a toast, and the registration is not sent.
		type(reg, R.id.re_password, "secret2");
		reg.findViewById(R.id.regBtn).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pwd_do_not_match),
				ShadowToast.getTextOfLatestToast());
		type(reg, R.id.re_password, "secret1");
		reg.findViewById(R.id.regBtn).performClick();

		Intent toLogin = Screens.awaitNext();
		// r2l=1 makes the login screen show its r2l view and hide the register button, as asserted
		// next.
		assertEquals(1, toLogin.getIntExtra("r2l", 0));
		LoginActivity login = Screens.start(toLogin);
		assertEquals(View.VISIBLE, login.findViewById(R.id.r2l).getVisibility());
		assertEquals(View.INVISIBLE, login.findViewById(R.id.reg).getVisibility());

		// With both fields empty, the password-length toast appears before any request is made.
		login.findViewById(R.id.login).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pwd_length),
				ShadowToast.getTextOfLatestToast());
		type(login, R.id.uname, un);
		type(login, R.id.password, "wrong12");
		login.findViewById(R.id.login).performClick();
		// The wrong-password reply arrives asynchronously, so the test waits for its toast.
		Ui.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		Intent first = login(login, un, "secret1");
		assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
		// FirstActivity receives the name and password joined by "#_#_#".
		assertEquals(un + "#_#_#secret1", first.getStringExtra("content"));
		Screens.start(first).findViewById(R.id.close2).performClick();
		assertEquals(TabLayoutActivity.class.getName(), Screens.next().getComponent().getClassName());
	}

	@Test
	public void loginDialogStaysUntilTheReplyArrives() {
		List<Runnable> held = new ArrayList<Runnable>(); // the login task waits here until run
		// Robolectric's paused AsyncTask executor now only queues tasks in held, so the login task
		// cannot finish until the test runs it.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		LoginActivity login = Screens.start(Screens.intent(LoginActivity.class));
		type(login, R.id.uname, "tz" + System.nanoTime());
		type(login, R.id.password, "wrong12");
		login.findViewById(R.id.login).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Runs pending main-thread work; the dialog must still be showing, because the queued
		// login task has not run yet.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		// held holds a single task here, the login request, and running it delivers the error
		// reply that closes the dialog.
		held.get(0).run();
		Ui.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void changePasswordThenLogInWithTheNewOne() throws Exception {
		String[] account = Tz.account();
		UpdateActivity update = Screens.start(Screens.intent(UpdateActivity.class));
		assertEquals(account[0], ((EditText) update.findViewById(R.id.uname)).getText().toString());
		type(update, R.id.password, account[1]);
		type(update, R.id.new_pwd, "newpass1");
		type(update, R.id.c_new_pwd, "newpass1");
		update.findViewById(R.id.update_submit).performClick();
		Ui.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));

		// The old password is now refused with code 0, and the new one is accepted only as its MD5
		// hash, which shows the service compares hashed passwords.
		assertEquals(0, PedailyService.login(new Login(account[0], account[1])).get("code"));
		assertEquals(1, PedailyService.login(new Login(account[0], MD5.MD5("newpass1"))).get("code"));
	}

	@Test
	public void logOutFromMoreAndFromTheFavouritesMenu() {
		Tz.account();
		SharedPreferences first = RuntimeEnvironment.getApplication().getSharedPreferences("first", 0);
		MoreActivity more = Screens.start(Screens.intent(MoreActivity.class));
		more.findViewById(R.id.gd4).performClick();
		// UN defaults to "x" so that a missing key fails. The concatenation is "" only when UN is
		// stored as an empty string and PWD is empty or absent.
		assertEquals("", first.getString("UN", "x") + first.getString("PWD", ""));
		Intent portal = Screens.next();
		assertEquals(cn.galdatec.all.activity.TabLayoutActivity.class.getName(), portal.getComponent().getClassName());
		// The fallback is -1 so that a missing tab extra cannot pass as tab 0.
		assertEquals(0, portal.getIntExtra("tab", -1));
		assertTrue(more.isFinishing());

		MyFavActivity fav = Screens.start(Screens.intent(MyFavActivity.class));
		fav.findViewById(R.id.cancel).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要注销此账号？", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the logout before the next started intent is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), Screens.next().getComponent().getClassName());
	}
}
