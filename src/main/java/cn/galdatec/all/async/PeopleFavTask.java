/*
 * Sends a favourite flag change for one person off the main thread. The Integer flag comes first
 * and the id string second.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class PeopleFavTask extends AsyncTask<Object, Integer, Map> {
	private Map map = new HashMap();
	private int isFav;
	@Override
	protected Map doInBackground(Object... params) {
		isFav = (Integer)params[0];
		try {
			PedailyService.favPeopleInfo((Integer)params[0],(String)params[1]);
			// Both entries are put only after the request returns, so on error an empty map is
			// returned.
			map.put("id", (String)params[1]);
			map.put("isFav", isFav);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result){
		super.onPostExecute(result);
		// The map is created with the task and is never null, so only the missing key needs
		// checking.
		if (result.get("isFav") != null) {
			isFav = (Integer)result.get("isFav");
		}
	}
}
