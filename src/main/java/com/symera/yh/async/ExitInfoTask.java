/*
 * Loads one ExitInfo record in the background and fills the ExitInfoActivity's text views with its
 * fields on the main thread. execute takes the activity, which is also used as the IBindData
 * callback, and the record's id as a String. Whether or not loading worked, bindData is called
 * last with a map whose "result" entry holds the record or null.
 */
package com.symera.yh.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.ExitInfoActivity;
import com.symera.yh.pojo.ExitInfo;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class ExitInfoTask extends AsyncTask<Object, Integer, ExitInfo>{
	ExitInfo exitInfo;
	int status;
	/**主Activity**/
	private ExitInfoActivity eia;
	private IBindData mBindData;
	Map map;
	
	@Override
	protected ExitInfo doInBackground(Object... params) {
		// Both casts use params[0], so the activity passed must be an ExitInfoActivity that
		// implements IBindData, or a ClassCastException is thrown on the worker thread.
		eia = (ExitInfoActivity)params[0];
		mBindData = (IBindData)params[0];
		
		try {
			/** 调用接口方法，取并赋值*/
			exitInfo = PedailyService.getExitInfo((String)params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return exitInfo;
	}
	
	@Override
	protected void onPostExecute(ExitInfo result) {
		super.onPostExecute(result);

		/** 把返回的数据赋值给成员变量*/
		exitInfo = result;
		/** 对控件的初始化渲染*/
		
		/** 判断数据是否为空*/
		if (exitInfo!=null){
			/** 名字NAME*/
			TextView name = (TextView)eia.findViewById(R.id.name);
			name.setText(exitInfo.getName());
			
			/** TZJG*/
			TextView tzjg = (TextView)eia.findViewById(R.id.tzjg);
			tzjg.setText(exitInfo.getTzjg());
			
			/** TZR*/
			TextView tzr = (TextView)eia.findViewById(R.id.tzr);
			tzr.setText(exitInfo.getTzr());
			
			/** QY*/
			TextView qy = (TextView)eia.findViewById(R.id.qy);
			qy.setText(exitInfo.getQy());
			
			/** 行业HY*/
			TextView hy = (TextView)eia.findViewById(R.id.hy);
			hy.setText(exitInfo.getHy());
			
			/** ZTZJE*/
			TextView ztzje = (TextView)eia.findViewById(R.id.ztzje);
			ztzje.setText(exitInfo.getZtzje());
			
			/** TCSJ*/
			TextView tcsj = (TextView)eia.findViewById(R.id.tcsj);
			tcsj.setText(exitInfo.getTcsj());
			
			/** TCFS*/
			TextView tcfs = (TextView)eia.findViewById(R.id.tcfs);
			tcfs.setText(exitInfo.getTcfs());
			
			/** SSDD*/
			TextView ssdd = (TextView)eia.findViewById(R.id.ssdd);
			ssdd.setText(exitInfo.getSsdd());
			
			/** NBSYL*/
			TextView nbsyl = (TextView)eia.findViewById(R.id.nbsyl);
			nbsyl.setText(exitInfo.getNbsyl());
			
			/** ZMHBBS*/
			TextView zmhbbs = (TextView)eia.findViewById(R.id.zmhbbs);
			zmhbbs.setText(exitInfo.getZmhbbs());
			
			/** TCSJGS*/
			TextView tcsjgs = (TextView)eia.findViewById(R.id.tcsjgs);
			tcsjgs.setText(exitInfo.getTcsjgs());
			
			/** JJ*/
			TextView jj = (TextView)eia.findViewById(R.id.jj);
			String jjtext = exitInfo.getJj();
			// A jj text longer than 7 characters shows as its first 7 plus "...", so 12 characters
			// become 10; it must not be null.
			if (jjtext.length()>7){
				jjtext = jjtext.substring(0, 7);
				jjtext += "...";
			}
			jj.setText(jjtext);
		}
	
		/** 把结果交给绑定数据的回调*/
		Map map = new HashMap();
		map.put("result", result);
		mBindData.bindData(status, map);
		
	}
	
}
