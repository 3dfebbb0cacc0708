package cn.mivirel.fund.activity;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testutil.Ui;

/** Test helpers for cn.mivirel.fund's screens: start one from an intent, read what it shows. */
final class Screens {
	private Screens() {
	}

	static Intent intent(Class<?> screen, Object... extras) {
		Bundle b = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				b.putInt((String) extras[i], (Integer) extras[i + 1]);
			} else {
				b.putString((String) extras[i], (String) extras[i + 1]);
			}
		}
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent i) {
		try {
			return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup()
					.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts a tab shell from the intent and returns the activity in its current tab. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T currentTab(Intent shell) {
		ActivityGroup group = start(shell);
		shadowOf(Looper.getMainLooper()).idle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Starts the shell and waits until the list in its current tab has rows. */
	static <T extends ListActivity> T listTab(Intent shell) {
		T list = currentTab(shell);
		Ui.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
		return list;
	}

	/** The next activity the app asked to start (after the splash or a delayed handler if any). */
	static Intent next() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void clearStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Text of the view with this id in row i, as the list's adapter binds it. */
	static String text(ListActivity list, int i, int id) {
		return text(list.getListAdapter().getView(i, null, list.getListView()), id);
	}

	static void clickRow(ListActivity list, int i) {
		list.getListView().performItemClick(null, i, i);
	}
}
