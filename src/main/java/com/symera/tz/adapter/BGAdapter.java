/*
 * Builds one list row per BG item from layout tz_bg_item, copying ten getters into ten text views
 * and shortening two of them. getView creates a position's row once and caches it in viewMap keyed
 * by position. It returns the cached row on later calls and ignores the recycled convertView, so
 * one inflated row stays alive for every position that has been displayed.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.BG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BGAdapter extends ArrayAdapter<BG> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public BGAdapter(Activity activity, List<BG> bgList) {
		super(activity, 0, bgList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			// getContext() returns the Activity passed to the constructor, which is why the cast
			// to Activity holds and its inflater can be used.
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();
			rowView = inflater.inflate(R.layout.tz_bg_item, null);
			BG bg = this.getItem(position);
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(bg.getId());
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String bgName = bg.getName();
			// Over 18 characters keeps 18 plus "...", so a 25-character name shows as 21
			// characters.
			if (bgName.length() > 18) {
				name.setText(bgName.substring(0, 18) + "...");
			} else {
				name.setText(bgName);
			}
			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			String bgHy = bg.getHy();
			// Values of 8 to 10 characters are shown whole, while an 11-character value is cut to
			// 7 characters plus "...", 10 in all.
			if (bgHy.length() > 10) {
				hy.setText(bgHy.substring(0, 7) + "...");
			} else {
				hy.setText(bgHy);
			}
			TextView sfwc = (TextView) rowView.findViewById(R.id.sfwc);
			sfwc.setText(bg.getSfwc());
			TextView bgje = (TextView) rowView.findViewById(R.id.bgje);
			bgje.setText(bg.getBgje());
			TextView kgbg = (TextView) rowView.findViewById(R.id.kgbg);
			kgbg.setText(bg.getKgbg());
			TextView dq = (TextView) rowView.findViewById(R.id.dq);
			dq.setText(bg.getDq());
			TextView bgwcsj = (TextView) rowView.findViewById(R.id.bgwcsj);
			bgwcsj.setText(bg.getBgwcsj());
			TextView gq = (TextView) rowView.findViewById(R.id.gq);
			gq.setText(bg.getGq());
			TextView vcpezc = (TextView) rowView.findViewById(R.id.vcpezc);
			vcpezc.setText(bg.getVcpezc());
			// Caching here means the row for this position is never rebuilt while this adapter
			// exists.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
