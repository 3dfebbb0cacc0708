package com.symera.tz.activity;

import cn.mivirel.fund.R;

/** com.symera.tz's first-run guide: com.symera.yh's guide with this edition's layout and tab screen. */
public class FirstActivity extends com.symera.yh.activity.FirstActivity {
	@Override
	protected int layout() {
		return R.layout.tz_first;
	}

	@Override
	protected Class<?> tabScreen() {
		return TabLayoutActivity.class;
	}
}
