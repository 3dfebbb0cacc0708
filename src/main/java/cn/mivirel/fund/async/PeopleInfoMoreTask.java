package cn.mivirel.fund.async;

import android.os.AsyncTask;

import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;

import java.util.Map;

/**
 * Expects a callback, two strings and an Integer status. Status 0 fetches more person data and
 * passes it to bindData with the status as tag. Any other status leaves the result null and skips
 * the callback.
 */
public class PeopleInfoMoreTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;
	int status;

	Map map;

	@Override
	protected Map doInBackground(Object... params) {
		status=(Integer) params[3];
		mBindData = (IBindData) params[0];
		try {
			if(status==0){
				map=PedailyService.getPeopleInfoMore((String)params[1],(String)params[2]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result!=null){
			mBindData.bindData(status, result);
		}
	}
}
