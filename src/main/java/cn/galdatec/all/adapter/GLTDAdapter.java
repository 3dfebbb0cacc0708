/*
 * Supplies the rows of a list view for a list of GLTD items. getView inflates gltd_item once per
 * position, puts four of the item's values into text views and caches the row. Repeat calls for
 * that position return the cached row.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.GLTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高管团队适配器
 * 
 * @see GLTD
 * 
 */
public class GLTDAdapter extends ArrayAdapter<GLTD> {

	/**
	 * Position-keyed cache. Entries are only ever added.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public GLTDAdapter(Activity activity, List<GLTD> gltdList) {
		super(activity, 0, gltdList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();

			view = inflater.inflate(R.layout.gltd_item, null);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			GLTD gltd = getItem(position);

			// 设置姓名
			TextView textView = (TextView) view.findViewById(R.id.xm);
			// The getters are not used in numeric order. xm takes getA1, dh takes getA4, yx takes
			// getA2 and zw takes getA3, so keep that pairing when editing the layout.
			textView.setText(gltd.getA1());

			// 设置电话
			textView = (TextView) view.findViewById(R.id.dh);
			textView.setText(gltd.getA4());

			// 邮箱
			textView = (TextView) view.findViewById(R.id.yx);
			textView.setText(gltd.getA2());

			// 职位
			textView = (TextView) view.findViewById(R.id.zw);
			textView.setText(gltd.getA3());

			// Caching here means each position is inflated and bound at most once for the life of
			// the adapter.
			viewMap.put(position, view);
		}

		return view;

	}

}
