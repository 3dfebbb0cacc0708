/*
 * Loads one of two lists in the background, chosen by argument [3], and passes the resulting map
 * to the IBindData at argument [0] using the status from argument [2]. The map is tagged with the
 * selector under "p", and arguments [1] and [4] go to the service calls.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class QyTask extends AsyncTask<Object, Integer, Map> {

    private IBindData mBindData;
    int status;
    int p;
    
    
    @Override
    protected Map doInBackground(Object... params) {
        mBindData = (IBindData) params[0];
        status = (Integer) params[2];
        p=(Integer) params[3];
        int isFav= (Integer) params[4];	
        Map map = null;
        try {

        	// p 1 calls getCoList with the string and the isFav flag, and p 2 calls getCrList with
        	// the string alone; any other value leaves map null, the put below throws, the catch
        	// swallows it and null is returned.
        	if (p==1){
        	        map = PedailyService.getCoList((String) params[1],isFav);
        		}
        	
        	if (p==2){
    	        map = PedailyService.getCrList((String) params[1]);
    		}
        	map.put("p", p);
        	
        }
        
        
        catch (Throwable t) {
            t.printStackTrace();
        }

        return map;
    }

    @Override
    protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// A null result, from a failed fetch or an unknown p, produces no callback at all.
		if (result != null) {
			mBindData.bindData(status, result);
		}
	}
}
