/*
 * Loads a fund's details in the background and, on the main thread, writes the FundInfo found
 * under the "fundInfo" key into the FundInfoActivity's text views. execute takes the activity,
 * which must also implement IBindData, the fund id String and an Integer status; only status 0
 * loads anything. The map is then always passed to bindData with code 2, even when it is null.
 */
package com.symera.yh.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.FundInfoActivity;
import com.symera.yh.adapter.MJAdapter;
import cn.galdatec.all.pojo.FundInfo;
import cn.galdatec.all.pojo.MJ;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.List;
import java.util.Map;

public class FundInfoTask extends AsyncTask<Object, Integer, Map>{
	FundInfo fundInfo;
	List<MJ> mjList;
	int status;
	/**主Activity**/
	private FundInfoActivity fia;
	/** 控件*/
	private ProgressDialog progressDialog;
	private MJAdapter listAdapter;
	private MJAdapter listAdapter1;
	private ListView myListView;
	private ListView myListView1;
	private IBindData mBindData;
	Map map;
	
	@Override
	protected Map doInBackground(Object... params) {
		fia = (FundInfoActivity)params[0];
		
		status= (Integer)params[2];
		mBindData = (IBindData)params[0];
		try {
			// With any status other than 0, or when getFundInfo throws, map stays null and no
			// views are filled.
			if (status==0){
				/** 调用接口方法，取并赋值*/
				map = PedailyService.getFundInfo((String)params[1]);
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
		/** 调用失败时result为空*/
		fundInfo = result != null ? (FundInfo)result.get("fundInfo") : null;
		if (fundInfo!=null){
			/** name*/
			TextView a0 = (TextView)fia.findViewById(R.id.a0);
			String name = fundInfo.getA0();
			// Names over 18 characters show their first 15 plus "...", so a 20 character name
			// becomes 18; a name of exactly 18 is shown whole.
			if (name.length()>18){
				a0.setText(name.substring(0, 15)+"...");
			}else{
				a0.setText(name);
			}
			
			TextView a11 = (TextView)fia.findViewById(R.id.a11);
			a11.setText(fundInfo.getA11());
			
			TextView a12 = (TextView)fia.findViewById(R.id.a12);
			a12.setText(fundInfo.getA12());
			
			TextView a6 = (TextView)fia.findViewById(R.id.a6);
			a6.setText(fundInfo.getA6());
			
			TextView a10 = (TextView)fia.findViewById(R.id.a10);
			a10.setText(fundInfo.getA10());
			
			TextView a7 = (TextView)fia.findViewById(R.id.a7);
			a7.setText(fundInfo.getA7());
			
			TextView a8 = (TextView)fia.findViewById(R.id.a8);
			a8.setText(fundInfo.getA8());
			
			TextView a5 = (TextView)fia.findViewById(R.id.a5);
			a5.setText(fundInfo.getA5());
			
			/** a13为空时隐藏jjgs区域*/
			TextView a13 = (TextView)fia.findViewById(R.id.a13);
			a13.setText(fundInfo.getA13());
			// The text is set first and then checked, so an empty a13 hides both the jjgs block
			// and its jjgsline divider.
			if (a13.getText().toString().equals("")){
				LinearLayout ll = (LinearLayout)fia.findViewById(R.id.jjgs);
				ll.setVisibility(View.GONE);
				ImageView iv=(ImageView)fia.findViewById(R.id.jjgsline);
				iv.setVisibility(View.GONE);
			}
			
			TextView a16 = (TextView)fia.findViewById(R.id.a16);
			a16.setText(fundInfo.getA16());
			
			TextView a17 = (TextView)fia.findViewById(R.id.a17);
			a17.setText(fundInfo.getA17());
			
			TextView a15 = (TextView)fia.findViewById(R.id.a15);
			a15.setText(fundInfo.getA15());
		}
		// The code 2 is fixed here rather than taken from status.
		mBindData.bindData(2, result);
	}
}
