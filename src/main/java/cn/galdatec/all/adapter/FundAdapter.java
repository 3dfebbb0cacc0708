/*
 * Supplies the rows of a list view for a list of Fund items. getView inflates fund_item on the
 * first request for a position, sets the fund name, id, status, registered capital and the two
 * dates, and then caches the row by position. Later requests return the cached row, and
 * convertView is not used. Only the fund name is shortened.
 */
package cn.galdatec.all.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.pojo.Fund;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金数据适配器
 * @see Fund
 *
 */
public class FundAdapter extends ArrayAdapter<Fund> {

	/**
	 * Cache from list position to its built row. It grows as positions are first shown and is not
	 * cleared here.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();

	public FundAdapter(Activity activity, List<Fund> fundList) {
		super(activity, 0, fundList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = viewMap.get(position);
		if (view == null) {
			LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();

			// With a null root, the row is inflated without a parent, and the list attaches it
			// later when getView returns.
			view = inflater.inflate(R.layout.fund_item, null);

			// 重写Adapter的getView方法，绑定自定义的View到每个单元，也就是拿到每个单元对应的外部布局文件的view然后填入我们想要的数据
			Fund fund = getItem(position);

			// 设置基金名称
			TextView fundNameTextView = (TextView) view.findViewById(R.id.fundName);
			String fundName = fund.getFundName();
			// Example: a 22-character fund name shows 18 characters plus "...". A name of 18
			// characters or fewer is kept whole, because the substring covers its full length.
			if(fundName.length() > 18) {
				fundName = fundName.substring(0, 18) + "...";
			} else {
				fundName = fundName.substring(0, fundName.length());
			}
			fundNameTextView.setText(fundName);

			// 设置基金编号
			TextView fundIDTextView = (TextView) view.findViewById(R.id.fundId);
			// From here on, values go to their views unchanged.
			fundIDTextView.setText(fund.getFundId());
			
			// 基金状态
			TextView statusTextView = (TextView) view.findViewById(R.id.status);
			statusTextView.setText(fund.getStatus());
			
			// 注册资本
			TextView regCapitalTextView = (TextView) view.findViewById(R.id.regCapital);
			regCapitalTextView.setText(fund.getRegCapital());

			// 成立日期
			TextView createDateTextView = (TextView) view.findViewById(R.id.createDate);
			createDateTextView.setText(fund.getCreateDate());

			// 到期日期
			TextView finishDateTextView = (TextView) view.findViewById(R.id.finishDate);
			finishDateTextView.setText(fund.getFinishDate());

			// The row is cached only after binding, so a later hit returns a fully filled row.
			viewMap.put(position, view);
		}

		return view;

	}

}
