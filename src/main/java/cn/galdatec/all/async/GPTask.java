/*
 * Fetches an item list off the main thread and passes it to the caller's IBindData with the
 * caller's status. The Integer in the fourth argument goes to getGPList along with the query
 * string. A null result is dropped without a callback.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class GPTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;
	int status;
	int isFav;
	@Override
	protected Map doInBackground(Object... params) {
		mBindData=(IBindData)params[0];
		status=(Integer)params[2];
		isFav=(Integer)params[3];
		Map map=null;
		try {
			map=PedailyService.getGPList((String)params[1], isFav);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}
	@Override
	protected void onPostExecute(Map result){
		super.onPostExecute(result);
		if(result==null){
			
		}
		else{
			mBindData.bindData(status,result);
		}
		
	}
	

}
