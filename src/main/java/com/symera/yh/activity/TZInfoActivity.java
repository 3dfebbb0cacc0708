/*
 * Detail screen for one record, whose "id" must be in the launching intent's extras. When online,
 * it shows a loading dialog and runs TZInfoTask with that id, with this activity as the IBindData
 * callback. bindData reads the "tzfList" list from the result map. It adds one header layout and
 * then one item layout per entry, filling each item's text fields from the entry's getters. The
 * correction icon opens AboutActivity with the id. The handler closes the loading dialog once
 * binding ends, whether it succeeds or fails.
 */
package com.symera.yh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.async.TZInfoTask;
import com.symera.yh.pojo.TZFInfo;
import com.symera.yh.service.IBindData;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.AboutActivity;

import java.util.List;
import java.util.Map;

public class TZInfoActivity extends Activity implements IBindData {
	private ProgressDialog progressDialog;
	private LinearLayout mainLine;
	private View itemview;
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// progressDialog is created before TZInfoTask starts, and only bindData, the task's
			// callback, messages this handler.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};
	private String id;
	private TZFInfo tzfInfo;
	private TextView name;
	private TextView tzr;
	private TextView gq;
	private TextView jj;
	private TextView tzje;
	private TextView tzlx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yh_tz_info);
		ExitApplication.getInstance().addActivity(this);
		Intent intent=getIntent();
		// Expects the intent to carry extras; the id is reused by both the task and the correction
		// link.
		id=intent.getExtras().getString("id");
        mainLine = (LinearLayout)findViewById(R.id.test);
        ImageView correction = (ImageView) findViewById(R.id.correction);
        correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TZInfoActivity.this, AboutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // The id and a fixed URL prefix ending in "id=" are sent as separate extras.
                bundle.putString("url","http://www.datasite.example/in1?id=");
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		// When offline, only the dialog is shown: no task runs and progressDialog stays
		// unassigned.
		if (!Utils.isConnect(TZInfoActivity.this)) {
			new AlertDialog.Builder(TZInfoActivity.this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
		}else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中，请稍候...");
			progressDialog.show();
			TZInfoTask tzInfoTask = new TZInfoTask();
			tzInfoTask.execute(this, id);
		}
	}

	@Override
	public void bindData(int tag, Map object) {
        try{
            // A null map throws here, and the catch still closes the dialog.
            List<TZFInfo> tzfList=(List<TZFInfo>) object.get("tzfList");

            // An empty or missing list adds nothing, not even the header.
            if (tzfList!=null && tzfList.size()>0) {
                // The header is added once, above all the items.
                itemview = View.inflate(TZInfoActivity.this, R.layout.yh_tzf,null);
                mainLine.addView(itemview);
                for (int i = 0; i < tzfList.size(); i++) {
                    tzfInfo = tzfList.get(i);
                    itemview = View.inflate(TZInfoActivity.this, R.layout.yh_tzf_item, null);
                    // Items get ids 0 to n-1 in list order.
                    itemview.setId(i);
                    mainLine.addView(itemview);
                    // Searching within itemview finds this entry's own fields, not a same-id view
                    // in an earlier item. The fields reused on each pass end up pointing at the
                    // last item.
                    name = (TextView) itemview.findViewById(R.id.name);
                    String n = tzfInfo.getName();
                    // Long names are cut to ten characters
                    if (n.length() > 10) {
                        // Example: a 14-character name shows its first 10 characters plus "...",
                        // 13 in all, while a name of exactly 10 is kept. A null name throws, and
                        // the catch closes the dialog.
                        n = (String) n.subSequence(0, 10) + "...";
                    }
                    name.setText(n);
                    tzr = (TextView) itemview.findViewById(R.id.tzr);
                    tzr.setText(tzfInfo.getTzr());
                    gq = (TextView) itemview.findViewById(R.id.gq);
                    gq.setText(tzfInfo.getGq());
                    jj = (TextView) itemview.findViewById(R.id.jj);
                    jj.setText(tzfInfo.getJj());
                    tzje = (TextView) itemview.findViewById(R.id.tzje);
                    tzje.setText(tzfInfo.getTzje());
                    tzlx = (TextView) itemview.findViewById(R.id.tzlx);
                    tzlx.setText(tzfInfo.getTzlx());


                }
            }
            // Dismissed after every row is added. An exception in the loop skips this, and the
            // catch closes the dialog instead.
            handler.sendEmptyMessage(0);

        }catch (Exception e){
            // Rows added before the failure stay visible.
            Log.i("process has killed", "process has killed");
            handler.sendEmptyMessage(0);
        }


	}

}
