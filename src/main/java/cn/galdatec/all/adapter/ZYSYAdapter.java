/*
 * Turns each item into a zysy_item row whose four text views a1 to a4 take the values of the
 * getters with the matching names. As in the other adapters, a position is inflated on its first
 * request and served from viewMap afterwards.
 */
package cn.galdatec.all.adapter;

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

public class ZYSYAdapter extends ArrayAdapter<ZYSY>{
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public ZYSYAdapter(final Activity context, List<ZYSY> zysyList) {
		super(context, 0, zysyList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The lookup uses only the position, so a row stays tied to the item that was at that
		// position when the row was built.
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.zysy_item, null);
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
