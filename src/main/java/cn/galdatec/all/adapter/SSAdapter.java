/*
 * Builds one list row per item by inflating the ss_item layout and filling its text views from the
 * item's getters, with two of the texts shortened. getView inflates a row the first time a
 * position is requested and stores it in viewMap, so later calls for that position return the same
 * view and ignore convertView. A row keeps the text of the item it was built from.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.SS;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSAdapter extends ArrayAdapter<SS>{
	/**
	 * Row views keyed by list position; an entry is added only after every field of that row is
	 * filled.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public SSAdapter(final Activity context, List<SS> ssList) {
		// The layout resource is 0 because getView builds every row itself.
		super(context, 0, ssList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			// The cast holds because the constructor accepts only an Activity as context.
			LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
			rowView = inflater.inflate(R.layout.ss_item, null);
			SS ss = getItem(position);

			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(ss.getId());

			TextView name = (TextView) rowView.findViewById(R.id.name);
			String nameText = ss.getName();

			// Names longer than 18 characters are cut to the first 18 plus "...", so a
			// 25-character name shows as 21 characters; shorter names pass unchanged.
			if (nameText.length() > 18) {
				name.setText(nameText.substring(0, 18) + "...");
			} else {
				name.setText(nameText);
			}

			TextView jys = (TextView) rowView.findViewById(R.id.jys);
			jys.setText(ss.getJys());

			TextView sshy = (TextView) rowView.findViewById(R.id.sshy);
			String hy = ss.getSshy();
			// The industry text keeps at most 7 characters before the "..." suffix, so 9
			// characters become 7 plus "...".
			if (hy.length() > 7) {
				hy = hy.substring(0, 7) + "...";
			}
			sshy.setText(hy);
			
			TextView gpdm = (TextView) rowView.findViewById(R.id.gpdm);
			gpdm.setText(ss.getGpdm());
			
			TextView fxsyl = (TextView) rowView.findViewById(R.id.fxsyl);
			fxsyl.setText(ss.getFxsyl());
			
			TextView sssj = (TextView) rowView.findViewById(R.id.sssj);
			sssj.setText(ss.getSssj());
			
			TextView szdq = (TextView) rowView.findViewById(R.id.szdq);
			szdq.setText(ss.getSzdq());
			
			TextView cze = (TextView) rowView.findViewById(R.id.cze);
			cze.setText(ss.getCze());
			
			TextView vcpezc = (TextView) rowView.findViewById(R.id.vcpezc);
			vcpezc.setText(ss.getVcpezc());
			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
