/*
 * Shows a list of ZYSY records as yh_zysy_item rows, copying getA1 to getA4 into the views a1 to
 * a4 without change. The first getView for a position inflates and fills the row and stores it in
 * viewMap; later calls for that position return the stored row and ignore convertView.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.ZYSY;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZYSYAdapter extends ArrayAdapter<ZYSY>{

	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

    /**
     * 构造方法
     * @param activity
     * @param list
     */
    public ZYSYAdapter(Activity activity, List<ZYSY> list) {
        // Resource id 0, since the row layout is inflated in getView instead.
        super(activity, 0, list);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position already in viewMap skips inflation entirely, so the record at that position
        // is read only once.
        View rowView = this.viewMap.get(position);
        if(rowView == null) {
            // 获得在XML中定义好的布局
            rowView = ((Activity)this.getContext()).getLayoutInflater().inflate(
                    R.layout.yh_zysy_item, null);
            // 从集合中取得当前条目的信息，创建新的条目视图
            ZYSY zysy = this.getItem(position);
            
            TextView a1 = (TextView) rowView.findViewById(R.id.a1);
            a1.setText(zysy.getA1());
            
            TextView a2 = (TextView) rowView.findViewById(R.id.a2);
            a2.setText(zysy.getA2());
            
            TextView a3 = (TextView) rowView.findViewById(R.id.a3);
            a3.setText(zysy.getA3());
            
            TextView a4 = (TextView) rowView.findViewById(R.id.a4);
            a4.setText(zysy.getA4());

            this.viewMap.put(position, rowView);
        }
        return rowView;
    }
}
