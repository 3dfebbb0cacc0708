/*
 * Shows GP items as cz_gp_item rows, copying getA0 through getA6 one to one into the views with
 * ids a0 to a6. getView inflates and binds a row only on the first request for a position. Later
 * requests are served from viewMap.
 */
package cn.mivirel.fund.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.GP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *
 * GP List适配器
 *
 */
public class GPAdapter extends ArrayAdapter<GP> {

	/**
	 * Keeps each built row by position so that it is bound only once.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public GPAdapter(Activity activity, List<GP> gpList) {
		super(activity, 0, gpList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null) {
			// Inflation uses the Activity's LayoutInflater; the context is the Activity given to
			// the constructor.
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_gp_item, null);
			GP gp = getItem(position);
			
			TextView a0 = (TextView) rowView.findViewById(R.id.a0);
			a0.setText(gp.getA0());
			
			TextView a1 = (TextView) rowView.findViewById(R.id.a1);
			a1.setText(gp.getA1());
			
			TextView a2 = (TextView) rowView.findViewById(R.id.a2);
			a2.setText(gp.getA2());
			
			TextView a3 = (TextView) rowView.findViewById(R.id.a3);
			a3.setText(gp.getA3());
			
			TextView a4 = (TextView) rowView.findViewById(R.id.a4);
			a4.setText(gp.getA4());
			
			TextView a5 = (TextView) rowView.findViewById(R.id.a5);
			a5.setText(gp.getA5());
			
			TextView a6 = (TextView) rowView.findViewById(R.id.a6);
			a6.setText(gp.getA6());
			// The row is stored only after all seven fields are set, so a cached row is always
			// fully bound.
			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
