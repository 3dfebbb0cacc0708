/*
 * Reads the user name and password from the LoginActivity's fields, logs in with the MD5 hash of
 * the password and hands the service's map back to the same activity through IBindData. The typed
 * name and password, joined by "#_#_#", go into the map under "content".
 */
package com.symera.tz.async;

import android.os.AsyncTask;
import android.widget.EditText;

import cn.mivirel.fund.R;

import com.symera.tz.activity.LoginActivity;
import cn.galdatec.all.pojo.Login;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.MD5;

import java.util.Map;

public class LoginTask extends AsyncTask<LoginActivity, Integer, Map> {

	private IBindData mBindData;
	private LoginActivity la;
	private EditText username;
	private EditText password;
	private String content;
	int status;

	@Override
	protected Map doInBackground(LoginActivity... params) {
		mBindData = (IBindData)params[0];
		Map map = null;
		la = params[0];
		username = (EditText)la.findViewById(R.id.uname);
		password = (EditText)la.findViewById(R.id.password);
		String uname = username.getText().toString();
		String pwd = password.getText().toString();
		content = uname + "#_#_#" + pwd;
		Login login = new Login(uname, MD5.MD5(pwd));
		try {
			map = PedailyService.login(login);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	protected void onPostExecute(Map result) {  
       super.onPostExecute(result);  
       if (result != null)
       		result.put("content", content);
       // status is not assigned in this class, so unless other code sets it the callback gets 0;
       // it runs even when result is null.
       mBindData.bindData(status, result);
	}
}
