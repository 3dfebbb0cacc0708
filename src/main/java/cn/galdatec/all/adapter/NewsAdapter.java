/*
 * Supplies the rows of a list view for a list of News items. getView inflates news_item once per
 * position, fills the id, title, source and update date, and then caches the row. The cached row
 * is returned on every later request for that position, and convertView is not used. Titles longer
 * than 16 characters are shortened.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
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
 * 新闻数据适配器
 * 
 * @see News
 * 
 */
public class NewsAdapter extends ArrayAdapter<News> {

	/**
	 * Cache of rows keyed by position. It is only added to.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public NewsAdapter(Activity activity, List<News> newsList) {
		super(activity, 0, newsList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();

			view = inflater.inflate(R.layout.news_item, null);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			News news = getItem(position);

			// 设置ID
			TextView idTextView = (TextView) view.findViewById(R.id.id);
			idTextView.setText(news.getId());

			// 设置title（截取16个字符）
			TextView titleTextView = (TextView) view.findViewById(R.id.title);
			// getTitle is called again for each use below. Example: a 30-character title shows 16
			// characters plus "...", and a 16-character title is shown whole.
			if (news.getTitle().length() > 16) {
				titleTextView.setText(news.getTitle().substring(0, 16) + "...");
			} else {
				titleTextView.setText(news.getTitle());
			}

			// 设置来源
			TextView fromTextView = (TextView) view.findViewById(R.id.from);
			fromTextView.setText(news.getFrom());

			// 设置更新时间
			TextView updateDateTextView = (TextView) view
					.findViewById(R.id.updateDate);
			updateDateTextView.setText(news.getUpdateDate());

			// The row is cached after all four fields are set.
			viewMap.put(position, view);
		}

		return view;

	}

}
