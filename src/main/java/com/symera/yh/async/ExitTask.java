/*
 * Fetches the exit list for the String passed to execute off the main thread, returning null if
 * the call fails.
 */
package com.symera.yh.async;

import android.os.AsyncTask;

import com.symera.yh.service.PedailyService;

import java.util.Map;

public class ExitTask extends AsyncTask<String, Integer, Map>{

	@Override
	protected Map doInBackground(String... params) {
		
		Map map =null;
		
		try {
			/** 调用接口方法，取并赋值*/
			map = PedailyService.getExitList(params[0]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return map;
	}
	
}
