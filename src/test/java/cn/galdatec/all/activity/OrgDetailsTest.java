/*
 * Robolectric tests of the fund, institution, person and company detail screens, each opened
 * through Galdatec.row after Screens.stub(). Each test waits for a heading with waitText, then
 * reads the container returned by more(a), which holds the extra sections and the news rows. Its
 * rows are addressed by child index, so the expected child counts and indexes depend on how many
 * records the stub returns. Clicks on rows are checked through the intent that Screens.next()
 * returns, and contact saves through the insert statements that the shadow content resolver
 * records.
 */
package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.extras;
import static testutil.Screens.more;
import static testutil.Screens.text;
import static testutil.Screens.waitText;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mivirel.fund.R;
import testutil.Screens;
import testutil.Ui;

/** The detail screens of a fund, an institution, a person and a company: record, "more" sections, links, images, contacts. */
@RunWith(RobolectricTestRunner.class)
public class OrgDetailsTest {

	@Before
	public void stub() {
		Screens.stub();
	}

	@Test
	public void fundShowsRecordAndFoldsItsSections() {
		// f2i 0, as when the fund is opened from a list.
		FundInfoActivity a = Galdatec.row(FundInfoActivity.class,
				extras("tab", 1, "id", "fd-1", "fundName", "星河成长基金 一期", "f2i", 0));
		// Waits for the fund name, since the record arrives after the screen starts.
		waitText(a, R.id.a0, "星河成长基金 一期");
		assertEquals("张明", text(a, R.id.a6));
		assertEquals(View.VISIBLE, a.findViewById(R.id.jjgs).getVisibility());
		// The section container returned by more(a) is checked by child count and by index below.
		LinearLayout test = more(a);
		// contacts, fundraising, investments and exits, each under its header; then 20 of the 21
		// news about "星河成长基金" and their "more" row
		assertEquals(9 + 1 + 20 + 1, test.getChildCount());
		// Indexes 1, 4, 6 and 8 hold one row each from contacts, fundraising, investments and
		// exits, and index 10 holds the first news row; adding a record to a section shifts every
		// later index.
		assertEquals("王芳", text(test.getChildAt(1), R.id.lxr));
		assertEquals("二期募集完成", text(test.getChildAt(4), R.id.a1));
		assertEquals("云帆科技", text(test.getChildAt(6), R.id.name));
		assertEquals("2亿元", text(test.getChildAt(8), R.id.tcje));
		assertEquals("张明谈星河成长基金的第1个项目", text(test.getChildAt(10), R.id.title));
		// news_more fetches the next page into news_news_more, which holds the single remaining
		// 21st item.
		a.findViewById(R.id.news_more).performClick();
		LinearLayout page2 = (LinearLayout) a.findViewById(R.id.news_news_more);
		assertEquals(1, page2.getChildCount());
		assertEquals("张明谈星河成长基金的第21个项目", text(page2.getChildAt(0), R.id.title));
		page2.getChildAt(0).performClick();
		// Clicking the 21st item opens news id ne-b21.
		assertEquals("ne-b21", Screens.next().getStringExtra("id"));
		// the popup folds the sections away and more2 unfolds them
		((ViewGroup) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
		assertEquals(View.GONE, test.getVisibility());
		// Once folded, loading2 shows the label for showing more.
		assertEquals("显示更多", text(a, R.id.loading2));
		a.findViewById(R.id.more2).performClick();
		assertEquals(View.VISIBLE, test.getVisibility());

		// a fund without a summary hides its summary block
		FundInfoActivity b = Galdatec.row(FundInfoActivity.class,
				extras("tab", 1, "id", "fd-2", "fundName", "蓝海创业投资基金", "f2i", 0));
		waitText(b, R.id.a0, "蓝海创业投资基金");
		// fd-2 has no summary, so the jjgs block is hidden.
		assertEquals(View.GONE, b.findViewById(R.id.jjgs).getVisibility());
	}

	@Test
	public void institutionShowsTeamWithPhotosAndOpensPersonAndNews() {
		// Opened with f2i 0, as from a list.
		GPInfoActivity a = Galdatec.row(GPInfoActivity.class,
				extras("tab", 2, "id", "gp-1", "gpName", "星河资本", "f2i", 0));
		waitText(a, R.id.a2, "星河资本");
		assertEquals("VC", text(a, R.id.a13));
		LinearLayout test = more(a);
		// contacts, team, members, funds, investments, exits: header and row each; then 12 news
		assertEquals(12 + 13, test.getChildCount());
		// Child 3 is the team row and child 5 the member row, the header-then-row layout putting
		// each row after its header.
		View team = test.getChildAt(3);
		View member = test.getChildAt(5);
		assertEquals("张明", text(team, R.id.xm));
		assertEquals("王芳", text(member, R.id.xm));
		assertEquals("10亿元", text(test.getChildAt(7), R.id.mjje));
		assertEquals("4.5", text(test.getChildAt(11), R.id.zmhbbs));
		// the team photo is the stub's placeholder; a member without one keeps the default icon
		final ImageView photo = (ImageView) team.findViewById(R.id.icon);
		// Waits until the photo is a loaded bitmap 16 pixels wide, the width of the stub's image.
		Ui.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 16);
		// The member has no photo, so its icon must still be the drawable built from default_icon.
		assertEquals(R.drawable.default_icon, shadowOf(((ImageView) member.findViewById(R.id.icon)).getDrawable())
				.getCreatedFromResId());

		team.performClick();
		PeopleInfoActivity p = Screens.start(Screens.next());
		waitText(p, R.id.name, "张明");
		// Child 13, right after the 12 section children, is the first news row, which opens ne-a1.
		test.getChildAt(13).performClick();
		NewsInfoActivity n = Screens.start(Screens.next());
		assertEquals("ne-a1", n.getIntent().getStringExtra("id"));

		// the team row's button adds the person to the contacts
		((ViewGroup) ((ViewGroup) team).getChildAt(2)).getChildAt(0).performClick();
		assertContact(a, "张明", "010-88880011", "zhangming@xinghe.example");
	}

	@Test
	public void personShowsPhotoCareerAndPagesItsNews() {
		PeopleInfoActivity a = Galdatec.row(PeopleInfoActivity.class,
				extras("tab", 0, "btn", 2, "id", "pp-1", "peopleName", "张明", "f2i", 0));
		// Waits for the name, since the person record arrives after the screen starts.
		waitText(a, R.id.name, "张明");
		assertEquals("010-88880002", text(a, R.id.fax));
		final ImageView icon = (ImageView) a.findViewById(R.id.icon);
		Ui.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 16);
		LinearLayout test = more(a);
		// career header and 2 rows, news header, 20 news and the "more" row
		assertEquals(3 + 1 + 20 + 1, test.getChildCount());
		assertEquals("投资银行部总监", text(test.getChildAt(2), R.id.a4));
		a.findViewById(R.id.news_more).performClick();
		// After the click, news_more is gone from the screen, so it cannot be clicked again.
		assertNull(a.findViewById(R.id.news_more));
		LinearLayout page2 = (LinearLayout) a.findViewById(R.id.news_news_more);
		assertEquals(1, page2.getChildCount());
		assertEquals("张明谈星河成长基金的第21个项目", text(page2.getChildAt(0), R.id.title));
		page2.getChildAt(0).performClick();
		assertEquals("ne-b21", Screens.next().getStringExtra("id"));

		// The add view saves the person to the contacts and shows a toast naming them.
		a.findViewById(R.id.add).performClick();
		assertContact(a, "张明", "010-88880011", "zhangming@xinghe.example");
		assertEquals("已将张明添加到通讯录中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void companyShowsItsSectionsAndOpensMergerAndBd() {
		QyInfoActivity a = Galdatec.row(QyInfoActivity.class,
				extras("tab", 3, "id", "co-1", "qyName", "云帆科技", "f2i", 0));
		// Waits for the company name before reading other fields.
		waitText(a, R.id.name, "云帆科技");
		assertEquals("www.yunfan.example", text(a, R.id.wz));
		assertEquals("云计算服务提供商。", text(a, R.id.qygs));
		LinearLayout test = more(a);
		// contacts, statements, 2 financings, investment, listing, 2 mergers, bd: each under a header; 12 news
		assertEquals(2 + 2 + 3 + 2 + 2 + 2 + 2 + 2 + 13, test.getChildCount());
		assertEquals("报表类型:合并报表", text(test.getChildAt(3), R.id.bblx));
		assertEquals("B轮", text(test.getChildAt(6), R.id.lc));
		assertEquals("5亿元", text(test.getChildAt(10), R.id.rzje));
		assertEquals("云帆科技数据中心建设...", text(test.getChildAt(16), R.id.name));

		// Child 12 is the first merger row; it starts a shell intent, and hosted checks that the
		// shell shows BGInfoActivity.
		test.getChildAt(12).performClick();
		BGInfoActivity bg = Galdatec.hosted(BGInfoActivity.class, Screens.next());
		waitText(bg, R.id.a0, "绿源能源并购光伏组件厂");
		// Child 16 is the bd row, which opens BDInfoActivity in the shell.
		test.getChildAt(16).performClick();
		BDInfoActivity bd = Galdatec.hosted(BDInfoActivity.class, Screens.next());
		waitText(bd, R.id.name, "云帆科技寻求战略合作");
	}

	private static void assertContact(Activity a, String name, String phone, String email) {
		// The shadow resolver records every insert, so the last three belong to the latest save.
		ShadowContentResolver r = shadowOf(a.getContentResolver());
		List<ContentValues> rows = new java.util.ArrayList<ContentValues>();
		for (ShadowContentResolver.InsertStatement s : r.getInsertStatements()) {
			rows.add(s.getContentValues());
		}
		// The latest save must end with three inserts, in the order name, phone, email; with fewer
		// than three inserts recorded, the lookups throw IndexOutOfBoundsException.
		int n = rows.size();
		assertEquals(name, rows.get(n - 3).getAsString(StructuredName.GIVEN_NAME));
		assertEquals(phone, rows.get(n - 2).getAsString(Phone.NUMBER));
		assertEquals(email, rows.get(n - 1).getAsString(Email.ADDRESS));
	}
}
