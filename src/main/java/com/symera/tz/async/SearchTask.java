/*
 * Runs a search for the params[1] string through PedailyService.getSearchList in the background
 * and binds the result map.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class SearchTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;

	int status;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		Map searchMap = null;
		try {

			searchMap = PedailyService.getSearchList((String) params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return searchMap;

	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// Nothing is bound on failure; status is never set here, so the code is 0.
		if (result != null)
			mBindData.bindData(status, result);
	}

}
