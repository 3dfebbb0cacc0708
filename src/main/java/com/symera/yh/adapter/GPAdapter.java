/*
 * Shows a list of GP items, one inflated yh_gp_item row per position, filling seven text fields a0
 * to a6 from the item's getters. Each row is built once, stored in viewMap under its position, and
 * returned from the map on every later getView call for that position, so the recycled convertView
 * is not used. The a1 text is cut to 18 characters plus "..." when longer.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.GP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPAdapter extends ArrayAdapter<GP>{

    /**
     * Rows already built, keyed by list position; an entry stays for the life of the adapter.
     */
    private Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
    /**
     * 构造方法
     * @param activity
     * @param list
     */
    public GPAdapter(Activity activity, List<GP> list) {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // a default one.
        super(activity, 0, list);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = this.viewMap.get(position);
        if(rowView == null) {
            // 获得在XML中定义好的布局
            rowView = ((Activity)this.getContext()).getLayoutInflater().inflate(
                    R.layout.yh_gp_item, null);
            // 从集合中取得当前条目的信息，创建新的条目视图
            GP gp = this.getItem(position);
            
            TextView id = (TextView) rowView.findViewById(R.id.a0);
            id.setText(gp.getA0());
            
            TextView name = (TextView) rowView.findViewById(R.id.a1);
            String s = gp.getA1();
            // Example: a 20 character name shows as its first 18 characters plus "...", 21
            // characters in all, while a name of 18 or fewer is shown whole; a1 must not be null
            // or length() throws.
            if (s.length()>18){
            	s = s.substring(0, 18);
            	s += "...";
            }else{
            	s = s.substring(0, s.length());
            }

            name.setText(s);
            
            TextView venue = (TextView) rowView.findViewById(R.id.a2);
            venue.setText(gp.getA2());
            
            TextView date = (TextView) rowView.findViewById(R.id.a3);
            date.setText(gp.getA3());
            
            TextView time = (TextView) rowView.findViewById(R.id.a4);
            time.setText(gp.getA4());
            
            TextView jhgp = (TextView) rowView.findViewById(R.id.a5);
            jhgp.setText(gp.getA5());
            
            TextView bsgp = (TextView) rowView.findViewById(R.id.a6);
            bsgp.setText(gp.getA6());
            
            this.viewMap.put(position, rowView);
        }
        return rowView;
    }

}
