/*
 * Loads one item's detail record off the main thread and fills the detail activity's text views.
 * It then reports the map to the activity under code 2. The first argument is the activity, which
 * must also implement IBindData, and the second is the id string. An error in the request leaves
 * the result null, and that null still reaches bindData.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.GPInfoActivity;
import cn.galdatec.all.adapter.GLTDAdapter;
import cn.galdatec.all.pojo.GLTD;
import cn.galdatec.all.pojo.GPInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.List;
import java.util.Map;

public class GPInfoTask extends AsyncTask<Object, Integer, Map> {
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
			// status keeps its default 0 here, so the request runs on every execution.
			if(status==0){
				map = PedailyService.getGPInfo((String)params[1]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
		
	}
	@Override
	protected void onPostExecute(Map result){
		super.onPostExecute(result);
		// A null map, or one without a gpInfo entry, skips all view updates.
		gpInfo=result==null?null:(GPInfo)result.get("gpInfo");
		if(gpInfo==null){
			
		}
		else{
			TextView name=(TextView)gia.findViewById(R.id.a2);
			String name1=gpInfo.getA2();
			// Names over 18 characters keep their first 18 plus an ellipsis, so a 25-character
			// name shows as 21 characters.
			if(name1.length()>18){
				
				name.setText(name1.substring(0, 18)+"...");
			}
			else{
				name.setText(name1);
			}
			TextView name2=(TextView)gia.findViewById(R.id.a13);
			name2.setText(gpInfo.getA13());
			TextView industry=(TextView)gia.findViewById(R.id.a7);
			industry.setText(gpInfo.getA7());
			TextView issuePrice=(TextView)gia.findViewById(R.id.a9);
			issuePrice.setText(gpInfo.getA9());
			TextView issuanceShares=(TextView)gia.findViewById(R.id.a8);
			issuanceShares.setText(gpInfo.getA8());
			TextView listingDate=(TextView)gia.findViewById(R.id.a6);
			listingDate.setText(gpInfo.getA6());
			TextView pe=(TextView)gia.findViewById(R.id.a11);
			pe.setText(gpInfo.getA11());
			TextView totalCapital=(TextView)gia.findViewById(R.id.a14);
			totalCapital.setText(gpInfo.getA14());
			
			
			
		}
		
		
		
		// Called after the views are filled or skipped, so the activity hears about both success
		// and failure.
		mBindData.bindData(2,result);
	}
	


}
