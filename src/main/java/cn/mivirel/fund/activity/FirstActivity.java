package cn.mivirel.fund.activity;

import cn.mivirel.fund.R;

/**
 * cn.mivirel.fund's first-run guide: com.symera.yh's guide (swipe pages, then close or close2 stores the
 * account, close2 also appending the "content" extra to first.txt) with this edition's layout and tab screen.
 */
public class FirstActivity extends com.symera.yh.activity.FirstActivity {
	@Override
	protected int layout() {
		return R.layout.cz_first;
	}

	@Override
	protected Class<?> tabScreen() {
		return TabLayoutActivity.class;
	}
}
