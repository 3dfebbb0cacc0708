/*
 * Loads a fund's details by the id string in params[1] and shows them on the FundInfoActivity
 * given as params[0], which is also the IBindData callback. The Integer in params[2] decides
 * whether the request runs: only 0 fetches, and any other value leaves the result null.
 * onPostExecute reads the FundInfo from the "fundInfo" key of the service map, fills the header
 * text views and hides the jjgs section when a13 is empty. It then calls bindData with status 2.
 */
package com.symera.tz.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.FundInfoActivity;
import com.symera.tz.adapter.MJAdapter;
import cn.galdatec.all.pojo.FundInfo;
import cn.galdatec.all.pojo.MJ;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.List;
import java.util.Map;

public class FundInfoTask extends AsyncTask<Object, Integer, Map> {

	FundInfo fundInfo;
	private ProgressDialog progressDialog;
	private IBindData mBindData;
	Map map;
	List<MJ> mjList;
	int status;
	private ListView myListView,myListView1;
	private MJAdapter listAdapter,listAdapter1;
	
	private FundInfoActivity fia;

	@SuppressWarnings("unchecked")
	@Override
	protected Map doInBackground(Object... params) {
		fia = (FundInfoActivity)params[0];	
		status = (Integer)params[2];
		mBindData = (IBindData)params[0];
		
		try {
			if (status == 0) {
				map = PedailyService.getFundInfo((String)params[1]);
			} 

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}
	
	protected void onPostExecute(Map result) {  
       super.onPostExecute(result);  
	   
       fundInfo = result == null ? null : (FundInfo)result.get("fundInfo");
       
       if (fundInfo != null){
	       TextView a0 = (TextView)fia.findViewById(R.id.a0);
	       String name = fundInfo.getA0();
	       // Names over 18 characters are cut to 15 plus "...", so a 20-character name becomes 18
	       // characters. Names of 16 to 18 characters show in full.
	       if (name.length()>18) {
	    	   a0.setText(name.substring(0,15)+"...");
	       } else {
	    	   a0.setText(name);
	       }
	       TextView a11 = (TextView)fia.findViewById(R.id.a11);a11.setText(fundInfo.getA11());
	       TextView a12 = (TextView)fia.findViewById(R.id.a12);a12.setText(fundInfo.getA12());
	       TextView a6 = (TextView)fia.findViewById(R.id.a6);a6.setText(fundInfo.getA6());
	       TextView a10 = (TextView)fia.findViewById(R.id.a10);a10.setText(fundInfo.getA10());
	       TextView a7 = (TextView)fia.findViewById(R.id.a7);a7.setText(fundInfo.getA7());
	       TextView a8 = (TextView)fia.findViewById(R.id.a8);a8.setText(fundInfo.getA8());
	       TextView a5 = (TextView)fia.findViewById(R.id.a5);a5.setText(fundInfo.getA5());
	       
	       TextView a13 = (TextView)fia.findViewById(R.id.a13);a13.setText(fundInfo.getA13());
	       // The empty check reads back the text just set on the view. When it is empty, both the
	       // jjgs layout and its jjgsline image are hidden.
	       if (a13.getText().toString().equals("")){
	    	   LinearLayout ll = (LinearLayout)fia.findViewById(R.id.jjgs);ll.setVisibility(View.GONE);
	    	   ImageView iv = (ImageView)fia.findViewById(R.id.jjgsline);iv.setVisibility(View.GONE);
	       }
	       
	       TextView a16 = (TextView)fia.findViewById(R.id.a16);a16.setText(fundInfo.getA16());
	       TextView a17 = (TextView)fia.findViewById(R.id.a17);a17.setText(fundInfo.getA17());
	       TextView a15 = (TextView)fia.findViewById(R.id.a15);a15.setText(fundInfo.getA15());
       }
       
       // The status passed is always 2, not the value from params[2], and a null result is passed
       // on too.
       mBindData.bindData(2, result);
	}

}
