/*
 * Sends a favourite change for one fund in the background; execute takes the isFav Integer and the
 * fund id String. On success the returned map holds "id" and "isFav"; if the call throws, the map
 * stays empty.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class FundFavTask extends AsyncTask<Object, Integer, Map>{
	
	private Map map = new HashMap();
	private int isFav;
	
	@Override
	protected Map doInBackground(Object... params) {
		isFav = (Integer)params[0];
		
		try {
			PedailyService.favFundInfo(isFav,(String)params[1]);
			map.put("id", (String)params[1]);
			map.put("isFav", isFav);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return map;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		/** 调用失败时结果里没有isFav*/
		Object fav = result.get("isFav");
		if (fav != null){
			isFav= (Integer)fav;
		}
	}
}
