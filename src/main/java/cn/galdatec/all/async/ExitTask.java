/*
 * Fetches the exit list map for the string argument in the background; any failure is printed and
 * gives a null result.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.PedailyService;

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
