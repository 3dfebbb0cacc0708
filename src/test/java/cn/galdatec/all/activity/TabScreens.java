package cn.galdatec.all.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testutil.Ui;

/** Test helpers for cn.galdatec.all's tab screens: start a screen from an intent, read its rows. */
final class TabScreens {
	private TabScreens() {
	}

	static Intent intent(Class<?> screen, Bundle extras) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
	}

	/** Starts a tab shell from the intent and returns the activity in its current tab. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T currentTab(Intent shell) {
		Class<? extends ActivityGroup> cls;
		try {
			cls = (Class<? extends ActivityGroup>) Class.forName(shell.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		ActivityGroup group = Robolectric.buildActivity(cls, shell).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Starts the shell and waits until the list screen in its current tab shows rows. */
	static <T extends ListActivity> T listTab(Intent shell) {
		T list = currentTab(shell);
		Ui.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
		return list;
	}

	/** The next activity the app asked to start. */
	static Intent next() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null) {
			throw new AssertionError("no activity started");
		}
		return i;
	}

	/** Text of the view with this id in row i, as the screen's adapter binds it. */
	static String text(ListActivity list, int i, int id) {
		ListAdapter a = list.getListAdapter();
		View row = a.getView(i, null, list.getListView());
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks row i of the list as the user would. */
	static void clickRow(ListActivity list, int i) {
		list.getListView().performItemClick(null, i, i);
	}
}
