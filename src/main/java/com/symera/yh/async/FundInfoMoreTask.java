/*
 * Fetches extra fund data for two Strings in the background and hands the map to bindData with the
 * given status. execute takes the FundInfoActivity, also the IBindData callback, the two Strings
 * and an Integer status.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.activity.FundInfoActivity;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class FundInfoMoreTask extends AsyncTask<Object, Integer, Map>{
	int status;
	/**主Activity**/
	private FundInfoActivity fia;
	private IBindData mBindData;
	Map map;
	
	@Override
	protected Map doInBackground(Object... params) {
		fia = (FundInfoActivity)params[0];
		
		status= (Integer)params[3];
		mBindData = (IBindData)params[0];
		try {
			// Only status 0 fetches; any other status leaves map null, so onPostExecute makes no
			// callback.
			if (status==0){
				/** 调用接口方法，取并赋值*/
				map = PedailyService.getFundInfoMore((String)params[1], (String)params[2]);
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
