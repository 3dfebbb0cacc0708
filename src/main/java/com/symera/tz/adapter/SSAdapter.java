/*
 * Binds a list of SS items to list rows built from the tz_ss_item layout, copying the item's
 * fields into the row's text views and shortening two of them. Each row is built once per position
 * and kept in viewMap for the adapter's life. Later getView calls for that position return the
 * same view without reading the item again, and the list's recycled convertView is not used.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.SS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSAdapter extends ArrayAdapter<SS> {
	/**
	 * Row views keyed by list position. Entries are added in getView and never removed, so a row
	 * already built keeps the text it was given even if the item at that position changes.
	 */
	private Map<Integer,View> viewMap = new HashMap<Integer,View>();
	
	public SSAdapter(Activity context, List<SS> tzList) {
		super(context, 0, tzList);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = viewMap.get(position);
		
		if (rowView == null) {
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			rowView = inflater.inflate(R.layout.tz_ss_item, null);

			SS ss = getItem(position);

			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(ss.getId());
			
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String nameText = ss.getName();
			// Names over 18 characters keep their first 18 followed by "...", so a 25-character
			// name shows as 21 characters.
			if (nameText.length()>18) {
				name.setText(nameText.substring(0,18)+"...");
			} else {
				name.setText(nameText);
			}
			
			TextView jys = (TextView) rowView.findViewById(R.id.jys);
			jys.setText(ss.getJys());
			
			TextView sshy = (TextView) rowView.findViewById(R.id.sshy);
			String hy = ss.getSshy();
			// The same cut applies to the industry text at 7 characters: a 9-character value
			// becomes 7 characters plus "...".
			if (hy.length()>7) {
				hy = hy.substring(0,7)+"...";
			}
			sshy.setText(hy);
			
			TextView gpdm = (TextView) rowView.findViewById(R.id.gpdm);
			gpdm.setText(ss.getGpdm());
			
			TextView fxsyl = (TextView) rowView.findViewById(R.id.fxsyl);
			fxsyl.setText(ss.getFxsyl());
			
			TextView sssj = (TextView) rowView.findViewById(R.id.sssj);
			sssj.setText(ss.getSssj());
			
			TextView szdq = (TextView) rowView.findViewById(R.id.szdq);
			szdq.setText(ss.getSzdq());
			
			TextView cze = (TextView) rowView.findViewById(R.id.cze);
			cze.setText(ss.getCze());
			
			TextView vcpezc = (TextView) rowView.findViewById(R.id.vcpezc);
			vcpezc.setText(ss.getVcpezc());
			
			viewMap.put(position, rowView);
		}
		
		return rowView;
	}

}
