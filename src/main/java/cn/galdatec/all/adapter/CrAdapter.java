/*
 * Supplies the rows of a list view for a list of Cr items. getView builds a cr_item row the first
 * time a position is requested, fills nine text views from the item and keeps the row in viewMap.
 * The cached row is returned on every later request for that position. The name is cut at 18
 * characters and sshy at 7, each followed by "..." when cut.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import com.symera.yh.pojo.Cr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投融资事件数据适配器
 * @see Cr
 *
 */
public class CrAdapter extends ArrayAdapter<Cr> {

	/**
	 * Rows keyed by position. Entries are never evicted here, so a position always shows the row
	 * built the first time.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public CrAdapter(Activity activity, List<Cr> crList) {
		super(activity, 0, crList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			
			view = inflater.inflate(R.layout.cr_item, null);

			Cr cr = getItem(position);
			
			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			
			// 设置投融资事件编号
			TextView textView = (TextView) view.findViewById(R.id.id);
			textView.setText(cr.getId());
			
			// 设置投资事件名称（截取18个字符）
			textView = (TextView) view.findViewById(R.id.name);
			// A null name would throw NullPointerException at the length check below.
			String name = cr.getName();
			
			// Example: a 20-character name shows 18 characters plus "...".
			if(name.length() > 18) {
				name = name.substring(0, 18) + "...";
			} else {
				name = name.substring(0, name.length());
			}
			textView.setText(name);

			// 发布时间
			textView = (TextView) view.findViewById(R.id.fbsj);
			textView.setText(cr.getFbsj());
			
			// 设置所属行业
			name = cr.getSshy();
			textView = (TextView) view.findViewById(R.id.sshy);
			
			// sshy longer than 7 characters keeps its first 7 and gains "...". For example, 10
			// characters become 7 plus "...".
			if(name.length() > 7) {
				name = name.substring(0, 7) + "...";
			} else {
				name = name.substring(0, name.length());
			}
			textView.setText(name);
			
			// 所在地区
			textView = (TextView) view.findViewById(R.id.szdq);
			textView.setText(cr.getSzdq());
			
			// 融资方式
			textView = (TextView) view.findViewById(R.id.rzfs);
			textView.setText(cr.getRzfs());
			
			// 融资金额
			textView = (TextView) view.findViewById(R.id.rzje);
			textView.setText(cr.getRzje());
			
			// 股权
			textView = (TextView) view.findViewById(R.id.gq);
			textView.setText(cr.getGq());
			
			// 轮次
			textView = (TextView) view.findViewById(R.id.lc);
			textView.setText(cr.getLc());
			
			// After this put, each later call for the position returns this row without touching
			// the item again.
			viewMap.put(position, view);
		}

		return view;

	}

}
