package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.mivirel.fund.R;
import testutil.Ui;

/** Opens cn.galdatec.all's screens the way the program does, against the stub API. */
final class Screens {
	private Screens() {
	}

	static void stub() {
		try {
			stubs.ApiServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	static Bundle extras(Object... kv) {
		Bundle b = new Bundle();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof Integer) {
				b.putInt((String) kv[i], (Integer) kv[i + 1]);
			} else {
				b.putString((String) kv[i], (String) kv[i + 1]);
			}
		}
		return b;
	}

	/** Starts the activity of the intent (created, started, resumed and shown). */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** TabInfoLayoutActivity opened with a list row's extras: the screen that it hosts in the selected tab. */
	static <T extends Activity> T row(Class<T> expected, Bundle extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TabInfoLayoutActivity.class).putExtras(extras);
		return hosted(expected, i);
	}

	/** The screen that the TabInfoLayoutActivity of the intent shows in its selected tab. */
	static <T extends Activity> T hosted(Class<T> expected, Intent tabInfo) {
		assertEquals(TabInfoLayoutActivity.class.getName(), tabInfo.getComponent().getClassName());
		Activity group = start(tabInfo);
		TabHost tabs = (TabHost) group.findViewById(R.id.tabhost);
		Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(expected.getName(), content.getComponent().getClassName());
		return start(content);
	}

	/** The intent that the screen started last. */
	static Intent next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		if (i == null) {
			throw new AssertionError("nothing started");
		}
		return i;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Waits until the view shows the text (an AsyncTask filled it). */
	static void waitText(final Activity a, final int id, final String expected) {
		Ui.waitFor(() -> expected.equals(text(a, id)));
	}

	/** Clicks the first more-section loader and waits until the sections arrive in R.id.test. */
	static android.widget.LinearLayout more(Activity a) {
		final android.widget.LinearLayout test = (android.widget.LinearLayout) a.findViewById(R.id.test);
		a.findViewById(R.id.more).performClick();
		Ui.waitFor(() -> test.getChildCount() > 0);
		return test;
	}
}
