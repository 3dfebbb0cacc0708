/*
 * Submits a Reg through regUser on a background thread. On the UI thread it passes a non-null
 * reply to bindData with tag 0; a failure or a null reply gives no callback at all.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;

import com.symera.tz.pojo.Reg;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;

import java.util.Map;

public class RegTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;

	@Override
	protected Map doInBackground(Object... params) {
		mBindData=(IBindData) params[0];
		Map regMap=null;
		try {
			regMap=PedailyService.regUser((Reg) params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return regMap;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result!=null){
			mBindData.bindData(0, result);
		}
	}
}
