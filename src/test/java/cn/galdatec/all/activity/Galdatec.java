package cn.galdatec.all.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import cn.mivirel.fund.R;
import testutil.Screens;

/** Opens cn.galdatec.all's detail screens the way the program does (in TabInfoLayoutActivity), against the stub API. */
final class Galdatec {
	private Galdatec() {
	}

	/** TabInfoLayoutActivity opened with a list row's extras: the screen that it hosts in the selected tab. */
	static <T extends Activity> T row(Class<T> expected, Bundle extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TabInfoLayoutActivity.class).putExtras(extras);
		return hosted(expected, i);
	}

	/**
	 * The screen that the TabInfoLayoutActivity of the intent shows in its selected tab (read from Robolectric's
	 * own TabHost shadow, so without {@link testutil.RealTabHost}).
	 */
	static <T extends Activity> T hosted(Class<T> expected, Intent tabInfo) {
		assertEquals(TabInfoLayoutActivity.class.getName(), tabInfo.getComponent().getClassName());
		Activity group = Screens.start(tabInfo);
		TabHost tabs = (TabHost) group.findViewById(R.id.tabhost);
		Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(expected.getName(), content.getComponent().getClassName());
		return Screens.start(content);
	}
}
