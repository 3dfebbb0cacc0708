/*
 * Fills one tz_peoplechange_item row per PeopleChange item by copying six getters into six text
 * views, none of them shortened. The constructor takes an Activity but casts it to InfoActivity,
 * so the adapter can only be built from that screen. getView builds each position's row once,
 * caches it in viewMap and afterwards returns it unchanged, ignoring convertView.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.InfoActivity;
import cn.galdatec.all.pojo.PeopleChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员变动列表适配器
 * 
 */
public class PeopleChangeAdapter extends ArrayAdapter<PeopleChange> {
  private Map<Integer, View> viewMap = new HashMap<Integer, View>();
  private InfoActivity ea;

  public PeopleChangeAdapter(Activity activity, List<PeopleChange> peoplechangeList) {
    super(activity, 0, peoplechangeList);
    // Passing any Activity other than an InfoActivity makes this cast throw ClassCastException at
    // construction.
    this.ea = (InfoActivity) activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = this.viewMap.get(position);
    if (rowView == null) {
      rowView = ((Activity) getContext()).getLayoutInflater().inflate(
          R.layout.tz_peoplechange_item, null);
      // The item is fetched only on a cache miss, so changes to it after its first display are not
      // shown.
      PeopleChange peopleChange = this.getItem(position);
      TextView usernameTextView = (TextView) rowView
          .findViewById(R.id.username);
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
      // Stored per position, the filled row is returned as it is on later calls.
      this.viewMap.put(position, rowView);
    }
    return rowView;
  }
}
