/*
 * Fills cz_peoplechange_item rows from PeopleChange items, showing username, id, title, email,
 * company and phone. The adapter must be built with an EventActivity, which the constructor casts
 * and stores. getView builds each position's row once and afterwards returns it from viewMap.
 */
package cn.mivirel.fund.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.mivirel.fund.activity.EventActivity;
import cn.galdatec.all.pojo.PeopleChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleChangeAdapter extends ArrayAdapter<PeopleChange> {

	/**
	 * Rows already inflated and bound, keyed by list position.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	/**
	 * Set once in the constructor from the activity that was passed in.
	 */
	private EventActivity ea;

	public PeopleChangeAdapter(Activity activity, List<PeopleChange> peopleChangeList) {
		super(activity, 0, peopleChangeList);
		// This cast throws ClassCastException for any other kind of Activity, so the adapter can
		// only be created from an EventActivity or a subclass of it.
		ea=(EventActivity)activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_peoplechange_item, null);
			PeopleChange peopleChange = getItem(position);
			TextView usernameTextView = (TextView) rowView.findViewById(R.id.username);
			usernameTextView.setText(peopleChange.getUsername());
			TextView idTextView = (TextView) rowView.findViewById(R.id.id);
			idTextView.setText(peopleChange.getId());
			TextView title = (TextView) rowView.findViewById(R.id.title);
			title.setText(peopleChange.getTitle());
			TextView email = (TextView) rowView.findViewById(R.id.email);
			email.setText(peopleChange.getEmail());
			TextView company = (TextView) rowView.findViewById(R.id.company);
			company.setText(peopleChange.getCompany());
			TextView phone = (TextView) rowView.findViewById(R.id.phone);
			phone.setText(peopleChange.getPhone());
			viewMap.put(position, rowView);
		}
		return rowView;
	}

}
