/*
 * Builds list rows for GLTD items from the yh_gltd_item layout, copying four getter values into
 * four text views. Each finished row is cached by position and reused on later calls.
 */
package com.symera.yh.adapter;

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

public class GLTDAdapter extends ArrayAdapter<GLTD> {
	/**
	 * Never cleared, and convertView is unused.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public GLTDAdapter(Activity activity, List<GLTD> objects) {
		// Resource id 0 is passed because getView inflates its own layout.
		super(activity, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.yh_gltd_item, null);
			GLTD gltd = getItem(position);

			TextView xmView = (TextView) rowView.findViewById(R.id.xm);
			xmView.setText(gltd.getA1());

			// The getter numbers do not follow view order: A4 fills the second view and A2 the
			// third.
			TextView dhView = (TextView) rowView.findViewById(R.id.dh);
			dhView.setText(gltd.getA4());

			TextView yxView = (TextView) rowView.findViewById(R.id.yx);
			yxView.setText(gltd.getA2());

			TextView zwView = (TextView) rowView.findViewById(R.id.zw);
			zwView.setText(gltd.getA3());

			viewMap.put(position, rowView);
		}
		return rowView;
	}

}
