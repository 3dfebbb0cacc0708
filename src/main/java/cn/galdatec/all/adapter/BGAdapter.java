/*
 * Supplies the rows of a list view for a list of BG items. getView inflates bg_item once per
 * position, copies ten BG fields into their text views and stores the row in viewMap. Every later
 * request for that position gets the stored row, and convertView is not used. Only name and hy are
 * shortened; all other values are set unchanged.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.BG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 变更事件数据适配器
 * @see BG
 *
 */
public class BGAdapter extends ArrayAdapter<BG> {

	/**
	 * Position-to-row cache. It is filled in getView and is not cleared anywhere in this class.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public BGAdapter(Activity activity, List<BG> bgList) {
		super(activity, 0, bgList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row found here was fully bound when it was built, so it is returned without being
		// filled again.
		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			
			view = inflater.inflate(R.layout.bg_item, null);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			
			BG bg = getItem(position);

			// 设置变更编号
			TextView textView = (TextView) view.findViewById(R.id.id);
			textView.setText(bg.getId());
			
			// 设置事件名称（截取18个字符）
			String name = bg.getName();
			textView = (TextView) view.findViewById(R.id.name);
			// Example: a 25-character name is shown as its first 18 characters followed by "...".
			if(name.length() > 18) {
				textView.setText(name.substring(0, 18) + "...");
			} else {
				textView.setText(name);
			}

			// 设置行业
			String hy = bg.getHy();
			textView = (TextView) view.findViewById(R.id.hy);
			
			// The length check uses 10 but the cut keeps 7. An 11-character hy shows 7 characters
			// plus "...", and a 10-character hy is shown whole.
			if(hy.length() > 10) {
				textView.setText(hy.substring(0, 7) + "...");
			} else {
				textView.setText(hy);
			}
			
			// 设置是否完成
			textView = (TextView) view.findViewById(R.id.sfwc);
			textView.setText(bg.getSfwc());
			
			// 设置变更金额
			textView = (TextView) view.findViewById(R.id.bgje);
			textView.setText(bg.getBgje());
			
			// 设置可公开
			textView = (TextView) view.findViewById(R.id.kgbg);
			textView.setText(bg.getKgbg());
			
			// 地区
			textView = (TextView) view.findViewById(R.id.dq);
			textView.setText(bg.getDq());
			
			// 设置变更完成时间
			textView = (TextView) view.findViewById(R.id.bgwcsj);
			textView.setText(bg.getBgwcsj());
			
			// 设置股权
			textView = (TextView) view.findViewById(R.id.gq);
			textView.setText(bg.getGq());
			
			// 设置VC或PE资产总值
			textView = (TextView) view.findViewById(R.id.vcpezc);
			textView.setText(bg.getVcpezc());
			
			// The row is stored only after all fields are set, so every cached row is complete.
			viewMap.put(position, view);
		}

		return view;

	}

}
