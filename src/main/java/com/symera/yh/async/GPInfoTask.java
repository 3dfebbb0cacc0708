/*
 * Loads one record by the id in params[1] off the UI thread and writes its fields into TextViews
 * of the GPInfoActivity in params[0]. It then notifies that same object through IBindData with
 * code 2, even for a null result. Only status 0 in params[2] fetches anything.
 */
package com.symera.yh.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.GPInfoActivity;
import cn.galdatec.all.pojo.GPInfo;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class GPInfoTask extends AsyncTask<Object, Integer, Map>{
	GPInfo gpInfo;
	int status;
	/**主Activity**/
	private GPInfoActivity gia;
	private IBindData mBindData;
	Map map;
	
	@Override
	protected Map doInBackground(Object... params) {
		gia = (GPInfoActivity)params[0];
		
		status= (Integer)params[2];
		mBindData = (IBindData)params[0];
		try {
			if (status==0){
				/** 调用接口方法，取并赋值*/
				map = PedailyService.getGPInfo((String)params[1]);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// A null result, or one without a "gpInfo" entry, skips every view update.
		gpInfo = result != null ? (GPInfo)result.get("gpInfo") : null;
		if (gpInfo!=null){
			/** name*/
			TextView a2 = (TextView)gia.findViewById(R.id.a2);
			String name = gpInfo.getA2();
			// Over 18 characters keeps the first 18 plus "...", so a 30-character name shows as 21
			// characters.
			if (name.length()>18){
				a2.setText(name.substring(0, 18)+"...");
			}else{
				a2.setText(name);
			}
			
			TextView a13 = (TextView)gia.findViewById(R.id.a13);
			a13.setText(gpInfo.getA13());
			
			TextView a7 = (TextView)gia.findViewById(R.id.a7);
			a7.setText(gpInfo.getA7());
			
			TextView a9 = (TextView)gia.findViewById(R.id.a9);
			a9.setText(gpInfo.getA9());
			
			TextView a8 = (TextView)gia.findViewById(R.id.a8);
			a8.setText(gpInfo.getA8());
			
			TextView a6 = (TextView)gia.findViewById(R.id.a6);
			a6.setText(gpInfo.getA6());
			
			TextView a11 = (TextView)gia.findViewById(R.id.a11);
			a11.setText(gpInfo.getA11());
			
			TextView a14 = (TextView)gia.findViewById(R.id.a14);
			a14.setText(gpInfo.getA14());
		}
		/** 通知activity关闭加载框*/
		mBindData.bindData(2, result);
	}
}
