/*
 * Loads one company record off the UI thread and fills the details screen with it. doInBackground
 * fetches a map from PedailyService only when the status argument is 0. onPostExecute then reads
 * the map's "qyInfo" entry and writes each field into a TextView of the same activity. Last, it
 * hands the map to that activity's bindData with code 2, so the activity passed first is both the
 * view source and the callback.
 */
package com.symera.tz.async;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.QyInfoActivity;
import cn.galdatec.all.pojo.QyInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;

import java.util.Map;

public class QyInfoTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;
	QyInfo qyInfo;
	Map map;
	int status;
	private QyInfoActivity qia;

	@Override
	protected Map doInBackground(Object... params) {
		// params[0] is cast twice, so it must be a QyInfoActivity that also implements IBindData;
		// params[1] is the id string and params[2] an Integer.
		qia = (QyInfoActivity) params[0];
		status = (Integer) params[2];
		mBindData = (IBindData) params[0];
		try {
			// Any other status leaves map null, which onPostExecute treats as no data.
			if (status == 0)
				map = PedailyService.getQyInfo((String) params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return map;

	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		qyInfo = result == null ? null : (QyInfo) result.get("qyInfo");
		if (qyInfo != null) {
			TextView id = (TextView) qia.findViewById(R.id.id);
			id.setText(qyInfo.getId());
			TextView name = (TextView) qia.findViewById(R.id.name);
			String n = qyInfo.getName();
			// Names over 18 characters are cut to 15 plus "...", so a 20-character name shows as
			// 18 characters.
			if (n.length() > 18)
				name.setText(n.substring(0, 15) + "...");
			else
				name.setText(n);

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
			// An empty qygs text hides the whole jjgs row and its jjgsline image.
			if (qygs.getText().toString().equals("")) {
				LinearLayout ll = (LinearLayout) qia.findViewById(R.id.jjgs);
				ll.setVisibility(View.GONE);
				ImageView iv = (ImageView) qia.findViewById(R.id.jjgsline);
				iv.setVisibility(View.GONE);
			}
		}

		// Runs even when result is null, so the callback must accept a null map.
		mBindData.bindData(2, result);
	}

}
