/*
 * Loads a fund list map in the background and passes it to the IBindData in params[0]. params[1]
 * is the query string, params[2] the Integer status handed back to bindData, and params[3] the
 * Integer isFav flag given to PedailyService.getFundList.
 */
package com.symera.tz.async;

import android.os.AsyncTask;

import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class FundTask extends AsyncTask<Object, Integer, Map>{

	private IBindData mBindData;
	int status;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData)params[0];	
		status = (Integer)params[2];
		Map fundMap = null;
		int isFav = (Integer)params[3];
		
		try {
			fundMap = PedailyService.getFundList((String)params[1], isFav);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return fundMap;
	}
	
	protected void onPostExecute(Map result) {  
       super.onPostExecute(result);  
			   
       // A null result from a failed request is not bound.
       if (result != null)
       		mBindData.bindData(status, result);
	}

}
