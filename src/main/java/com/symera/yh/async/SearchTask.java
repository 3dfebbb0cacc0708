/*
 * Runs PedailyService.getSearchList on the query string at argument [1] in the background and
 * forwards a non-null result map to the IBindData at argument [0].
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class SearchTask extends AsyncTask<Object, Integer, Map> {

    
    private IBindData mBindData;
    /**
     * Package-private and not assigned in this class, so the callback code is 0 unless
     * same-package code sets it before onPostExecute.
     */
    int status;
    
    
    @Override
    protected Map doInBackground(Object... params) {
       
        mBindData = (IBindData) params[0];
        
        Map searchMap = null;
        
        try {
        	searchMap=PedailyService.getSearchList((String) params[1]);
        }
        
        
        catch (Throwable t) {
            t.printStackTrace();
        }

        return searchMap;
    }

    @Override
    protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// A throw in the service leaves the result null, and then no callback is made.
		if (result != null) {
			mBindData.bindData(status, result);
		}
	}
}
