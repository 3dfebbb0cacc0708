/*
 * Shows a list of MJ items, inflating one yh_mj_item row per position and filling a1, a0 and a2
 * from the item's getters with no trimming. A row is built only on the first getView for a
 * position, then kept in viewMap and returned as is on later calls, with convertView ignored.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.MJ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MJAdapter extends ArrayAdapter<MJ>{

	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
    /**
     * 构造方法
     * @param activity
     * @param list
     */
    public MJAdapter(Activity activity, List<MJ> list) {
        super(activity, 0, list);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A hit here returns the row built earlier, so the item's fields are read only once per
        // position.
        View rowView = this.viewMap.get(position);
        if(rowView == null) {
            // 获得在XML中定义好的布局
            rowView = ((Activity)this.getContext()).getLayoutInflater().inflate(
                    R.layout.yh_mj_item, null);
            // 从集合中取得当前条目的信息，创建新的条目视图
            MJ mj = this.getItem(position);
            
            TextView name = (TextView) rowView.findViewById(R.id.a1);
            name.setText(mj.getA1());
            
            TextView id = (TextView) rowView.findViewById(R.id.a0);
            id.setText(mj.getA0());
            
            TextView ssxs = (TextView) rowView.findViewById(R.id.a2);
            ssxs.setText(mj.getA2());

            this.viewMap.put(position, rowView);
        }
        return rowView;
    }

}
