/*
 * Shows search results as search_item rows holding a name and a number, and caches each built row
 * by position. Unlike the other adapters, notifyDataSetChanged empties that cache, so rows are
 * rebuilt from the current items after the data changes.
 */
package cn.galdatec.all.adapter;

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

public class SearchAdapter extends ArrayAdapter<SearchResult>{
	/**
	 * Cached row per position, read first in getView, so each position is inflated once until the
	 * cache is cleared.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public SearchAdapter(final Activity context, List<SearchResult> searchList) {
		super(context, 0, searchList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.search_item, null);
			SearchResult search = getItem(position);
			
			TextView nameTextView = (TextView) rowView.findViewById(R.id.name);
			nameTextView.setText(search.getName());
			
			TextView numTextView = (TextView) rowView.findViewById(R.id.num);
			numTextView.setText(search.getNum());
			
			viewMap.put(position, rowView);
		}
		return rowView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Clearing before the superclass call means the rows refreshed by that notification are
		// inflated again instead of coming from the old cache.
		viewMap.clear();
		super.notifyDataSetChanged();
	}
}
