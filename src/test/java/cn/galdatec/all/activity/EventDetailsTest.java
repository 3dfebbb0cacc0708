/*
 * Opens each detail screen with tab, button and id extras and checks the texts and rows it shows
 * once its data has arrived. Each check waits first, since the screens fill in asynchronously,
 * then reads the other views directly. The news test also covers the WebView bridge: it waits for
 * the asset page, calls the registered show method itself and checks the resulting showNews call.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.extras;
import static testutil.Screens.text;
import static testutil.Screens.waitText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.galdatec.all.async.NewsInfoTask;
import cn.mivirel.fund.R;
import testutil.Screens;
import testutil.Ui;

/** The detail screens of a news item and of the event lists (bd, M&A, exit, listing, investment). */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {

	@Before
	public void stub() {
		Screens.stub();
	}

	@Test
	public void newsPageFillsNewsHtmlThroughItsScript() throws Exception {
		NewsInfoActivity a = Galdatec.row(NewsInfoActivity.class, extras("tab", 0, "btn", 1, "id", "ne-a3"));
		final WebView web = (WebView) a.findViewById(R.id.webview);
		Ui.waitFor(() -> web != null && "file:///android_asset/news.html".equals(shadowOf(web).getLastLoadedUrl()));
		// news.html calls myjavascript.show() when loaded
		Object js = shadowOf(web).getJavascriptInterface("myjavascript");
		// The interface object is typed only as Object, so show is found and invoked through
		// reflection, as the page's script would call it.
		js.getClass().getMethod("show").invoke(js);
		Ui.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:showNews("));
		// Expected: the title, then the source with its update time, then the body, each in single
		// quotes.
		assertEquals("javascript:showNews('星河资本第3期投资观察：云帆科技完成新一轮融资','投资日报  更新时间:2013-05-20',"
				+ "'星河资本领投云帆科技B轮融资。<br>张明表示将继续关注云计算领域。')", shadowOf(web).getLastLoadedUrl());
		// Without this annotation, current Android versions do not expose the method to page
		// scripts.
		assertTrue(NewsInfoTask.MyJavaScript.class.getMethod("show")
				.isAnnotationPresent(android.webkit.JavascriptInterface.class));
	}

	@Test
	public void bdShowsItsCompaniesAndOpensOne() {
		BDInfoActivity a = Galdatec.row(BDInfoActivity.class, extras("tab", 0, "btn", 5, "id", "cl-1"));
		waitText(a, R.id.name, "云帆科技寻求战略合作");
		assertEquals("北京", text(a, R.id.dq));
		assertEquals("寻求数据中心领域的合作伙伴。", text(a, R.id.jj));
		LinearLayout test = (LinearLayout) a.findViewById(R.id.test);
		// The company rows are awaited on their own, since the header text arriving says nothing
		// about them.
		Ui.waitFor(() -> test.getChildCount() == 3);
		// Index 2 is the second company row, numbered "2.".
		View second = test.getChildAt(2);
		assertEquals("绿源能源", text(second, R.id.name));
		assertEquals("2.", text(second, R.id.sid));
		second.performClick();
		// Clicking the row starts the company screen, which is then hosted and awaited by name.
		QyInfoActivity qy = Galdatec.hosted(QyInfoActivity.class, Screens.next());
		waitText(qy, R.id.name, "绿源能源");
	}

	@Test
	public void mergerShowsBuyerTargetAndSeller() {
		BGInfoActivity a = Galdatec.row(BGInfoActivity.class, extras("tab", 4, "btn", 7, "id", "ma-1"));
		waitText(a, R.id.a0, "绿源能源并购光伏组件厂");
		assertEquals("并购方绿源能源", text(a, R.id.a9));
		assertEquals("被并购方光伏组件厂", text(a, R.id.a16));
		assertEquals("卖方赵强", text(a, R.id.a23));
		assertEquals("全部出售。", text(a, R.id.a28));
		// The mf view must end up visible for a merger record.
		assertEquals(View.VISIBLE, a.findViewById(R.id.mf).getVisibility());
	}

	@Test
	public void exitShowsItsRecord() {
		ExitInfoActivity a = Galdatec.row(ExitInfoActivity.class, extras("tab", 4, "btn", 4, "id", "ex-1"));
		waitText(a, R.id.name, "星河资本退出绿源能源");
		assertEquals("星河资本", text(a, R.id.tzjg));
		assertEquals("35%", text(a, R.id.nbsyl));
		assertEquals("4000万元", text(a, R.id.ztzje));
		// The summary ends in " ...", so it is shortened on screen.
		assertEquals("星河成长基金 ...", text(a, R.id.jj));
	}

	@Test
	public void listingShowsHoldersAndUnderwriters() {
		SSInfoActivity a = Galdatec.row(SSInfoActivity.class, extras("tab", 4, "btn", 6, "id", "ip-1"));
		waitText(a, R.id.name, "绿源能源");
		assertEquals("300999", text(a, R.id.gpdm));
		assertEquals("26.00元", text(a, R.id.srkpj));
		LinearLayout test = (LinearLayout) a.findViewById(R.id.test);
		// Four children, holders and underwriters each under a header, so index 1 is the first
		// holder and index 3 the first underwriter.
		Ui.waitFor(() -> test.getChildCount() == 4);
		assertEquals("星河资本", text(test.getChildAt(1), R.id.gpName));
		assertEquals("35%", text(test.getChildAt(1), R.id.IRR));
		// the underwriters (Val3) come under their own header
		assertEquals("某证券公司", text(test.getChildAt(3), R.id.cxsmc));
		assertEquals("3000万元", text(test.getChildAt(3), R.id.cxjbjfy));
	}

	@Test
	public void investmentShowsItsInvestors() {
		TZInfoActivity a = Galdatec.row(TZInfoActivity.class, extras("tab", 4, "btn", 3, "id", "in-1"));
		waitText(a, R.id.name, "星河资本投资云帆科技");
		assertEquals("800万美元", text(a, R.id.tzjeo));
		assertEquals("3.3亿元", text(a, R.id.qygz));
		LinearLayout test = (LinearLayout) a.findViewById(R.id.test);
		// Index 2 is the second investor, typed 跟投.
		Ui.waitFor(() -> test.getChildCount() == 3);
		assertEquals("蓝海投资", text(test.getChildAt(2), R.id.name));
		assertEquals("跟投", text(test.getChildAt(2), R.id.tzlx));
	}

	@Test
	public void aShellWithoutADetailButtonShowsTheListsInItsTabs() {
		// tab 0 shows a detail only for btn 1, 2 or 5, tab 4 only for btn 3, 4, 6 or 7
		Galdatec.row(InfoActivity.class, extras("tab", 0, "searchtext", "星河"));
		// Neither call asserts anything; the test passes if opening both screens throws nothing.
		Galdatec.row(EventActivity.class, extras("tab", 4));
	}
}
