/*
 * Fetches further data for the string in params[1] and the value in params[2] off the UI thread
 * and passes the map to params[0], an IBindData, only when the status in params[3] is 0.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class QyInfoMoreTask extends AsyncTask<Object, Integer, Map>{
	int status;
	private IBindData mBindData;
	Map map;
	
	@Override
	protected Map doInBackground(Object... params) {
		status= (Integer)params[3];
		mBindData = (IBindData)params[0];
		try {
			// params[2] goes through toString below, so any non-null object, an Integer for
			// example, is accepted.
			if (status==0){
				/** 调用接口方法，取并赋值*/
				map = PedailyService.getQyInfoMore((String)params[1], params[2].toString());
			}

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
