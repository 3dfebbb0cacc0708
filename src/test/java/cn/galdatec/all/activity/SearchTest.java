/*
 * Drives the keyword search against the stubbed screens. An empty submit only raises a prompt
 * toast. A real keyword starts SearchResultActivity with the keyword in the searchtext extra.
 * There, each of the eight count labels and each of the eight rows is checked, and every row must
 * start TabLayoutActivity with the keyword as kwd, isShow 2 and its own tab, info, btn and p
 * extras. The same search screen then takes two more keywords after its cancel button, and one of
 * them is followed through the tab host into EventActivity's list.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static testutil.Screens.text;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;

import cn.galdatec.all.pojo.BG;
import cn.mivirel.fund.R;
import testutil.Screens;
import testutil.Ui;

/** Keyword search: the hit counts per category, each opening its filtered list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Runs before each test; the counts and ids expected below assume the data that Screens.stub()
	 * sets up.
	 */
	@Before
	public void stub() {
		Screens.stub();
	}

	@Test
	public void keywordGivesCountsAndEachRowOpensItsFilteredList() {
		SearchActivity search = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
		EditText box = (EditText) search.findViewById(R.id.searchtext);
		// Submitting while the box is empty is expected to give only the prompt toast checked
		// next.
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

		box.setText("星河");
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// Screens.next() hands back the intent the submit started; its searchtext extra must carry
		// the keyword unchanged.
		Intent next = Screens.next();
		assertEquals("星河", next.getStringExtra("searchtext"));
		SearchResultActivity result = results(next);
		// institutions, funds, companies, people, investments, exits, listings, mergers
		int[] counts = { R.id.tzjg, R.id.jj, R.id.qy, R.id.tzr, R.id.tzsj, R.id.tcsj, R.id.sssj, R.id.bgsj };
		// Kept in the same order as counts: each label is the hit count in parentheses, so people
		// reads "(2)" and companies "(0)".
		String[] expected = { "(1)", "(1)", "(0)", "(2)", "(1)", "(1)", "(0)", "(0)" };
		for (int i = 0; i < counts.length; i++) {
			assertEquals(expected[i], text(result, counts[i]));
		}
		// each row: the list tab it opens, with its info/btn/p
		Object[][] rows = { { R.id.sr_tzjg, 2, null, 0, 0 }, { R.id.sr_jj, 1, null, 0, 0 }, { R.id.sr_qy, 3, null, 0, 0 },
				{ R.id.sr_tzr, 0, "pc", 2, 8 }, { R.id.sr_tzsj, 4, "tz", 3, 0 }, { R.id.sr_tcsj, 4, "exit", 4, 0 },
				{ R.id.sr_sssj, 4, "ss", 6, 0 }, { R.id.sr_bgsj, 4, "bg", 7, 0 } };
		// Each row reads as: view to click, tab, info, btn, p. getIntExtra defaults to 0 for btn
		// and p, so the rows that expect 0 also pass when those extras are absent.
		for (Object[] row : rows) {
			result.findViewById((Integer) row[0]).performClick();
			Intent list = Screens.next();
			assertEquals(TabLayoutActivity.class.getName(), list.getComponent().getClassName());
			assertEquals("星河", list.getStringExtra("kwd"));
			assertEquals(2, list.getIntExtra("isShow", 0));
			assertEquals(row[1], list.getIntExtra("tab", -1));
			// getStringExtra gives null when info is absent, which is what the first three rows
			// expect.
			assertEquals(row[2], list.getStringExtra("info"));
			assertEquals(row[3], list.getIntExtra("btn", 0));
			assertEquals(row[4], list.getIntExtra("p", 0));
		}

		// mergers and listings are counted apart: "光伏" is in one merger and no listing
		search.findViewById(R.id.cancel_btn).performClick();
		// The cancel click first returns the same search screen to input, so the box can take a
		// new keyword.
		box.setText("光伏");
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		result = results(Screens.next());
		assertEquals("(0)", text(result, R.id.sssj));
		assertEquals("(1)", text(result, R.id.bgsj));
		// and the merger row opens the event tab listing just that merger
		result.findViewById(R.id.sr_bgsj).performClick();
		Intent tabs = Screens.next();
		// The tab screen is started, and the content intent of its current tab is read through the
		// shadows and started by hand as EventActivity, so its list can be inspected.
		android.widget.TabHost host = (android.widget.TabHost) Screens.start(tabs).findViewById(R.id.tabhost);
		EventActivity events = Screens.start(org.robolectric.Shadows
				.shadowOf(org.robolectric.Shadows.shadowOf(host).getCurrentTabSpec()).getContentAsIntent());
		// Screens.rows is called before the adapter is read; a count of 1 with id ma-1 shows the
		// list was filtered to the single merger.
		Screens.rows(events);
		ListAdapter l = events.getListAdapter();
		assertEquals(1, l.getCount());
		assertEquals("ma-1", ((BG) l.getItem(0)).getId());

		// a fund name as the fund list shows it, with its space
		search.findViewById(R.id.cancel_btn).performClick();
		box.setText("成长基金 一期");
		box.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// A keyword with an inner space must still match one fund.
		assertEquals("(1)", text(results(Screens.next()), R.id.jj));
	}

	/**
	 * Starts the result screen and waits until its tzjg label exists, so callers read the count
	 * labels only once the layout is in place.
	 */
	private static SearchResultActivity results(Intent next) {
		SearchResultActivity result = Screens.start(next);
		Ui.waitFor(() -> result.findViewById(R.id.tzjg) != null);
		return result;
	}
}
