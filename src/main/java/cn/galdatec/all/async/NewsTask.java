/*
 * Fetches one of seven list types off the main thread, chosen by the Integer p in the fourth
 * argument. It passes the map to the caller's IBindData with the caller's status. The chosen p is
 * stored in the map so the receiver can tell which list arrived.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class NewsTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;
	int status;
	int p;
	@Override
	protected Map doInBackground(Object... params) {
		mBindData=(IBindData)params[0];
		status=(Integer)params[2];
		Map map=null;
		p=(Integer)params[3];
		int ALL_Max=(Integer)params[4];
		try {
			// Only p 2 uses the fifth argument as a maximum; for example, p 5 calls getBDList with
			// the query string alone.
			if(p==1){
				map=PedailyService.getNewsList((String)params[1]);
			}
			if(p==2){
				map=PedailyService.getPeopleChangeList((String)params[1],ALL_Max);
			}
			if(p==3){
				map=PedailyService.getTZList((String)params[1]);
			}
			if(p==4){
				map=PedailyService.getExitList((String)params[1]);
			}
			if(p==5){
				map=PedailyService.getBDList((String)params[1]);
			}
			if(p==6){
				map=PedailyService.getSSList((String)params[1]);
			}
			if(p==7){
				map=PedailyService.getBGList((String)params[1]);
			}
			// If p is outside 1 to 7, map is still null and this put throws. The task then returns
			// null, so no callback follows.
			map.put("p", p);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}
	@Override
	protected void onPostExecute(Map result){
		super.onPostExecute(result);
		if(result==null){
			
		}
		else{
			mBindData.bindData(status,result);
		}
		
	}
	

}
