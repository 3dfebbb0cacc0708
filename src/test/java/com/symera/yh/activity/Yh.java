package com.symera.yh.activity;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import cn.mivirel.fund.R;
import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Ui;

/** Opens com.symera.yh's screens the way the program does, against the stub API. */
final class Yh {
	private Yh() {
	}

	static void setUp() {
		try {
			ApiServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		RealTabHost.allowChildActivities();
	}

	/** The intent for the screen with these extras (key, value, ...; ints and strings). */
	static Intent intent(Class<?> screen, Object... kv) {
		Bundle b = new Bundle();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof Integer) {
				b.putInt((String) kv[i], (Integer) kv[i + 1]);
			} else {
				b.putString((String) kv[i], (String) kv[i + 1]);
			}
		}
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
	}

	/** What cn.galdatec.all's StartActivity opens for an account of Ver 3. */
	static Intent ver3() {
		return intent(TabLayoutActivity.class, "type", "ig", "info", "news", "btn", 1);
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

	/** Starts a tab shell, shows tab i as a tap on its indicator does and returns the screen in it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(Intent shell, int i) {
		ActivityGroup group = start(shell);
		((TabHost) group.findViewById(R.id.tabhost)).setCurrentTab(i);
		shadowOf(Looper.getMainLooper()).idle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** The screen in the tab that the shell's intent selects. */
	static <T extends Activity> T tab(Intent shell) {
		return tab(shell, shell.getIntExtra("tab", 0));
	}

	/** The list screen once its rows have arrived. */
	static <T extends ListActivity> T rows(T list) {
		Ui.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
		return list;
	}

	static <T extends ListActivity> T list(Intent shell, int i) {
		return rows(Yh.<T>tab(shell, i));
	}

	static <T extends ListActivity> T list(Intent shell) {
		return rows(Yh.<T>tab(shell));
	}

	/** Clicks load-more and waits for the rows of the next page. */
	static void loadMore(ListActivity list, int rows) {
		list.findViewById(R.id.loadMoreButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Ui.waitFor(() -> list.getListAdapter().getCount() == rows);
	}

	/** Clicks row i as the user would. */
	static void clickRow(ListActivity list, int i) {
		list.getListView().performItemClick(null, i, i);
	}

	/** Clicks more on a detail screen and waits until its sections arrive in R.id.test. */
	static ViewGroup more(Activity a) {
		ViewGroup test = (ViewGroup) a.findViewById(R.id.test);
		a.findViewById(R.id.more).performClick();
		Ui.waitFor(() -> test.getChildCount() > 0);
		return test;
	}

	/** The next activity that the app asked to start. */
	static Intent next() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null) {
			throw new AssertionError("no activity started");
		}
		return i;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Text of the view with this id in row i of the list, as the screen's adapter binds it. */
	static String text(ListActivity list, int i, int id) {
		return text(list.getListAdapter().getView(i, null, list.getListView()), id);
	}

	/** The texts of all views with this id under root, in tree order. */
	static List<String> texts(View root, int id) {
		List<String> out = new ArrayList<String>();
		if (root.getId() == id && root instanceof TextView) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return out;
	}

	static void waitText(Activity a, int id, String expected) {
		Ui.waitFor(() -> expected.equals(text(a, id)));
	}
}
