/*
 * Checks the cn.mivirel.fund detail screens, each started with the extras it reads, against the
 * stub ApiServer. setUp registers a device account through getID, and the favourites are tied to
 * that account. Screens.more returns the container of section views, and the tests address its
 * children by position, so section order and row counts fix the indices. Favourite round trips
 * check the button swap, a per-screen preferences file and the server's list, which is polled
 * until it reflects the change. Contact insertion and the correction form are checked through the
 * content resolver's shadow and ApiServer.feedback().
 */
package cn.mivirel.fund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.galdatec.all.pojo.Fund;
import cn.galdatec.all.pojo.GP;
import cn.galdatec.all.pojo.PeopleChange;
import cn.mivirel.fund.R;
import cn.mivirel.fund.service.PedailyService;
import stubs.ApiServer;
import testutil.Screens;
import testutil.Ui;

/** The detail screens, started by the intents their code reads, and their favourites. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
	/**
	 * getID must answer with code 1 before any screen is started.
	 */
	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		Map<?, ?> device = PedailyService.getID(); // a fresh account, logged in as the start does
		assertEquals(1, device.get("code"));
	}

	/**
	 * Clears earlier starts, clicks, and returns the intent started by that click, failing with
	 * "nothing started" if there is none.
	 */
	private static Intent click(View v) {
		Screens.clearStarted();
		v.performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("nothing started", next != null);
		return next;
	}

	@Test
	public void fundShowsItsRecordAndSectionsAndOpensItsNews() {
		FundInfoActivity fund = Screens.start(Screens.intent(FundInfoActivity.class, "id", "fd-1", "fundName", "星河成长基金 一期"));
		// The record loads asynchronously, so the test waits until a11 has text before reading the
		// fields.
		Ui.waitFor(() -> Screens.text(fund, R.id.a11).length() > 0);
		assertEquals("星河成长基金 一期", Screens.text(fund, R.id.a0));
		assertEquals("北京星河成长一期股权投资中心（有限合伙）", Screens.text(fund, R.id.a11));
		assertEquals("首期人民币成长基金，存续期十年。", Screens.text(fund, R.id.a16));

		// The counts give 10 + 20 + 1 = 31 children, so index 30 is the "more" row and index 10
		// the first news row.
		LinearLayout s = Screens.more(fund);
		assertEquals("王芳", Screens.text(s.getChildAt(1), R.id.lxr));
		assertEquals("二期募集完成", Screens.text(s.getChildAt(4), R.id.a1));
		assertEquals("云帆科技", Screens.text(s.getChildAt(6), R.id.name));
		assertEquals("IPO", Screens.text(s.getChildAt(8), R.id.tcfs));
		assertEquals(10 + 20 + 1, s.getChildCount()); // 20 news rows, then a "more" row
		assertTrue(s.getChildAt(30).findViewById(R.id.news_more) != null);
		Intent news = click(s.getChildAt(10));
		assertEquals(NewsInfoActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("ne-b1", news.getStringExtra("id"));
	}

	@Test
	public void institutionShowsItsTeamFundsAndEventsAndOpensAPerson() {
		GPInfoActivity gp = Screens.start(Screens.intent(GPInfoActivity.class, "id", "gp-1", "gpName", "星河资本"));
		Ui.waitFor(() -> Screens.text(gp, R.id.a14).length() > 0);
		assertEquals("星河资本", Screens.text(gp, R.id.a2));
		assertEquals("VC", Screens.text(gp, R.id.a13));

		// The rows checked sit at indices 1, 3, 5, 7, 9 and 11, one for each section in the listed
		// order.
		LinearLayout s = Screens.more(gp);
		// contacts (gp6), team (gp2), members (gp9), funds (gp3), investments (gp4), exits (gp5), news (gp8)
		assertEquals("contact@xinghe.example", Screens.text(s.getChildAt(1), R.id.email));
		View team = s.getChildAt(3);
		assertEquals("张明", Screens.text(team, R.id.xm));
		assertEquals("王芳", Screens.text(s.getChildAt(5), R.id.xm));
		assertEquals("12", Screens.text(s.getChildAt(7), R.id.tzsl));
		assertEquals("A轮", Screens.text(s.getChildAt(9), R.id.lc));
		assertEquals("4.5", Screens.text(s.getChildAt(11), R.id.zmhbbs));

		// Clicking the first team row opens PeopleInfoActivity with that person's id and name.
		Intent person = click(team);
		assertEquals(PeopleInfoActivity.class.getName(), person.getComponent().getClassName());
		assertEquals("pp-1", person.getStringExtra("id"));
		assertEquals("张明", person.getStringExtra("peopleName"));
	}

	@Test
	public void personShowsCareerAndPagedNews() {
		PeopleInfoActivity p = Screens.start(Screens.intent(PeopleInfoActivity.class, "id", "pp-1", "peopleName", "张明"));
		Ui.waitFor(() -> Screens.text(p, R.id.phone).length() > 0);
		assertEquals("张明", Screens.text(p, R.id.name));
		assertEquals("zhangming@xinghe.example", Screens.text(p, R.id.email));
		assertEquals("星河资本创始合伙人，十五年投资经验。", Screens.text(p, R.id.summary));

		LinearLayout s = Screens.more(p);
		assertEquals("某证券公司", Screens.text(s.getChildAt(2), R.id.a3));
		// 3 + 1 + 20 + 1 = 25 children; clicking news_more adds the remaining 21st item to
		// news_news_more.
		assertEquals(3 + 1 + 20 + 1, s.getChildCount()); // career, news header, 20 of 21 news, "more"
		p.findViewById(R.id.news_more).performClick();
		LinearLayout more = (LinearLayout) p.findViewById(R.id.news_news_more);
		assertEquals(1, more.getChildCount());
		assertEquals("张明谈星河成长基金的第21个项目", Screens.text(more.getChildAt(0), R.id.title));
	}

	@Test
	public void investmentShowsItsInvestors() {
		TZInfoActivity tz = Screens.start(Screens.intent(TZInfoActivity.class, "id", "in-1"));
		LinearLayout s = (LinearLayout) tz.findViewById(R.id.test);
		// The investor rows arrive asynchronously; the test waits for the first one and then
		// expects three.
		Ui.waitFor(() -> s.getChildCount() > 0);
		assertEquals("星河资本投资云帆科技", Screens.text(tz, R.id.name));
		assertEquals("3.3亿元", Screens.text(tz, R.id.qygz));
		assertEquals(3, s.getChildCount());
		assertEquals("蓝海创业投资基金", Screens.text(s.getChildAt(2), R.id.jj));
		assertEquals("跟投", Screens.text(s.getChildAt(2), R.id.tzlx));
	}

	@Test
	public void newsArticleIsHandedToThePage() throws Exception {
		NewsInfoActivity n = Screens.start(Screens.intent(NewsInfoActivity.class, "id", "ne-c2"));
		Ui.waitFor(() -> n.findViewById(R.id.webview) != null);
		WebView web = (WebView) n.findViewById(R.id.webview);
		// The page first loads the bundled news.html.
		assertEquals("file:///android_asset/news.html", shadowOf(web).getLastLoadedUrl());

		// Calling show() on the page's "myjavascript" interface through reflection must make the
		// activity load a javascript:showNews(...) URL that carries the title, the source and the
		// body.
		Object page = shadowOf(web).getJavascriptInterface("myjavascript");
		page.getClass().getMethod("show").invoke(page);
		Ui.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
		String js = shadowOf(web).getLastLoadedUrl();
		assertTrue(js, js.startsWith("javascript:showNews('蓝海投资与绿源能源第2次合作，李华出席','财经新闻"));
		assertTrue(js, js.contains("蓝海创业投资基金增持绿源能源。"));
	}

	/** Fav, then cancel, on each screen; the stub's list for the user follows. */
	@Test
	public void favouritesAreAddedAndRemovedForTheUser() {
		// Each screen has its own preferences file and its own list call, reading the fund id, the
		// GP a0 and the person-change id.
		favRoundTrip(FundInfoActivity.class, "fd-2", "fundFav",
				() -> ids(() -> PedailyService.getFundList("", 2), "fundList", f -> ((Fund) f).getFundId()));
		favRoundTrip(GPInfoActivity.class, "gp-2", "gpFav",
				() -> ids(() -> PedailyService.getGPList("", 2), "gpList", g -> ((GP) g).getA0()));
		favRoundTrip(PeopleInfoActivity.class, "pp-2", "peopleFav",
				() -> ids(() -> PedailyService.getPeopleChangeList("", 2), "peopleChangeList", p -> ((PeopleChange) p).getId()));
	}

	/**
	 * Works like a Supplier but can throw, so service calls with checked exceptions fit in a
	 * lambda.
	 */
	interface Call {
		Map<?, ?> get() throws Throwable;
	}

	/**
	 * A missing key returns null so the polling tries again; any exception is rethrown as
	 * AssertionError, which is unchecked and can leave the Supplier.
	 */
	private static List<String> ids(Call c, String key, Function<Object, String> id) {
		List<?> rows;
		try {
			rows = (List<?>) c.get().get(key);
		} catch (Throwable e) {
			throw new AssertionError(e);
		}
		if (rows == null) {
			return null; // the list has not arrived: ask again
		}
		List<String> ids = new ArrayList<>();
		for (Object r : rows) ids.add(id.apply(r));
		return ids;
	}

	/**
	 * Order matters: the second start of the same screen must see the favourite left by the first.
	 * The button swap is immediate, but the server's list is polled until it contains the id, and
	 * later until it no longer does.
	 */
	private static void favRoundTrip(Class<? extends Activity> screen, String id, String prefs, Supplier<List<String>> listed) {
		Activity a = Screens.start(Screens.intent(screen, "id", id));
		View fav = a.findViewById(R.id.fav), cancel = a.findViewById(R.id.cancel_fav);
		assertEquals(View.GONE, cancel.getVisibility());
		fav.performClick();
		assertEquals(View.VISIBLE, cancel.getVisibility());
		assertEquals(View.GONE, fav.getVisibility());
		Ui.waitFor(() -> { List<String> ids = listed.get(); return ids != null && ids.contains(id); });
		// The screen's preferences file marks a favourite with "1" under the record id.
		assertEquals("1", a.getSharedPreferences(prefs, 0).getString(id, ""));

		Activity again = Screens.start(Screens.intent(screen, "id", id));
		assertEquals(View.VISIBLE, again.findViewById(R.id.cancel_fav).getVisibility());
		again.findViewById(R.id.cancel_fav).performClick();
		assertEquals(View.VISIBLE, again.findViewById(R.id.fav).getVisibility());
		Ui.waitFor(() -> { List<String> ids = listed.get(); return ids != null && !ids.contains(id); });
	}

	@Test
	public void peopleGoToTheContactsFromThePersonAndTheTeamRow() {
		PeopleInfoActivity p = Screens.start(Screens.intent(PeopleInfoActivity.class, "id", "pp-3", "peopleName", "王芳"));
		Ui.waitFor(() -> Screens.text(p, R.id.phone).length() > 0);
		// The add button is expected to insert a name row, a phone row and an email row, in that
		// order.
		p.findViewById(R.id.add).performClick();
		assertContact("王芳", "010-88880012", "wangfang@xinghe.example");

		GPInfoActivity gp = Screens.start(Screens.intent(GPInfoActivity.class, "id", "gp-1", "gpName", "星河资本"));
		Ui.waitFor(() -> Screens.text(gp, R.id.a14).length() > 0);
		View team = Screens.more(gp).getChildAt(3);
		((LinearLayout) ((LinearLayout) team).getChildAt(2)).getChildAt(0).performClick(); // its "add" button
		assertContact("张明", "010-88880011", "zhangming@xinghe.example");
	}

	/**
	 * Reads the last three insert statements as name, phone and email, which needs at least three
	 * inserts.
	 */
	private static void assertContact(String name, String phone, String email) {
		List<InsertStatement> all = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
		List<InsertStatement> last = all.subList(all.size() - 3, all.size());
		assertEquals(name, last.get(0).getContentValues().getAsString(StructuredName.GIVEN_NAME));
		assertEquals(phone, last.get(1).getContentValues().getAsString(Phone.NUMBER));
		assertEquals(email, last.get(2).getContentValues().getAsString(Email.DATA));
	}

	@Test
	public void correctionIsSentWithTheRecordsIdAndUrl() {
		FundInfoActivity fund = Screens.start(Screens.intent(FundInfoActivity.class, "id", "fd-3", "fundName", "华岳产业基金 二期"));
		// The correction button opens a form carrying the record id and a url that ends in "id=".
		Intent about = click(fund.findViewById(R.id.correction));
		assertEquals("fd-3", about.getStringExtra("id"));
		assertEquals("http://www.sample.example/fd1?id=", about.getStringExtra("url"));

		Activity form = Screens.start(about);
		((EditText) form.findViewById(R.id.feedback_text)).setText("成立时间有误");
		// Counts the entries first, so the new feedback is read at index before.
		int before = ApiServer.feedback().size();
		form.findViewById(R.id.send).performClick();
		Ui.waitFor(() -> ApiServer.feedback().size() > before);
		Map<String, String> sent = ApiServer.feedback().get(before);
		assertEquals("fd-3", sent.get("id"));
		assertEquals("http://www.sample.example/fd1?id=", sent.get("url"));
		assertEquals("成立时间有误", sent.get("txt"));
	}
}
