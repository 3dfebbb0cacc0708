/*
 * Fills one tz_fund_item row per Fund item with six values, of which only the fund name is
 * shortened. getView reuses the row cached in viewMap for the position when there is one.
 * Otherwise it inflates the layout, binds each getter to its view by id and caches the result, so
 * convertView plays no part.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.Fund;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金列表适配器
 * 
 */
public class FundAdapter extends ArrayAdapter<Fund> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public FundAdapter(Activity activity, List<Fund> fundList) {
		super(activity, 0, fundList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_fund_item, null);
			Fund fund = this.getItem(position);
			TextView fundNameTextView = (TextView) rowView
					.findViewById(R.id.fundName);

			// 基金名称
			String fundName = fund.getFundName();
			// Over 18 characters becomes 18 plus "...", so a 24-character name shows as 21
			// characters.
			if (fundName.length() > 18) {
				fundName = fundName.substring(0, 18) + "...";
			} else {
				// A substring covering the whole length leaves shorter names unchanged.
				fundName = fundName.substring(0, fundName.length());
			}
			fundNameTextView.setText(fundName);

			// 基金代码
			TextView fundIdTextView = (TextView) rowView
					.findViewById(R.id.fundId);
			fundIdTextView.setText(fund.getFundId());

			// 基金状态
			TextView statusTextView = (TextView) rowView
					.findViewById(R.id.status);
			statusTextView.setText(fund.getStatus());

			// 注册规模
			TextView regCapitalTextView = (TextView) rowView
					.findViewById(R.id.regCapital);
			regCapitalTextView.setText(fund.getRegCapital());

			// 基金成立
			TextView createDateTextView = (TextView) rowView
					.findViewById(R.id.createDate);
			createDateTextView.setText(fund.getCreateDate());

			// 基金清算
			TextView finishDateTextView = (TextView) rowView
					.findViewById(R.id.finishDate);
			finishDateTextView.setText(fund.getFinishDate());
			// The row is stored after binding, so any later call for this position skips inflation
			// and binding entirely.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
