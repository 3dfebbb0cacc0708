/*
 * Builds one tz_gltd_item row per GLTD item by copying four getters into four text views. Each
 * position's row is inflated once, cached in viewMap and returned as it is on later calls, so
 * convertView is never used.
 */
package com.symera.tz.adapter;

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
 * 管理团队列表适配器
 * 
 */
public class GLTDAdapter extends ArrayAdapter<GLTD> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public GLTDAdapter(Activity activity, List<GLTD> gltdList) {
		super(activity, 0, gltdList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_gltd_item, null);
			GLTD gltd = this.getItem(position);
			// Each getter is paired with a view by id, not by number: getA1 fills xm, getA4 fills
			// dh, getA2 fills yx and getA3 fills zw.
			TextView a1 = (TextView) rowView.findViewById(R.id.xm);
			a1.setText(gltd.getA1());
			TextView a4 = (TextView) rowView.findViewById(R.id.dh);
			a4.setText(gltd.getA4());
			TextView a2 = (TextView) rowView.findViewById(R.id.yx);
			a2.setText(gltd.getA2());
			TextView a3 = (TextView) rowView.findViewById(R.id.zw);
			a3.setText(gltd.getA3());
			// The cached row is not rebuilt later, so changes to this item after first display are
			// not shown.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
