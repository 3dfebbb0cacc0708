/*
 * Maps TZ records onto cz_tz_item rows with seven text fields, shortening name and hy first so
 * that they fit. getView builds a position's row once and keeps it in viewMap. Because of this,
 * the trimming below runs only the first time each position is displayed.
 */
package cn.mivirel.fund.adapter;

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

/**
 *
 * 投资信息List适配器
 *
 */
public class TZAdapter extends ArrayAdapter<TZ> {

	/**
	 * Row cache keyed by position.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	public TZAdapter(Activity activity, List<TZ> tzList) {
		super(activity, 0, tzList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null)   {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_tz_item, null);
			TZ tz = getItem(position);
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(tz.getId());


			TextView name = (TextView) rowView.findViewById(R.id.name);
			String nameTmp=tz.getName();
			// A name over 18 characters shows its first 18 plus "...", so a 22-character name
			// shows as 21 characters; otherwise the whole name is shown, since a substring over
			// the full length changes nothing.
			if(nameTmp.length()>18){
				name.setText(nameTmp.substring(0, 18)+"...");
			}
			else{
				name.setText(nameTmp.substring(0,nameTmp.length()));
			}


			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			String hy_tmp=tz.getHy();
			// hy is cut to 10 characters with no ellipsis, so a 14-character value shows its first
			// 10; getHy must not return null.
			if(hy_tmp.length()>10){
				hy_tmp=hy_tmp.substring(0, 10);
			}
			hy.setText(hy_tmp);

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
