/*
 * Binds ZYSY items to cz_zysy_item rows, copying getA1 through getA4 into the views a1 to a4.
 * getView inflates and fills a row only when viewMap has none for the position, then caches it.
 * Each row is therefore bound once.
 */
package cn.mivirel.fund.adapter;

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

/**
 *
 * 主要收益 List适配器
 *
 */
public class ZYSYAdapter extends ArrayAdapter<ZYSY> {


	/**
	 * Holds every row built so far, keyed by position.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	public ZYSYAdapter(Activity activity, List<ZYSY> zysyList) {
		super(activity, 0, zysyList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null)   {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_zysy_item, null);
			ZYSY zysy = getItem(position);
			
			TextView a1 = (TextView) rowView.findViewById(R.id.a1);
			a1.setText(zysy.getA1());
			
			TextView a2 = (TextView) rowView.findViewById(R.id.a2);
			a2.setText(zysy.getA2());
			
			TextView a3 = (TextView) rowView.findViewById(R.id.a3);
			a3.setText(zysy.getA3());
			TextView a4 = (TextView) rowView.findViewById(R.id.a4);
			a4.setText(zysy.getA4());
			
			
			
			// Caching happens after all four fields are set, so a later call returns a fully
			// filled row without reading the item again.
			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
