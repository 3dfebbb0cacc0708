/*
 * Fetches extra data through getGPInfoMore using the strings in parameters 1 and 2. A non-null map
 * goes to the IBindData callback, which is the same object as the GPInfoActivity in parameter 0.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;
import android.widget.ListView;

import cn.mivirel.fund.activity.GPInfoActivity;
import cn.mivirel.fund.adapter.GLTDAdapter;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GPInfo;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;

import java.util.List;
import java.util.Map;

public class GPInfoMoreTask extends AsyncTask<Object, Integer, Map> {
	private GPInfoActivity gia;
	private IBindData mBindData;
	private GLTDAdapter listAdapter;
	private List<GLTD> gltdList;
	private ListView gltdListView;
	GPInfo gpInfo;
	/**
	 * Never assigned in this class, so it stays 0: the fetch always runs and bindData always
	 * receives 0.
	 */
	int status;

	Map map;

	@Override
	protected Map doInBackground(Object... params) {
		gia = (GPInfoActivity) params[0];
		mBindData = (IBindData) params[0];
		try {
			if(status==0){
				map=PedailyService.getGPInfoMore((String)params[1],(String)params[2]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result!=null){
			mBindData.bindData(status, result);
		}
	}
}
