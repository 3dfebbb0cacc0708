/*
 * Renders ZYSY items as rows of the tz_zysy_item layout, copying a1 through a4 into the matching
 * text views. Rows are inflated once per position and cached in viewMap, so getView reads the item
 * only the first time a position is shown.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.ZYSY;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZYSYAdapter extends ArrayAdapter<ZYSY> {
	private Map<Integer,View> viewMap = new HashMap<Integer,View>();
	
	public ZYSYAdapter(Activity context, List<ZYSY> zysyList) {
		super(context, 0, zysyList);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A cached row skips all inflation and binding, so the item's current values are not
		// reread.
		View rowView = viewMap.get(position);
		
		if (rowView == null) {
			rowView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.tz_zysy_item, null);

			ZYSY zysy = getItem(position);

			TextView a1 = (TextView) rowView.findViewById(R.id.a1);
			a1.setText(zysy.getA1());
			
			TextView a2 = (TextView) rowView.findViewById(R.id.a2);
			a2.setText(zysy.getA2());
			
			TextView a3 = (TextView) rowView.findViewById(R.id.a3);
			a3.setText(zysy.getA3());
			
			TextView a4 = (TextView) rowView.findViewById(R.id.a4);
			a4.setText(zysy.getA4());
			
			viewMap.put(position, rowView);
		}
		
		return rowView;
	}

}
