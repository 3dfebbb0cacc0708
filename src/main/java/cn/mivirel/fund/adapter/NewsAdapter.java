/*
 * Renders News items as cz_news_item rows showing id, title, from and updateDate. getView binds a
 * row the first time its position is requested and keeps it in viewMap. On every later call for
 * that position it returns the kept view.
 */
package cn.mivirel.fund.adapter;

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

public class NewsAdapter extends ArrayAdapter<News> {
	/**
	 * Per-position row cache, filled on the first getView call for each position.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public NewsAdapter(Activity activity, List<News> newsList) {
		super(activity, 0, newsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = viewMap.get(position);
		if (rowView == null) {
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(
					R.layout.cz_news_item, null);
			News news = getItem(position);
			TextView idTextView = (TextView) rowView.findViewById(R.id.id);
			idTextView.setText(news.getId());

			TextView titleTextView = (TextView) rowView.findViewById(R.id.title);
			// Titles longer than 16 characters show their first 16 plus "...", so a 30-character
			// title displays as 19 characters; getTitle must not return null.
			if(news.getTitle().length()>16){
				titleTextView.setText(news.getTitle().substring(0, 16)+"...");
			}
			else{
				titleTextView.setText(news.getTitle());
			}


			TextView fromTextView = (TextView) rowView.findViewById(R.id.from);
			fromTextView.setText(news.getFrom());
			TextView updateDateTextView = (TextView) rowView.findViewById(R.id.updateDate);
			updateDateTextView.setText(news.getUpdateDate());
			viewMap.put(position, rowView);
		}
		return rowView;
	}
}
