/*
 * Registers a user in the background from the Reg in params[1]. It reports the service's map to
 * the IBindData in params[0] with code 0. If an exception occurs, the map stays null and the
 * callback is skipped.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.pojo.Reg;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class RegTask extends AsyncTask<Object, Integer, Map> {
	
	private IBindData mBindData;
	
	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		Map regMap = null;
		try {
			regMap = PedailyService.regUser((Reg) params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return regMap;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// 调用activity中的方法绑定用户信息
		if (result != null) {
			mBindData.bindData(0, result);
		}
	}
	
}
