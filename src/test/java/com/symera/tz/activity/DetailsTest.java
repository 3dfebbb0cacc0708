/*
 * Starts com.symera.tz's detail screens with the extras their code reads, against the stub
 * services and the account that Tz.account() sets up. The screens covered are fund, institution,
 * person, company, news and the event screens. The tests check header fields, section rows and
 * paged news, and the screens that rows and buttons open. They also check contact inserts, the
 * feedback sent and that the loading dialog closes on failure. opens() clicks a view and asserts
 * both the class and the id extra of the next started screen.
 */
package com.symera.tz.activity;

import static com.symera.tz.activity.Sections.awaitHeader;
import static com.symera.tz.activity.Sections.more;
import static com.symera.tz.activity.Sections.row;
import static com.symera.tz.activity.Sections.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** com.symera.tz's detail screens, started by the intents their code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class DetailsTest {

	@Before
	public void setUp() {
		Screens.stub();
		Tz.account();
	}

	/** Clicks the view and checks the screen it opens and that screen's "id". */
	private static Intent opens(View v, Class<?> screen, String id) {
		v.performClick();
		Intent i = Screens.next();
		// Class names are compared as strings because the intent's component holds only the name.
		assertEquals(screen.getName(), i.getComponent().getClassName());
		assertEquals(id, i.getStringExtra("id"));
		return i;
	}

	@Test
	public void fundShowsItsRecordSectionsPagedNewsAndSendsACorrection() {
		FundInfoActivity fund = Screens.start(Screens.intent(FundInfoActivity.class, "id", "fd-1", "fundName", "星河成长基金 一期"));
		awaitHeader(fund, R.id.a11);
		assertEquals("星河成长基金 一期", Screens.text(fund, R.id.a0));
		assertEquals("北京星河成长一期股权投资中心（有限合伙）", Screens.text(fund, R.id.a11));
		assertEquals("TMT、医疗健康", Screens.text(fund, R.id.a15));

		more(fund, R.id.title);
		assertEquals(Arrays.asList("王芳"), texts(fund, R.id.lxr));
		assertEquals(Arrays.asList("首期募集完成", "二期募集完成"), texts(fund, R.id.a1));
		assertEquals(Arrays.asList("A轮"), texts(fund, R.id.lc));
		assertEquals(Arrays.asList("2亿元"), texts(fund, R.id.tcje));
		// The first news page holds 20 titles, and pressing news_more appends the next page after
		// them.
		assertEquals(20, texts(fund, R.id.title).size());
		fund.findViewById(R.id.news_more).performClick();
		// Index 20 is the first item of the second page.
		assertEquals("ne-b21", texts(fund, R.id.id).get(20));
		opens(row(fund, R.id.id, "ne-b21"), NewsInfoActivity.class, "ne-b21");

		// The correction button opens AboutActivity with the fund's id, and the test then types
		// and sends feedback from that screen.
		AboutActivity about = Screens.start(opens(fund.findViewById(R.id.correction), AboutActivity.class, "fd-1"));
		((EditText) about.findViewById(R.id.feedback_text)).setText("成立时间有误");
		about.findViewById(R.id.send).performClick();
		// Sending finishes the screen only after its request completes, so the test waits for
		// isFinishing.
		Ui.waitFor(about::isFinishing);
		// The last recorded feedback entry must carry the fund id, a URL and the typed text, which
		// are joined by spaces for one comparison.
		List<Map<String, String>> sent = ApiServer.feedback();
		assertEquals("fd-1 http://www.fund-data.example/fd1?id= 成立时间有误", String.join(" ",
				sent.get(sent.size() - 1).get("id"), sent.get(sent.size() - 1).get("url"), sent.get(sent.size() - 1).get("txt")));
	}

	@Test
	public void institutionShowsItsTeamFundsEventsAndNewsAndOpensAPerson() {
		GPInfoActivity gp = Screens.start(Screens.intent(GPInfoActivity.class, "id", "gp-1", "gpName", "星河资本"));
		awaitHeader(gp, R.id.a2);
		assertEquals("VC", Screens.text(gp, R.id.a13));
		assertEquals("www.xinghe.example", Screens.text(gp, R.id.a11));

		more(gp, R.id.title);
		// The name column also appears in other sections, so only its first entry is checked.
		assertEquals(Arrays.asList("星河资本"), texts(gp, R.id.name).subList(0, 1));
		assertEquals(Arrays.asList("张明", "王芳"), texts(gp, R.id.xm));
		assertEquals(Arrays.asList("10亿元"), texts(gp, R.id.mjje));
		assertEquals(Arrays.asList("3000万元"), texts(gp, R.id.tzje));
		assertEquals(Arrays.asList("4.5"), texts(gp, R.id.zmhbbs));
		assertEquals(12, texts(gp, R.id.title).size());

		View zhang = row(gp, R.id.xm, "张明");
		Intent person = opens(zhang, PeopleInfoActivity.class, "pp-1");
		assertEquals("张明", person.getStringExtra("peopleName"));
		((android.view.ViewGroup) ((android.view.ViewGroup) zhang).getChildAt(5)).getChildAt(0).performClick();
		assertTrue(Screens.contacts(gp).containsAll(Arrays.asList("张明", "010-88880011", "zhangming@xinghe.example")));
		assertEquals("已将张明添加到通讯录中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void personShowsCareerAndPagedNewsAndGoesIntoTheContacts() {
		PeopleInfoActivity p = Screens.start(Screens.intent(PeopleInfoActivity.class, "id", "pp-1", "peopleName", "张明"));
		awaitHeader(p, R.id.phone);
		assertEquals("张明", Screens.text(p, R.id.name));
		assertEquals("zhangming@xinghe.example", Screens.text(p, R.id.email));

		p.findViewById(R.id.add).performClick();
		assertTrue(Screens.contacts(p).containsAll(Arrays.asList("张明", "010-88880011", "zhangming@xinghe.example")));

		more(p, R.id.title);
		assertEquals(Arrays.asList("星河资本", "某证券公司"), texts(p, R.id.a3));
		assertEquals(20, texts(p, R.id.title).size());
		p.findViewById(R.id.news_more).performClick();
		// news_more adds one title here, taking the list from 20 to 21 titles.
		assertEquals(21, texts(p, R.id.title).size());
		opens(row(p, R.id.id, "ne-b2"), NewsInfoActivity.class, "ne-b2");
	}

	@Test
	public void companyShowsItsSectionsAndOpensItsDeals() {
		QyInfoActivity qy = Screens.start(Screens.intent(QyInfoActivity.class, "id", "co-1", "qyName", "云帆科技"));
		awaitHeader(qy, R.id.jc);
		assertEquals("云帆科技", Screens.text(qy, R.id.name));
		assertEquals("云计算服务提供商。", Screens.text(qy, R.id.qygs));

		more(qy, R.id.title);
		assertEquals(Arrays.asList("刘洋"), texts(qy, R.id.lxr));
		assertEquals(Arrays.asList("1200"), texts(qy, R.id.jlr));
		assertEquals(Arrays.asList("3000万元", "5000万元"), texts(qy, R.id.rzje).subList(0, 2));
		assertEquals(Arrays.asList("星河资本"), texts(qy, R.id.tzjg));
		assertEquals(Arrays.asList("300999"), texts(qy, R.id.gpdm));
		assertEquals(Arrays.asList("蓝海投资"), texts(qy, R.id.bgf));
		assertEquals(12, texts(qy, R.id.title).size());

		// Company section rows open the TabInfoLayoutActivity shell with the event's id rather
		// than the event screen itself.
		opens(row(qy, R.id.bbgf, "星河资本"), TabInfoLayoutActivity.class, "ma-1");
		Intent bd = opens(row(qy, R.id.mc, "数据中心建设"), TabInfoLayoutActivity.class, "cl-1");
		// The BD row's intent also carries btn=5.
		assertEquals(5, bd.getIntExtra("btn", 0));
		opens(row(qy, R.id.id, "ne-a3"), NewsInfoActivity.class, "ne-a3");
	}

	@Test
	public void newsScreensLoadTheArticleIntoTheirPage() {
		// Both news screen classes are checked the same way, because each loads the same asset
		// page and exposes the same JavaScript interface.
		for (Class<? extends Activity> screen : Arrays.asList(NewsInfoActivity.class, QNewsInfoActivity.class)) {
			Activity news = Screens.start(Screens.intent(screen, "id", "ne-c2"));
			Ui.waitFor(() -> news.findViewById(R.id.webview) != null);
			WebView page = (WebView) news.findViewById(R.id.webview);
			assertEquals("file:///android_asset/news.html", shadowOf(page).getLastLoadedUrl());
			Object js = shadowOf(page).getJavascriptInterface("myjavascript");
			try {
				// The interface object is typed only as Object, so its show method is found by
				// reflection. Any reflection failure is turned into a test failure.
				js.getClass().getMethod("show").invoke(js);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
			// show() is expected to load a javascript: URL that passes the article's title to
			// showNews.
			Ui.waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:showNews('蓝海投资与绿源能源第2次合作，李华出席'"));
		}
	}

	@Test
	public void eventScreensShowTheirRecordAndParties() {
		TZInfoActivity tz = Screens.start(Screens.intent(TZInfoActivity.class, "id", "in-1"));
		// This screen is waited on through its investor rows rather than awaitHeader.
		Ui.waitFor(() -> !texts(tz, R.id.tzr).isEmpty());
		assertEquals("800万美元", Screens.text(tz, R.id.tzjeo));
		assertEquals("云计算服务提供商。", Screens.text(tz, R.id.a13));
		assertEquals(Arrays.asList("张明", "李华"), texts(tz, R.id.tzr));

		ExitInfoActivity exit = Screens.start(Screens.intent(ExitInfoActivity.class, "id", "ex-1"));
		awaitHeader(exit, R.id.tzjg);
		assertEquals("35%", Screens.text(exit, R.id.nbsyl));

		BDInfoActivity bd = Screens.start(Screens.intent(BDInfoActivity.class, "id", "cl-1"));
		Ui.waitFor(() -> !texts(bd, R.id.sid).isEmpty());
		assertEquals("寻求数据中心领域的合作伙伴。", Screens.text(bd, R.id.jj));
		// The parties are numbered "1." and "2." in the sid column.
		assertEquals(Arrays.asList("1.", "2."), texts(bd, R.id.sid));
		opens(row(bd, R.id.name, "绿源能源"), TabInfoLayoutActivity.class, "co-2");

		BGInfoActivity bg = Screens.start(Screens.intent(BGInfoActivity.class, "id", "ma-1"));
		awaitHeader(bg, R.id.a0);
		assertEquals("并购方绿源能源", Screens.text(bg, R.id.a9));
		assertEquals("被并购方光伏组件厂", Screens.text(bg, R.id.a16));
		assertEquals("卖方赵强", Screens.text(bg, R.id.a23));

		SSInfoActivity ss = Screens.start(Screens.intent(SSInfoActivity.class, "id", "ip-1"));
		Ui.waitFor(() -> !texts(ss, R.id.cxsmc).isEmpty());
		assertEquals("绿源能源股份有限公司", Screens.text(ss, R.id.ssgs));
		assertEquals(Arrays.asList("星河资本"), texts(ss, R.id.gpName));
		assertEquals(Arrays.asList("某证券公司"), texts(ss, R.id.cxsmc));
		row(ss, R.id.gpName, "星河资本").performClick();
		assertEquals(TabInfoLayoutActivity.class.getName(), Screens.next().getComponent().getClassName());
	}

	/** A detail request that can't be sent (an id with a space) leaves no result: its loading dialog closes. */
	@Test
	public void aFailedDetailRequestClosesTheLoadingDialog() {
		for (Class<? extends Activity> screen : Arrays.asList(TZInfoActivity.class, PeopleInfoActivity.class)) {
			Screens.start(Screens.intent(screen, "id", "in 1"));
			// Right after the screen starts, the latest dialog is its loading dialog, and the test
			// waits until that dialog closes.
			Dialog loading = ShadowDialog.getLatestDialog();
			Ui.waitFor(() -> !loading.isShowing());
		}
	}

	@Test
	public void dealScreenClosesItsLoadingDialogWhenTheServerHasNoSuchDeal() {
		// The stub server holds no deal with the id cl-9.
		Screens.start(Screens.intent(BDInfoActivity.class, "id", "cl-9"));
		Dialog loading = ShadowDialog.getLatestDialog();
		Ui.waitFor(() -> !loading.isShowing());
	}
}
