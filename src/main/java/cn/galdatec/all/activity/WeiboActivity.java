/*
 * Displays a single TextView built in code instead of an inflated layout. It registers itself with
 * ExitApplication so that exit() can close it along with the other screens.
 */
package cn.galdatec.all.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.galdatec.all.utils.ExitApplication;

/**
 * 官方微博：只显示一个说明页面，不连接任何外部服务
 */
public class WeiboActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("官方微博");
		setContentView(text);
		ExitApplication.getInstance().addActivity(this);// 将该Activity加入Activity列表
	}
}
