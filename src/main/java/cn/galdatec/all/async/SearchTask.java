/*
 * Runs a search in the background with the query string in params[1] and passes the resulting map
 * to the IBindData in params[0].
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class SearchTask extends AsyncTask<Object, Integer, Map> {

	/**
	 * This field is never assigned, so bindData always receives 0.
	 */
	int status;
	private IBindData mBindData;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];

		Map searchMap = null;
		try {

			searchMap = PedailyService.getSearchList((String) params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return searchMap;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// 调用activity中的方法绑定数据
		if (result != null) {
			// Skipped when the search threw, because the map then stays null.
			mBindData.bindData(status, result);
		}
	}

}
