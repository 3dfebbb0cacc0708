/*
 * Supplies the rows of a list view for a list of PeopleChange items. getView inflates
 * peoplechange_item the first time a position is shown, copies the username, id, title, email,
 * company and phone into their views, and caches the row. Later calls for that position return the
 * cached row. No values are shortened.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.PeopleChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高管信息
 * @see PeopleChange
 *
 */
public class PeopleChangeAdapter extends ArrayAdapter<PeopleChange> {

	/**
	 * Holds the activity passed to the constructor. getView reaches the same activity through
	 * getContext rather than this field.
	 */
	private Activity infoActivity;
	
	/**
	 * Rows keyed by position. An entry is added once per position and never removed here.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public PeopleChangeAdapter(Activity activity, List<PeopleChange> peopleChangeList) {
		super(activity, 0, peopleChangeList);
		
		infoActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			// The cast holds because the constructor passes an Activity to super.
			LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
			
			view = inflater.inflate(R.layout.peoplechange_item, null);
			
			PeopleChange peopleChange = getItem(position);
			
			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			
			// 设置姓名
			TextView textView = (TextView) view.findViewById(R.id.username);
			textView.setText(peopleChange.getUsername());
			
			// 设置ID
			textView = (TextView) view.findViewById(R.id.id);
			textView.setText(peopleChange.getId());

			// 设置职务
			textView = (TextView) view.findViewById(R.id.title);
			textView.setText(peopleChange.getTitle());
			
			// 设置邮箱
			textView = (TextView) view.findViewById(R.id.email);
			textView.setText(peopleChange.getEmail());
			
			// 设置所属公司
			textView = (TextView) view.findViewById(R.id.company);
			textView.setText(peopleChange.getCompany());
			
			// 设置手机
			textView = (TextView) view.findViewById(R.id.phone);
			textView.setText(peopleChange.getPhone());
			
			// Cached after all six fields are set, so a later request for this position gets the
			// same filled row.
			viewMap.put(position, view);
		}

		return view;

	}

}
