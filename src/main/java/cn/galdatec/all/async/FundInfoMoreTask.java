/*
 * Loads more fund details in the background for the two string keys in params[1] and params[2],
 * then passes the map to the FundInfoActivity in params[0] through IBindData. params[3] is an
 * Integer status, and the service is called only when it is 0.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.activity.FundInfoActivity;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class FundInfoMoreTask extends AsyncTask<Object, Integer, Map> {
	Map map;
	private FundInfoActivity fia;
	private IBindData mBindData;
	
	int status;
	
	@Override
	protected Map doInBackground(Object... params) {
		fia = (FundInfoActivity) params[0];
		status = (Integer)params[3];
		mBindData = (IBindData) params[0];
		
		try {
			if(status==0){
				map = PedailyService.getFundInfoMore((String) params[1],(String) params[2]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		
		// A null map, from a failure or a non-zero status, means bindData is not called at all.
		if(result!=null){
			mBindData.bindData(status, result);
		}
	}
}
