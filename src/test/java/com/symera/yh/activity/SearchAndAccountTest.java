/*
 * Covers the yh search tab, the favourites and feedback icons of the company list, registration
 * and the back key, all against the stub API set up before each test. Search reads its keyword
 * from the searchtext field on the editor action and starts SearchResultActivity with it; the
 * result screen shows a count per kind, and each count row opens the matching filtered list.
 * Registration is checked first through the toasts of its password rules, then by the login screen
 * it starts and by logging in with the MD5 of the chosen password.
 */
package com.symera.yh.activity;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.utils.MD5;
import cn.mivirel.fund.R;
import com.symera.yh.service.PedailyService;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** Search with its counts and filtered lists, the favourites and feedback icons, register, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class SearchAndAccountTest {

	@Before
	public void setUp() {
		Screens.stub();
	}

	@Test
	public void searchShowsCountsThatOpenTheFilteredLists() {
		SearchActivity search = Screens.tab(Yh.ver3(), 3);
		((TextView) search.findViewById(R.id.searchtext)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// An empty field only raises a toast asking for a keyword; the result screen is checked
		// after text is typed.
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
		type(search, R.id.searchtext, "北京");
		((TextView) search.findViewById(R.id.searchtext)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
		Intent results = Screens.next();
		assertEquals("北京", results.getStringExtra("searchtext"));

		SearchResultActivity counts = Screens.start(results);
		// waitText waits for the qy count to load; the other counts are then read without waiting.
		Screens.waitText(counts, R.id.qy, "(1)");
		assertEquals("(1)", Screens.text(counts, R.id.tzjg));
		assertEquals("(0)", Screens.text(counts, R.id.jj));
		assertEquals("(1)", Screens.text(counts, R.id.tzsj));
		assertEquals("(0)", Screens.text(counts, R.id.tcsj));

		counts.findViewById(R.id.sr_qy).performClick();
		QyActivity companies = Screens.listTab(Screens.next());
		assertEquals(1, companies.getListAdapter().getCount());
		assertEquals("云帆科技", Screens.text(companies, 0, R.id.name));
		// A list opened from search hides sub_onlinePlayer and shows a back button.
		assertEquals(View.GONE, companies.findViewById(R.id.sub_onlinePlayer).getVisibility());
		assertEquals(View.VISIBLE, companies.findViewById(R.id.back).getVisibility());
		// counts stays open, so each count row is clicked on the same result screen and opens its
		// own list.
		counts.findViewById(R.id.sr_tzjg).performClick();
		GPActivity institutions = Screens.listTab(Screens.next());
		assertEquals(1, institutions.getListAdapter().getCount());
		assertEquals("星河资本", Screens.text(institutions, 0, R.id.a1));
		counts.findViewById(R.id.sr_tzsj).performClick();
		EventActivity investments = Screens.listTab(Screens.next());
		assertEquals(1, investments.getListAdapter().getCount());
		assertEquals("星河资本投资云帆科技", Screens.text(investments, 0, R.id.name));

		// a fund name as the fund list shows it, with its space
		type(search, R.id.searchtext, "成长基金 一期");
		((TextView) search.findViewById(R.id.searchtext)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// Only the jj count is checked for this keyword; it reaches (1) only when the spaced name
		// is matched.
		Screens.waitText(Screens.start(Screens.next()), R.id.jj, "(1)");
	}

	@Test
	public void favouritesAndFeedbackIcons() {
		QyActivity companies = Screens.listTab(Yh.ver3());
		companies.findViewById(R.id.fav).performClick();
		// The fav icon opens cn.galdatec.all's MyFavActivity, not a yh screen.
		assertEquals(cn.galdatec.all.activity.MyFavActivity.class.getName(), Screens.next().getComponent().getClassName());

		companies.findViewById(R.id.about).performClick();
		Activity feedback = Screens.start(Screens.next());
		assertEquals(cn.mivirel.fund.activity.FeedBackActivity.class, feedback.getClass());
		type(feedback, R.id.feedback_text, "yh 企业列表的反馈");
		feedback.findViewById(R.id.send).performClick();
		// The stub server records each feedback it receives; waitFor polls until an entry with
		// this txt arrives, and then until the screen finishes itself.
		Ui.waitFor(() -> ApiServer.feedback().stream().anyMatch(f -> "yh 企业列表的反馈".equals(f.get("txt"))));
		Ui.waitFor(feedback::isFinishing);
	}

	@Test
	public void registerChecksThePasswordAndCreatesTheAccount() throws Exception {
		RegActivity reg = Screens.start(Screens.intent(RegActivity.class));
		type(reg, R.id.username, "yh-reg-user");
		type(reg, R.id.email, "yh-reg@example.com");
		type(reg, R.id.company, "星河资本");
		type(reg, R.id.password, "12345");
		type(reg, R.id.re_password, "12345");
		reg.findViewById(R.id.regBtn).performClick();
		// "12345" fails the length rule; the next pair, secret1 against secret2, fails the match
		// rule; neither starts a screen.
		assertEquals(reg.getString(R.string.pwd_length), ShadowToast.getTextOfLatestToast());
		type(reg, R.id.password, "secret1");
		type(reg, R.id.re_password, "secret2");
		reg.findViewById(R.id.regBtn).performClick();
		assertEquals(reg.getString(R.string.pwd_do_not_match), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reg).peekNextStartedActivity());

		type(reg, R.id.re_password, "secret1");
		reg.findViewById(R.id.regBtn).performClick();
		// A valid form starts com.symera.tz's LoginActivity with r2l 1; awaitNext waits for that
		// start rather than reading it at once.
		Intent login = Screens.awaitNext();
		assertEquals(com.symera.tz.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("r2l", 0));
		// Logging in with the MD5 of secret1 answering code 1 shows the account holds that hash.
		assertEquals(1, PedailyService.login(new Login("yh-reg-user", MD5.MD5("secret1"))).get("code"));

		reg.findViewById(R.id.regBtn).performClick(); // the same name again
		// The two rule toasts come first, so a third toast is the duplicate name's answer; only
		// its text being non-empty is checked.
		Ui.waitFor(() -> ShadowToast.shownToastCount() == 3);
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
		assertNull(shadowOf(reg).peekNextStartedActivity());
	}

	@Test
	public void firstBackPressOnlyWarns() {
		QyActivity companies = Screens.listTab(Yh.ver3());
		// onKeyDown returns true, consuming the key, and the screen does not finish on the first
		// press.
		assertTrue(companies.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(companies.isFinishing());
	}
}
