/*
 * Shows a list of TZ records as yh_tz_item rows with id, name, hy, gq, tzje, dq, tzlc and tzsj.
 * Name and hy are shortened before display; the other fields are copied as they come. Each row is
 * built once per position, stored in viewMap, and returned from there on later calls without using
 * convertView.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.pojo.TZ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TZAdapter extends ArrayAdapter<TZ>{

	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
    /**
     * 构造方法
     * @param activity
     * @param list
     */
    public TZAdapter(Activity activity, List<TZ> list) {
        super(activity, 0, list);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = this.viewMap.get(position);
        if(rowView == null) {
            // 获得在XML中定义好的布局
            rowView = ((Activity)this.getContext()).getLayoutInflater().inflate(
                    R.layout.yh_tz_item, null);
            // 从集合中取得当前条目的信息，创建新的条目视图
            TZ tz = this.getItem(position);
            
            TextView id = (TextView) rowView.findViewById(R.id.id);
            id.setText(tz.getId());
            
            TextView name = (TextView) rowView.findViewById(R.id.name);
            String nt = tz.getName();
            // A name over 18 characters keeps its first 18 plus "...", so 30 characters show as
            // 21; shorter names are shown whole.
            if (nt.length()>18){
                nt = nt.substring(0, 18);
                nt += "...";
            }else{
                nt = nt.substring(0, nt.length());
            }
            name.setText(nt);
            
            TextView hy = (TextView) rowView.findViewById(R.id.hy);
            String sr = tz.getHy();
            // hy is cut to 10 characters with no ellipsis, so a 14 character value loses its last
            // 4; like the name, it must not be null.
            if (sr.length()>10){
            	sr = sr.substring(0, 10);
            }
            hy.setText(sr);
            
            TextView gq = (TextView) rowView.findViewById(R.id.gq);
            gq.setText(tz.getGq());
            
            TextView tzje = (TextView) rowView.findViewById(R.id.tzje);
            tzje.setText(tz.getTzje());
            
            TextView dq = (TextView) rowView.findViewById(R.id.dq);
            dq.setText(tz.getDq());
            
            TextView tzlc = (TextView) rowView.findViewById(R.id.tzlc);
            tzlc.setText(tz.getTzlc());
            
            TextView tzsj = (TextView) rowView.findViewById(R.id.tzsj);
            tzsj.setText(tz.getTzsj());
            
            this.viewMap.put(position, rowView);
        }
        return rowView;
    }

}
