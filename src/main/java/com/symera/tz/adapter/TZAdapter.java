/*
 * Binds TZ items to list rows built from tz_tz_item, writing the item's fields into the row's text
 * views, with length limits on two of them. Each position's row is built once and then served from
 * viewMap on every later call.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.TZ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TZAdapter extends ArrayAdapter<TZ> {
	/**
	 * Position-to-row cache. Entries are added once and never removed.
	 */
	private Map<Integer,View> viewMap = new HashMap<Integer,View>();
	
	public TZAdapter(Activity context, List<TZ> tzList) {
		super(context, 0, tzList);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = viewMap.get(position);
		
		if (rowView == null) {
			rowView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.tz_tz_item, null);

			TZ tz = getItem(position);

			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(tz.getId());
			
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String n = tz.getName();
			// Over 18 characters, the name is cut to 18 plus "...". Otherwise the substring covers
			// the whole string, so the name is shown unchanged.
			if (n.length()>18) {
				n = n.substring(0,18)+"...";
			} else {
				n = n.substring(0,n.length());
			}
			name.setText(n);
			
			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			String hyText = tz.getHy();
			// The hy text is cut to 10 characters with no ellipsis, so a 14-character value shows
			// only its first 10.
			if (hyText.length()>10) {
				hyText = hyText.substring(0,10);
			}
			hy.setText(hyText);
			
			TextView gq = (TextView) rowView.findViewById(R.id.gq);
			gq.setText(tz.getGq());
			
			TextView tzje = (TextView) rowView.findViewById(R.id.tzje);
			tzje.setText(tz.getTzje());
			
			TextView dq = (TextView) rowView.findViewById(R.id.dq);
			dq.setText(tz.getDq());
			
			TextView tzlc = (TextView) rowView.findViewById(R.id.tzlc);
			tzlc.setText(tz.getTzlc());
			
			TextView tzsj = (TextView) rowView.findViewById(R.id.tzsj);
			tzsj.setText(tz.getTzsj());
			
			viewMap.put(position, rowView);
		}
		
		return rowView;
	}

}
