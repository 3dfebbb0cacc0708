/*
 * Posts a favourite or unfavourite flag for an id in the background, where params[0] is the
 * Integer flag and params[1] the id. The returned map holds "id" and "isFav" only when
 * PedailyService.favFundInfo returned without throwing, and is empty otherwise.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

/**
 * post收藏或取消收藏上来
 */
public class FundFavTask extends AsyncTask<Object, Integer, Map> {

	private Map map = new HashMap();
	private int isFav;
	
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
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// "isFav" is missing when the request failed
		Object fav = result.get("isFav");
		if (fav != null) {
			isFav = (Integer) fav;
		}
	}
}
