/*
 * Fetches one company's detail record off the UI thread, then on the UI thread copies its fields
 * into text views of the QyInfoActivity given as the first argument. doInBackground calls
 * PedailyService.getQyInfo only when the status argument is 0. It returns the map it got, or null
 * after any throwable. onPostExecute fills the screen from the "qyInfo" entry and hides the
 * company block when that text is empty. It then always hands the raw result to the same activity
 * through IBindData with code 2.
 */
package com.symera.yh.async;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.QyInfoActivity;
import com.symera.yh.pojo.QyInfo;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;

import java.util.Map;

public class QyInfoTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;
	private QyInfoActivity qia;
	int status;
	Map map;
	QyInfo qyInfo;

	@Override
	protected Map doInBackground(Object... params) {
		// Argument order is [0] the activity, used both as view owner and as IBindData callback,
		// [1] the id string for the service and [2] an Integer status; a non-Integer at [2] throws
		// ClassCastException here, outside the try.
		qia = (QyInfoActivity) params[0];
		status = (Integer) params[2];
		mBindData = (IBindData) params[0];

		try {
			if (status == 0) {
				// Any other status leaves the map field as it was, which is null on a fresh task,
				// so null is returned.
				map = PedailyService.getQyInfo((String) params[1]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return map;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// A null result and a map without a "qyInfo" entry are both handled by skipping all the
		// view updates below.
		qyInfo = result == null ? null : (QyInfo) result.get("qyInfo");

		if (qyInfo != null) {

			TextView id = (TextView) qia.findViewById(R.id.id);
			id.setText(qyInfo.getId());

			TextView name = (TextView) qia.findViewById(R.id.name);
			String n = qyInfo.getName();
			// Names over 18 characters are cut to 15 plus "...", so a 20-character name shows its
			// first 15 and then the dots; names of 16 to 18 characters are shown whole.
			if (n.length() > 18) {

				name.setText(n.substring(0, 15) + "...");
			} else {
				name.setText(n);
			}

			TextView jc = (TextView) qia.findViewById(R.id.jc);
			jc.setText(qyInfo.getJc());

			TextView clsj = (TextView) qia.findViewById(R.id.clsj);
			clsj.setText(qyInfo.getClsj());

			TextView wz = (TextView) qia.findViewById(R.id.wz);
			wz.setText(qyInfo.getWz());

			TextView hy = (TextView) qia.findViewById(R.id.hy);
			hy.setText(qyInfo.getHy());

			TextView gszb = (TextView) qia.findViewById(R.id.gszb);
			gszb.setText(qyInfo.getGszb());

			TextView zcdd = (TextView) qia.findViewById(R.id.zcdd);
			zcdd.setText(qyInfo.getZcdd());

			TextView zczb = (TextView) qia.findViewById(R.id.zczb);
			zczb.setText(qyInfo.getZczb());

			TextView zblx = (TextView) qia.findViewById(R.id.zblx);
			zblx.setText(qyInfo.getZblx());

			TextView gslx = (TextView) qia.findViewById(R.id.gslx);
			gslx.setText(qyInfo.getGslx());

			TextView gszt = (TextView) qia.findViewById(R.id.gszt);
			gszt.setText(qyInfo.getGszt());

			TextView vcpezc = (TextView) qia.findViewById(R.id.vcpezc);
			vcpezc.setText(qyInfo.getVcpezc());

			TextView sfss = (TextView) qia.findViewById(R.id.sfss);
			sfss.setText(qyInfo.getSfss());

			TextView qygs = (TextView) qia.findViewById(R.id.qygs);

			qygs.setText(qyInfo.getQygs());
			//基本公司文本为空时，基本公司模块不显示
			if(qygs.getText().toString().equals("")){
				LinearLayout ll=(LinearLayout) qia.findViewById(R.id.jjgs);
				ll.setVisibility(View.GONE);
				
				ImageView iv=(ImageView) qia.findViewById(R.id.jjgsline);
				iv.setVisibility(View.GONE);

			}

		}

		// Runs on every outcome, including null, so the activity hears about failures too; the
		// code 2 is fixed and does not depend on status.
		mBindData.bindData(2, result);
	}

}
