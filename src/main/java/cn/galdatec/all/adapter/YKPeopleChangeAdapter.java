/*
 * Lists people-change entries as peoplechange_item rows showing username, id, title, email,
 * company and phone. Rows are inflated once per position and kept in viewMap, so each row is
 * filled from the item present when that position was first requested. The constructor also keeps
 * the context typed as an InfoActivity.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.InfoActivity;
import cn.galdatec.all.pojo.PeopleChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YKPeopleChangeAdapter extends ArrayAdapter<PeopleChange>{
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	/**
	 * Same object as the adapter's context, held with the InfoActivity type.
	 */
	private InfoActivity ea;

	public YKPeopleChangeAdapter(final Activity context, List<PeopleChange> peopleChangeList) {
		super(context, 0, peopleChangeList);
		// The cast throws ClassCastException for any other Activity, so this adapter can only be
		// created with an InfoActivity as its context.
		ea = (InfoActivity) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached row is returned as is, and convertView is never reused.
		View rowView = viewMap.get(position);
		if (null == rowView) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.peoplechange_item, null);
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
