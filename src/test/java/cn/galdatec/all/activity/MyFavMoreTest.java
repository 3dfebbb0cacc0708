/*
 * Robolectric tests of MyFavActivity, MoreActivity and the back-to-exit warning, run after
 * Screens.stub(). Favourites are put in place through PedailyService calls, the menu is reached
 * from SearchActivity's fav view, and each menu entry's started intent is opened to check that its
 * list shows exactly the one stored record, through the only helper. The More screen is driven
 * through a table of view ids and expected targets, then through feedback and log-out. Logging out
 * is checked both through the next started screen and through the cleared "first" preferences.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.galdatec.all.pojo.Fund;
import cn.galdatec.all.pojo.GP;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.PeopleChange;
import cn.galdatec.all.service.PedailyService;
import cn.mivirel.fund.R;
import testutil.Screens;
import testutil.Ui;

/** The favourites menu, the More menu and the exit. */
@RunWith(RobolectricTestRunner.class)
public class MyFavMoreTest {

	@Before
	public void stub() {
		Screens.stub();
	}

	@Test
	public void favouritesMenuListsWhatTheUserAddedAndLogsOut() throws Throwable {
		// The return value is ignored; the call comes before the fav calls below.
		PedailyService.getID(); // a fresh account, logged in
		// The first argument is 0 for all four adds, and each kind gets a single id.
		PedailyService.favFundInfo(0, "fd-3");
		PedailyService.favGPInfo(0, "gp-3");
		PedailyService.favFundInfo(0, "co-2"); // a company is followed as QyInfoActivity does it
		PedailyService.favPeopleInfo(0, "pp-2");

		SearchActivity search = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
		search.findViewById(R.id.fav).performClick();
		// MyFavActivity is reached through SearchActivity's fav view.
		MyFavActivity menu = Screens.start(Screens.next());

		menu.findViewById(R.id.myfund).performClick();
		// Each entry must open a list that shows just the stored record of its kind.
		assertEquals("fd-3", ((Fund) only(Screens.start(Screens.next()))).getFundId());
		menu.findViewById(R.id.mygp).performClick();
		assertEquals("gp-3", ((GP) only(Screens.start(Screens.next()))).getA0());
		menu.findViewById(R.id.myqy).performClick();
		Object company = only(Screens.start(Screens.next()));
		assertEquals("co-2", company.getClass().getMethod("getId").invoke(company));
		menu.findViewById(R.id.mypeople).performClick();
		// The people entry is inspected before it starts, because it reuses InfoActivity with
		// extras rather than a screen of its own.
		Intent people = Screens.next();
		assertEquals(InfoActivity.class.getName(), people.getComponent().getClassName());
		assertEquals("pc", people.getStringExtra("info"));
		assertEquals(2, people.getIntExtra("isFav", 0));
		// p must be 9 and isFav 2.
		assertEquals(9, people.getIntExtra("p", 0));
		assertEquals("pp-2", ((PeopleChange) only(Screens.start(people))).getId());

		// cancel asks first; the positive button confirms.
		menu.findViewById(R.id.cancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work that the confirmation posted, before the started screen
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), Screens.next().getComponent().getClassName());
	}

	@Test
	public void companyFavouritesWithoutASessionCloseTheirLoadingDialog() throws Exception {
		// The failed login is made before any screen opens.
		PedailyService.login(new Login("nobody", "wrong")); // a failed login leaves the service without a session
		SearchActivity search = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
		search.findViewById(R.id.fav).performClick();
		MyFavActivity menu = Screens.start(Screens.next());
		menu.findViewById(R.id.myqy).performClick();
		Screens.start(Screens.next());
		// The latest dialog at this point is the one the company list opened while loading.
		Dialog loading = ShadowDialog.getLatestDialog();
		// the stub answers 未登录: the dialog closes and the user is told
		Ui.waitFor(() -> !loading.isShowing());
		assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreOpensEachEntryAndSendsFeedback() {
		SharedPreferences first = RuntimeEnvironment.getApplication().getSharedPreferences("first", 0);
		// A stored account is put in place first, so the log-out at the end has values to clear.
		first.edit().putString("UN", "someone").putString("PWD", "x").commit();
		MoreActivity more = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
				.putExtras(Screens.extras("tab", 5)));
		// entry, screen it opens, and for the tab shell: tab, btn, info
		Object[][] entries = { { R.id.about, LoginActivity.class }, { R.id.fav, SearchActivity.class },
				{ R.id.gd1, UpdateActivity.class }, { R.id.gd2, AboutActivity.class }, { R.id.gd3, HelpActivity.class },
				{ R.id.gd5, cn.mivirel.fund.activity.FeedBackActivity.class }, { R.id.gd6, WeiboActivity.class },
				{ R.id.gd7, TabLayoutActivity.class, 0, 1, null }, { R.id.gd8, TabLayoutActivity.class, 2, 1, null },
				{ R.id.gd9, TabLayoutActivity.class, 1, 1, null }, { R.id.gd10, TabLayoutActivity.class, 3, 1, null },
				{ R.id.gd11, TabLayoutActivity.class, 4, 1, null }, { R.id.gd12, TabLayoutActivity.class, 0, 2, "pc" },
				{ R.id.gd13, TabLayoutActivity.class, 0, 5, "bd" } };
		// Each entry is clicked and the intent it starts is checked for class; the longer rows
		// also check tab, btn and info.
		for (Object[] e : entries) {
			more.findViewById((Integer) e[0]).performClick();
			Intent next = Screens.next();
			assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
			if (e.length > 2) {
				// The defaults -1 and 0 make a missing tab or btn extra fail; a null info matches
				// only when the extra is absent.
				assertEquals(e[2], next.getIntExtra("tab", -1));
				assertEquals(e[3], next.getIntExtra("btn", 0));
				assertEquals(e[4], next.getStringExtra("info"));
			}
		}

		// feedback goes to the stub
		more.findViewById(R.id.gd5).performClick();
		// This feedback screen belongs to another package than AboutActivity, and is checked
		// through the same stub record.
		cn.mivirel.fund.activity.FeedBackActivity feedback = Screens.start(Screens.next());
		((EditText) feedback.findViewById(R.id.feedback_text)).setText("希望增加基金筛选");
		feedback.findViewById(R.id.send).performClick();
		Ui.waitFor(feedback::isFinishing);
		Map<String, String> sent = stubs.ApiServer.feedback().get(stubs.ApiServer.feedback().size() - 1);
		assertEquals("希望增加基金筛选", sent.get("txt"));

		// log out: the stored account is cleared and the news tab opens
		more.findViewById(R.id.gd4).performClick();
		Intent tabs = Screens.next();
		// Log out opens the tab screen on tab 0, the news tab.
		assertEquals(TabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals(0, tabs.getIntExtra("tab", -1));
		// UN and PWD must be stored as empty strings: removing them would return the null default
		// and fail.
		assertEquals("", first.getString("UN", null));
		assertEquals("", first.getString("PWD", null));
	}

	@Test
	public void firstBackPressOnlyWarns() {
		// the second press within 2 s would end the process (System.exit), so only the first is pressed
		MoreActivity more = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
				.putExtras(Screens.extras("tab", 5)));
		// onKeyDown is called directly and must return true.
		assertEquals(true, more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(more.isFinishing());
	}

	/** The single row that the list screen shows in favourites mode. */
	private static Object only(final ListActivity list) {
		// Screens.rows is called before the adapter is counted.
		Screens.rows(list);
		assertEquals(1, list.getListAdapter().getCount());
		// In favourites mode the list has no footer row, so the one adapter item is the whole
		// list.
		assertEquals(0, list.getListView().getFooterViewsCount());
		return list.getListAdapter().getItem(0);
	}
}
