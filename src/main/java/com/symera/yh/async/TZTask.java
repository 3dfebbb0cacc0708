/*
 * Calls PedailyService.getTZList with the first string argument in the background; with no
 * onPostExecute override, the map, or null after a throwable, exists only as the task's return
 * value.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.PedailyService;

import java.util.Map;

public class TZTask extends AsyncTask<String, Integer, Map> {

	@Override
	protected Map doInBackground(String... params) {
		Map tzMap = null;
		try {
			tzMap = PedailyService.getTZList(params[0]);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return tzMap;
	}

}
