/*
 * Fetches a people-change list for the string in the first argument, passing 0 as the maximum, and
 * returns the map, or null on error. The class defines no onPostExecute, so it does not deliver
 * the result anywhere itself.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class PeopleChangeTask  extends AsyncTask<String, Integer, Map> {

	@Override
	protected Map doInBackground(String... params) {
		Map map=null;
		try {
			map=PedailyService.getPeopleChangeList(params[0],0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}

}
