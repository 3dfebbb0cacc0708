/*
 * Sends a favourite flag for one fund id to PedailyService in the background. params[0] is the
 * Integer flag and params[1] the id. On success, both are recorded in map under "id" and "isFav".
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class FundFavTask extends AsyncTask<Object, Integer, Map> {
	
	private Map map;
	private int isFav;
	
	public FundFavTask(){
		// The map exists from construction, so onPostExecute always receives a non-null map, even
		// when the request throws.
		map = new HashMap();
	}

	@Override
	protected Map doInBackground(Object... params) {
		isFav = (Integer)params[0];
		
		try {
			PedailyService.favFundInfo(isFav, (String)params[1]);
			
			map.put("id", (String)params[1]);
			map.put("isFav", isFav);
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}

	protected void onPostExecute(Map result) {  
       super.onPostExecute(result);  
	   
       // the flag is missing when the request failed
       Integer fav = (Integer)result.get("isFav");
       if (fav != null)
       		isFav = fav;
	}
}
