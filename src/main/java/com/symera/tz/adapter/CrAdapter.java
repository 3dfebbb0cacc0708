/*
 * Turns each Cr item into a tz_cr_item row, setting nine text views and shortening only the name.
 * The first getView for a position inflates and fills a row and puts it in viewMap. Every later
 * call for that position returns the cached row, so convertView is not reused and each shown
 * position keeps its own view.
 */
package com.symera.tz.adapter;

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
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public CrAdapter(Activity activity, List<Cr> crList) {
		super(activity, 0, crList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_cr_item, null);
			Cr cr = this.getItem(position);
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(cr.getId());
			TextView name = (TextView) rowView.findViewById(R.id.name);
			// The name is read once into desc, and desc is then reassigned to the shortened form.
			String desc = cr.getName();
			// Over 18 characters keeps 18 plus "...", so a 19-character name becomes 21
			// characters, and one of 18 or fewer is kept as is.
			if (desc.length() > 18) {
				desc = desc.substring(0, 18) + "...";
			} else {
				desc = desc.substring(0, desc.length());
			}
			name.setText(desc);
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
			// Once cached, this row is returned for the position even if the list item there is
			// later replaced.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
