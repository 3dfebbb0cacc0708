/*
 * Drives the yh detail screens in Robolectric and checks that their fav and cancel_fav buttons
 * change what the service's favourites lists return. Before each test, setUp runs the stub set-up
 * and takes a device account, so every favourite made here belongs to that one account. roundTrip
 * opens a screen, favourites its record and polls the service through ids until the list holds
 * just that id. It then reopens the screen to see that the buttons have swapped, removes the
 * favourite and polls until the list is empty. The list getter, the map key and the row-to-id
 * function are passed in, so one helper covers funds, institutions, people and companies.
 */
package com.symera.yh.activity;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.galdatec.all.pojo.GP;
import cn.galdatec.all.pojo.PeopleChange;
import cn.mivirel.fund.R;
import com.symera.yh.pojo.Co;
import com.symera.yh.pojo.Fund;
import com.symera.yh.service.PedailyService;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** The detail screens add and remove favourites; the stub then lists them for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class FavouritesTest {

	@Before
	public void setUp() {
		Screens.stub();
		// The favourite calls below act on whichever account the service is logged in as; the map
		// getID returns is not kept.
		PedailyService.getID(); // a device account, logged in
	}

	/** The ids of the favourites list (a yh PedailyService getter with isFav 2). */
	private interface Listed {
		/**
		 * May throw anything; ids wraps any failure in an AssertionError, so the waiting lambdas
		 * can call it without a checked exception.
		 */
		Map<?, ?> get() throws Throwable;
	}

	// Returns the ids of the rows under key, in list order, or null when the key is absent, which
	// keeps a waitFor predicate false so it polls again. Example: rows [Fund fd-2] with getFundId
	// give ["fd-2"].
	private static <T> List<String> ids(Listed list, String key, Function<T, String> id) {
		List<String> out = new ArrayList<String>();
		try {
			// The cast is unchecked: a row of another type fails only when id.apply casts it, as a
			// ClassCastException turned into an AssertionError below.
			@SuppressWarnings("unchecked")
			List<T> rows = (List<T>) list.get().get(key);
			if (rows == null) {
				return null; // the list has not arrived: ask again
			}
			for (T row : rows) {
				out.add(id.apply(row));
			}
		} catch (Throwable e) {
			// A service error fails the test at once instead of reading as "not yet" and being
			// polled again.
			throw new AssertionError(e);
		}
		return out;
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** Favourites the record on its screen, checks the stub's list, reopens the screen and removes it. */
	private static <T> void roundTrip(Intent screen, String id, Listed list, String key, Function<T, String> rowId) {
		Activity a = Screens.start(screen);
		// A record not yet favourited shows fav with cancel_fav hidden; the click must swap the
		// two.
		assertEquals(View.GONE, shown(a, R.id.cancel_fav));
		a.findViewById(R.id.fav).performClick();
		assertEquals(View.VISIBLE, shown(a, R.id.cancel_fav));
		// asList(id).equals needs exactly one row, so a leftover favourite of another record would
		// also keep this waiting.
		Ui.waitFor(() -> asList(id).equals(ids(list, key, rowId)));

		// A fresh start of the same intent must read the saved state, so fav is hidden this time.
		Activity again = Screens.start(screen);
		assertEquals(View.GONE, shown(again, R.id.fav));
		again.findViewById(R.id.cancel_fav).performClick();
		assertEquals(View.VISIBLE, shown(again, R.id.fav));
		// emptyList equals only an empty list, not null, so this waits until the list arrives with
		// no rows.
		Ui.waitFor(() -> emptyList().equals(ids(list, key, rowId)));
	}

	@Test
	public void fundFavouriteIsListedByTheFavouritesListScreen() {
		// The isFav 2 and isShow 2 extras open FundActivity as the favourites list; the one fund
		// favourited here is its single row, and its fav view is INVISIBLE, not GONE.
		FundInfoActivity fund = Screens.start(Screens.intent(FundInfoActivity.class, "id", "fd-3", "fundName", "华岳产业基金 二期"));
		fund.findViewById(R.id.fav).performClick();
		FundActivity favs = Screens.rows(Screens.start(Screens.intent(FundActivity.class, "isFav", 2, "isShow", 2)));
		assertEquals(1, favs.getListAdapter().getCount());
		assertEquals("华岳产业基金 二期", Screens.text(favs, 0, R.id.fundName));
		assertEquals(View.INVISIBLE, shown(favs, R.id.fav));
	}

	@Test
	public void eachDetailScreenAddsAndRemovesItsFavourite() {
		// Each record is removed again before the next call, and each kind is read from its own
		// getter and key, e.g. GP rows by getA0 under gpList.
		roundTrip(Screens.intent(FundInfoActivity.class, "id", "fd-2", "fundName", "蓝海创业投资基金"), "fd-2",
				() -> PedailyService.getFundList("", 2), "fundList", (Fund f) -> f.getFundId());
		roundTrip(Screens.intent(GPInfoActivity.class, "id", "gp-2", "gpName", "蓝海投资"), "gp-2",
				() -> PedailyService.getGPList("", 2), "gpList", (GP g) -> g.getA0());
		roundTrip(Screens.intent(PeopleInfoActivity.class, "id", "pp-2", "peopleName", "李华"), "pp-2",
				() -> PedailyService.getPeopleChangeList("", 2), "peopleChangeList", (PeopleChange p) -> p.getId());
		roundTrip(Screens.intent(QyInfoActivity.class, "id", "co-2", "qyName", "绿源能源"), "co-2",
				() -> PedailyService.getCoList("", 2), "coList", (Co c) -> c.getId());
	}
}
