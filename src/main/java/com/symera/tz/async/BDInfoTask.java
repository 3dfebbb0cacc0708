/*
 * Loads one BDInfo record off the UI thread through PedailyService and then shows it on a
 * BDInfoActivity. doInBackground expects params[0] to be that activity, which must also implement
 * IBindData, and params[1] to be the record's id string. Both references are stored for
 * onPostExecute. If the service call throws, the error is printed and the result is null; the view
 * updates are then skipped, but bindData is still called.
 */
package com.symera.tz.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.BDInfoActivity;
import cn.galdatec.all.pojo.BDInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class BDInfoTask extends AsyncTask<Object, Integer, BDInfo>{

	BDInfo bdInfo;
	private IBindData mBindData;
	Map map;
	int status;
	
	private BDInfoActivity bia;

	@Override
	protected BDInfo doInBackground(Object... params) {
		bia = (BDInfoActivity)params[0];
		mBindData = (IBindData)params[0];
		
		try {
			bdInfo = PedailyService.getBDInfo((String)params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bdInfo;
	}
	
	protected void onPostExecute(BDInfo result) {  
       super.onPostExecute(result);  
	   
       bdInfo = result;
       
       if (bdInfo != null){
	       TextView name = (TextView)bia.findViewById(R.id.name);name.setText(bdInfo.getName());
	       TextView fbjg = (TextView)bia.findViewById(R.id.fbjg);fbjg.setText(bdInfo.getFbjg());
	       TextView dq = (TextView)bia.findViewById(R.id.dq);dq.setText(bdInfo.getDq());
	       TextView hy = (TextView)bia.findViewById(R.id.hy);hy.setText(bdInfo.getHy());
	       TextView fbsj = (TextView)bia.findViewById(R.id.fbsj);fbsj.setText(bdInfo.getFbsj());
	       TextView jj = (TextView)bia.findViewById(R.id.jj);jj.setText(bdInfo.getJj());
       }
       
       Map map = new HashMap();
       map.put("result", result);
       
       // The result is wrapped under the "result" key. status is never assigned in this class, so
       // it is passed as 0.
       mBindData.bindData(status, map);
	}
}
