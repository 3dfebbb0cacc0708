/*
 * Supplies the rows of a list view for a list of GP items. The first request for a position
 * inflates gp_item, copies getA0 through getA6 into the views with the matching ids and caches the
 * row. Later requests for that position return the cached row. Only the a1 value is shortened.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.GP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投资机构数据适配器
 * @see GP
 *
 */
public class GPAdapter extends ArrayAdapter<GP> {

	/**
	 * Rows cached by position. Nothing in this class removes an entry.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public GPAdapter(Activity activity, List<GP> gpList) {
		super(activity, 0, gpList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			
			view = inflater.inflate(R.layout.gp_item, null);

			GP gp = getItem(position);
			
			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			
			// 机构编号
			TextView textView = (TextView) view.findViewById(R.id.a0);
			// Each view id a0 through a6 gets the getter with the same suffix.
			textView.setText(gp.getA0());
			
			// 设置机构名称
			String a1 = gp.getA1();
			textView = (TextView) view.findViewById(R.id.a1);
			
			// a1 values longer than 18 characters keep 18 plus "...". For example, 24 characters
			// become 18 plus "...". A shorter a1 is shown in full through a full-length substring.
			if(a1.length() > 18) {
				textView.setText(a1.substring(0, 18) + "...");
			} else {
				textView.setText(a1.substring(0, a1.length()));
			}

			// 设置机构类型
			textView = (TextView) view.findViewById(R.id.a2);
			textView.setText(gp.getA2());
			
			// 设置地区
			textView = (TextView) view.findViewById(R.id.a3);
			textView.setText(gp.getA3());
			
			// 设置资本总量
			textView = (TextView) view.findViewById(R.id.a4);
			textView.setText(gp.getA4());
			
			// 设置基金总量
			textView = (TextView) view.findViewById(R.id.a5);
			textView.setText(gp.getA5());
			
			// 设置基金总规模
			textView = (TextView) view.findViewById(R.id.a6);
			textView.setText(gp.getA6());
			
			// After caching, the row is reused as it is for this position.
			viewMap.put(position, view);
		}

		return view;

	}

}
