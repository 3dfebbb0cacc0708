/*
 * Shows a list of News items as yh_news_item rows with id, title, source and update date. Rows are
 * cached by position in viewMap: the first getView for a position builds and stores the row, later
 * calls return it unchanged, and convertView is not reused.
 */
package com.symera.yh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;

import cn.galdatec.all.pojo.News;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsAdapter extends ArrayAdapter<News>{
	
	/**
	 * One row view per position already shown, filled once and not rebuilt.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
        
    /**
     * 构造方法
     * @param activity
     * @param list
     */
    public NewsAdapter(Activity activity, List<News> list) {
        super(activity, 0, list);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = this.viewMap.get(position);
        if(rowView == null) {
            // 获得在XML中定义好的布局
            rowView = ((Activity)this.getContext()).getLayoutInflater().inflate(
                    R.layout.yh_news_item, null);
            // 从集合中取得当前条目的信息，创建新的条目视图
            News news = this.getItem(position);
            
            TextView id = (TextView) rowView.findViewById(R.id.id);
            id.setText(news.getId());
            
            TextView title = (TextView) rowView.findViewById(R.id.title);
            // Titles longer than 16 characters become their first 16 plus "...", so a 25 character
            // title shows as 19 characters; getTitle() must not return null.
            if (news.getTitle().length()>16){
            	title.setText(news.getTitle().substring(0, 16)+"...");
            }else{
            	title.setText(news.getTitle());
            }
            
            TextView from = (TextView) rowView.findViewById(R.id.from);
            from.setText(news.getFrom());
            
            TextView time = (TextView) rowView.findViewById(R.id.updateDate);
            time.setText(news.getUpdateDate());

            this.viewMap.put(position, rowView);
        }
        return rowView;
    }
}
