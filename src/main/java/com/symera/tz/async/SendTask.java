/*
 * Sends three feedback strings in the background and then notifies the caller with code 0.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class SendTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;

	Map map;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		try {

			PedailyService.sendFeedBackContent((String) params[1],
					(String) params[2], (String) params[3]);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		// map is never assigned, so the task returns null and bindData receives null whether or
		// not the send succeeded.
		return map;

	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);

		mBindData.bindData(0, map);
	}

}
