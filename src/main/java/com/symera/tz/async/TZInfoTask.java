/*
 * Loads one TZInfo record in the background and fills the TZInfoActivity views with it. It then
 * reports back through the same activity's bindData. The callback always gets a non-null map, with
 * the raw service result stored under "result".
 */
package com.symera.tz.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.TZInfoActivity;
import cn.galdatec.all.pojo.TZFInfo;
import cn.galdatec.all.pojo.TZInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class TZInfoTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;
	TZInfo tzInfo = null;

	Map map;
	int status;
	TZFInfo tzfInfo;
	private TZInfoActivity tia;

	@Override
	protected Map doInBackground(Object... params) {
		tia = (TZInfoActivity) params[0];
		mBindData = (IBindData) params[0];
		try {

			map = PedailyService.getTZInfo((String) params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return map;

	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// Replacing a null result with an empty HashMap keeps the get below and the callback from
		// failing. The "result" entry, null in that case, tells a failed load apart.
		map = result != null ? result : new HashMap();
		tzInfo = (TZInfo) map.get("tzInfo");
		if (tzInfo != null) {
			TextView name = (TextView) tia.findViewById(R.id.name);
			String n = tzInfo.getName();
			// Names over 18 characters keep their first 18 plus "...", so a 25-character name
			// shows as 21 characters; shorter names stay whole.
			if (n.length() > 18)
				n = n.substring(0, 18) + "...";
			else
				n = n.substring(0, n.length());
			name.setText(n);
			TextView tzsj = (TextView) tia.findViewById(R.id.tzsj);
			tzsj.setText(tzInfo.getTzsj());
			TextView tzjeo = (TextView) tia.findViewById(R.id.tzjeo);
			tzjeo.setText(tzInfo.getTzjeo());
			TextView tzje = (TextView) tia.findViewById(R.id.tzje);
			tzje.setText(tzInfo.getTzje());
			TextView gq = (TextView) tia.findViewById(R.id.gq);
			gq.setText(tzInfo.getGq());
			TextView lc = (TextView) tia.findViewById(R.id.lc);
			lc.setText(tzInfo.getLc());
			TextView qygz = (TextView) tia.findViewById(R.id.qygz);
			qygz.setText(tzInfo.getQygz());
			TextView gs = (TextView) tia.findViewById(R.id.a13);
			gs.setText(tzInfo.getGs());
			TextView szf = (TextView) tia.findViewById(R.id.szf);
			szf.setText(tzInfo.getSzf());
		}
		map.put("result", result);
		// status is never assigned in this class, so the code passed is 0.
		mBindData.bindData(status, map);
	}

}
