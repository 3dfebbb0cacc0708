/*
 * Sends a favourite flag (params[0], an Integer) for the id in params[1] and returns a map of that
 * id and flag, empty if the call throws; nothing is sent to a view here.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class PeopleFavTask extends AsyncTask<Object, Integer, Map>{
	
	private Map map = new HashMap();
	private int isFav;
	
	@Override
	protected Map doInBackground(Object... params) {
		isFav = (Integer)params[0];
		
		try {
			PedailyService.favPeopleInfo(isFav,(String)params[1]);
			map.put("id", (String)params[1]);
			map.put("isFav", isFav);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return map;
	}
}
