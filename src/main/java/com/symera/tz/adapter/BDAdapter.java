/*
 * Builds one list row per BD item from layout tz_bd_item, filling six text fields and shortening
 * three of them to fixed lengths. getView inflates a row only the first time a position is asked
 * for, stores it in viewMap, and returns that stored row on every later call, so convertView is
 * never used.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.pojo.BD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BDAdapter extends ArrayAdapter<BD> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public BDAdapter(Activity activity, List<BD> bdList) {
		super(activity, 0, bdList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		// The map is never cleared here, so the row for a position keeps the text from the item
		// that was there when it was first shown.
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_bd_item, null);
			BD bd = this.getItem(position);
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(bd.getId());
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String bdName = bd.getName();
			// A name over 15 characters keeps its first 15 plus "...", so a 20-character name
			// shows as 18 characters, while a 15-character name is shown whole.
			if (bdName.length() > 15) {
				name.setText(bdName.substring(0, 15) + "...");
			} else {
				name.setText(bdName);
			}
			TextView dq = (TextView) rowView.findViewById(R.id.dq);
			dq.setText(bd.getDq());
			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			String bdHy = bd.getHy();
			// The test is over 8 but the cut keeps 7, so a 9-character value shows as 7 characters
			// plus "...", and an 8-character value is shown whole.
			if (bdHy.length() > 8) {
				hy.setText(bdHy.substring(0, 7) + "...");
			} else {
				hy.setText(bdHy);
			}
			TextView fbjg = (TextView) rowView.findViewById(R.id.fbjg);
			String bdFbjg = bd.getFbjg();
			// Over 7 characters keeps the first 7 plus "...", so a 12-character value shows as 10
			// characters.
			if (bdFbjg.length() > 7) {
				fbjg.setText(bdFbjg.substring(0, 7) + "...");
			} else {
				fbjg.setText(bdFbjg);
			}
			TextView fbsj = (TextView) rowView.findViewById(R.id.fbsj);
			fbsj.setText(bd.getFbsj());
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
