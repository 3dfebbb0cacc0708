/*
 * Sends the Reg object at argument [1] to PedailyService.regUser in the background and, if a map
 * comes back, passes it to the IBindData at argument [0] with code 0. Any throwable is printed and
 * yields null.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.tz.pojo.Reg;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class RegTask extends AsyncTask<Object, Integer, Map> {

    
    private IBindData mBindData;
    
    
    
    @Override
    protected Map doInBackground(Object... params) {

       
        mBindData = (IBindData) params[0];
        
        Map regMap = null;
        
        try {

        	regMap=PedailyService.regUser((Reg)params[1]);
        	        
        }
        
        
        catch (Throwable t) {
            t.printStackTrace();
        }

        return regMap;
    }

    @Override
    protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// On null, whether from a throw or from the service, the callback is skipped, so the
		// caller gets no failure notice.
		if (result != null) {
			 mBindData.bindData(0, result);
		}
	}
}
