/*
 * Builds list rows for Exit items from the yh_exit_item layout, shortening only the name. Each
 * completed row is stored in a map keyed by position and returned from there on later calls, so it
 * is inflated once.
 */
package com.symera.yh.adapter;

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

public class ExitAdapter extends ArrayAdapter<Exit> {
	/**
	 * Entries stay for the adapter's lifetime, and convertView is never used.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public ExitAdapter(Activity activity, List<Exit> objects) {
		// Resource id 0 is passed because getView inflates its own layout.
		super(activity, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.yh_exit_item, null);
			Exit exit = getItem(position);
			
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(exit.getId());
			
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String exit_name = exit.getName();
			// Names longer than 18 characters show the first 18 plus "...", for example 21
			// characters in total for a 24-character name; a null name would fail at length().
			if(exit_name.length()>18){
				String n =exit_name.substring(0,18);
				name.setText(n + "...");
			}
			else{
				name.setText(exit_name);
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

			// Stored only after all seven fields are set.
			viewMap.put(position, rowView);
		}
		return rowView;
	}

}
