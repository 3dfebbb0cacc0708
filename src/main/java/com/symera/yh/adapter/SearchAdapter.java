/*
 * Shows a list of SearchResult entries as yh_search_item rows with a name and a num field. Each
 * position's row is inflated and filled once, cached in viewMap, and returned from the cache on
 * every later getView; convertView is not used.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.pojo.SearchResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends ArrayAdapter<SearchResult>{
    
    private Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
    /**
     * 构造方法
     * @param activity
     * @param list
     */
    public SearchAdapter(Activity activity, List<SearchResult> list) {
        super(activity, 0, list);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are matched by position alone, so a position keeps the row it was first built with
        // even if the item there changes.
        View rowView = this.viewMap.get(position);
        if(rowView == null) {
            // 获得在XML中定义好的布局
            rowView = ((Activity)this.getContext()).getLayoutInflater().inflate(
                    R.layout.yh_search_item, null);
            // 从集合中取得当前条目的信息，创建新的条目视图
            SearchResult search = this.getItem(position);
            
            TextView name = (TextView) rowView.findViewById(R.id.name);
            name.setText(search.getName());
            
            TextView num = (TextView) rowView.findViewById(R.id.num);
            num.setText(search.getNum());
            
            this.viewMap.put(position, rowView);
        }
        return rowView;
    }

}
