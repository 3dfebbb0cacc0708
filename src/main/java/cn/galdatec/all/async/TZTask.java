/*
 * Fetches a list in the background for the string in params[0]. There is no onPostExecute, so the
 * map, or null after an exception, is reachable only through AsyncTask.get() or a subclass
 * override.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class TZTask extends AsyncTask<String, Integer, Map> {
	
		@Override
		protected Map doInBackground(String... params) {
			Map tzMap = null;
			try {
				
				tzMap = PedailyService.getTZList(params[0]);
				
			} catch (Throwable e) {
				e.printStackTrace();
			}
			
			return tzMap;
		}
		
}
