/*
 * Drives the login, registration and password-change screens under Robolectric and checks which
 * tab screen each account version opens. Accounts are made directly through the service with the
 * MD5 of the password, matching what the screens send themselves. Each name gets a nanoTime
 * suffix, so each run registers fresh names. The credentials the screens save are read back from
 * the "first" preferences.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import cn.galdatec.all.pojo.Reg;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.MD5;
import cn.mivirel.fund.R;
import testutil.Screens;
import testutil.Ui;

/** Login, registration and password change against the stub's accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void stub() {
		Screens.stub();
	}

	@Test
	public void loginChecksLengthAndPasswordThenRoutesByVersion() {
		// The map supplies the name and password of an existing account under "UN" and "PWD".
		Map<?, ?> device = PedailyService.getID(); // an account of this edition (Ver 6)
		String fund = newAccount("lgpass1", "2");

		// Five characters is below the six-character minimum, so the screen rejects it before any
		// request and starts nothing.
		LoginActivity login = login((String) device.get("UN"), "12345");
		assertEquals("密码长度应为6-20位", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		// A wrong password passes the length check, so its error toast arrives asynchronously and
		// must be waited for.
		login((String) device.get("UN"), "wrongpass");
		Ui.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		login((String) device.get("UN"), (String) device.get("PWD"));
		Intent tabs = Screens.awaitNext();
		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		// This edition's tabs get type, info and btn extras; the other editions below are checked
		// only by class.
		assertEquals("ig", tabs.getStringExtra("type"));
		assertEquals("news", tabs.getStringExtra("info"));
		assertEquals(1, tabs.getIntExtra("btn", 0));

		// Version 2 opens the cn.mivirel.fund tabs, and the login stores the name and the hashed
		// password.
		login(fund, "lgpass1");
		assertEquals(cn.mivirel.fund.activity.TabLayoutActivity.class.getName(),
				Screens.awaitNext().getComponent().getClassName());
		assertEquals(fund, prefs().getString("UN", ""));
		assertEquals(MD5.MD5("lgpass1"), prefs().getString("PWD", ""));

		// Version 3 opens the com.symera.yh tabs.
		login(newAccount("lgpass1", "3"), "lgpass1");
		assertEquals(com.symera.yh.activity.TabLayoutActivity.class.getName(),
				Screens.awaitNext().getComponent().getClassName());
	}

	@Test
	public void registerChecksTheRepeatThenLogsIn() {
		RegActivity reg = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RegActivity.class));
		Spinner versions = (Spinner) reg.findViewById(R.id.spinner);
		// Four versions are offered.
		assertEquals(4, versions.getCount());
		versions.setSelection(2); // version 3: com.symera.yh's tabs
		String name = "r" + System.nanoTime() + "@reg.example";
		((EditText) reg.findViewById(R.id.username)).setText(name);
		((EditText) reg.findViewById(R.id.password)).setText("regpass1");
		((EditText) reg.findViewById(R.id.re_password)).setText("regpass2");
		((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
		// The passwords differ, so the toast appears at once and no screen starts.
		reg.findViewById(R.id.regBtn).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reg).getNextStartedActivity());

		((EditText) reg.findViewById(R.id.re_password)).setText("regpass1");
		reg.findViewById(R.id.regBtn).performClick();
		// Registration finishes the screen asynchronously; only after that is the started activity
		// checked.
		Ui.waitFor(reg::isFinishing);
		assertEquals(com.symera.yh.activity.TabLayoutActivity.class.getName(),
				shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		// Registration saves the name and hashed password just as a login does.
		assertEquals(name, prefs().getString("UN", ""));
		assertEquals(MD5.MD5("regpass1"), prefs().getString("PWD", ""));
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() {
		String name = newAccount("oldpass1", "4");
		// Preset saved credentials let the update screen fill in the user name.
		prefs().edit().putString("UN", name).putString("PWD", MD5.MD5("oldpass1")).commit();
		UpdateActivity update = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class));
		assertEquals(name, Screens.text(update, R.id.uname));
		((EditText) update.findViewById(R.id.password)).setText("oldpass1");
		((EditText) update.findViewById(R.id.new_pwd)).setText("newpass1");
		((EditText) update.findViewById(R.id.c_new_pwd)).setText("newpass2");
		update.findViewById(R.id.update_submit).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		((EditText) update.findViewById(R.id.c_new_pwd)).setText("newpass1");
		update.findViewById(R.id.update_submit).performClick();
		// The success toast arrives only after the asynchronous change completes.
		Ui.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));

		// The old password must now fail and the new one open the version 4 tabs, which are
		// com.symera.tz's.
		login(name, "oldpass1");
		Ui.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		login(name, "newpass1");
		assertEquals(com.symera.tz.activity.TabLayoutActivity.class.getName(),
				Screens.awaitNext().getComponent().getClassName());
	}

	/** An account registered at the stub with the password (hashed as the app sends it) and version. */
	private static String newAccount(String pwd, String ver) {
		String name = "u" + System.nanoTime() + "@acct.example";
		// A code other than 1 fails the test here, before any screen is involved.
		assertEquals(1, PedailyService.regUser(new Reg(name, MD5.MD5(pwd), ver)).get("code"));
		return name;
	}

	/**
	 * Starts a fresh LoginActivity, types both fields and clicks login; the returned activity lets
	 * callers check what it started.
	 */
	private static LoginActivity login(String name, String pwd) {
		LoginActivity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		((EditText) login.findViewById(R.id.uname)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText(pwd);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	private static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; "first" is the same file the screens and NewsInfoTask use for
		// the saved name and password.
		return RuntimeEnvironment.getApplication().getSharedPreferences("first", 0);
	}
}
