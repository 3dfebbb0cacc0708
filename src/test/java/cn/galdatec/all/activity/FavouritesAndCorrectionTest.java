/*
 * Robolectric tests that open detail screens through Galdatec.row and then click their fav,
 * cancel_fav, correction and send views. Galdatec.row starts TabInfoLayoutActivity with a list
 * row's extras and returns the activity hosted in its selected tab. Favourite state is checked
 * three ways: the swap of visibility between fav and cancel_fav, the per-kind list that
 * PedailyService returns, and the underscore-joined ids that FileService reads back from the
 * fav_*.txt files. The service lists are polled with Ui.waitFor through the Listed, has and ids
 * helpers, because a list may not have arrived yet. Corrections and feedback are checked through
 * the last entry that stubs.ApiServer.feedback() recorded.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Screens.extras;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.PedailyService;
import cn.mivirel.fund.R;
import testutil.Screens;
import testutil.Ui;

/** Favourites added and removed on the detail screens, and a correction sent from them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndCorrectionTest {

	@Before
	public void stub() {
		Screens.stub();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachDetailScreenAddsAndRemovesItsFavourite() {
		// a fresh device account, logged in
		assertEquals("6", PedailyService.getID().get("Ver"));
		// Each call gives the screen class, the extras that make the shell host it, the id to look
		// for, and a lambda that reads the matching list and collects ids through that record
		// type's getter (getFundId, getA0 or getId). f2i is 0 here;
		// anInstitutionOpenedFromTheFavouritesShowsAsFollowed shows that with f2i 1 a screen opens
		// already followed.
		toggle(FundInfoActivity.class, extras("tab", 1, "id", "fd-1", "fundName", "星河成长基金 一期", "f2i", 0), "fd-1",
				() -> ids((List<Object>) PedailyService.getFundList("", 2).get("fundList"), "getFundId"));
		toggle(GPInfoActivity.class, extras("tab", 2, "id", "gp-2", "gpName", "蓝海投资", "f2i", 0), "gp-2",
				() -> ids((List<Object>) PedailyService.getGPList("", 2).get("gpList"), "getA0"));
		toggle(PeopleInfoActivity.class, extras("tab", 0, "btn", 2, "id", "pp-2", "peopleName", "李华", "f2i", 0), "pp-2",
				() -> ids((List<Object>) PedailyService.getPeopleChangeList("", 2).get("peopleChangeList"), "getId"));
		toggle(QyInfoActivity.class, extras("tab", 3, "id", "co-3", "qyName", "智医健康", "f2i", 0), "co-3",
				() -> ids((List<Object>) PedailyService.getCoList("", 2).get("coList"), "getId"));
	}

	@Test
	public void aSecondFavouriteKeepsTheFirstInItsFile() throws Throwable {
		// The returned map is ignored; the call runs before any fav click, as in the first test.
		PedailyService.getID();
		// Reads the files that the fav clicks write, so the test checks the stored text directly
		// rather than the service lists.
		FileService file = new FileService(RuntimeEnvironment.getApplication());
		Galdatec.row(GPInfoActivity.class, extras("tab", 2, "id", "gp-1", "gpName", "星河资本", "f2i", 0)).findViewById(R.id.fav).performClick();
		Galdatec.row(GPInfoActivity.class, extras("tab", 2, "id", "gp-2", "gpName", "蓝海投资", "f2i", 0)).findViewById(R.id.fav).performClick();
		// Each id is appended with a "__" prefix, so a second favourite must extend the file, not
		// replace it: gp-1 then gp-2 reads back as __gp-1__gp-2.
		assertEquals("__gp-1__gp-2", file.getContent("fav_gp.txt"));

		Galdatec.row(PeopleInfoActivity.class, extras("tab", 0, "btn", 2, "id", "pp-1", "peopleName", "张明", "f2i", 0))
				.findViewById(R.id.fav).performClick();
		Galdatec.row(PeopleInfoActivity.class, extras("tab", 0, "btn", 2, "id", "pp-2", "peopleName", "李华", "f2i", 0))
				.findViewById(R.id.fav).performClick();
		assertEquals("__pp-1__pp-2", file.getContent("fav_people.txt"));

		Galdatec.row(FundInfoActivity.class, extras("tab", 1, "id", "fd-1", "fundName", "星河成长基金 一期", "f2i", 0))
				.findViewById(R.id.fav).performClick();
		Galdatec.row(FundInfoActivity.class, extras("tab", 1, "id", "fd-2", "fundName", "蓝海创业投资基金", "f2i", 0))
				.findViewById(R.id.fav).performClick();
		assertEquals("__fd-1__fd-2", file.getContent("fav_fund.txt"));
		// unfavouring one removes just its own entry
		Galdatec.row(FundInfoActivity.class, extras("tab", 1, "id", "fd-1", "fundName", "星河成长基金 一期", "f2i", 0))
				.findViewById(R.id.cancel_fav).performClick();
		// Unfavouring fd-1 removes only "__fd-1", leaving "__fd-2" from "__fd-1__fd-2".
		assertEquals("__fd-2", file.getContent("fav_fund.txt"));
	}

	@Test
	public void anInstitutionOpenedFromTheFavouritesShowsAsFollowed() {
		// f2i is 1 and nothing is clicked, so the followed state must come from the extras alone.
		Activity a = Galdatec.row(GPInfoActivity.class, extras("tab", 2, "id", "gp-3", "gpName", "华岳创投", "f2i", 1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.cancel_fav).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.fav).getVisibility());
	}

	/** fav adds the record to what the stub lists for the user, cancel_fav takes it off; the screen remembers. */
	private static void toggle(Class<? extends Activity> screen, Bundle row, String id, Listed listed) {
		// The screen must start unfollowed, with fav shown and cancel_fav hidden.
		Activity a = Galdatec.row(screen, row);
		View fav = a.findViewById(R.id.fav);
		View cancel = a.findViewById(R.id.cancel_fav);
		assertEquals(View.VISIBLE, fav.getVisibility());
		assertEquals(View.GONE, cancel.getVisibility());
		// The swap must happen at once on the click; the service list is only polled afterwards.
		fav.performClick();
		assertEquals(View.GONE, fav.getVisibility());
		assertEquals(View.VISIBLE, cancel.getVisibility());
		// waitFor keeps polling while has returns null (list not loaded) or FALSE, and passes only
		// once the id is listed.
		Ui.waitFor(() -> Boolean.TRUE.equals(has(listed, id)));
		// opened again, the screen shows it as a favourite
		a = Galdatec.row(screen, row);
		// A newly started instance must show cancel_fav, so the state is read back when the screen
		// starts, not kept in the first activity.
		assertEquals(View.VISIBLE, a.findViewById(R.id.cancel_fav).getVisibility());
		a.findViewById(R.id.cancel_fav).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.fav).getVisibility());
		// Waiting for FALSE rather than "not TRUE" keeps a null (list not loaded yet) from passing
		// as a removal.
		Ui.waitFor(() -> Boolean.FALSE.equals(has(listed, id)));
	}

	@Test
	public void correctionReachesTheStub() {
		QyInfoActivity qy = Galdatec.row(QyInfoActivity.class, extras("tab", 3, "id", "co-2", "qyName", "绿源能源", "f2i", 0));
		// The correction button starts an intent, and Screens.next() hands it over to be started
		// as an AboutActivity.
		qy.findViewById(R.id.correction).performClick();
		AboutActivity about = Screens.start(Screens.next());
		((EditText) about.findViewById(R.id.feedback_text)).setText("注册资本应为2亿元");
		about.findViewById(R.id.send).performClick();
		Ui.waitFor(about::isFinishing);
		// The last entry recorded by the stub is the one this send produced.
		Map<String, String> sent = stubs.ApiServer.feedback().get(stubs.ApiServer.feedback().size() - 1);
		assertEquals("co-2", sent.get("id"));
		// The url carries no id; the id travels in its own field, checked above.
		assertEquals("http://www.company-data.example/co1?id=", sent.get("url"));
		assertEquals("注册资本应为2亿元", sent.get("txt"));
		// Only the prefix is checked, so any suffix after the host name is accepted.
		assertTrue(sent.get("host").startsWith("api.invest.example"));
	}

	@Test
	public void aSecondTapOnSendWhileSendingSendsNothingMore() {
		// AboutActivity is started directly with the id and url that the correction button would
		// pass, skipping the company screen.
		AboutActivity about = Screens.start(Screens.intent(AboutActivity.class, "id", "co-2", "url",
				"http://www.company-data.example/co1?id="));
		((EditText) about.findViewById(R.id.feedback_text)).setText("成立日期应为2015年");
		about.findViewById(R.id.send).performClick();
		// The second click arrives while the first send is still in progress.
		about.findViewById(R.id.send).performClick();
		Ui.waitFor(about::isFinishing);
		// Every dialog shown during the test must be closed once the screen finishes, including
		// any opened by the second click.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse(d.isShowing());
		}
		// Entries are counted by this test's text, so feedback with other texts is not counted;
		// exactly one must match.
		int sent = 0;
		for (Map<String, String> f : stubs.ApiServer.feedback()) {
			if (f.get("txt").equals("成立日期应为2015年")) {
				sent++;
			}
		}
		assertEquals(1, sent);
	}

	/** What the stub lists as the user's favourites of one kind. */
	private interface Listed {
		/**
		 * Declared to throw Throwable so the lambdas in the first test can call ids, whose
		 * reflective calls throw checked exceptions.
		 */
		List<String> get() throws Throwable;
	}

	/** Whether the stub lists id, asked once; null while the list has not arrived. */
	private static Boolean has(Listed l, String id) {
		try {
			List<String> ids = l.get();
			// A null list stays null rather than becoming false, so the waits in toggle keep
			// polling.
			return ids == null ? null : ids.contains(id);
		} catch (Throwable e) {
			// Failures are wrapped in AssertionError so has can be called from waitFor lambdas
			// without a throws clause, and such a failure fails the test.
			throw new AssertionError(e);
		}
	}

	/**
	 * Works on rows of any record type by calling the named no-argument getter through reflection;
	 * an empty list gives an empty result.
	 */
	private static List<String> ids(List<Object> rows, String getter) throws Exception {
		if (rows == null) {
			return null; // the list has not arrived: ask again
		}
		List<String> ids = new ArrayList<String>();
		for (Object r : rows) {
			// The getter must exist and return a String: a missing method throws
			// NoSuchMethodException and any other return type throws ClassCastException.
			ids.add((String) r.getClass().getMethod(getter).invoke(r));
		}
		return ids;
	}
}
