/*
 * Loads a list for the string in params[1] and the Integer flag in params[3] off the UI thread. It
 * passes the list to params[0], an IBindData, tagged with the status in params[2]; a null list, as
 * after a failure, is dropped.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class GPTask extends AsyncTask<Object, Integer, Map>{
	int status;
	/**主Activity**/
	private IBindData mBindData;
	
	@Override
	protected Map doInBackground(Object... params) {
		Map map =null;
		mBindData = (IBindData)params[0];
		status = (Integer) params[2];
		
		int isFav = (Integer)params[3];
		try {
			/** 调用接口方法，取并赋值*/
			map = PedailyService.getGPList((String)params[1], isFav);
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
