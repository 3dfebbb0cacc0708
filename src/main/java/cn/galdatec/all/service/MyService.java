/*
 * Started-only service: onBind returns null, so bindService calls get no binder.
 */
package cn.galdatec.all.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 启动页启动的后台服务。
 */
public class MyService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
