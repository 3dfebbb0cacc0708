/*
 * Fetches a person's record by the id in params[1] off the UI thread, then fills the text fields
 * and photo of the PeopleInfoActivity in params[0]. It then notifies that same object through
 * IBindData. The photo shows the default icon until, and only if, the record names an image and
 * the loader calls back.
 */
package com.symera.tz.async;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mivirel.fund.R;

import com.symera.tz.activity.PeopleInfoActivity;
import cn.galdatec.all.pojo.PeopleInfo;
import com.symera.tz.service.IBindData;
import com.symera.tz.service.PedailyService;
import cn.galdatec.all.utils.AsyncImageLoader;

import java.util.Map;

public class PeopleInfoTask extends AsyncTask<Object, Integer, Map> {

	PeopleInfo peopleInfo = null;
	private IBindData mBindData;
	Map map;
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	
	private PeopleInfoActivity pia;

	@Override
	protected Map doInBackground(Object... params) {
		pia = (PeopleInfoActivity)params[0];	
		mBindData = (IBindData)params[0];
		
		try {
			// No status gates this fetch; every run makes the request.
			map = PedailyService.getPeopleInfo((String)params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
	}
	
	protected void onPostExecute(Map result) {  
       super.onPostExecute(result);  
	   
       peopleInfo = result == null ? null : (PeopleInfo)result.get("peopleInfo");
       if (peopleInfo != null) {
    	   TextView name = (TextView)pia.findViewById(R.id.name);
    	   String peopleName = peopleInfo.getName();
    	   // The test is at 18 but the cut is at 15: a 20-character name shows as 15 characters
    	   // plus "...", while an 18-character name is shown whole.
    	   if (peopleName.length() > 18) {
    		   name.setText(peopleName.substring(0, 15) + "...");
    	   } else {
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
    	   
    	   final ImageView icon = (ImageView)pia.findViewById(R.id.icon);
    	   icon.setImageResource(R.drawable.default_icon);
    	   TextView image = (TextView)pia.findViewById(R.id.image);
    	   image.setText(peopleInfo.getIcon());
    	   if (!peopleInfo.getIcon().equals("")) {
    		   // The path is read back from the image TextView just filled and appended to a fixed
    		   // host.
    		   asyncImageLoader.loadDrawable("http://www.fund-data.example" + image.getText().toString(), new AsyncImageLoader.ImageCallback() {
    			   public void imageLoaded(Drawable imageDrawable, String imageUrl) {
    				   icon.setImageDrawable(imageDrawable);
    			   }
    			   
    			   // Only the two-argument callback updates the view; this one is left empty.
    			   public void imageLoaded(Drawable imageDrawable) {
    			   }
    		   });
    	   }
       }
       // Always sent with code 2, even for a null result, so the activity hears back on every path
       // that gets here.
       mBindData.bindData(2, result);
	}
}
