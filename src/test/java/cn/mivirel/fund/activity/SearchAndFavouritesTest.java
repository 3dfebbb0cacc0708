/*
 * Exercises search and the favourites menu of this edition under Robolectric with the stub API
 * server. An empty keyword only shows a toast, while a typed keyword starts the search result
 * screen. On that screen, per-category counts and category buttons open filtered lists. Favourites
 * set directly through the service then appear in the menu's lists, and confirming logout from the
 * menu leads to LoginActivity. click() clears earlier started intents, presses a view and returns
 * the next started intent.
 */
package cn.mivirel.fund.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** Search with its counts and filtered lists; the favourites menu and its lists. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class SearchAndFavouritesTest {
	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		RealTabHost.allowChildActivities();
	}

	private static Intent click(android.app.Activity a, int id) {
		Screens.clearStarted();
		a.findViewById(id).performClick();
		// Robolectric returns null here when the click started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void searchBoxSendsTheKeywordOn() {
		SearchActivity search = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
		EditText box = (EditText) search.findViewById(R.id.searchtext);
		// With the box empty, the editor action only shows a toast.
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

		box.setText("星河");
		// Cleared again so that the intent read next belongs to the action with the keyword.
		Screens.clearStarted();
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The result screen started is the com.symera.tz one, not this package's
		// SearchResultActivity.
		assertEquals(com.symera.tz.activity.SearchResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("星河", result.getStringExtra("searchtext"));
	}

	@Test
	public void resultsCountEachCategoryAndOpenItsFilteredList() {
		SearchResultActivity result = Screens.start(Screens.intent(SearchResultActivity.class, "searchtext", "星河"));
		// The counts appear only after the reply arrives, so the test waits for their layout to
		// exist.
		Ui.waitFor(() -> result.findViewById(R.id.tzjg) != null);
		// Each category count is shown in parentheses, for example "(2)" for two matches.
		assertEquals("(1)", Screens.text(result, R.id.tzjg));
		assertEquals("(1)", Screens.text(result, R.id.jj));
		assertEquals("(2)", Screens.text(result, R.id.tzr));
		assertEquals("(1)", Screens.text(result, R.id.tzsj));
		assertEquals("(1)", Screens.text(result, R.id.tcsj));

		// Every category button is pressed on the same result screen.
		FundActivity funds = Screens.listTab(click(result, R.id.sr_jj));
		assertEquals(1, funds.getListAdapter().getCount());
		assertEquals("星河成长基金 一期", Screens.text(funds, 0, R.id.fundName));
		InfoActivity people = Screens.listTab(click(result, R.id.sr_tzr));
		assertEquals(2, people.getListAdapter().getCount());
		assertEquals("王芳", Screens.text(people, 1, R.id.username));
		ListActivity deals = Screens.listTab(click(result, R.id.sr_tzsj));
		assertEquals("星河资本投资云帆科技", Screens.text(deals, 0, R.id.name));
		ListActivity exits = Screens.listTab(click(result, R.id.sr_tcsj));
		assertEquals(1, exits.getListAdapter().getCount());
		assertEquals("星河资本退出绿源能源", Screens.text(exits, 0, R.id.name));
	}

	@Test
	public void favouritesMenuListsTheUsersFundsInstitutionsAndPeople() throws Exception {
		// one account, logged in on both services as the tab screen and the detail screens do
		java.util.Map<?, ?> device = cn.galdatec.all.service.PedailyService.getID();
		Login user = new Login((String) device.get("UN"), (String) device.get("PWD"));
		cn.mivirel.fund.service.PedailyService.login(user);
		cn.mivirel.fund.service.PedailyService.favFundInfo(0, "fd-3");
		cn.mivirel.fund.service.PedailyService.favGPInfo(0, "gp-2");
		cn.mivirel.fund.service.PedailyService.favPeopleInfo(0, "pp-3");

		MyFavActivity fav = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyFavActivity.class));
		Intent myFunds = click(fav, R.id.myfund);
		// The menu starts each list with isFav set to 2, and 0 is used as the fallback so that a
		// missing extra fails.
		assertEquals(2, myFunds.getIntExtra("isFav", 0));
		FundActivity funds = Screens.start(myFunds);
		Screens.rows(funds);
		assertEquals(1, funds.getListAdapter().getCount());
		// Only the one fund favourited above is listed, not every fund.
		assertEquals("华岳产业基金 二期", Screens.text(funds, 0, R.id.fundName));

		GPActivity gps = Screens.start(click(fav, R.id.mygp));
		Screens.rows(gps);
		assertEquals("蓝海投资", Screens.text(gps, 0, R.id.a1));

		InfoActivity people = Screens.start(click(fav, R.id.mypeople));
		Screens.rows(people);
		assertEquals(1, people.getListAdapter().getCount());
		assertEquals("王芳", Screens.text(people, 0, R.id.username));

		fav.findViewById(R.id.cancel).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		Screens.clearStarted();
		// Pressing the dialog's positive button logs out, and the next screen started is
		// LoginActivity.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), Screens.awaitNextAfterDelay().getComponent().getClassName());
	}
}
