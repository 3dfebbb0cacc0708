/*
 * Builds list rows for BD items from the yh_bd_item layout, shortening some long fields. Each
 * finished row is kept in a map keyed by position, so it is inflated and filled only once.
 */
package com.symera.yh.adapter;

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
	/**
	 * Entries are never removed and convertView is ignored, so the row built first for a position
	 * is returned unchanged from then on.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public BDAdapter(Activity activity, List<BD> objects) {
		// Resource id 0 is passed because getView inflates its own layout rather than relying on
		// the superclass.
		super(activity, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			// The cast holds because the constructor accepts only an Activity.
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.yh_bd_item, null);
			BD bd = getItem(position);

			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(bd.getId());
			
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String bd_name = bd.getName();
			// Names longer than 15 characters keep the first 15 plus "...", so a 20-character name
			// shows as 18 characters; the name must not be null, since length() is called on it.
			if(bd_name.length()>15){
				String n =bd_name.substring(0, 15);
				name.setText(n + "...");
			}
			else{
				name.setText(bd_name.substring(0, bd_name.length()));
			}
			
			TextView dq = (TextView) rowView.findViewById(R.id.dq);
			dq.setText(bd.getDq());
			
			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			String bd_hy = bd.getHy();
			// This field is cut to 8 characters with no ellipsis, so 12 characters become 8.
			if(bd_hy.length()>8){
				String n =bd_hy.substring(0, 8);
				hy.setText(n);
			}
			else{
				hy.setText(bd_hy);
			}

			TextView fbjg = (TextView) rowView.findViewById(R.id.fbjg);
			String bd_fbjg = bd.getFbjg();
			// Longer than 7 characters: the first 7 are kept and "..." is added.
			if(bd_fbjg.length()>7){
				String n =bd_fbjg.substring(0, 7);
				fbjg.setText(n + "...");
			}
			else{
				fbjg.setText(bd_fbjg);
			}

			TextView fbsj = (TextView) rowView.findViewById(R.id.fbsj);
			fbsj.setText(bd.getFbsj());

			viewMap.put(position, rowView);
		}
		return rowView;
	}

}
