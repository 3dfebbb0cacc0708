package com.symera.yh.activity;

import android.content.Intent;

import testutil.Screens;

/** com.symera.yh's own test set-up: the tab screen that the start opens for Ver 3. */
final class Yh {
	private Yh() {
	}

	/** What cn.galdatec.all's StartActivity opens for an account of Ver 3. */
	static Intent ver3() {
		return Screens.intent(TabLayoutActivity.class, "type", "ig", "info", "news", "btn", 1);
	}
}
