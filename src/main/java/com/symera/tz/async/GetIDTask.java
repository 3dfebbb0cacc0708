/*
 * Requests an id map with no inputs off the UI thread and passes it to params[0], an IBindData,
 * tagged with the Integer status in params[1]; a null map, as after a failed request, is not
 * passed on.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class GetIDTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;
	int status;
	Map map;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData)params[0];
		status = (Integer)params[1];
		try {
			map = PedailyService.getID();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}

	protected void onPostExecute(Map result) {  
       super.onPostExecute(result);  
       if (result != null)
       		mBindData.bindData(status, result);
	}
}
