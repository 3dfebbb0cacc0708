/*
 * Loads one company's details in the background, fills the activity's text views from the QyInfo
 * stored under "qyInfo", and then notifies the activity through IBindData with code 2. params[0]
 * is the activity, which must also implement IBindData. params[1] is the string passed to
 * PedailyService.getQyInfo, and params[2] is an Integer status; only status 0 performs the fetch.
 * The view lookups happen in onPostExecute because AsyncTask runs that method on the UI thread.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.QyInfoActivity;
import cn.galdatec.all.pojo.QyInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class QyInfoTask extends AsyncTask<Object, Integer, Map> {
	
	Map map;
	int status;
	QyInfo qyInfo;
	private IBindData mBindData;
	private QyInfoActivity qia;

	@Override
	protected Map doInBackground(Object... params) {
		qia = ((QyInfoActivity) params[0]);
		status = (Integer) params[2];
		mBindData = (IBindData) params[0];
		
		try {
			if (status == 0) {
				map = PedailyService.getQyInfo((String)params[1]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);			
		// A null result, from a skipped or failed fetch, leaves qyInfo null, so no view is
		// touched.
		qyInfo = result != null ? (QyInfo) result.get("qyInfo") : null;
		
		if (qyInfo != null) {
			
			TextView id =  (TextView) this.qia.findViewById(R.id.id);
			id.setText(qyInfo.getId());
			
		    TextView name =  (TextView) this.qia.findViewById(R.id.name);
			String n=qyInfo.getName();
			// Names longer than 18 characters are cut to 15 characters plus "...". For example, a
			// 20-character name is shown as 18 characters. Names of 18 or fewer characters are
			// shown whole.
			if(n.length()>18)
				name.setText(n.substring(0, 15)+"...");
			else
				name.setText(n);
			
			TextView jc =  (TextView) this.qia.findViewById(R.id.jc);
			jc.setText(qyInfo.getJc());
			
		    TextView clsj =  (TextView) this.qia.findViewById(R.id.clsj);
			clsj.setText(qyInfo.getClsj());
			
			TextView wz =  (TextView) this.qia.findViewById(R.id.wz);
			wz.setText(qyInfo.getWz());
			
			TextView hy =  (TextView) this.qia.findViewById(R.id.hy);
			hy.setText(qyInfo.getHy());
			
			TextView gszb =  (TextView) this.qia.findViewById(R.id.gszb);
			gszb.setText(qyInfo.getGszb());
			
			TextView zcdd =  (TextView) this.qia.findViewById(R.id.zcdd);
			zcdd.setText(qyInfo.getZcdd());
		
			TextView zczb =  (TextView) this.qia.findViewById(R.id.zczb);
			zczb.setText(qyInfo.getZczb());
			
			TextView zblx =  (TextView) this.qia.findViewById(R.id.zblx);
			zblx.setText(qyInfo.getZblx());
			
			TextView gslx =  (TextView) this.qia.findViewById(R.id.gslx);
			gslx.setText(qyInfo.getGslx());
			
			TextView gszt =  (TextView) this.qia.findViewById(R.id.gszt);
			gszt.setText(qyInfo.getGszt());			
			
			TextView vcpezc =  (TextView) this.qia.findViewById(R.id.vcpezc);
			vcpezc.setText(qyInfo.getVcpezc());			
			
			TextView sfss =  (TextView) this.qia.findViewById(R.id.sfss);
			sfss.setText(qyInfo.getSfss());	
		
			TextView qygs =  (TextView) this.qia.findViewById(R.id.qygs);
			qygs.setText(qyInfo.getQygs());
			String s=qygs.getText().toString();
			// hide the profile section when there is no profile text
			if(s.equals(""))
			{
				// The layout and its divider image are hidden together, so the whole profile block
				// disappears.
				LinearLayout ll=(LinearLayout) this.qia.findViewById(R.id.jjgs);
				ll.setVisibility(View.GONE);
				ImageView iv=(ImageView) this.qia.findViewById(R.id.jjgsline);
				iv.setVisibility(View.GONE);
			}
		}
		// This runs even when result is null, so the activity's handler for code 2 must accept a
		// null map.
		mBindData.bindData(2, result);				
	}
}
