/*
 * Sends the Integer flag in the first parameter and the id in the second to favGPInfo in the
 * background, then copies the flag back from the result map.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;

import cn.mivirel.fund.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class GPFavTask extends AsyncTask<Object, Integer, Map> {
	private int isFav;
	private Map map=new HashMap();
	@Override
	protected Map doInBackground(Object... params) {
		isFav=(Integer) params[0];
		try{
			PedailyService.favGPInfo(isFav,(String)params[1]);
			// Added only after favGPInfo returns normally; otherwise the map stays empty and
			// onPostExecute leaves isFav as read from the parameters.
			map.put("id", (String)params[1]);
			map.put("isFav", (int)params[0]);
		}catch(Throwable e){
			e.printStackTrace();
		}
		return map;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result.get("isFav")!=null){
			isFav=(Integer) result.get("isFav");
		}
	}
}
