/*
 * Builds cn.mivirel.fund's MoreActivity on its own, outside any tab host, clicks menu entries and
 * starts the screens they open. Feedback sent from the menu must reach the stub ApiServer with an
 * empty id and url and an api.invest.example host. Help's back button must finish it, and the
 * Weibo entry must open WeiboActivity.
 */
package cn.mivirel.fund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.galdatec.all.activity.HelpActivity;
import cn.galdatec.all.activity.WeiboActivity;
import cn.mivirel.fund.R;
import testutil.Ui;

/** The More menu's feedback, help and Weibo entries. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	/**
	 * The stub server is started before each test, so the feedback send has somewhere to go.
	 */
	@Before
	public void stub() throws IOException {
		stubs.ApiServer.start();
	}

	@Test
	public void feedbackFromTheMenuReachesTheStub() {
		FeedBackActivity feedback = open(R.id.gd5, FeedBackActivity.class);
		((EditText) feedback.findViewById(R.id.feedback_text)).setText("希望增加基金净值走势图");
		feedback.findViewById(R.id.send).performClick();
		// The test waits until the form is finishing before it reads the stub's record.
		Ui.waitFor(feedback::isFinishing);
		Map<String, String> sent = null;
		// Matches the entry by its text rather than its position, keeping the last match.
		for (Map<String, String> f : stubs.ApiServer.feedback()) {
			if (f.get("txt").equals("希望增加基金净值走势图")) {
				sent = f;
			}
		}
		// general feedback: no record id, no record url
		assertEquals("", sent.get("id"));
		assertEquals("", sent.get("url"));
		// Only the start of the host value is checked.
		assertTrue(sent.get("host").startsWith("api.invest.example"));
	}

	@Test
	public void helpAndWeiboOpenFromTheMenu() {
		HelpActivity help = open(R.id.gd3, HelpActivity.class);
		help.findViewById(R.id.back).performClick();
		assertTrue(help.isFinishing());
		open(R.id.gd6, WeiboActivity.class);
	}

	/** Clicks the menu entry on cn.mivirel.fund's More screen and starts the screen it opens. */
	private static <T extends Activity> T open(int entry, Class<T> expected) {
		// The More screen is built directly and its next started intent is taken from its shadow.
		// The expected screen is then built with that same intent, so it sees the extras More set.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(entry).performClick();
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}
}
