/*
 * Loads one BDInfo record off the main thread and, back on the main thread, writes its name, fbjg,
 * dq, hy, fbsj and jj into the activity's text views. execute must be given the BDInfoActivity,
 * which must also implement IBindData, and the record's id as a String. After the views, the
 * result is always passed to the activity's bindData, wrapped in a map under "result".
 */
package com.symera.yh.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.BDInfoActivity;
import cn.galdatec.all.pojo.BDInfo;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class BDInfoTask extends AsyncTask<Object, Integer, BDInfo>{
	BDInfo bdInfo;
	int status;
	/**主Activity**/
	private BDInfoActivity bia;
	private IBindData mBindData;
	Map map;
	
	@Override
	protected BDInfo doInBackground(Object... params) {
		bia = (BDInfoActivity)params[0];
		mBindData = (IBindData)params[0];
		
		try {
			/** 调用接口方法，取并赋值*/
			bdInfo = PedailyService.getBDInfo((String)params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return bdInfo;
	}
	
	@Override
	protected void onPostExecute(BDInfo result) {
		super.onPostExecute(result);

		/** 把返回的数据赋值给成员变量*/
		bdInfo = result;
		/** 对控件的初始化渲染*/
		
		/** 判断数据是否为空*/
		if (bdInfo!=null){
			/** Name*/
			TextView name = (TextView)bia.findViewById(R.id.name);
			name.setText(bdInfo.getName());
			
			/** FBJG*/
			TextView fbjg = (TextView)bia.findViewById(R.id.fbjg);
			fbjg.setText(bdInfo.getFbjg());
			
			/** DQ*/
			TextView dq = (TextView)bia.findViewById(R.id.dq);
			dq.setText(bdInfo.getDq());
			
			/** 行业*/
			TextView hy = (TextView)bia.findViewById(R.id.hy);
			hy.setText(bdInfo.getHy());
			
			/** 发布时间FBSJ*/
			TextView fbsj = (TextView)bia.findViewById(R.id.fbsj);
			fbsj.setText(bdInfo.getFbsj());
			
			/** 简介JJ*/
			TextView jj = (TextView)bia.findViewById(R.id.jj);
			jj.setText(bdInfo.getJj());
		}
	
		/** 把结果交给绑定数据的回调*/
		Map map = new HashMap();
		map.put("result", result);
		mBindData.bindData(status, map);
		
	}
	
}
