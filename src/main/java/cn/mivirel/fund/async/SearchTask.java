/*
 * Runs getSearchList for the string in params[1] and returns the map to the IBindData in
 * params[0]. If the call throws, the result is null and no callback happens.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;

import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;

import java.util.Map;

public class SearchTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;
	int status;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData=(IBindData) params[0];
		Map searchMap=null;
		try {
			searchMap=PedailyService.getSearchList((String) params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return searchMap;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result!=null){
			mBindData.bindData(status, result);
		}
	}
}
