/*
 * Sends a favourite flag (params[0], an Integer) for the id in params[1] and returns a map holding
 * that id and flag. If the call throws, the map comes back empty, and no onPostExecute is defined
 * here.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class PeopleFavTask extends AsyncTask<Object, Integer, Map> {
	
	private Map map;
	private int isFav;
	
	public PeopleFavTask(){
		map = new HashMap();
	}

	@Override
	protected Map doInBackground(Object... params) {
		isFav = (Integer)params[0];
		
		try {
			PedailyService.favPeopleInfo(isFav, (String)params[1]);
			map.put("id", (String)params[1]);
			map.put("isFav", isFav);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}
}
