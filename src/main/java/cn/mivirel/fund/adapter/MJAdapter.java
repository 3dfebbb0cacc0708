/*
 * Turns MJ items into cz_mj_item rows with three text views, a0, a1 and a2, each fed by the getter
 * with the same suffix. getView builds each position's row once and returns the cached view
 * afterwards.
 */
package cn.mivirel.fund.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.MJ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MJAdapter extends ArrayAdapter<MJ> {

	/**
	 * Rows already built, keyed by position; only getView fills this map.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public MJAdapter(Activity activity, List<MJ> mjList) {
		super(activity, 0, mjList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null) {
			// A new row is inflated only when the map holds none for this position.
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_mj_item, null);
			MJ mj = getItem(position);

			TextView a1 = (TextView) rowView.findViewById(R.id.a1);
			a1.setText(mj.getA1());

			TextView a0 = (TextView) rowView.findViewById(R.id.a0);
			a0.setText(mj.getA0());

			TextView a2 = (TextView) rowView.findViewById(R.id.a2);
			a2.setText(mj.getA2());

			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
