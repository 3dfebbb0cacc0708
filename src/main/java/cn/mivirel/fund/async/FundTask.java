/*
 * Fetches a fund list in the background and passes it to the IBindData in the first parameter,
 * tagged with the status from the third. The second parameter is the string for getFundList and
 * the fourth is the Integer favourite flag. A null map after a caught error produces no callback.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;

import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;

import java.util.Map;

public class FundTask extends AsyncTask<java.lang.Object, Integer, Map> {
	private IBindData mBindData;
	int status;
	
	@Override
	protected Map doInBackground(java.lang.Object... params) {
		mBindData=(IBindData) params[0];
		status=(Integer) params[2];
		Map fundMap=null;
		int isFav=(Integer) params[3];
		try {
			fundMap=PedailyService.getFundList((String)params[1],isFav);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return fundMap;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result!=null){
			mBindData.bindData(status, result);
		}
	}
}
