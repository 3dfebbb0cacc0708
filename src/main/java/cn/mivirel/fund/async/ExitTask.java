/*
 * Loads an exit-list map in the background for the string in the first parameter. With no
 * onPostExecute, the map, or null after a caught error, is only available as the task's result.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;

import cn.mivirel.fund.service.PedailyService;

import java.util.Map;

public class ExitTask extends AsyncTask<String, Integer, Map> {
	
	@Override
	protected Map doInBackground(String... params) {
		Map exitMap=null;
		try {
			exitMap=PedailyService.getExitList(params[0]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return exitMap;
	}
}
