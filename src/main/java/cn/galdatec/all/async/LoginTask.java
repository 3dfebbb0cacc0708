/*
 * Logs in with the user name and password typed into the login screen and reports the outcome to
 * that screen. The activity serves as both the view source and the IBindData callback, so it must
 * implement that interface.
 */
package cn.galdatec.all.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.EditText;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.LoginActivity;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.service.FileService;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.MD5;

import java.util.Map;

public class LoginTask extends AsyncTask<LoginActivity, Integer, Map>{
	private LoginActivity la;
	private EditText username;
	private EditText password;
	private ProgressDialog progressDialog;
	private boolean hasError=true;
	private FileService fileService;
	private String uname;
	private String pwd;
	private String content;
	int status;
	private IBindData mBindData;
	@Override
	protected Map doInBackground(LoginActivity... params) {
		mBindData=(IBindData)params[0];
		Map map=null;
		la=params[0];
		username=(EditText)la.findViewById(R.id.uname);
		password=(EditText)la.findViewById(R.id.password);
		fileService=new FileService(la);
		uname=username.getText().toString();
		pwd=password.getText().toString();
		// The raw entry is kept as the name, a #_#_# separator and the password. onPostExecute
		// adds it to the result map under content.
		content=uname+"#_#_#"+pwd;
		// The Login object carries only the MD5 digest of the password.
		Login login=new Login(username.getText().toString(),MD5.MD5(pwd));
		try {
			map=PedailyService.login(login);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		if(result!=null){
			result.put("content", content);
		}
		// Called even when login failed and result is null. status is never set, so the code
		// passed is 0.
		mBindData.bindData(status,result);
		
    }
	
}
