/*
 * Loads additional fund data through PedailyService.getFundInfoMore and hands it to the
 * FundInfoActivity passed as params[0], which also serves as the IBindData callback. params[1] and
 * params[2] are the two strings sent to the service, and params[3] is the Integer status.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.activity.FundInfoActivity;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class FundInfoMoreTask extends AsyncTask<Object, Integer, Map>{

	private IBindData mBindData;
	Map map;
	private FundInfoActivity fia;
	int status;

	@Override
	protected Map doInBackground(Object... params) {
		fia = (FundInfoActivity)params[0];	
		status = (Integer)params[3];
		mBindData = (IBindData)params[0];
		
		try {

			// Only status 0 triggers a request. Any other status leaves map null, so onPostExecute
			// binds nothing.
			if (status == 0) {
				map = PedailyService.getFundInfoMore((String)params[1], (String)params[2]);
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
