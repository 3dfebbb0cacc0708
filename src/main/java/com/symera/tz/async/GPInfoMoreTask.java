/*
 * Fetches further data for the two strings in params[1] and params[2] off the UI thread and hands
 * the map to params[0], which must implement IBindData, tagged with the status in params[3].
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class GPInfoMoreTask extends AsyncTask<Object, Integer, Map>{

	private IBindData mBindData;
	Map map;
	int status;

	@Override
	protected Map doInBackground(Object... params) {
		status = (Integer)params[3];
		mBindData = (IBindData)params[0];
		
		try {
			// Any status but 0 leaves map null, so onPostExecute makes no callback.
			if (status == 0) {
				map = PedailyService.getGPInfoMore((String)params[1], (String)params[2]);
			}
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
