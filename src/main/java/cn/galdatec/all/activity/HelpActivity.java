/*
 * Shows the help layout and registers the screen with ExitApplication, so a later exit() closes it
 * too. The back image only finishes this Activity, returning to whatever screen lies beneath it.
 */
package cn.galdatec.all.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.mivirel.fund.R;
import cn.galdatec.all.utils.ExitApplication;

/**
 * 帮助：显示使用说明
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		ExitApplication.getInstance().addActivity(this);// 将该Activity加入Activity列表
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
