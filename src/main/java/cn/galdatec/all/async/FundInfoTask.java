/*
 * Loads one fund's detail record off the main thread and fills the fund detail screen's text views
 * with it. The caller passes the detail activity first, and that activity must also implement
 * IBindData; an id string and an Integer status follow. doInBackground keeps the activity and
 * status in fields for onPostExecute. The request runs only when status is 0, and any error leaves
 * the result null. onPostExecute writes each field into its view, then reports the map to the
 * activity under code 2 whether or not it is null.
 */
package cn.galdatec.all.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.FundInfoActivity;
import cn.galdatec.all.adapter.MJAdapter;
import cn.galdatec.all.pojo.FundInfo;
import cn.galdatec.all.pojo.MJ;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;

import java.util.List;
import java.util.Map;

public class FundInfoTask extends AsyncTask<Object, Integer, Map> {
	private IBindData mBindData;
	private ProgressDialog progressDialog;
	FundInfo fundInfo;
	private MJAdapter listAdapter;
	private MJAdapter listAdapter1;
	List<MJ> mjList;
	int status;
	Map map;
	private FundInfoActivity fia;
	private ListView myListView;
	private ListView myListView1;
	@Override
	protected Map doInBackground(Object... params) {
		// params[0] is read twice, once as the activity for view lookups and once as the IBindData
		// callback, so both casts must succeed on the same object.
		fia=(FundInfoActivity)params[0];
		status=(Integer)params[2];
		mBindData=(IBindData)params[0];
		try {
			// Any other status skips the request and returns the null map, which onPostExecute
			// still forwards.
			if(status==0){
				map = PedailyService.getFundInfo((String)params[1]);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
		
	}
	@Override
	protected void onPostExecute(Map result){
		super.onPostExecute(result);
		// A null result, or a map with no fundInfo entry, leaves every view as it was.
		fundInfo=result==null?null:(FundInfo)result.get("fundInfo");
		if(fundInfo==null){
			
		}
		else{
			TextView nameView=(TextView)fia.findViewById(R.id.a0);
			String name=fundInfo.getA0();
			// Names over 18 characters are cut to 15 plus an ellipsis, so a 20-character name
			// shows as 18 characters.
			if(name.length()>18){
				nameView.setText(name.substring(0, 15)+"...");
			}
			else{
				nameView.setText(name);
			}
			TextView name1=(TextView)fia.findViewById(R.id.a11);
			name1.setText(fundInfo.getA11());
			TextView name2=(TextView)fia.findViewById(R.id.a12);
			name2.setText(fundInfo.getA12());
			TextView manager=(TextView)fia.findViewById(R.id.a6);
			manager.setText(fundInfo.getA6());
			TextView deputyManager=(TextView)fia.findViewById(R.id.a10);
			deputyManager.setText(fundInfo.getA10());
			TextView benchmark=(TextView)fia.findViewById(R.id.a7);
			benchmark.setText(fundInfo.getA7());
			TextView raiseScale=(TextView)fia.findViewById(R.id.a8);
			raiseScale.setText(fundInfo.getA8());
			TextView setupDate=(TextView)fia.findViewById(R.id.a5);
			setupDate.setText(fundInfo.getA5());
			TextView fundTal=(TextView)fia.findViewById(R.id.a13);
			fundTal.setText(fundInfo.getA13());
			// When the text set from getA13 is empty, the jjgs row and the jjgsline divider are
			// hidden so no blank row is left.
			if((fundTal.getText().toString()).equals("")){
				LinearLayout jjgs=(LinearLayout)fia.findViewById(R.id.jjgs);  
				jjgs.setVisibility(View.GONE);  
				ImageView jjgsline=(ImageView)fia.findViewById(R.id.jjgsline);  
				jjgsline.setVisibility(View.GONE); 
			}
			TextView tal=(TextView)fia.findViewById(R.id.a16);
			tal.setText(fundInfo.getA16());
			TextView fundPerson=(TextView)fia.findViewById(R.id.a17);
			fundPerson.setText(fundInfo.getA17());
			TextView fundScope=(TextView)fia.findViewById(R.id.a15);
			fundScope.setText(fundInfo.getA15());
			
		}
		
		
		
		// Runs after the views are filled or skipped, with the fixed code 2 rather than the status
		// passed in.
		mBindData.bindData(2,result);
	}

}
