/*
 * Loads investment details in the background and writes the TZInfo found under "tzInfo" into the
 * TZInfoActivity's text views. It then passes a map to the activity through IBindData. params[0]
 * is the activity, which must also implement IBindData, and params[1] is the string passed to
 * PedailyService.getTZInfo.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.TZInfoActivity;
import cn.galdatec.all.pojo.TZFInfo;
import cn.galdatec.all.pojo.TZInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class TZInfoTask extends AsyncTask<Object, Integer, Map> {
	
	Map map;
	/**
	 * This field is never assigned, so the callback always receives 0.
	 */
	int status;
	TZFInfo tzfInfo ;
	TZInfo tzInfo=null;
	private IBindData mBindData;
	private TZInfoActivity tia;

	@Override
	protected Map doInBackground(Object... params) {
		tia = ((TZInfoActivity) params[0]);
		mBindData = (IBindData) params[0];
		
		try {
				map = PedailyService.getTZInfo((String)params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);			
		// Replacing a null result with an empty map lets the lookup, the put and the callback run
		// without null checks.
		map = result != null ? result : new HashMap();
		tzInfo = (TZInfo) map.get("tzInfo");
		
		if (tzInfo != null) {
			
			TextView name =  (TextView) this.tia.findViewById(R.id.name);
			String n=tzInfo.getName();
			// Names longer than 18 characters keep their first 18 characters and gain "...", so a
			// 25-character name becomes 21 characters. Shorter names pass through unchanged.
			if(n.length()>18)
				n=n.substring(0, 18)+"...";
			else
				n=n.substring(0, n.length());
			name.setText(n);
			
			TextView tzsj =  (TextView) this.tia.findViewById(R.id.tzsj);
			tzsj.setText(tzInfo.getTzsj());

			TextView tzjeo =  (TextView) this.tia.findViewById(R.id.tzjeo);
			tzjeo.setText(tzInfo.getTzjeo());
			
			TextView tzje =  (TextView) this.tia.findViewById(R.id.tzje);
			tzje.setText(tzInfo.getTzje());
		
			TextView gq =  (TextView) this.tia.findViewById(R.id.gq);
			gq.setText(tzInfo.getGq());
			
			TextView lc =  (TextView) this.tia.findViewById(R.id.lc);
			lc.setText(tzInfo.getLc());
			
			TextView qygz =  (TextView) this.tia.findViewById(R.id.qygz);
			qygz.setText(tzInfo.getQygz());
			
			TextView gs =  (TextView) this.tia.findViewById(R.id.a13);
			gs.setText(tzInfo.getGs());
			
			TextView szf =  (TextView) this.tia.findViewById(R.id.szf);
			szf.setText(tzInfo.getSzf());
			
		}
		// The original result, which may be null, is stored under "result" so the receiver can
		// tell a failed fetch from a successful one.
		map.put("result", result);
		mBindData.bindData(status, map);				
	}
}
