/*
 * Fetches a fund list off the main thread and hands it to the caller's IBindData under the status
 * the caller passed. The arguments are the callback, a query string, an Integer status and an
 * Integer maximum, which goes to getFundList.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class FundTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;
	int status;
	@Override
	protected Map doInBackground(Object... params) {
		mBindData=(IBindData)params[0];
		status=(Integer)params[2];
		Map map=null;
		int ALL_Max=(Integer)params[3];
		try {
			map=PedailyService.getFundList((String)params[1],ALL_Max);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
		
	}
	@Override
	protected void onPostExecute(Map result){
		super.onPostExecute(result);
		// A failed request yields null, and in that case the callback is not called at all.
		if(result==null){
			
		}
		else{
			mBindData.bindData(status,result);
		}
		
	}
	

}
