/*
 * Turns a list of Exit records into list rows, one cz_exit_item view per position, with seven text
 * fields filled from the record's getters. getView builds rows lazily and keeps them in viewMap.
 * Each position is therefore inflated and bound once, and every later call for it returns that
 * same view.
 */
package cn.mivirel.fund.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import com.symera.yh.pojo.Exit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 退出信息List适配器
 *
 */
public class ExitAdapter extends ArrayAdapter<Exit> {

	/**
	 * Built rows keyed by list position; getView adds an entry the first time a position is shown.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	public ExitAdapter(Activity activity, List<Exit> exitList) {
		super(activity, 0, exitList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row found here is returned as it is, without binding it again, so convertView plays no
		// part in this method.
		View rowView = viewMap.get(position);
		if (rowView == null)   {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_exit_item, null);
			Exit exit = getItem(position);
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(exit.getId());
			TextView name = (TextView) rowView.findViewById(R.id.name);

			String nameTmp=exit.getName();
			// A name over 18 characters becomes its first 18 plus "...", so a 25-character name
			// shows as 21 characters; getName must not return null because length() is called on
			// it.
			if(nameTmp.length()>18){
				name.setText(nameTmp.substring(0, 18)+"...");
			}
			else{
				name.setText(nameTmp);
			}
			TextView qy = (TextView) rowView.findViewById(R.id.qy);
			qy.setText(exit.getQy());

			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			hy.setText(exit.getHy());

			TextView ztzje = (TextView) rowView.findViewById(R.id.ztzje);
			ztzje.setText(exit.getZtzje());

			TextView tcsj = (TextView) rowView.findViewById(R.id.tcsj);
			tcsj.setText(exit.getTcsj());

			TextView tcfs = (TextView) rowView.findViewById(R.id.tcfs);
			tcfs.setText(exit.getTcfs());

			TextView zmhb = (TextView) rowView.findViewById(R.id.zmhb);
			zmhb.setText(exit.getZmhb());

			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
