/*
 * Fetches a detail record by a string key off the main thread, writes its fields into text views
 * of the calling BDInfoActivity, and then passes the result to that same activity through
 * IBindData. The first parameter must be the activity and must also implement IBindData; the
 * second is the key given to PedailyService.getBDInfo.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.BDInfoActivity;
import cn.galdatec.all.pojo.BDInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class BDInfoTask extends AsyncTask<Object, Integer, BDInfo> {
	BDInfo bdInfo;
	private BDInfoActivity bia;
	private IBindData mBindData;
	Map map;
	
	int status;
	
	@Override
	protected BDInfo doInBackground(Object... params) {
		bia = (BDInfoActivity) params[0];
		// params[0] is cast twice, so the activity passed in must implement IBindData or the task
		// fails here.
		mBindData = (IBindData) params[0];
		
		try {
			bdInfo = PedailyService.getBDInfo((String) params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return bdInfo;
	}
	
	@Override
	protected void onPostExecute(BDInfo result) {
		super.onPostExecute(result);
		
		bdInfo = result;
		
		if(bdInfo!=null){
			TextView name = (TextView) bia.findViewById(R.id.name);
			name.setText(bdInfo.getName());
			
			TextView fbjg = (TextView) bia.findViewById(R.id.fbjg);
			fbjg.setText(bdInfo.getFbjg());
			
			TextView dq = (TextView) bia.findViewById(R.id.dq);
			dq.setText(bdInfo.getDq());
			
			TextView hy = (TextView) bia.findViewById(R.id.hy);
			hy.setText(bdInfo.getHy());
			
			TextView fbsj = (TextView) bia.findViewById(R.id.fbsj);
			fbsj.setText(bdInfo.getFbsj());
			
			TextView jj = (TextView) bia.findViewById(R.id.jj);
			jj.setText(bdInfo.getJj());
		}
		
		// The result is wrapped under "result" even when it is null, so the listener also hears
		// about failed fetches.
		Map map = new HashMap();
		map.put("result",result);
		
		mBindData.bindData(status, map);
	}
}
