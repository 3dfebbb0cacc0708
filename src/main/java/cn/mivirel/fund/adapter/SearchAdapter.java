/*
 * Shows each SearchResult as a cz_search_item row with its name and num. getView inflates and
 * binds a row once per position and returns the view kept in viewMap on later calls.
 */
package cn.mivirel.fund.adapter;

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
	/**
	 * Built rows keyed by position; a position keeps its first view for the adapter's whole
	 * lifetime.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public SearchAdapter(Activity activity, List<SearchResult> searchList) {
		super(activity, 0, searchList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		// Only a position with no cached row reaches the inflate and bind steps below.
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_search_item, null);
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
