/*
 * Supplies the rows of a list view for a list of BD items. The constructor hands the list to
 * ArrayAdapter, and getView inflates bd_item the first time a position is asked for, fills its
 * text views from the item at that position and caches the row in viewMap. Later calls for the
 * same position return that cached row and ignore convertView. The name, hy and fbjg values are
 * cut and end in "..." when they are long; the other fields are shown as they come.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import com.symera.yh.pojo.BD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 并购事件数据适配器
 * @see BD
 *
 */
public class BDAdapter extends ArrayAdapter<BD> {

	/**
	 * Row cache keyed by list position. Entries are added only in getView and never removed here,
	 * so each position keeps the row built from the item it held the first time.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public BDAdapter(Activity activity, List<BD> bdList) {
		// The layout resource is 0 because getView below inflates bd_item itself.
		super(activity, 0, bdList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// On a cache hit the whole inflate-and-bind block is skipped and the stored row is
		// returned as it is.
		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			
			view = inflater.inflate(R.layout.bd_item, null);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			
			BD bd = getItem(position);

			// 设置事件编号
			TextView textView = (TextView) view.findViewById(R.id.id);
			textView.setText(bd.getId());
			
			// 设置事件名称（截取15个字符）
			String name = bd.getName();
			textView = (TextView) view.findViewById(R.id.name);
			// Example: a 20-character name shows its first 15 characters plus "...". A null name
			// would throw NullPointerException at length().
			if(name.length() > 15) {
				textView.setText(name.substring(0, 15) + "...");
			} else {
				textView.setText(name);
			}
			
			// 设置地区
			textView = (TextView) view.findViewById(R.id.dq);
			textView.setText(bd.getDq());

			// 设置行业
			String hy = bd.getHy();
			textView = (TextView) view.findViewById(R.id.hy);
			
			// Values longer than 8 characters keep only 7. A 9-character hy shows 7 characters
			// plus "...", while an 8-character hy is shown whole.
			if(hy.length() > 8) {
				textView.setText(hy.substring(0, 7) + "...");
			} else {
				textView.setText(hy);
			}

			// 发布机构
			String fbjg = bd.getFbjg();
			textView = (TextView) view.findViewById(R.id.fbjg);
			
			if(fbjg.length() > 7) {
				textView.setText(fbjg.substring(0, 7) + "...");
			} else {
				textView.setText(fbjg);
			}

			// 发布时间
			textView = (TextView) view.findViewById(R.id.fbsj);
			textView.setText(bd.getFbsj());
			
			viewMap.put(position, view);
		}

		return view;

	}

}
