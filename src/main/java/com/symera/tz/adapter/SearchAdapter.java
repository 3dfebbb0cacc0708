/*
 * Shows SearchResult items as list rows from the tz_search_item layout, each with the result's
 * name and num text. A row is inflated and filled once per position, then cached in viewMap. Every
 * later call for that position returns it unchanged; convertView is not used.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.pojo.SearchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends ArrayAdapter<SearchResult> {
	private Map<Integer,View> viewMap = new HashMap<Integer,View>();
	
	public SearchAdapter(Activity context, List<SearchResult> searchList) {
		super(context, 0, searchList);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = viewMap.get(position);
		
		if (rowView == null) {
			rowView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.tz_search_item, null);

			SearchResult search = getItem(position);

			TextView nameTextView = (TextView) rowView.findViewById(R.id.name);
			nameTextView.setText(search.getName());
			
			TextView numTextView = (TextView) rowView.findViewById(R.id.num);
			numTextView.setText(search.getNum());
			
			viewMap.put(position, rowView);
		}
		
		return rowView;
	}

}
