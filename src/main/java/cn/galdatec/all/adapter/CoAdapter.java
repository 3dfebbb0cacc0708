/*
 * Supplies the rows of a list view for a list of Co items. The first request for a position
 * inflates co_item, writes the item's fields into its text views and caches the row by position.
 * Repeated requests return that cached row, and convertView is not used. The name is cut to 18
 * characters plus "..." and hy is cut to 10 characters with no marker. The remaining fields are
 * copied as they are.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import com.symera.yh.pojo.Co;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投资公司适配器
 * 
 * @see Co
 * 
 */
public class CoAdapter extends ArrayAdapter<Co> {

	/**
	 * Cache of built rows keyed by position. It only grows, because nothing in this class removes
	 * entries.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public CoAdapter(Activity activity, List<Co> coList) {
		super(activity, 0, coList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			// The cast holds because the constructor accepts only an Activity, and ArrayAdapter's
			// getContext returns the context passed to super.
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();

			view = inflater.inflate(R.layout.co_item, null);

			Co co = getItem(position);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			// 设置企业编号
			TextView textView = (TextView) view.findViewById(R.id.id);
			textView.setText(co.getId());

			// 设置企业名称（截取18个字符）
			String name = co.getName();
			textView = (TextView) view.findViewById(R.id.name);

			// Example: a 30-character name becomes its first 18 characters followed by "...", 21
			// characters in all.
			if (name.length() > 18) {
				name = name.substring(0, 18) + "...";
			} else {
				// substring over the full length gives the same text, so short names pass through
				// unchanged.
				name = name.substring(0, name.length());
			}
			textView.setText(name);
			
			// 设置行业（截取10个字符）
			String hy = co.getHy();
			textView = (TextView) view.findViewById(R.id.hy);

			// Unlike the name, hy is cut with no "..." added. A 14-character hy shows only its
			// first 10 characters.
			if (hy.length() > 10) {
				hy = hy.substring(0, 10);
			} else {
				hy = hy.substring(0, hy.length());
			}
			textView.setText(hy);
						
			// 设置地区
			textView = (TextView) view.findViewById(R.id.dq);
			textView.setText(co.getDq());

			// 设置注册资本
			textView = (TextView) view.findViewById(R.id.zczj);
			textView.setText(co.getZczj());

			// 设置利润总额
			textView = (TextView) view.findViewById(R.id.lrze);
			textView.setText(co.getLrze());

			// 设置成立时间
			textView = (TextView) view.findViewById(R.id.clsj);
			textView.setText(co.getClsj());

			// 设置公司类型
			textView = (TextView) view.findViewById(R.id.gslx);
			textView.setText(co.getGslx());

			// 设置主要业务收入
			textView = (TextView) view.findViewById(R.id.zyywsr);
			textView.setText(co.getZyywsr());

			// 设置所有者权益
			textView = (TextView) view.findViewById(R.id.syzqy);
			textView.setText(co.getSyzqy());

			// Cached after binding, so the next call for this position skips all of the work
			// above.
			viewMap.put(position, view);
		}

		return view;

	}

}
