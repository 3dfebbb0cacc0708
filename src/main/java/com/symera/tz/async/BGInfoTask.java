/*
 * Fetches a BGInfo record through PedailyService in the background and writes its fields into text
 * views a0 to a28 of a BGInfoActivity. params[0] must be that activity and must also implement
 * IBindData; params[1] is the id string passed to the service. The service returns a map, and the
 * record is read from its "bgInfo" key. After the views are filled, the same map, or null if the
 * call threw, is handed to bindData.
 */
package com.symera.tz.async;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.BGInfoActivity;
import cn.galdatec.all.pojo.BGInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class BGInfoTask extends AsyncTask<Object, Integer, Map>{

	BGInfo bgInfo;
	private IBindData mBindData;
	Map map;
	int status;
	
	private BGInfoActivity bia;

	@SuppressWarnings("unchecked")
	@Override
	protected Map doInBackground(Object... params) {
		bia = (BGInfoActivity)params[0];
		mBindData = (IBindData)params[0];
		
		try {
			// A thrown error leaves map null, so onPostExecute skips every view update.
			map = PedailyService.getBGInfo((String)params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}
	
	protected void onPostExecute(Map result) {  
       super.onPostExecute(result);  
	   
       // Guards against both a null map and a map without "bgInfo". Either case leaves all the
       // screen's text views untouched.
       bgInfo = result != null ? (BGInfo)result.get("bgInfo") : null;
       
       if (bgInfo != null){
	       TextView a0 = (TextView)bia.findViewById(R.id.a0);a0.setText(bgInfo.getA0());
	       TextView a1 = (TextView)bia.findViewById(R.id.a1);a1.setText(bgInfo.getA1());
	       TextView a2 = (TextView)bia.findViewById(R.id.a2);a2.setText(bgInfo.getA2());
	       TextView a3 = (TextView)bia.findViewById(R.id.a3);a3.setText(bgInfo.getA3());
	       TextView a4 = (TextView)bia.findViewById(R.id.a4);a4.setText(bgInfo.getA4());
	       TextView a5 = (TextView)bia.findViewById(R.id.a5);a5.setText(bgInfo.getA5());
	       TextView a6 = (TextView)bia.findViewById(R.id.a6);a6.setText(bgInfo.getA6());
	       TextView a7 = (TextView)bia.findViewById(R.id.a7);a7.setText(bgInfo.getA7());
	       TextView a8 = (TextView)bia.findViewById(R.id.a8);a8.setText(bgInfo.getA8());
	       // a9, a16 and a23 get a fixed Chinese label placed before the value, so these three
	       // views never show the bare value.
	       TextView a9 = (TextView)bia.findViewById(R.id.a9);a9.setText("并购方"+bgInfo.getA9());
	       TextView a10 = (TextView)bia.findViewById(R.id.a10);a10.setText(bgInfo.getA10());
	       TextView a11 = (TextView)bia.findViewById(R.id.a11);a11.setText(bgInfo.getA11());
	       TextView a12 = (TextView)bia.findViewById(R.id.a12);a12.setText(bgInfo.getA12());
	       TextView a13 = (TextView)bia.findViewById(R.id.a13);a13.setText(bgInfo.getA13());
	       TextView a14 = (TextView)bia.findViewById(R.id.a14);a14.setText(bgInfo.getA14());
	       TextView a15 = (TextView)bia.findViewById(R.id.a15);a15.setText(bgInfo.getA15());
	       TextView a16 = (TextView)bia.findViewById(R.id.a16);a16.setText("被并购方"+bgInfo.getA16());
	       TextView a17 = (TextView)bia.findViewById(R.id.a17);a17.setText(bgInfo.getA17());
	       TextView a18 = (TextView)bia.findViewById(R.id.a18);a18.setText(bgInfo.getA18());
	       TextView a19 = (TextView)bia.findViewById(R.id.a19);a19.setText(bgInfo.getA19());
	       TextView a20 = (TextView)bia.findViewById(R.id.a20);a20.setText(bgInfo.getA20());
	       TextView a21 = (TextView)bia.findViewById(R.id.a21);a21.setText(bgInfo.getA21());
	       TextView a22 = (TextView)bia.findViewById(R.id.a22);a22.setText(bgInfo.getA22());
	       TextView a23 = (TextView)bia.findViewById(R.id.a23);a23.setText("卖方"+bgInfo.getA23());
	       TextView a24 = (TextView)bia.findViewById(R.id.a24);a24.setText(bgInfo.getA24());
	       TextView a25 = (TextView)bia.findViewById(R.id.a25);a25.setText(bgInfo.getA25());
	       TextView a26 = (TextView)bia.findViewById(R.id.a26);a26.setText(bgInfo.getA26());
	       TextView a27 = (TextView)bia.findViewById(R.id.a27);a27.setText(bgInfo.getA27());
	       TextView a28 = (TextView)bia.findViewById(R.id.a28);a28.setText(bgInfo.getA28());
	       
	       // The check uses the raw a23 value, not the labelled view text. The label added above
	       // therefore does not stop the mf section from being hidden when the value is null or
	       // empty.
	       if (bgInfo.getA23() == null || bgInfo.getA23().toString().equals("")){
	       		LinearLayout mf = (LinearLayout)bia.findViewById(R.id.mf);
	       		mf.setVisibility(View.GONE);
	       }
       }
       
       // Unlike BDInfoTask, the service map is passed through as is rather than wrapped under
       // "result". status stays at its default of 0 here.
       mBindData.bindData(status, result);
	}

}
