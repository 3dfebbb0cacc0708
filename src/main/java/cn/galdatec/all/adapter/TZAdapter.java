/*
 * Fills tz_tz_item rows from the list items: an id, a name cut to 18 characters plus "...", an hy
 * text cut to 10 characters, and five more fields shown as they are. Each row is built once per
 * position and then reused from viewMap, ignoring convertView.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.TZ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TZAdapter extends ArrayAdapter<TZ>{
	/**
	 * Position-to-row cache; nothing in this class removes entries.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public TZAdapter(final Activity context, List<TZ> tzList) {
		super(context, 0, tzList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.tz_tz_item, null);
			TZ tz = getItem(position);

			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(tz.getId());

			TextView name = (TextView) rowView.findViewById(R.id.name);
			String n = tz.getName();
			// A 20-character name becomes its first 18 characters plus "..."; an 18-character name
			// is kept whole by the else branch, whose substring spans the full length.
			if (n.length() > 18) {
				n = n.substring(0, 18) + "...";
			} else {
				n = n.substring(0, n.length());
			}

			name.setText(n);

			TextView hy = (TextView) rowView.findViewById(R.id.hy);

			String hyText = tz.getHy();
			// The hy text is cut without an ellipsis, so 12 characters become exactly the first
			// 10.
			if (hyText.length() > 10) {
				hyText = hyText.substring(0, 10);
			}

			hy.setText(hyText);

			TextView gq = (TextView) rowView.findViewById(R.id.gq);
			gq.setText(tz.getGq());

			TextView tzje = (TextView) rowView.findViewById(R.id.tzje);
			tzje.setText(tz.getTzje());

			TextView dq = (TextView) rowView.findViewById(R.id.dq);
			dq.setText(tz.getDq());

			TextView tzlc = (TextView) rowView.findViewById(R.id.tzlc);
			tzlc.setText(tz.getTzlc());

			TextView tzsj = (TextView) rowView.findViewById(R.id.tzsj);
			tzsj.setText(tz.getTzsj());

			viewMap.put(position, rowView);

		}
		return rowView;
	}
}
