/*
 * Fetches the TZ list for params[0] in the background; with no onPostExecute, its map, null on
 * failure, is only the task's result.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.PedailyService;

import java.util.Map;

public class TZTask extends AsyncTask<String, Integer, Map> {

	@Override
	protected Map doInBackground(String... params) {
		Map tzMap = null;
		try {
			tzMap = PedailyService.getTZList(params[0]);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return tzMap;
	}
}
