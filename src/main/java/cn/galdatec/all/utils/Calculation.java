/*
 * Flag 2 stores the current time and returns 0. Any other flag returns the milliseconds since
 * then, or 0 if no login has been recorded. For example, a login at 1000 ms and an exit at 61000
 * ms gives 60000.
 */
package cn.galdatec.all.utils;

import android.util.Log;

/**
 * 计算使用软件时间：登录(2)时记下开始时间，退出程序(1)时算出使用了多久。
 */
public class Calculation {
	private static long loginTime;

	public static long calculate(int flag) {
		long now = System.currentTimeMillis();
		if (flag == 2) {
			loginTime = now;
			return 0;
		}
		long used = loginTime == 0 ? 0 : now - loginTime;
		Log.i("Calculation", "used " + used + " ms");
		return used;
	}
}
