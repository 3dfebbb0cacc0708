package com.symera.tz.activity;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.symera.tz.service.PedailyService;

import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Ui;

/** Opens com.symera.tz's screens the way the program does, against the stub API. */
final class Tz {
	private Tz() {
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

	/** What cn.galdatec.all's StartActivity opens for an account of Ver 4 (5: the Q tab set). */
	static Intent ver(int ver) {
		return intent(ver == 4 ? TabLayoutActivity.class : QTabLayoutActivity.class, "type", "ig", "info", "news",
				"btn", 1);
	}

	/** A new device account, logged in on com.symera.tz's service and stored as StartActivity does. */
	static String[] account() {
		Map<?, ?> id = PedailyService.getID();
		String un = (String) id.get("UN"), pwd = (String) id.get("PWD");
		RuntimeEnvironment.getApplication().getSharedPreferences("first", 0).edit().putString("UN", un)
				.putString("PWD", pwd).commit();
		return new String[] { un, pwd };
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

	/** Starts a tab shell and returns the activity shown in its current tab. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(Intent shell) {
		ActivityGroup group = start(shell);
		shadowOf(Looper.getMainLooper()).idle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** The list screen in the shell's current tab, once its rows have arrived. */
	static <T extends ListActivity> T list(Intent shell) {
		T list = tab(shell);
		Ui.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
		return list;
	}

	/** Starts the tab shell, picks tab n as the user would and returns the activity shown. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(Intent shell, int n) {
		ActivityGroup group = start(shell);
		((android.widget.TabHost) group.findViewById(cn.mivirel.fund.R.id.tabhost)).setCurrentTab(n);
		shadowOf(Looper.getMainLooper()).idle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** The list in tab n of the shell, once its rows have arrived. */
	static <T extends ListActivity> T list(Intent shell, int n) {
		T list = tab(shell, n);
		Ui.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
		return list;
	}

	/** Clicks the view and opens the list screen in the tab shell it asks for. */
	static <T extends ListActivity> T press(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return list(next());
	}

	/** The next activity the app asked to start. */
	static Intent next() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null) {
			throw new AssertionError("no activity started");
		}
		return i;
	}

	/** Waits for the app to start an activity and returns its intent. */
	static Intent awaitNext() {
		Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts of the view with this id in every row of the list. */
	static List<String> column(ListActivity list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getListAdapter().getCount(); i++) {
			out.add(text(list.getListAdapter().getView(i, null, list.getListView()), id));
		}
		return out;
	}

	/** The values that every contact added by the screen carries. */
	static List<Object> contacts(Activity screen) {
		List<Object> saved = new ArrayList<Object>();
		for (ShadowContentResolver.InsertStatement s : shadowOf(screen.getContentResolver()).getInsertStatements()) {
			for (String key : s.getContentValues().keySet()) {
				saved.add(s.getContentValues().get(key));
			}
		}
		return saved;
	}

	static void clickRow(ListActivity list, int i) {
		list.getListView().performItemClick(null, i, i);
	}
}
