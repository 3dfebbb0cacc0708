/*
 * Supplies the rows of a list view for a list of MJ items. getView inflates mj_item the first time
 * a position is requested, sets three text views from the item and caches the row in viewMap for
 * later requests.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.MJ;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒介数据适配器
 * @see MJ
 *
 */
public class MJAdapter extends ArrayAdapter<MJ> {

	/**
	 * Position-to-row cache. It is filled on first display and never cleared here.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public MJAdapter(Activity activity, List<MJ> mjList) {
		super(activity, 0, mjList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			
			view = inflater.inflate(R.layout.mj_item, null);
			
			MJ mj = getItem(position);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			
			// 设置媒介名 
			TextView textView = (TextView) view.findViewById(R.id.a1);
			// a1 is set before a0. Each value goes to its own view, so the order does not change
			// the result.
			textView.setText(mj.getA1());
			
			// 设置活动描述
			textView = (TextView) view.findViewById(R.id.a0);
			textView.setText(mj.getA0());
			
			// 设置类型
			textView = (TextView) view.findViewById(R.id.a2);
			textView.setText(mj.getA2());

			
			// Stored so that repeated calls for this position return this row instead of inflating
			// a new one.
			viewMap.put(position, view);
		}

		return view;

	}

}
