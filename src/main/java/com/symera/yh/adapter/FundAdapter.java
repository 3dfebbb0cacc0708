/*
 * Builds list rows for Fund items from the yh_fund_item layout: the fund name is shortened, and
 * the id, status, registered capital and dates are shown as given. Each finished row is cached in
 * a map keyed by position and returned from there on later calls.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.pojo.Fund;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundAdapter extends ArrayAdapter<Fund> {
	/**
	 * Never cleared; convertView is ignored, so a position's first row is reused unchanged.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public FundAdapter(Activity activity, List<Fund> objects) {
		// Resource id 0 is passed because getView inflates yh_fund_item itself.
		super(activity, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.yh_fund_item, null);
			Fund fund = getItem(position);

			TextView fundNameTextView = (TextView) rowView
					.findViewById(R.id.fundName);
			String n = fund.getFundName();
			// Names longer than 18 characters keep 18 and gain "...", so a 22-character name
			// displays as 21; shorter names pass through whole, and a null name would fail at
			// length().
			if (n.length() > 18) {
				String name = n.substring(0, 18);

				n = name + "...";
			} else {
				n = n.substring(0, n.length());
			}
			fundNameTextView.setText(n);

			TextView fundIdTextView = (TextView) rowView
					.findViewById(R.id.fundId);
			fundIdTextView.setText(fund.getFundId());

			TextView statusTextView = (TextView) rowView
					.findViewById(R.id.status);
			statusTextView.setText(fund.getStatus());

			TextView regCapitalTextView = (TextView) rowView
					.findViewById(R.id.regCapital);
			regCapitalTextView.setText(fund.getRegCapital());

			TextView createDateTextView = (TextView) rowView
					.findViewById(R.id.createDate);
			createDateTextView.setText(fund.getCreateDate());

			TextView finishDateTextView = (TextView) rowView
					.findViewById(R.id.finishDate);
			finishDateTextView.setText(fund.getFinishDate());

			// Cached only once all six fields are filled.
			viewMap.put(position, rowView);
		}

		return rowView;
	}

}
