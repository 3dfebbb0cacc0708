/*
 * Checks the com.symera.yh detail screens, each started directly with the extras its code reads. A
 * test waits for the header with Screens.waitText and expands the sections with Screens.more,
 * which returns the container they are read from. It then clicks views in that container by
 * numeric id and checks the intent started, through opens. contacts reads the rows written to the
 * contacts provider by filtering the resolver's insert statements by MIME type. The last tests
 * cover a correction sent through the About screen and a failed event request.
 */
package com.symera.yh.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;
import testutil.Ui;

/** The yh detail screens, started by the Intent with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class DetailsTest {

	@Before
	public void setUp() {
		Screens.stub();
	}

	// Reads the next started intent and checks its class and "id" extra. It is returned for
	// further checks.
	private static Intent opens(Class<?> screen, String id) {
		Intent i = Screens.next();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		assertEquals(id, i.getStringExtra("id"));
		return i;
	}

	/** The values of one kind that the contacts inserts wrote, in order. */
	private static List<String> contacts(String mimeType, String column) {
		// Every insert made on the app's resolver is recorded, whatever its table.
		ShadowContentResolver r = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		List<String> out = new ArrayList<String>();
		for (ShadowContentResolver.InsertStatement s : r.getInsertStatements()) {
			ContentValues v = s.getContentValues();
			// Name, phone and email rows share one insert list, so the MIME type separates them.
			// An insert without MIMETYPE gives null, and equals then skips it.
			if (mimeType.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
				out.add(v.getAsString(column));
			}
		}
		return out;
	}

	@Test
	public void fundDetailWithItsSectionsNewsPagingAndLinks() {
		FundInfoActivity fund = Screens.start(Screens.intent(FundInfoActivity.class, "id", "fd-1", "fundName", "星河成长基金 一期"));
		// Waits until the fund's name shows before reading the other header fields.
		Screens.waitText(fund, R.id.a0, "星河成长基金 一期");
		assertEquals("北京星河成长一期股权投资中心（有限合伙）", Screens.text(fund, R.id.a11));
		assertEquals("TMT、医疗健康", Screens.text(fund, R.id.a15));
		// The fund profile block is visible when the record has a profile. fd-2 below shows it
		// gone.
		assertEquals(View.VISIBLE, fund.findViewById(R.id.jjgs).getVisibility());

		ViewGroup test = Screens.more(fund);
		assertEquals(asList("星河资本", "云帆科技", "绿源能源"), Screens.texts(test, R.id.name));
		assertEquals(asList("首期募集完成", "二期募集完成"), Screens.texts(test, R.id.a1));
		assertEquals(asList("4.5"), Screens.texts(test, R.id.zmhbbs));
		// The news section starts with a 20-title page. The screen's news_more adds the 21st
		// title.
		assertEquals(20, Screens.texts(test, R.id.title).size());
		fund.findViewById(R.id.news_more).performClick();
		List<String> news = Screens.texts(test, R.id.title);
		assertEquals(21, news.size());
		assertEquals("张明谈星河成长基金的第21个项目", news.get(20));

		// Clicking the view with id 1003 in the sections must open that news item.
		test.findViewById(1003).performClick();
		opens(cn.galdatec.all.activity.NewsInfoActivity.class, "ne-b4");
		// The correction link opens the About screen with the fund's id and a url extra.
		fund.findViewById(R.id.correction).performClick();
		assertEquals("http://www.symera.com/fd1?id=", opens(cn.galdatec.all.activity.AboutActivity.class, "fd-1")
				.getStringExtra("url"));

		FundInfoActivity noProfile = Screens.start(Screens.intent(FundInfoActivity.class, "id", "fd-2", "fundName", "蓝海创业投资基金"));
		Screens.waitText(noProfile, R.id.a0, "蓝海创业投资基金");
		assertEquals(View.GONE, noProfile.findViewById(R.id.jjgs).getVisibility());
	}

	@Test
	public void institutionDetailWithItsTeamAndLinks() {
		GPInfoActivity gp = Screens.start(Screens.intent(GPInfoActivity.class, "id", "gp-1", "gpName", "星河资本"));
		Screens.waitText(gp, R.id.a2, "星河资本");
		assertEquals("VC", Screens.text(gp, R.id.a13));

		ViewGroup test = Screens.more(gp);
		assertEquals(asList("张明", "王芳"), Screens.texts(test, R.id.xm));
		assertEquals(asList("星河资本", "星河成长基金 一期", "云帆科技", "绿源能源"), Screens.texts(test, R.id.name));
		// The team, fund and company sections come with 12 news titles.
		assertEquals(12, Screens.texts(test, R.id.title).size());
		ImageView photo = (ImageView) test.findViewById(2000).findViewById(R.id.icon);
		// The photo arrives after the section, so the test waits for the drawable.
		Ui.waitFor(() -> photo.getDrawable() != null);

		test.findViewById(2000).performClick();
		assertEquals("张明", opens(PeopleInfoActivity.class, "pp-1").getStringExtra("peopleName"));
		ArrayList<View> add = new ArrayList<View>();
		// Finds the add-to-contacts control inside the view with id 3000 by its label.
		test.findViewById(3000).findViewsWithText(add, "加入通讯录", View.FIND_VIEWS_WITH_TEXT);
		add.get(0).performClick();
		assertEquals("已将王芳添加到通讯录中", ShadowToast.getTextOfLatestToast());
		// Adding must write one name row and one phone row for that person.
		assertEquals(asList("王芳"), contacts(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
		assertEquals(asList("010-88880012"), contacts(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Phone.NUMBER));
	}

	@Test
	public void companyDetailWithItsSectionsAndDealLinks() {
		QyInfoActivity qy = Screens.start(Screens.intent(QyInfoActivity.class, "id", "co-1", "qyName", "云帆科技"));
		Screens.waitText(qy, R.id.name, "云帆科技");
		assertEquals("www.yunfan.example", Screens.text(qy, R.id.wz));
		assertEquals("云计算服务提供商。", Screens.text(qy, R.id.qygs));

		ViewGroup test = Screens.more(qy);
		assertEquals(asList("报表类型:合并报表"), Screens.texts(test, R.id.bblx));
		// subList(0, 2) checks only the first two financing rounds.
		assertEquals(asList("A轮", "B轮"), Screens.texts(test, R.id.lc).subList(0, 2));
		assertEquals(asList("星河资本"), Screens.texts(test, R.id.tzjg));
		assertEquals(asList("星河资本"), Screens.texts(test, R.id.bbgf));
		assertEquals(asList("蓝海投资"), Screens.texts(test, R.id.bgf));
		assertEquals(12, Screens.texts(test, R.id.title).size());

		// The views with ids 400 and 500 both open ma-1. The second must also carry btn 5.
		test.findViewById(400).performClick();
		opens(TabInfoLayoutActivity.class, "ma-1");
		test.findViewById(500).performClick();
		Intent deal = opens(TabInfoLayoutActivity.class, "ma-1");
		assertEquals(5, deal.getIntExtra("btn", 0));
		test.findViewById(1000).performClick();
		opens(cn.galdatec.all.activity.NewsInfoActivity.class, "ne-a1");
	}

	@Test
	public void personDetailWithCareerNewsPagingAndContacts() {
		PeopleInfoActivity person = Screens.start(Screens.intent(PeopleInfoActivity.class, "id", "pp-1", "peopleName", "张明"));
		Screens.waitText(person, R.id.name, "张明");
		assertEquals("010-88880011", Screens.text(person, R.id.phone));
		assertEquals("zhangming@xinghe.example", Screens.text(person, R.id.email));

		ViewGroup test = Screens.more(person);
		assertEquals(asList("星河资本", "某证券公司"), Screens.texts(test, R.id.a3));
		assertEquals(20, Screens.texts(test, R.id.title).size());
		// Unlike the fund screen, this news_more is found inside the sections container.
		test.findViewById(R.id.news_more).performClick();
		assertEquals(21, Screens.texts(test, R.id.title).size());

		person.findViewById(R.id.add).performClick();
		assertEquals("已将张明添加到通讯录中", ShadowToast.getTextOfLatestToast());
		// The email row is checked this time.
		assertEquals(asList("zhangming@xinghe.example"), contacts(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
				ContactsContract.CommonDataKinds.Email.DATA));
	}

	@Test
	public void eventDetails() {
		TZInfoActivity tz = Screens.start(Screens.intent(TZInfoActivity.class, "id", "in-1"));
		Screens.waitText(tz, R.id.name, "星河资本投资云帆科技");
		assertEquals("5000万元", Screens.text(tz, R.id.tzje));
		// The investor section loads after the header, so the test waits for its two names.
		Ui.waitFor(() -> Screens.texts(tz.findViewById(R.id.test), R.id.name).size() == 2);
		assertEquals(asList("星河资本", "蓝海投资"), Screens.texts(tz.findViewById(R.id.test), R.id.name));

		ExitInfoActivity exit = Screens.start(Screens.intent(ExitInfoActivity.class, "id", "ex-1"));
		Screens.waitText(exit, R.id.name, "星河资本退出绿源能源");
		assertEquals("星河资本", Screens.text(exit, R.id.tzjg));
		assertEquals("35%", Screens.text(exit, R.id.nbsyl));

		BDInfoActivity deal = Screens.start(Screens.intent(BDInfoActivity.class, "id", "cl-1"));
		Screens.waitText(deal, R.id.name, "云帆科技寻求战略合作");
		assertEquals("云帆科技", Screens.text(deal, R.id.fbjg));
		View test = deal.findViewById(R.id.test);
		Ui.waitFor(() -> Screens.texts(test, R.id.name).size() == 2);
		// Rows are numbered in sid as "1." and "2.".
		assertEquals(asList("1.", "2."), Screens.texts(test, R.id.sid));
		// Clicking the view with id 1 must open co-2 in the detail shell.
		test.findViewById(1).performClick();
		opens(TabInfoLayoutActivity.class, "co-2");
	}

	@Test
	public void correctionIsSentWithTheRecord() {
		ExitInfoActivity exit = Screens.start(Screens.intent(ExitInfoActivity.class, "id", "ex-2"));
		exit.findViewById(R.id.correction).performClick();
		Activity about = Screens.start(opens(cn.galdatec.all.activity.AboutActivity.class, "ex-2"));
		((android.widget.EditText) about.findViewById(R.id.feedback_text)).setText("退出时间有误");
		about.findViewById(R.id.send).performClick();
		// anyMatch is used because the server may hold other records. The match needs the text,
		// the record's id and the url together.
		Ui.waitFor(() -> ApiServer.feedback().stream().anyMatch(f -> "退出时间有误".equals(f.get("txt"))
				&& "ex-2".equals(f.get("id")) && "http://www.fundinfo.example/ex1?id=".equals(f.get("url"))));
		// The About screen closes after the send.
		Ui.waitFor(about::isFinishing);
	}

	/** An event request that can't be sent (an id with a space) leaves no result: its loading dialog closes. */
	@Test
	public void aFailedEventRequestClosesTheLoadingDialog() {
		Screens.start(Screens.intent(TZInfoActivity.class, "id", "in 1"));
		// Taken right after start, so the latest dialog is the loading one this screen shows.
		Dialog loading = ShadowDialog.getLatestDialog();
		// The test passes only once that dialog is no longer showing.
		Ui.waitFor(() -> !loading.isShowing());
	}
}
