/*
 * Shows each GP item as a tz_gp_item row, copying getters A0 to A6 into views a0 to a6 and
 * shortening only A1. getView inflates and binds a row the first time a position is asked for,
 * then caches it in viewMap. Later calls return that cached row rather than using convertView.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.GP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GP列表适配器
 * 
 */
public class GPAdapter extends ArrayAdapter<GP> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public GPAdapter(Activity activity, List<GP> gpList) {
		super(activity, 0, gpList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_gp_item, null);
			GP gp = this.getItem(position);
			TextView a0TextView = (TextView) rowView.findViewById(R.id.a0);
			a0TextView.setText(gp.getA0());

			TextView a1TextView = (TextView) rowView.findViewById(R.id.a1);
			String a1 = gp.getA1();
			// An A1 value over 18 characters keeps 18 plus "...", so 20 characters show as 21, a
			// value 1 character longer than the original.
			if (a1.length() > 18) {
				a1 = a1.substring(0, 18) + "...";
			} else {
				// substring over the full length gives the same text, so values of 18 characters
				// or fewer pass through unchanged.
				a1 = a1.substring(0, a1.length());
			}
			a1TextView.setText(a1);

			TextView a2TextView = (TextView) rowView.findViewById(R.id.a2);
			a2TextView.setText(gp.getA2());

			TextView a3TextView = (TextView) rowView.findViewById(R.id.a3);
			a3TextView.setText(gp.getA3());

			TextView a4TextView = (TextView) rowView.findViewById(R.id.a4);
			a4TextView.setText(gp.getA4());

			TextView a5TextView = (TextView) rowView.findViewById(R.id.a5);
			a5TextView.setText(gp.getA5());

			TextView a6TextView = (TextView) rowView.findViewById(R.id.a6);
			a6TextView.setText(gp.getA6());
			// Stored once it is fully bound, this row answers every later call for the position.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
