/*
 * Fetches a people-change list for the string in the first parameter with the flag fixed at 0.
 * Without onPostExecute, the map, or null after an error, is only the task's result.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;

import cn.mivirel.fund.service.PedailyService;

import java.util.Map;

public class PeopleChangeTask extends AsyncTask<String, Integer, Map> {
	
	@Override
	protected Map doInBackground(String... params) {
		Map peopleChangeMap=null;
		try {
			peopleChangeMap=PedailyService.getPeopleChangeList(params[0],0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return peopleChangeMap;
	}
}
