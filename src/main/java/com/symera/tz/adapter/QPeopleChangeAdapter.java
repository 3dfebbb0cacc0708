/*
 * Builds rows for PeopleChange items from layout peoplechange_item, where PeopleChangeAdapter uses
 * tz_peoplechange_item. The same six getters fill the same six view ids, with no shortening. The
 * constructor casts its Activity to InfoActivity, so it must be created from that screen. getView
 * inflates and binds a row only when none is cached for the position.
 */
package com.symera.tz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.PeopleChange;

import com.symera.tz.activity.InfoActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员变动列表适配器
 * 
 */
public class QPeopleChangeAdapter extends ArrayAdapter<PeopleChange> {
  /**
   * Items here are cn.galdatec.all.pojo.PeopleChange. Rows are cached per position, and convertView
   * is ignored.
   */
  private Map<Integer, View> viewMap = new HashMap<Integer, View>();
  private InfoActivity ea;

  public QPeopleChangeAdapter(Activity activity, List<PeopleChange> peoplechangeList) {
    super(activity, 0, peoplechangeList);
    // The cast throws ClassCastException at construction if the Activity is not an InfoActivity.
    this.ea = (InfoActivity) activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = this.viewMap.get(position);
    if (rowView == null) {
      // The layout must contain the views username, id, title, email, company and phone, because
      // each lookup below is cast to TextView and written without a null check.
      rowView = ((Activity) getContext()).getLayoutInflater().inflate(
          R.layout.peoplechange_item, null);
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
      // The row is cached only after all six fields are set, so later calls return a complete row.
      this.viewMap.put(position, rowView);
    }
    return rowView;
  }
}
