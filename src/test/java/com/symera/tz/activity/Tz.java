package com.symera.tz.activity;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.symera.tz.service.PedailyService;

import testutil.Screens;

/** com.symera.tz's own test set-up: its device account and the tab screens of each Ver. */
final class Tz {
	private Tz() {
	}

	/** What cn.galdatec.all's StartActivity opens for an account of Ver 4 (5: the Q tab set). */
	static Intent ver(int ver) {
		return Screens.intent(ver == 4 ? TabLayoutActivity.class : QTabLayoutActivity.class, "type", "ig", "info",
				"news", "btn", 1);
	}

	/** A new device account, logged in on com.symera.tz's service and stored as StartActivity does. */
	static String[] account() {
		Map<?, ?> id = PedailyService.getID();
		String un = (String) id.get("UN"), pwd = (String) id.get("PWD");
		RuntimeEnvironment.getApplication().getSharedPreferences("first", 0).edit().putString("UN", un)
				.putString("PWD", pwd).commit();
		return new String[] { un, pwd };
	}
}
