/*
 * Fetches one of two lists in the background and passes it to the caller through IBindData with
 * the caller's status code. params[0] is the IBindData, params[1] a string argument and params[2]
 * the Integer status. params[3] is an Integer p that selects the list, and params[4] an Integer
 * flag used only when p is 1.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class QyTask extends AsyncTask<Object, Integer, Map> {
	
	int status,p;
	private IBindData mBindData;
	
	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		status = (Integer) params[2];
		Map map=null;
		p=(Integer)params[3];
		int isFav=(Integer) params[4];
		try {
			if(p==1)
				map = PedailyService.getCoList((String)params[1],isFav);
			else if(p==2)
				map = PedailyService.getCrList((String)params[1]);
			// Tags the map with p so the receiver knows which list it holds. Any exception in this
			// block is caught and yields a null result.
			map.put("p", p);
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
			mBindData.bindData(status, result);
		}
	}
	
}
