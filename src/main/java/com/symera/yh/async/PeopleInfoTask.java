/*
 * Fetches a person's record by the id in params[1] off the UI thread, then fills the text fields
 * and photo of the PeopleInfoActivity in params[0]. It then notifies that same object through
 * IBindData with code 2, even for a null result. The photo stays the default icon unless the
 * record names an image and the loader calls back.
 */
package com.symera.yh.async;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.yh.activity.PeopleInfoActivity;
import cn.galdatec.all.pojo.PeopleInfo;
import com.symera.yh.service.IBindData;
import com.symera.yh.service.PedailyService;
import cn.galdatec.all.utils.AsyncImageLoader;

import java.util.Map;

public class PeopleInfoTask extends AsyncTask<Object, Integer, Map>{
	PeopleInfo peopleInfo;
	/**主Activity**/
	private PeopleInfoActivity pia;
	private IBindData mBindData;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	Map map;
	
	@Override
	protected Map doInBackground(Object... params) {
		pia = (PeopleInfoActivity)params[0];
		mBindData = (IBindData)params[0];
		// No status gates this fetch; every run makes the request.
		try {
			/** 调用接口方法，取并赋值*/
			map = PedailyService.getPeopleInfo((String)params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		/** 返回数据*/
		return map;
	}
	
	@Override
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		peopleInfo = result == null ? null : (PeopleInfo)result.get("peopleInfo");
		if (peopleInfo!=null){
			/** name*/
			TextView name = (TextView)pia.findViewById(R.id.name);
			String peopleName = peopleInfo.getName();
			// The test is at 18 but the cut is at 15: a 20-character name shows as 15 characters
			// plus "...", while an 18-character name is shown whole.
			if (peopleName.length()>18){
				name.setText(peopleName.substring(0, 15)+"...");
			}else{
				name.setText(peopleName);
			}
			
			TextView phone = (TextView)pia.findViewById(R.id.phone);
			phone.setText(peopleInfo.getPhone());
			
			TextView fax = (TextView)pia.findViewById(R.id.fax);
			fax.setText(peopleInfo.getFax());
			
			TextView email = (TextView)pia.findViewById(R.id.email);
			email.setText(peopleInfo.getEmail());
			
			TextView summary = (TextView)pia.findViewById(R.id.summary);
			summary.setText(peopleInfo.getSummary());
			
			/** 头像*/
			final ImageView icon = (ImageView)pia.findViewById(R.id.icon);
			icon.setImageResource(R.drawable.default_icon);
			TextView image = (TextView)pia.findViewById(R.id.image);
			image.setText(peopleInfo.getIcon());
			if (!peopleInfo.getIcon().equals("")){
				// The path is read back from the image TextView just filled and appended to a
				// fixed host.
				String imageUrl = "http://www.data-portal.example"+image.getText().toString();
				asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						icon.setImageDrawable(imageDrawable);
					}
					
					// Only the two-argument callback updates the view; this one is left empty.
					public void imageLoaded(Drawable imageDrawable) {
					}
				});
			}
		}
		/** 通知activity关闭加载框*/
		mBindData.bindData(2, result);
	}
}
