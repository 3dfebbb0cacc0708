package com.symera.tz.activity;

import cn.mivirel.fund.R;

/** com.symera.tz's first-run guide: cn.mivirel.fund's guide with this edition's layout and tab screen. */
public class FirstActivity extends cn.mivirel.fund.activity.FirstActivity {
	@Override
	protected int layout() {
		return R.layout.tz_first;
	}

	@Override
	protected Class<?> tabScreen() {
		return TabLayoutActivity.class;
	}
}
