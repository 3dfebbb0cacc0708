package com.symera.yh.activity;

import android.content.Intent;

import stubs.ApiServer;
import testutil.RealTabHost;
import testutil.Screens;

/** com.symera.yh's own test set-up: the stub API and the tab screen that the start opens for Ver 3. */
final class Yh {
	private Yh() {
	}

	/** Starts the stub API and lets the tab shells start their tabs' activities. */
	static void setUp() {
		try {
			ApiServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		RealTabHost.allowChildActivities();
	}

	/** What cn.galdatec.all's StartActivity opens for an account of Ver 3. */
	static Intent ver3() {
		return Screens.intent(TabLayoutActivity.class, "type", "ig", "info", "news", "btn", 1);
	}
}
