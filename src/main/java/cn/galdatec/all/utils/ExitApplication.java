/*
 * Process-wide singleton that keeps a list of registered activities. Screens add themselves in
 * onCreate, and exit() finishes every one still listed, then empties the list.
 */
package cn.galdatec.all.utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import android.app.Activity;

/**
 * 退出管理：记录打开过的Activity，一键退出时全部关闭。
 */
public class ExitApplication {
	private static ExitApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	private ExitApplication() {
	}

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	// 将该Activity加入Activity列表
	public void addActivity(Activity activity) {
		// Activities that are already finishing are dropped before the new one is added, so the
		// list does not keep references to closed screens.
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	// 销毁所有的activity
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
