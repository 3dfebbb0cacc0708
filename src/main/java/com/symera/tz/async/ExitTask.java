/*
 * Fetches the exit list map for the string in params[0] off the UI thread, returning null if the
 * service throws. No onPostExecute is defined, so this class updates no views itself.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.PedailyService;

import java.util.Map;

public class ExitTask extends AsyncTask<String, Integer, Map> {

	@Override
	protected Map doInBackground(String... params) {
		Map exitMap = null;
		try {
			exitMap = PedailyService.getExitList(params[0]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return exitMap;
	}

}
