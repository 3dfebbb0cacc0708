/*
 * Fills one tz_co_item row per Co item with its id, a shortened name and field, and seven more
 * fields copied as they are. getView inflates and fills a row only when viewMap has none for that
 * position, then caches it there. Later calls for the same position get the same row back,
 * whatever convertView is passed in.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.pojo.Co;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业列表适配器
 * 
 */
public class CoAdapter extends ArrayAdapter<Co> {
	/**
	 * Holds one row per position already shown; entries are added in getView and never removed.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public CoAdapter(Activity activity, List<Co> coList) {
		super(activity, 0, coList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();
			rowView = inflater.inflate(R.layout.tz_co_item, null);
			Co co = this.getItem(position);
			TextView id = (TextView) rowView.findViewById(R.id.id);
			id.setText(co.getId());

			// 公司名称
			TextView name = (TextView) rowView.findViewById(R.id.name);
			String desc = co.getName();
			// A name over 18 characters becomes its first 18 plus "...", so 30 characters show as
			// 21.
			if (desc.length() > 18) {
				desc = desc.substring(0, 18) + "...";
			} else {
				// substring over the full length returns the same text, so shorter names are shown
				// unchanged.
				desc = desc.substring(0, desc.length());
			}
			name.setText(desc);

			// 所属行业
			TextView hy = (TextView) rowView.findViewById(R.id.hy);
			desc = co.getHy();
			// This field is cut to 10 characters with no "..." added, so a 14-character value
			// shows only its first 10.
			if (desc.length() > 10) {
				desc = desc.substring(0, 10);
			} else {
				desc = desc.substring(0, desc.length());
			}
			hy.setText(desc);

			// 地区
			TextView dq = (TextView) rowView.findViewById(R.id.dq);
			dq.setText(co.getDq());

			// 注册资本
			TextView zczj = (TextView) rowView.findViewById(R.id.zczj);
			zczj.setText(co.getZczj());

			// 利润总额
			TextView lrze = (TextView) rowView.findViewById(R.id.lrze);
			lrze.setText(co.getLrze());

			// 成立时间
			TextView clsj = (TextView) rowView.findViewById(R.id.clsj);
			clsj.setText(co.getClsj());

			// 公司类型
			TextView gslx = (TextView) rowView.findViewById(R.id.gslx);
			gslx.setText(co.getGslx());

			// 主营业务收入
			TextView zyywsr = (TextView) rowView.findViewById(R.id.zyywsr);
			zyywsr.setText(co.getZyywsr());

			// 所有者权益
			TextView syzqy = (TextView) rowView.findViewById(R.id.syzqy);
			syzqy.setText(co.getSyzqy());
			// The row is stored only after every field is filled, so a later call finds a complete
			// row.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
