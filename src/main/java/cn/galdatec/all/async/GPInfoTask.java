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
		gpInfo=result==null?null:(GPInfo)result.get("gpInfo");
		if(gpInfo==null){
			
		}
		else{
			TextView name=(TextView)gia.findViewById(R.id.a2);
			String name1=gpInfo.getA2();
			if(name1.length()>18){
				
				name.setText(name1.substring(0, 18)+"...");
			}
			else{
				name.setText(name1);
			}
			TextView name2=(TextView)gia.findViewById(R.id.a13);
			name2.setText(gpInfo.getA13());
			TextView Industry=(TextView)gia.findViewById(R.id.a7);
			Industry.setText(gpInfo.getA7());
			TextView Issue_Price=(TextView)gia.findViewById(R.id.a9);
			Issue_Price.setText(gpInfo.getA9());
			TextView Issuance_Shares=(TextView)gia.findViewById(R.id.a8);
			Issuance_Shares.setText(gpInfo.getA8());
			TextView Listing_Date=(TextView)gia.findViewById(R.id.a6);
			Listing_Date.setText(gpInfo.getA6());
			TextView Pe=(TextView)gia.findViewById(R.id.a11);
			Pe.setText(gpInfo.getA11());
			TextView Total_Capital=(TextView)gia.findViewById(R.id.a14);
			Total_Capital.setText(gpInfo.getA14());
			
			
			
		}
		
		
		
		mBindData.bindData(2,result);
	}
	


}
