package com.symera.tz.activity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;

import cn.mivirel.fund.R;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** Favourites added and removed on the detail screens, and the favourites menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class FavouritesTest {
	private MyFavActivity menu;

	@Before
	public void setUp() {
		Screens.stub();
		Tz.account();
		// the news tab (its host logs in on cn.galdatec.all's service), then its favourites icon
		Screens.listTab(Tz.ver(4)).findViewById(R.id.fav).performClick();
		menu = Screens.start(Screens.next());
	}

	/** Opens an entry of the favourites menu and returns its list once the stub has answered. */
	private <T extends ListActivity> T favourites(int entry) {
		menu.findViewById(entry).performClick();
		Intent i = Screens.next();
		assertEquals(2, i.getIntExtra("isFav", 0));
		T list = Screens.start(i);
		Ui.waitFor(() -> list.getListAdapter() != null);
		return list;
	}

	/** Starts the detail screen and presses its favourite (or cancel) icon. */
	private static Activity toggle(Class<? extends Activity> screen, String id, int icon) {
		Activity s = Screens.start(Screens.intent(screen, "id", id));
		assertEquals(View.VISIBLE, s.findViewById(icon).getVisibility());
		s.findViewById(icon).performClick();
		assertEquals(View.GONE, s.findViewById(icon).getVisibility());
		return s;
	}

	/** Waits until the stub's favourite list for this menu entry holds these names. */
	private void awaitListed(int entry, int column, String... names) {
		Ui.waitFor(() -> Screens.column(favourites(entry), column).equals(Arrays.asList(names)));
	}

	@Test
	public void fundInstitutionAndCompanyFavouritesAreListedAndRemoved() {
		toggle(FundInfoActivity.class, "fd-1", R.id.fav);
		toggle(GPInfoActivity.class, "gp-1", R.id.fav);
		toggle(QyInfoActivity.class, "co-1", R.id.fav);

		awaitListed(R.id.myfund, R.id.fundName, "星河成长基金 一期");
		awaitListed(R.id.mygp, R.id.a1, "星河资本");
		awaitListed(R.id.myqy, R.id.name, "云帆科技");
		Screens.clickRow(favourites(R.id.myfund), 0);
		assertEquals(1, Screens.next().getIntExtra("f2i", 0));

		Activity fund = toggle(FundInfoActivity.class, "fd-1", R.id.cancel_fav);
		assertEquals(View.VISIBLE, fund.findViewById(R.id.fav).getVisibility());
		toggle(GPInfoActivity.class, "gp-1", R.id.cancel_fav);
		awaitListed(R.id.myfund, R.id.fundName);
		awaitListed(R.id.mygp, R.id.a1);
	}

	@Test
	public void personFavouriteIsListedAndRemoved() {
		toggle(PeopleInfoActivity.class, "pp-2", R.id.fav);
		awaitListed(R.id.mypeople, R.id.username, "李华");

		toggle(PeopleInfoActivity.class, "pp-2", R.id.cancel_fav);
		awaitListed(R.id.mypeople, R.id.username);
	}
}
