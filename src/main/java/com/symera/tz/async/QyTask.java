/*
 * Fetches one of two lists, chosen by params[3], in the background and binds the map under the
 * status code it was given.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class QyTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;

	int status;
	int p;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		status = (Integer) params[2];
		Map map = null;
		p = (Integer) params[3];
		int isFav = (Integer) params[4];
		try {
			// p 1 calls getCoList with the isFav flag and p 2 calls getCrList; the "p" entry lets
			// the callback tell them apart. Any other p leaves map null, so the put throws, is
			// caught, and nothing is bound.
			if (p == 1)
				map = PedailyService.getCoList((String) params[1], isFav);
			if (p == 2)
				map = PedailyService.getCrList((String) params[1]);
			map.put("p", p);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return map;

	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if (result != null)
			mBindData.bindData(status, result);
	}

}
