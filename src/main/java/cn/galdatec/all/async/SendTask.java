/*
 * Sends feedback in the background using the three strings in params[1] to params[3]. It then
 * tells the IBindData in params[0] that sending finished.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class SendTask extends AsyncTask<Object, Integer, Map> {
	
	/**
	 * This field is never assigned, so doInBackground returns null and the callback receives a
	 * null map.
	 */
	Map map;
	
	private IBindData mBindData;
	
	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		
		try {
			PedailyService.sendFeedBackContent((String)params[1],(String)params[2],(String)params[3]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		// The callback runs even if sending threw, so completion is signalled regardless of the
		// outcome.
		super.onPostExecute(result);
		// 调用activity中的方法通知发送完成
		
		mBindData.bindData(0, map);
	}
	
}
