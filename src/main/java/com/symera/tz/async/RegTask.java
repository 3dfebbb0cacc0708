/*
 * Submits a Reg object to PedailyService.regUser in the background and binds the returned map with
 * code 0.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.pojo.Reg;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class RegTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		Map regMap = null;
		try {

			regMap = PedailyService.regUser((Reg) params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return regMap;

	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// A failed call or a null map binds nothing, so the caller gets no callback.
		if (result != null)
			mBindData.bindData(0, result);
	}

}
