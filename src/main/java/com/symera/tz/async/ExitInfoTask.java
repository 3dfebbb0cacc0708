/*
 * Retrieves an ExitInfo record by id in the background and fills the text views of an
 * ExitInfoActivity with it. params[0] is the activity, used both for view lookup and as the
 * IBindData callback. params[1] is the id given to PedailyService.getExitInfo. A thrown error is
 * printed and yields null; then no views change, but bindData is still called with the null
 * wrapped in a map.
 */
package com.symera.tz.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.ExitInfoActivity;
import com.symera.yh.pojo.ExitInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class ExitInfoTask extends AsyncTask<Object, Integer, ExitInfo>{

	ExitInfo exitInfo;
	private IBindData mBindData;
	Map map;
	int status;
	
	private ExitInfoActivity eia;

	@Override
	protected ExitInfo doInBackground(Object... params) {
		eia = (ExitInfoActivity)params[0];
		mBindData = (IBindData)params[0];
		
		try {
			exitInfo = PedailyService.getExitInfo((String)params[1]);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return exitInfo;
	}
	
	protected void onPostExecute(ExitInfo result) {  
       super.onPostExecute(result);  
	   
       exitInfo = result;
       
       if (exitInfo != null){
	       TextView name = (TextView)eia.findViewById(R.id.name);name.setText(exitInfo.getName());
	       TextView tzjg = (TextView)eia.findViewById(R.id.tzjg);tzjg.setText(exitInfo.getTzjg());
	       TextView tzr = (TextView)eia.findViewById(R.id.tzr);tzr.setText(exitInfo.getTzr());
	       TextView qy = (TextView)eia.findViewById(R.id.qy);qy.setText(exitInfo.getQy());
	       TextView hy = (TextView)eia.findViewById(R.id.hy);hy.setText(exitInfo.getHy());
	       TextView ztzje = (TextView)eia.findViewById(R.id.ztzje);ztzje.setText(exitInfo.getZtzje());
	       TextView tcsj = (TextView)eia.findViewById(R.id.tcsj);tcsj.setText(exitInfo.getTcsj());
	       TextView tcfs = (TextView)eia.findViewById(R.id.tcfs);tcfs.setText(exitInfo.getTcfs());
	       TextView ssdd = (TextView)eia.findViewById(R.id.ssdd);ssdd.setText(exitInfo.getSsdd());
	       TextView nbsyl = (TextView)eia.findViewById(R.id.nbsyl);nbsyl.setText(exitInfo.getNbsyl());
	       TextView zmhbbs = (TextView)eia.findViewById(R.id.zmhbbs);zmhbbs.setText(exitInfo.getZmhbbs());
	       TextView tcsjgs = (TextView)eia.findViewById(R.id.tcsjgs);tcsjgs.setText(exitInfo.getTcsjgs());
	       TextView jj = (TextView)eia.findViewById(R.id.jj);
	       String jjtext = exitInfo.getJj();
	       // When longer than 7 characters, the jj text keeps only its first 7 plus "...", so a
	       // 12-character value shows as 10 characters.
	       if (jjtext.length()>7){
	    	   jjtext = jjtext.substring(0,7)+"...";
	       }
	       jj.setText(jjtext);
	       
       }
       
       // This local map hides the map field. The result is stored under "result", and status is 0
       // because nothing in this class sets it.
       Map map = new HashMap();
       map.put("result", result);
       
       mBindData.bindData(status, map);
	}
}
