/*
 * Fetches one exit record off the UI thread and writes its fields into the TextViews of the
 * activity that started it. The first parameter serves twice, as the activity whose views are
 * filled and as the IBindData callback. The second parameter is the id string passed to
 * PedailyService.getExitInfo. After the views are filled, onPostExecute wraps the result, or null,
 * in a map under "result" and hands it to bindData.
 */
package cn.mivirel.fund.async;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.ExitInfoActivity;
import com.symera.yh.pojo.ExitInfo;
import cn.mivirel.fund.service.IBindData;
import cn.mivirel.fund.service.PedailyService;

import java.util.HashMap;
import java.util.Map;

public class ExitInfoTask extends AsyncTask<Object, Integer, ExitInfo> {
	private ExitInfoActivity eia;
	private IBindData mBindData;
	/**
	 * Nothing in this class assigns it, so bindData always receives its default of 0.
	 */
	int status;

	ExitInfo exitInfo;
	Map map;

	@Override
	protected ExitInfo doInBackground(Object... params) {
		eia = (ExitInfoActivity) params[0];
		mBindData = (IBindData) params[0];
		try {
			// A failed fetch is only printed; exitInfo stays null and onPostExecute leaves the
			// views unchanged.
			exitInfo=PedailyService.getExitInfo((String) params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return exitInfo;
	}

	@Override
	protected void onPostExecute(ExitInfo result) {
		super.onPostExecute(result);
		exitInfo=result;
		if(exitInfo!=null){
			TextView name=(TextView)eia.findViewById(R.id.name);
			name.setText(exitInfo.getName());
			
			TextView tzjg=(TextView)eia.findViewById(R.id.tzjg);
			tzjg.setText(exitInfo.getTzjg());
			
			TextView tzr=(TextView)eia.findViewById(R.id.tzr);
			tzr.setText(exitInfo.getTzr());
			
			TextView qy=(TextView)eia.findViewById(R.id.qy);
			qy.setText(exitInfo.getQy());
			
			TextView hy=(TextView)eia.findViewById(R.id.hy);
			hy.setText(exitInfo.getHy());
			
			TextView ztzje=(TextView)eia.findViewById(R.id.ztzje);
			ztzje.setText(exitInfo.getZtzje());
			
			TextView tcsj=(TextView)eia.findViewById(R.id.tcsj);
			tcsj.setText(exitInfo.getTcsj());
			
			TextView tcfs=(TextView)eia.findViewById(R.id.tcfs);
			tcfs.setText(exitInfo.getTcfs());
			
			TextView ssdd=(TextView)eia.findViewById(R.id.ssdd);
			ssdd.setText(exitInfo.getSsdd());
			
			TextView nbsyl=(TextView)eia.findViewById(R.id.nbsyl);
			nbsyl.setText(exitInfo.getNbsyl());
			
			TextView zmhbbs=(TextView)eia.findViewById(R.id.zmhbbs);
			zmhbbs.setText(exitInfo.getZmhbbs());
			
			TextView tcsjgs=(TextView)eia.findViewById(R.id.tcsjgs);
			tcsjgs.setText(exitInfo.getTcsjgs());
			
			TextView jj=(TextView)eia.findViewById(R.id.jj);
			String jjtext=exitInfo.getJj();
			// Texts longer than seven characters keep their first seven plus an ellipsis, so a
			// 10-character text shows as 7 + 3 = 10 characters; seven or fewer show as is.
			if(jjtext.length()>7){
				jjtext=jjtext.substring(0, 7)+"...";
			}
			jj.setText(jjtext);
		}
		// Runs even when result is null, so the callback hears about failures as well as
		// successes.
		Map map=new HashMap();
		map.put("result", result);
		mBindData.bindData(status, map);
	}
}
