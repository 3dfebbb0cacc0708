/*
 * Fills a tz_mj_item row per MJ item from three getters, each into the view with the matching id.
 * Rows are built once per position, cached in viewMap and returned from the cache afterwards, with
 * convertView ignored.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.MJ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MJAdapter extends ArrayAdapter<MJ> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public MJAdapter(Activity activity, List<MJ> mjList) {
		super(activity, 0, mjList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_mj_item, null);
			MJ mj = this.getItem(position);
			// A1 is bound before A0, but each goes to its own view, so the order does not change
			// the result.
			TextView a1 = (TextView) rowView.findViewById(R.id.a1);
			a1.setText(mj.getA1());
			TextView a0 = (TextView) rowView.findViewById(R.id.a0);
			a0.setText(mj.getA0());
			TextView a2 = (TextView) rowView.findViewById(R.id.a2);
			a2.setText(mj.getA2());
			// Positions shown once stay in the map with their first contents.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
