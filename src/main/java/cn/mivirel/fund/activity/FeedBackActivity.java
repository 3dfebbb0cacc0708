/*
 * Feedback screen. The send image shows a progress dialog and starts SendTask with this activity
 * as its callback. bindData, the IBindData callback, hides the dialog and closes the screen.
 */
package cn.mivirel.fund.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.mivirel.fund.R;
import cn.galdatec.all.async.SendTask;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;

import java.util.Map;

/**
 * 意见反馈：由更多页面打开，不针对某条记录，所以 id 和 url 都为空
 */
public class FeedBackActivity extends Activity implements IBindData {
	private ProgressDialog progressDialog;
	/**
	 * Created on the UI thread along with the activity, so the dismiss runs there whatever thread
	 * delivers bindData.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		ExitApplication.getInstance().addActivity(this);// 将该Activity加入Activity列表
		final EditText text = (EditText) findViewById(R.id.feedback_text);
		ImageView send = (ImageView) findViewById(R.id.send);
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A dialog that is still showing means a send is in progress, so a second tap is
				// ignored rather than starting a duplicate task.
				if (progressDialog != null && progressDialog.isShowing())
					return;
				progressDialog = new ProgressDialog(FeedBackActivity.this);
				progressDialog.setMessage("发送中，请稍候...");
				progressDialog.show();

				SendTask sendTask = new SendTask();
				// The text is read at tap time, and an empty field is still sent.
				sendTask.execute(FeedBackActivity.this, text.getText().toString(),
						"", "");
			}

		});
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void bindData(int tag, Map object) {
		// Both tag and result are ignored, so any callback, whatever it carries, closes the
		// screen.
		try {
			// 发送空消息，关闭进度框
			handler.sendEmptyMessage(0);
			finish();
		} catch (Exception e) {
			Log.i("process has killed", "process has killed");
		}
	}
}
