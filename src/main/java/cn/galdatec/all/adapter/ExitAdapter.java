/*
 * Supplies the rows of a list view for a list of Exit items. On the first request for a position,
 * getView inflates exit_item, sets eight text views from that item and caches the row. Every later
 * request for that position returns the cached row, and convertView is not used. Only the name is
 * shortened.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import com.symera.yh.pojo.Exit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退出事件数据适配器
 * @see Exit
 *
 */
public class ExitAdapter extends ArrayAdapter<Exit> {

	/**
	 * Per-position row cache, filled in getView and never cleared in this class.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public ExitAdapter(Activity activity, List<Exit> exitList) {
		super(activity, 0, exitList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A cached row is returned without rebinding, so the row keeps the values of the item it
		// was first built from.
		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			
			view = inflater.inflate(R.layout.exit_item, null);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			
			Exit exit = getItem(position);

			// 设置退出编号
			TextView textView = (TextView) view.findViewById(R.id.id);
			textView.setText(exit.getId());
			
			// 设置退出名称（截取18个字符）
			String name = exit.getName();
			textView = (TextView) view.findViewById(R.id.name);
			
			// Names longer than 18 characters are cut to 18 and followed by "...". A 19-character
			// name shows 18 characters plus "...".
			if(name.length() > 18) {
				textView.setText(name.substring(0, 18) + "...");
			} else {
				textView.setText(name);
			}

			// 设置地区
			textView = (TextView) view.findViewById(R.id.qy);
			textView.setText(exit.getQy());
			
			// 设置行业
			textView = (TextView) view.findViewById(R.id.hy);
			textView.setText(exit.getHy());
			
			// 设置总投资金额
			textView = (TextView) view.findViewById(R.id.ztzje);
			textView.setText(exit.getZtzje());
			
			// 设置退出时间
			textView = (TextView) view.findViewById(R.id.tcsj);
			textView.setText(exit.getTcsj());
			
			// 设置退出方式
			textView = (TextView) view.findViewById(R.id.tcfs);
			textView.setText(exit.getTcfs());
			
			// 设置增减回报 
			textView = (TextView) view.findViewById(R.id.zmhb);
			textView.setText(exit.getZmhb());
			
			// Stored after every field is set, so every cached row is fully bound.
			viewMap.put(position, view);
		}

		return view;

	}

}
