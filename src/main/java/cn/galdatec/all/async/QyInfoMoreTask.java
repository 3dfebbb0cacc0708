/*
 * Fetches extra company data off the UI thread and hands it to the calling activity through
 * IBindData. The caller passes the activity, which must also implement IBindData, then two strings
 * and an Integer status. Only status 0 runs the fetch; any other status leaves the map null, so
 * nothing is bound.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.activity.QyInfoActivity;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class QyInfoMoreTask extends AsyncTask<Object, Integer, Map> {
	
	Map map;
	int status;
	private IBindData mBindData;
	private QyInfoActivity qia;

	@Override
	protected Map doInBackground(Object... params) {
		qia = ((QyInfoActivity) params[0]);
		status = (Integer) params[3];
		mBindData = (IBindData) params[0];
		
		try {
			if (status == 0) {
				map = PedailyService.getQyInfoMore((String)params[1],(String)params[2]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// 调用activity中的方法绑定数据
		if (result != null) {
			// Skipped when the fetch failed or never ran, because a caught exception leaves the
			// result null.
			mBindData.bindData(status, result);
		}
	}
	
}
