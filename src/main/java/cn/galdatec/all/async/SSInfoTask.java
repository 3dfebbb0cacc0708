/*
 * Loads listing details in the background and writes each SSInfo field found under "ssInfo" into
 * the matching text view of the SSInfoActivity. It then hands the raw result to the activity
 * through IBindData. params[0] is the activity, which must also implement IBindData, and params[1]
 * is the string passed to PedailyService.getSSInfo. No status value gates the fetch.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.SSInfoActivity;
import cn.galdatec.all.pojo.SSInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class SSInfoTask extends AsyncTask<Object, Integer, Map> {
	
	Map map;
	/**
	 * This field is never assigned, so the callback always receives 0.
	 */
	int status;
	SSInfo ssInfo;
	private IBindData mBindData;
	private SSInfoActivity bia;

	@Override
	protected Map doInBackground(Object... params) {
		bia = ((SSInfoActivity) params[0]);
		mBindData = (IBindData) params[0];
		
		try {
				map = PedailyService.getSSInfo((String)params[1]);
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);			
		// A null result from a failed fetch skips every view update.
		ssInfo = result == null ? null : (SSInfo) result.get("ssInfo");
		
		if (ssInfo != null) {
			
			TextView id =  (TextView) this.bia.findViewById(R.id.id);
			id.setText(ssInfo.getId());
			
		    TextView name =  (TextView) this.bia.findViewById(R.id.name);
			name.setText(ssInfo.getName());
			
		    TextView ssgs =  (TextView) this.bia.findViewById(R.id.ssgs);
			ssgs.setText(ssInfo.getSsgs());
			
			TextView sssj =  (TextView) this.bia.findViewById(R.id.sssj);
			sssj.setText(ssInfo.getSssj());
			
			TextView gpdm =  (TextView) this.bia.findViewById(R.id.gpdm);
			gpdm.setText(ssInfo.getGpdm());
			
			TextView fxj =  (TextView) this.bia.findViewById(R.id.fxj);
			fxj.setText(ssInfo.getFxj());
			
			TextView gb =  (TextView) this.bia.findViewById(R.id.gb);
			gb.setText(ssInfo.getGb());
		
			TextView fxsjl =  (TextView) this.bia.findViewById(R.id.fxsjl);
			fxsjl.setText(ssInfo.getFxsjl());
			
			TextView srspj =  (TextView) this.bia.findViewById(R.id.srspj);
			srspj.setText(ssInfo.getSrspj());
			
			TextView gkcergbs =  (TextView) this.bia.findViewById(R.id.gkcergbs);
			gkcergbs.setText(ssInfo.getGkcergbs());
			
			TextView jys =  (TextView) this.bia.findViewById(R.id.jys);
			jys.setText(ssInfo.getJys());			
			
			TextView cze =  (TextView) this.bia.findViewById(R.id.cze);
			cze.setText(ssInfo.getCze());			
			
			TextView fxl =  (TextView) this.bia.findViewById(R.id.fxl);
			fxl.setText(ssInfo.getFxl());	
		
			TextView fxsyl =  (TextView) this.bia.findViewById(R.id.fxsyl);
			fxsyl.setText(ssInfo.getFxsyl());
			
			TextView srkpj =  (TextView) this.bia.findViewById(R.id.srkpj);
			srkpj.setText(ssInfo.getSrkbj());
			
			TextView srssbx =  (TextView) this.bia.findViewById(R.id.srssbx);
			// This is the only field shown with a percent sign appended to the raw value.
			srssbx.setText(ssInfo.getSrssbx()+"%");
			
			TextView zssfy =  (TextView) this.bia.findViewById(R.id.zssfy);
			zssfy.setText(ssInfo.getZssfy());
			
			TextView gs =  (TextView) this.bia.findViewById(R.id.sssjgs);
			gs.setText(ssInfo.getGs());
			
		}
		// This runs even for a null result, so the activity must accept a null map.
		mBindData.bindData(status, result);				
	}
}
