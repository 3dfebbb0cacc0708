/*
 * Shows a list of PeopleChange records as yh_peoplechange_item rows with username, id, title,
 * email, company and phone, each copied straight from the record. Rows are built on the first
 * getView for a position, kept in viewMap, and returned from there afterwards; convertView is
 * ignored. The constructor also keeps the activity cast to EventActivity.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.EventActivity;
import cn.galdatec.all.pojo.PeopleChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleChangeAdapter extends ArrayAdapter<PeopleChange>{

    private Map<Integer, View> viewMap = new HashMap<Integer, View>();
    /**
     * The hosting activity, held as an EventActivity.
     */
    private EventActivity ea;
        
    /**
     * 构造方法
     * @param activity
     * @param list
     */
    public PeopleChangeAdapter(Activity activity, List<PeopleChange> list) {
        super(activity, 0, list);
        // The cast means the adapter can only be built from an EventActivity; any other Activity
        // throws ClassCastException here.
        ea = (EventActivity)activity;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = this.viewMap.get(position);
        // Only a position not yet in viewMap is inflated and filled, and all six fields are read
        // from the record at that moment.
        if(rowView == null) {
            // 获得在XML中定义好的布局
            rowView = ((Activity)this.getContext()).getLayoutInflater().inflate(
                    R.layout.yh_peoplechange_item, null);
            // 从集合中取得当前条目的信息，创建新的条目视图
            PeopleChange pc = this.getItem(position);
            
            TextView username = (TextView) rowView.findViewById(R.id.username);
            username.setText(pc.getUsername());
            
            TextView id = (TextView) rowView.findViewById(R.id.id);
            id.setText(pc.getId());
            
            TextView title = (TextView) rowView.findViewById(R.id.title);
            title.setText(pc.getTitle());
            
            TextView email = (TextView) rowView.findViewById(R.id.email);
            email.setText(pc.getEmail());
            
            TextView company = (TextView) rowView.findViewById(R.id.company);
            company.setText(pc.getCompany());
            
            TextView phone = (TextView) rowView.findViewById(R.id.phone);
            phone.setText(pc.getPhone());
            
            this.viewMap.put(position, rowView);
        }
        return rowView;
    }

}
