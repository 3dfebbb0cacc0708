/*
 * Does the same binding as PeopleChangeAdapter, but for an InfoActivity host and the
 * peoplechange_item layout: each PeopleChange gives username, id, title, email, company and phone
 * to six text views. Both adapters import cn.galdatec.all.pojo.PeopleChange, so they take the same
 * item type. Rows are built once per position and then served from viewMap.
 */
package cn.mivirel.fund.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.mivirel.fund.activity.InfoActivity;
import cn.galdatec.all.pojo.PeopleChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items are cn.galdatec.all.pojo.PeopleChange. This is not the cn.mivirel.fund.pojo type of the same
 * name that PeopleChangeAdapter uses.
 */
public class QPeopleChangeAdapter extends ArrayAdapter<PeopleChange> {

	/**
	 * Position-to-row cache filled by getView.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	
	/**
	 * Set once in the constructor from the activity that was passed in.
	 */
	private InfoActivity ea;
	
	public QPeopleChangeAdapter(Activity activity, List<PeopleChange> peopleChangeList) {
		super(activity, 0, peopleChangeList);
		// Passing any Activity that is not an InfoActivity makes this cast throw
		// ClassCastException.
		ea=(InfoActivity)activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = viewMap.get(position);
		if (rowView == null) {
			// Inflates peoplechange_item rather than cz_peoplechange_item, so this list can be
			// styled apart from PeopleChangeAdapter's while binding the same view ids.
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.peoplechange_item, null);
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
