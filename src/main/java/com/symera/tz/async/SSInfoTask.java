/*
 * Loads one SSInfo record in the background and writes its fields into the SSInfoActivity passed
 * as params[0]. That activity also receives the map through bindData. Unlike the company task, the
 * fetch always runs, and the callback fires whether or not data came back.
 */
package com.symera.tz.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.SSInfoActivity;
import cn.galdatec.all.pojo.SSInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class SSInfoTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;
	SSInfo ssInfo;
	Map map;
	int status;
	private SSInfoActivity bia;

	@Override
	protected Map doInBackground(Object... params) {
		// params[0] must be an SSInfoActivity that implements IBindData; params[1] is the id
		// string passed to getSSInfo.
		bia = (SSInfoActivity) params[0];
		mBindData = (IBindData) params[0];

		try {
			map = PedailyService.getSSInfo((String) params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return map;

	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// A null result, or a map without an "ssInfo" entry, skips all view updates.
		ssInfo = result == null ? null : (SSInfo) result.get("ssInfo");
		if (ssInfo != null) {
			TextView id = (TextView) bia.findViewById(R.id.id);
			id.setText(ssInfo.getId());
			TextView name = (TextView) bia.findViewById(R.id.name);
			name.setText(ssInfo.getName());
			TextView ssgs = (TextView) bia.findViewById(R.id.ssgs);
			ssgs.setText(ssInfo.getSsgs());
			TextView sssj = (TextView) bia.findViewById(R.id.sssj);
			sssj.setText(ssInfo.getSssj());
			TextView gpdm = (TextView) bia.findViewById(R.id.gpdm);
			gpdm.setText(ssInfo.getGpdm());
			TextView fxj = (TextView) bia.findViewById(R.id.fxj);
			fxj.setText(ssInfo.getFxj());
			TextView gb = (TextView) bia.findViewById(R.id.gb);
			gb.setText(ssInfo.getGb());
			TextView fxsjl = (TextView) bia.findViewById(R.id.fxsjl);
			fxsjl.setText(ssInfo.getFxsjl());
			TextView srspj = (TextView) bia.findViewById(R.id.srspj);
			srspj.setText(ssInfo.getSrspj());
			TextView gkcergbs = (TextView) bia.findViewById(R.id.gkcergbs);
			gkcergbs.setText(ssInfo.getGkcergbs());
			TextView jys = (TextView) bia.findViewById(R.id.jys);
			jys.setText(ssInfo.getJys());

			TextView cze = (TextView) bia.findViewById(R.id.cze);
			cze.setText(ssInfo.getCze());
			TextView fxl = (TextView) bia.findViewById(R.id.fxl);
			fxl.setText(ssInfo.getFxl());
			TextView fxsyl = (TextView) bia.findViewById(R.id.fxsyl);
			fxsyl.setText(ssInfo.getFxsyl());
			TextView srkpj = (TextView) bia.findViewById(R.id.srkpj);
			srkpj.setText(ssInfo.getSrkbj());
			TextView srssbx = (TextView) bia.findViewById(R.id.srssbx);
			// The percent sign is added here to the raw getSrssbx value; string concatenation
			// turns a null value into "null%".
			srssbx.setText(ssInfo.getSrssbx() + "%");
			TextView zssfy = (TextView) bia.findViewById(R.id.zssfy);
			zssfy.setText(ssInfo.getZssfy());

			TextView gs = (TextView) bia.findViewById(R.id.sssjgs);
			gs.setText(ssInfo.getGs());
		}

		// status is never assigned in this class, so the code passed is always 0, and result may
		// be null here.
		mBindData.bindData(status, result);
	}

}
