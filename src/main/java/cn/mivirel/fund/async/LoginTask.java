/*
 * Logs in with the username and password typed into the LoginActivity, which is also the IBindData
 * callback. doInBackground reads both EditText fields, builds a Login whose password has gone
 * through MD5.MD5, and calls PedailyService.login. onPostExecute adds the raw credentials string
 * under "content" and calls bindData even when the result is null.
 */
package cn.mivirel.fund.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.EditText;

import cn.mivirel.fund.R;
import cn.mivirel.fund.activity.LoginActivity;
import cn.galdatec.all.pojo.Login;
import cn.mivirel.fund.service.FileService;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;
import cn.galdatec.all.utils.MD5;

import java.util.Map;

public class LoginTask extends AsyncTask<LoginActivity, Integer, Map> {
	private LoginActivity la;
	private IBindData mBindData;
	
	private EditText username;
	private EditText password;
	private String uname;
	private String pwd;
	/**
	 * Never assigned here, so bindData always receives 0.
	 */
	int status;
	
	private String content;
	private FileService fileService;

	private ProgressDialog progressDialog;
	private boolean hasError = true;

	@Override
	protected Map doInBackground(LoginActivity... params) {
		mBindData=(IBindData) params[0];
		Map loginMap=null;
		la = params[0];
		username = (EditText) la.findViewById(R.id.uname);
		password = (EditText) la.findViewById(R.id.password);
		fileService = new FileService(la);
		uname = username.getText().toString();
		pwd = password.getText().toString();
		// Joins the plain username and password with "#_#_#"; this unconverted pair is what
		// onPostExecute puts under "content".
		content = uname + "#_#_#" + pwd;
		Login login = new Login(username.getText().toString(),MD5.MD5(pwd));
		try {
			loginMap=PedailyService.login(login);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return loginMap;
	}

	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result!=null){
			result.put("content", content);
		}
		mBindData.bindData(status, result);
	}
}
