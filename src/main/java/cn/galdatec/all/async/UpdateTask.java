/*
 * Updates a user in the background. It first logs in with the username and new password from the
 * Update in params[1], then calls updateUser. It reports the resulting map to the IBindData in
 * params[0] with code 0.
 */
package cn.galdatec.all.async;

import android.os.AsyncTask;

import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.Update;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.Map;

public class UpdateTask extends AsyncTask<Object, Integer, Map> {
	
	private IBindData mBindData;
	
	@Override
	protected Map doInBackground(Object... params) {
		mBindData = (IBindData) params[0];
		Map updateMap = null;
		Update update = (Update) params[1];
		try {
			Login login = new Login(update.getUsername(),update.getNew_pwd());
			// A login failure is only printed, so the update call still runs afterwards.
			try
			{
				PedailyService.login(login);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			updateMap = PedailyService.updateUser((Update) params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return updateMap;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		// 调用activity中的方法绑定用户信息
		if (result != null) {
			// Skipped when updateUser threw, because the map then stays null.
			mBindData.bindData(0, result);
		}
	}
	
}
