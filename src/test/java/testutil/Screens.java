package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import cn.mivirel.fund.R;

/**
 * Opens the editions' screens the way the program does and reads what they show: intents with extras,
 * started activities, tab shells (ActivityGroup + TabHost, see {@link RealTabHost}), list rows and views.
 * All editions share one R (cn.mivirel.fund.R).
 */
public final class Screens {
	private Screens() {
	}

	/** Starts the stub API and lets the tab shells start their tabs' activities. */
	public static void stub() {
		try {
			stubs.ApiServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		RealTabHost.allowChildActivities();
	}

	/** A bundle of the extras key, value, ... (Integer values as ints, the others as strings). */
	public static Bundle extras(Object... kv) {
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

	/** The intent for the screen with the extras key, value, ... (see {@link #extras}). */
	public static Intent intent(Class<?> screen, Object... kv) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras(kv));
	}

	/** Starts the activity of the intent (created, started, resumed and shown). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The next activity the app asked to start; fails if there is none. */
	public static Intent next() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null) {
			throw new AssertionError("no activity started");
		}
		return i;
	}

	/** Waits for the app to start an activity (a background task asks for it) and returns its intent. */
	public static Intent awaitNext() {
		Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next();
	}

	/** Lets 2 s of main-looper time pass (a splash, a delayed handler), then waits as {@link #awaitNext}. */
	public static Intent awaitNextAfterDelay() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return awaitNext();
	}

	/** Forgets the activities that the app asked to start so far. */
	public static void clearStarted() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** Starts a tab shell from the intent and returns the activity in the tab that the shell selects. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T currentTab(Intent shell) {
		ActivityGroup group = start(shell);
		shadowOf(Looper.getMainLooper()).idle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Starts the tab shell, picks tab n as a tap on its indicator does and returns the activity shown. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T tab(Intent shell, int n) {
		ActivityGroup group = start(shell);
		((TabHost) group.findViewById(R.id.tabhost)).setCurrentTab(n);
		shadowOf(Looper.getMainLooper()).idle();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Waits until the list screen has rows (its adapter is set and not empty); returns it. */
	public static <T extends ListActivity> T rows(T list) {
		Ui.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() > 0);
		return list;
	}

	/** The list screen in the shell's current tab ({@link #currentTab}), once its rows have arrived. */
	public static <T extends ListActivity> T listTab(Intent shell) {
		return rows(Screens.<T> currentTab(shell));
	}

	/** The list screen in tab n of the shell ({@link #tab}), once its rows have arrived. */
	public static <T extends ListActivity> T listTab(Intent shell, int n) {
		return rows(Screens.<T> tab(shell, n));
	}

	/** Clicks the view (a filter button) and opens the list screen in the tab shell that it asks for. */
	public static <T extends ListActivity> T press(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return listTab(next());
	}

	/** Clicks the list footer's load-more and waits until the list holds this many rows. */
	public static void loadMore(ListActivity list, int rows) {
		list.findViewById(R.id.loadMoreButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Ui.waitFor(() -> list.getListAdapter().getCount() == rows);
	}

	/** Clicks row i of the list as the user would. */
	public static void clickRow(ListActivity list, int i) {
		list.getListView().performItemClick(null, i, i);
	}

	/** Clicks a detail screen's R.id.more and waits until its sections arrive in R.id.test; returns that. */
	@SuppressWarnings("unchecked")
	public static <T extends ViewGroup> T more(Activity a) {
		T test = (T) a.findViewById(R.id.test);
		a.findViewById(R.id.more).performClick();
		Ui.waitFor(() -> test.getChildCount() > 0);
		return test;
	}

	/** Types the text into the screen's EditText with this id. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Text of the TextView with this id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Text of the TextView with this id on the screen. */
	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Text of the view with this id in row i of the list, as the screen's adapter binds it. */
	public static String text(ListActivity list, int i, int id) {
		return text(list.getListAdapter().getView(i, null, list.getListView()), id);
	}

	/** The texts of the view with this id in every row of the list. */
	public static List<String> column(ListActivity list, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getListAdapter().getCount(); i++) {
			out.add(text(list, i, id));
		}
		return out;
	}

	/** The texts of all TextViews with this id under root, in tree order. */
	public static List<String> texts(View root, int id) {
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

	/** The words of the buttons that show (are not gone) in the strip of the screen that holds this button. */
	public static List<String> strip(Activity screen, int button) {
		ViewGroup row = (ViewGroup) screen.findViewById(button).getParent();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i).getVisibility() != View.GONE) {
				out.add(((Button) row.getChildAt(i)).getText().toString());
			}
		}
		return out;
	}

	/** Waits until the screen's view shows the text (a background task added or filled it). */
	public static void waitText(Activity a, int id, String expected) {
		Ui.waitFor(() -> a.findViewById(id) != null && expected.equals(text(a, id)));
	}

	/** Every value of every row that the screen inserted through its content resolver (the contacts). */
	public static List<Object> contacts(Activity a) {
		List<Object> saved = new ArrayList<Object>();
		for (ShadowContentResolver.InsertStatement s : shadowOf(a.getContentResolver()).getInsertStatements()) {
			for (String key : s.getContentValues().keySet()) {
				saved.add(s.getContentValues().get(key));
			}
		}
		return saved;
	}

	/** The list screen's filter button is the highlighted, disabled one. */
	public static void assertActive(Activity screen, int button) {
		Button b = (Button) screen.findViewById(button);
		assertFalse(b.isEnabled());
		assertEquals(R.drawable.tab_focus_mid, shadowOf(b.getBackground()).getCreatedFromResId());
	}
}
