/*
 * Adapts GLTD items to cz_gltd_item rows, binding getA1 to xm, getA4 to dh, getA2 to yx and getA3
 * to zw. Rows are inflated once per position and then served from viewMap by getView.
 */
package cn.mivirel.fund.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.GLTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *
 * 管理团队List适配器
 *
 */
public class GLTDAdapter  extends ArrayAdapter<GLTD> {
	

	/**
	 * Cache of built rows keyed by list position.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	public GLTDAdapter(Activity activity, List<GLTD> gltdList) {
		super(activity, 0, gltdList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null)   {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_gltd_item, null);
			GLTD gltd = getItem(position);
			
			// View ids and getter numbers are not in the same order, so when the layout changes,
			// match each getter to its id here.
			TextView a1 = (TextView) rowView.findViewById(R.id.xm);
			a1.setText(gltd.getA1());
			
			TextView a4 = (TextView) rowView.findViewById(R.id.dh);
			a4.setText(gltd.getA4());
			
			TextView a2 = (TextView) rowView.findViewById(R.id.yx);
			a2.setText(gltd.getA2());
			TextView a3 = (TextView) rowView.findViewById(R.id.zw);
			a3.setText(gltd.getA3());
			
			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
