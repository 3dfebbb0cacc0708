/*
 * Checks the search flow and the lists it leads to, for both tab sets. The search helper builds a
 * search screen and submits an empty keyword, which must only toast. It then submits the real
 * keyword, checks that the result intent carries it, and starts the result screen. It waits until
 * the sr_tzr view exists before returning. The tests read the per-category counts and click them
 * to open filtered tab lists. The back icon or back key must start SearchResultActivity again with
 * the same keyword.
 */
package com.symera.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.mivirel.fund.R;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** Search with counts per category and the lists they open (both tab sets). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class SearchTest {

	@Before
	public void setUp() {
		Screens.stub();
		// Each test starts with a device account stored in the "first" preferences.
		Tz.account();
	}

	/** Types the keyword into the search screen and submits it; returns the result screen, filled. */
	private static <T extends Activity> T search(Class<? extends Activity> screen, String kwd) {
		// setup() drives the screen through create, start and resume, so its views can be found.
		Activity s = Robolectric.buildActivity(screen).setup().get();
		EditText box = (EditText) s.findViewById(R.id.searchtext);
		// The first submit has an empty box and must only raise the keyword prompt toast.
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
		box.setText(kwd);
		// The second submit, with the keyword typed, must start the result screen.
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		Intent result = Screens.next();
		assertEquals(kwd, result.getStringExtra("searchtext"));
		T r = Screens.start(result);
		// The result screen is not returned until its sr_tzr view can be found.
		Ui.waitFor(() -> r.findViewById(R.id.sr_tzr) != null);
		return r;
	}

	@Test
	public void countsPerCategoryOpenTheFilteredLists() {
		SearchResultActivity r = search(SearchActivity.class, "星河");
		String counts = "";
		// The ids fix the order of the concatenation. For example, the fourth group, "(2)", is the
		// people count read from tzr.
		for (int id : new int[] { R.id.tzjg, R.id.jj, R.id.qy, R.id.tzr, R.id.tzsj, R.id.tcsj, R.id.sssj, R.id.bgsj }) {
			counts += Screens.text(r, id);
		}
		assertEquals("(1)(1)(0)(2)(1)(1)(0)(0)", counts);

		// The people count opens the news tab's people list, filtered to the two matching people.
		r.findViewById(R.id.sr_tzr).performClick();
		InfoActivity people = Screens.listTab(Screens.next());
		assertEquals(Arrays.asList("张明", "王芳"), Screens.column(people, R.id.username));
		// In search mode the list shows its back icon and hides the sub_onlinePlayer view.
		assertEquals(View.VISIBLE, people.findViewById(R.id.back).getVisibility());
		assertEquals(View.GONE, people.findViewById(R.id.sub_onlinePlayer).getVisibility());

		// The fund count opens tab 1, filtered to the one matching fund.
		r.findViewById(R.id.sr_jj).performClick();
		FundActivity funds = Screens.listTab(Screens.next(), 1);
		assertEquals(Arrays.asList("星河成长基金 一期"), Screens.column(funds, R.id.fundName));
		// The back icon must start an intent that carries the keyword back.
		funds.findViewById(R.id.back).performClick();
		assertEquals("星河", Screens.next().getStringExtra("searchtext"));
	}

	@Test
	public void backKeyOnTheCompaniesFoundReturnsToTheSearchResults() {
		SearchResultActivity r = search(SearchActivity.class, "云帆");
		r.findViewById(R.id.sr_qy).performClick();
		QyActivity companies = Screens.listTab(Screens.next(), 3);
		assertEquals(Arrays.asList("云帆科技"), Screens.column(companies, R.id.name));

		// The key-down must be consumed. The key-up is sent as well to complete the press, and its
		// result is not checked.
		assertTrue(companies.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		companies.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key must start the search results again with the same keyword.
		Intent back = Screens.next();
		assertEquals(SearchResultActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("云帆", back.getStringExtra("searchtext"));
		// as with the back icon, the screen stays
		assertFalse(companies.isFinishing());
	}

	@Test
	public void searchAndFundListFindAKeywordWithASpace() {
		// A keyword with a space inside must still count one fund.
		assertEquals("(1)", Screens.text(search(SearchActivity.class, "成长基金 一期"), R.id.jj));
		// the extras that the search results' fund row puts
		Intent tabs = Screens.intent(TabLayoutActivity.class, "kwd", "成长基金 一期", "isShow", 2, "tab", 1);
		FundActivity funds = Screens.listTab(tabs, 1);
		assertEquals(Arrays.asList("星河成长基金 一期"), Screens.column(funds, R.id.fundName));
	}

	@Test
	public void backKeyOnASearchedFundListReturnsToTheResults() {
		FundActivity funds = Screens.listTab(Screens.intent(TabLayoutActivity.class, "kwd", "星河", "isShow", 2, "tab", 1), 1);
		// Only the key-down is sent here, so the intent read next must have been started by the
		// down event alone.
		funds.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = Screens.next();
		assertEquals(SearchResultActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("星河", back.getStringExtra("searchtext"));
	}

	@Test
	public void mergersAreCountedApartFromIpos() {
		// The keyword matches a merger only, so the IPO count (sssj) stays 0 while the merger
		// count (bgsj) is 1.
		SearchResultActivity r = search(SearchActivity.class, "并购");
		assertEquals("(0)", Screens.text(r, R.id.sssj));
		assertEquals("(1)", Screens.text(r, R.id.bgsj));
		r.findViewById(R.id.sr_bgsj).performClick();
		// The merger count opens tab 4, the events tab.
		EventActivity ma = Screens.listTab(Screens.next(), 4);
		assertEquals(Arrays.asList("绿源能源并购光伏组件厂"), Screens.column(ma, R.id.name));
	}

	@Test
	public void qSearchOpensTheQTabSet() {
		// QSearchActivity leads to QSearchResultActivity, and its counts open the Q tab set.
		QSearchResultActivity r = search(QSearchActivity.class, "星河");
		assertEquals("(1)", Screens.text(r, R.id.tzjg));
		r.findViewById(R.id.sr_tzjg).performClick();
		Intent tabs = Screens.next();
		assertEquals(QTabLayoutActivity.class.getName(), tabs.getComponent().getClassName());
		QGPActivity gp = Screens.listTab(tabs, 2);
		assertEquals(Arrays.asList("星河资本"), Screens.column(gp, R.id.a1));
	}
}
