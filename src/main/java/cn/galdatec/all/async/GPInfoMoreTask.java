/*
 * Fetches an extra detail page for one item off the main thread, using two strings from the
 * arguments. It forwards the map to the activity given first, which must implement IBindData. A
 * null map is dropped without a callback.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;
import android.widget.ListView;

import cn.galdatec.all.activity.GPInfoActivity;
import cn.galdatec.all.adapter.GLTDAdapter;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GPInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.List;
import java.util.Map;

public class GPInfoMoreTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;
	GPInfo gpInfo;
	private GLTDAdapter listAdapter;
	private List<GLTD> gltdList;
	int status;
	Map map;
	private GPInfoActivity gia;
	private ListView gltdListView;
	@Override
	protected Map doInBackground(Object... params) {
		gia=(GPInfoActivity)params[0];
		mBindData=(IBindData)params[0];
		try {
			// status is never set in this class, so it keeps its default 0. The request therefore
			// always runs, and the same 0 is the code passed to bindData.
			if(status==0){
				map = PedailyService.getGPInfoMore((String)params[1],(String)params[2]);
			}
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
