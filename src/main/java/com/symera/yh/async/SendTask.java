/*
 * Submits the three strings at arguments [1] to [3] through PedailyService.sendFeedBackContent in
 * the background, then signals the IBindData at argument [0] with code 0.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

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
		return map;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);

		// The callback fires whether the send returned or threw, so code 0 alone does not show
		// that the send succeeded.
		mBindData.bindData(0, map);
	}

}
