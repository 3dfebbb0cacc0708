/*
 * Shows each News item as a tz_news_item row with its id, a title cut to 16 characters, a source
 * and an update date. getView looks up viewMap by position and builds a row only on a miss,
 * caching it for later calls. convertView is not used.
 */
package com.symera.tz.adapter;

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

/**
 * 新闻列表适配器
 * 
 */
public class NewsAdapter extends ArrayAdapter<News> {
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public NewsAdapter(Activity activity, List<News> newsList) {
		super(activity, 0, newsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = this.viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.tz_news_item, null);
			News news = this.getItem(position);
			TextView idTextView = (TextView) rowView.findViewById(R.id.id);
			idTextView.setText(news.getId());

			// 标题
			TextView titleTextView = (TextView) rowView.findViewById(R.id.title);
			// getTitle is called again for the test, the cut and the whole-text case, so each call
			// must give the same value. A 20-character title shows as 16 characters plus "...".
			if (news.getTitle().length() > 16) {
				titleTextView.setText(news.getTitle().substring(0, 16) + "...");
			} else {
				titleTextView.setText(news.getTitle());
			}

			// 来源
			TextView fromTextView = (TextView) rowView.findViewById(R.id.from);
			fromTextView.setText(news.getFrom());

			// 更新日期
			TextView updateDateTextView = (TextView) rowView
					.findViewById(R.id.updateDate);
			updateDateTextView.setText(news.getUpdateDate());
			// This row stays cached and is returned for the position without rebinding.
			this.viewMap.put(position, rowView);
		}
		return rowView;
	}
}
