/*
 * Loads one of five lists, chosen by the Integer in params[3], for the string in params[1]. It
 * tags the map with that choice under "p" so the IBindData in params[0] can tell which list
 * arrived.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class NewsTask extends AsyncTask<Object, Integer, Map>{
	int status;
	int p;
	/**主Activity**/
	private IBindData mBindData;
	
	@Override
	protected Map doInBackground(Object... params) {
		Map map =null;
		mBindData = (IBindData)params[0];
		status = (Integer) params[2];
		p = (Integer) params[3];
		int isFav = (Integer)params[4];
		try {
			/** 调用接口方法，取并赋值*/
			if (p==1){
				map = PedailyService.getNewsList((String)params[1]);
			}
			// Only list 2 uses the flag in params[4].
			if (p==2){
				map = PedailyService.getPeopleChangeList((String)params[1], isFav);
			}
			if (p==3){
				map = PedailyService.getTZList((String)params[1]);
			}
			if (p==4){
				map = PedailyService.getExitList((String)params[1]);
			}
			if (p==5){
				map = PedailyService.getBDList((String)params[1]);
			}
			// If p is outside 1 to 5, or the service returns null, map is null and this put
			// throws; the catch then returns null and no callback follows, as with p = 6.
			map.put("p", p);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		
		/** 判断数据是否为空*/
		if (result!=null){
			mBindData.bindData(status, result);
		}
	}
	
}
