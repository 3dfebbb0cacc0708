/*
 * Builds a list row for each Fund by inflating cz_fund_item and filling the fundName, fundId,
 * status, regCapital, createDate and finishDate views. getView creates a row the first time a
 * position is asked for and stores it in viewMap. After that, the position always gets the stored
 * view back.
 */
package cn.mivirel.fund.adapter;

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

public class FundAdapter extends ArrayAdapter<Fund> {

	/**
	 * Position-to-row cache shared by every getView call on this adapter.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public FundAdapter(Activity activity, List<Fund> fundList) {
		super(activity, 0, fundList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null) {
			// The constructor passes its Activity up as the context, which is why this cast holds.
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_fund_item, null);
			Fund fund = getItem(position);
			TextView fundNameTextView = (TextView) rowView.findViewById(R.id.fundName);
			String n=fund.getFundName();
			// A name longer than 18 characters is cut to 18 plus "...", so a 20-character name
			// shows as 21 characters.
			if(n.length()>18){
				n=n.substring(0,18)+"...";
			}
			else{
				// A substring over the whole length yields the same text, so shorter names pass
				// through unchanged.
				n=n.substring(0,n.length());
			}
			fundNameTextView.setText(n);
			
			TextView fundIdTextView = (TextView) rowView.findViewById(R.id.fundId);
			fundIdTextView.setText(fund.getFundId());
			TextView statusTextView = (TextView) rowView.findViewById(R.id.status);
			statusTextView.setText(fund.getStatus());
			TextView regCapitalTextView = (TextView) rowView.findViewById(R.id.regCapital);
			regCapitalTextView.setText(fund.getRegCapital());
			TextView createDateTextView = (TextView) rowView.findViewById(R.id.createDate);
			createDateTextView.setText(fund.getCreateDate());
			TextView finishDateTextView = (TextView) rowView.findViewById(R.id.finishDate);
			finishDateTextView.setText(fund.getFinishDate());
			
			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
