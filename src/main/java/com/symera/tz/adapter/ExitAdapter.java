/*
 * Shows each Exit item as a tz_exit_item row with eight text fields, shortening only the name.
 * getView checks viewMap by position first, and only on a miss does it inflate the layout, fill
 * the fields and cache the row. Later calls return that same row and never look at convertView.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.pojo.Exit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退出交易列表适配器
 * 
 */
public class ExitAdapter extends ArrayAdapter<Exit> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public ExitAdapter(Activity activity, List<Exit> exitList) {
		super(activity, 0, exitList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			// The cast works because the constructor only accepts an Activity, and that is the
			// context getContext() returns.
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_exit_item, null);
			Exit exit = this.getItem(position);
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(exit.getId());
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String exitName = exit.getName();
			// A name over 18 characters keeps 18 plus "...", so a 22-character name shows as 21
			// characters.
			if (exitName.length() > 18) {
				name.setText(exitName.substring(0, 18) + "...");
			} else {
				name.setText(exitName);
			}
			TextView qy = (TextView) rowView.findViewById(R.id.qy);
			qy.setText(exit.getQy());
			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			hy.setText(exit.getHy());
			TextView ztzje = (TextView) rowView.findViewById(R.id.ztzje);
			ztzje.setText(exit.getZtzje());
			TextView tcsj = (TextView) rowView.findViewById(R.id.tcsj);
			tcsj.setText(exit.getTcsj());
			TextView tcfs = (TextView) rowView.findViewById(R.id.tcfs);
			tcfs.setText(exit.getTcfs());
			TextView zmhb = (TextView) rowView.findViewById(R.id.zmhb);
			zmhb.setText(exit.getZmhb());
			// Caching per position keeps one view alive for each row that has been shown, for as
			// long as the adapter lives.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
