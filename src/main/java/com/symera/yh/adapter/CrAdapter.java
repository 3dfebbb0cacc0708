/*
 * Builds list rows for Cr items from the yh_cr_item layout, shortening only the name. Each
 * finished row is stored per position and returned from the map on later calls, so it is never
 * filled twice.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.pojo.Cr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrAdapter extends ArrayAdapter<Cr> {
	/**
	 * Never cleared, and convertView is ignored, so each position keeps the first row built for
	 * it.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public CrAdapter(Activity activity, List<Cr> objects) {
		// Resource id 0 is passed because getView inflates its own layout.
		super(activity, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.yh_cr_item, null);
			Cr cr = getItem(position);

			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(cr.getId());
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String n = cr.getName();
			// Names longer than 18 characters become the first 18 plus "...", so 30 characters
			// show as 21; the name must not be null.
			if (n.length() > 18) {
				String s = n.substring(0, 18);
				n = s + "...";
			} else {
				n = n.substring(0, n.length());
			}
			name.setText(n);
			TextView fbsj = (TextView) rowView.findViewById(R.id.fbsj);
			fbsj.setText(cr.getFbsj());

			TextView sshy = (TextView) rowView.findViewById(R.id.sshy);
			sshy.setText(cr.getSshy());

			TextView szdq = (TextView) rowView.findViewById(R.id.szdq);
			szdq.setText(cr.getSzdq());

			TextView rzfs = (TextView) rowView.findViewById(R.id.rzfs);
			rzfs.setText(cr.getRzfs());

			TextView rzje = (TextView) rowView.findViewById(R.id.rzje);
			rzje.setText(cr.getRzje());

			TextView gq = (TextView) rowView.findViewById(R.id.gq);
			gq.setText(cr.getGq());

			TextView lc = (TextView) rowView.findViewById(R.id.lc);
			lc.setText(cr.getLc());

			// Cached only after every field is filled.
			viewMap.put(position, rowView);
		}
		return rowView;
	}

}
