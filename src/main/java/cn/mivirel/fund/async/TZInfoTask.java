/*
 * Fetches one record through getTZInfo. On the UI thread it then writes the record's fields into
 * the TZInfoActivity that launched it and hands the map to that activity's bindData.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.mivirel.fund.activity.TZInfoActivity;
import cn.mivirel.fund.pojo.TZInfo;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;

import java.util.Map;

public class TZInfoTask extends AsyncTask<Object, Integer, Map> {
	private TZInfoActivity tia;
	private IBindData mBindData;
	int status;
	TZInfo tzInfo=null;

	Map map;

	@Override
	protected Map doInBackground(Object... params) {
		// params[0] is cast to both TZInfoActivity and IBindData, so the launching activity must
		// implement the interface.
		tia = (TZInfoActivity) params[0];
		mBindData = (IBindData) params[0];
		try {
			map=PedailyService.getTZInfo((String)params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		map=result;
		tzInfo=map!=null?(TZInfo)map.get("tzInfo"):null;
		if(tzInfo!=null){
			TextView name=(TextView)tia.findViewById(R.id.name);
			String n=tzInfo.getName();
			// Long names are cut to 18 characters plus "...": a 20-character name shows its first
			// 18 characters followed by the dots.
			if(n.length()>18){
				n=n.substring(0, 18)+"...";
			}
			name.setText(n);
			
			TextView tzsj=(TextView)tia.findViewById(R.id.tzsj);
			tzsj.setText(tzInfo.getTzsj());
			
			TextView tzjeo=(TextView)tia.findViewById(R.id.tzjeo);
			tzjeo.setText(tzInfo.getTzjeo());
			
			TextView tzje=(TextView)tia.findViewById(R.id.tzje);
			tzje.setText(tzInfo.getTzje());
			
			TextView gq=(TextView)tia.findViewById(R.id.gq);
			gq.setText(tzInfo.getGq());
			
			TextView lc=(TextView)tia.findViewById(R.id.lc);
			lc.setText(tzInfo.getLc());
			
			TextView qygz=(TextView)tia.findViewById(R.id.qygz);
			qygz.setText(tzInfo.getQygz());
			
			TextView gs=(TextView)tia.findViewById(R.id.a13);
			gs.setText(tzInfo.getGs());
			
			TextView szf=(TextView)tia.findViewById(R.id.szf);
			szf.setText(tzInfo.getSzf());
		}
		// Runs whether or not tzInfo was found, so bindData may receive a null map.
		mBindData.bindData(status, map);
	}
}
