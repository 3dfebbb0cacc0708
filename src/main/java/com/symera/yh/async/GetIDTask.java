/*
 * Requests an id map with no inputs off the UI thread and passes it to params[0], an IBindData,
 * tagged with the Integer status in params[1]; a failed request yields null and no callback.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class GetIDTask extends AsyncTask<Object, Integer, Map>{
	int status;
	/**主Activity**/
	private IBindData mBindData;
	Map map;
	
	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData)params[0];
		status = (Integer)params[1];
		try {
			/** 调用接口方法，取并赋值*/
			map = PedailyService.getID();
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
