/*
 * Builds list rows for Co items from the yh_co_item layout, filling nine text fields and
 * shortening two of them. Each finished row is stored in a map keyed by position, so later calls
 * for that position return it without inflating or filling again.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.pojo.Co;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoAdapter extends ArrayAdapter<Co> {
	/**
	 * This map is never cleared and convertView is not used, so one inflated row is held for every
	 * position that has been shown.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public CoAdapter(Activity activity, List<Co> objects) {
		// Resource id 0 is passed because getView inflates yh_co_item itself.
		super(activity, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = viewMap.get(position);
		if (null == rowView) {
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();
			rowView = inflater.inflate(R.layout.yh_co_item, null);
			Co co = getItem(position);

			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(co.getId());
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String n = co.getName();
			// Names longer than 18 characters keep the first 18 plus "...", so 25 characters
			// display as 21; shorter names are kept whole.
			if (n.length() > 18) {
				String s = n.substring(0, 18);
				n = s + "...";
			} else {
				n = n.substring(0, n.length());
			}
			name.setText(n);
			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			String h = co.getHy();
			// This field is cut to 10 characters without an ellipsis. Both this value and the name
			// must be non-null, because length() is called on them.
			if (h.length() > 10) {
				String hangye = h.substring(0, 10);
				h = hangye;
			} else {
				h = h.substring(0, h.length());
			}
			hy.setText(h);
			TextView dq = (TextView) rowView.findViewById(R.id.dq);
			dq.setText(co.getDq());

			TextView zczj = (TextView) rowView.findViewById(R.id.zczj);
			zczj.setText(co.getZczj());

			TextView lrze = (TextView) rowView.findViewById(R.id.lrze);
			lrze.setText(co.getLrze());

			TextView clsj = (TextView) rowView.findViewById(R.id.clsj);
			clsj.setText(co.getClsj());

			TextView gslx = (TextView) rowView.findViewById(R.id.gslx);
			gslx.setText(co.getGslx());

			TextView zyywsr = (TextView) rowView.findViewById(R.id.zyywsr);
			zyywsr.setText(co.getZyywsr());

			TextView syzqy = (TextView) rowView.findViewById(R.id.syzqy);
			syzqy.setText(co.getSyzqy());

			// The row is cached only after every field is set, so a stored row is always complete.
			viewMap.put(position, rowView);

		}

		return rowView;
	}
}
