package com.symera.tz.activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mivirel.fund.R;
import testutil.Screens;
import testutil.Ui;

/** Reads the sections that com.symera.tz's detail screens add to their container (R.id.test). */
final class Sections {
	private Sections() {
	}

	/** Waits until the screen's header view shows a value. */
	static void awaitHeader(Activity screen, int id) {
		Ui.waitFor(() -> !Screens.text(screen, id).isEmpty());
	}

	/** Clicks the screen's "show more" and waits until its sections hold a view with this id. */
	static void more(Activity screen, int id) {
		screen.findViewById(R.id.more).performClick();
		Ui.waitFor(() -> !texts(screen, id).isEmpty());
	}

	/** The texts of every view with this id in the sections, in order. */
	static List<String> texts(Activity screen, int id) {
		return Screens.texts(screen.findViewById(R.id.test), id);
	}

	/** The row of a section that shows this text in the view with this id. */
	static View row(Activity screen, int id, String text) {
		List<TextView> found = new ArrayList<TextView>();
		collect(screen.findViewById(R.id.test), id, found);
		for (TextView t : found) {
			if (t.getText().toString().equals(text)) {
				View v = t;
				while (!isBox((View) v.getParent())) {
					v = (View) v.getParent();
				}
				return v;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	// a container that the screen appends rows to: R.id.test or a "more" layout's box
	private static boolean isBox(View v) {
		return v.getId() == R.id.test
				|| v.getId() > 0x7f000000 && v.getResources().getResourceEntryName(v.getId()).matches("\\w+_\\w+_more");
	}

	private static void collect(View v, int id, List<TextView> out) {
		if (v.getId() == id && v instanceof TextView) {
			out.add((TextView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}
}
