/*
 * Loads one person's profile off the main thread and fills the profile activity's text views. It
 * starts an asynchronous download of the portrait and reports the map to the activity under code
 * 2. The first argument is the activity, which must implement IBindData, and the second is the id
 * string. A static helper also redraws a bitmap with rounded corners.
 */
package cn.galdatec.all.async;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.PeopleInfoActivity;
import cn.galdatec.all.adapter.ZYSYAdapter;
import cn.galdatec.all.pojo.PeopleInfo;
import cn.galdatec.all.pojo.ZYSY;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.AsyncImageLoader;

import java.util.List;
import java.util.Map;

public class PeopleInfoTask extends AsyncTask<Object, Integer, Map> {

	private IBindData mBindData;
	
	private ZYSYAdapter listAdapter;
	Map map;
	int status;
	private PeopleInfoActivity pia;
	private List<ZYSY> zysyList;
	/**
	 * One loader per task. Its callback sets the icon when the download finishes, which can be
	 * after onPostExecute has returned.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	private ListView zysyListView;
	PeopleInfo peopleInfo=null;


	@Override
	protected Map doInBackground(Object... params) {
		pia=(PeopleInfoActivity)params[0];
		mBindData=(IBindData)params[0];
		try {
				map = PedailyService.getPeopleInfo((String)params[1]);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return map;
		
	}
	@Override
	protected void onPostExecute(Map result){
		super.onPostExecute(result);
		// A null map, or one with no peopleInfo entry, leaves every view untouched, but bindData
		// is still called below.
		peopleInfo=result==null?null:(PeopleInfo)result.get("peopleInfo");
		if(peopleInfo==null){
			
		}
		else{
			TextView name=(TextView)pia.findViewById(R.id.name);
			String peopleName=peopleInfo.getName();
			// Names over 18 characters show their first 15 plus an ellipsis, so a 30-character
			// name becomes 18 characters.
			if(peopleName.length()>18){
				
				name.setText(peopleName.substring(0, 15)+"...");
			}
			else{
				name.setText(peopleName);
			}
			
				
			TextView phone=(TextView)pia.findViewById(R.id.phone);
			phone.setText(peopleInfo.getPhone());
			TextView fax=(TextView)pia.findViewById(R.id.fax);
			fax.setText(peopleInfo.getFax());
			TextView email=(TextView)pia.findViewById(R.id.email);
			email.setText(peopleInfo.getEmail());
			TextView t=(TextView)pia.findViewById(R.id.summary);
			t.setText(peopleInfo.getSummary());
			
			final ImageView icon=(ImageView)pia.findViewById(R.id.icon);
			// The default icon is shown first, so the view has an image even if the download is
			// skipped or slow.
			icon.setImageResource(R.drawable.default_icon);
			TextView image=(TextView)pia.findViewById(R.id.image);
			// The icon path is written into the image text view and read back below to build the
			// download URL.
			image.setText(peopleInfo.getIcon());
			// An empty path skips the download and keeps the default icon.
			if(!peopleInfo.getIcon().equals("")){
				String url=image.getText().toString();
				// The path is appended directly to a fixed host prefix, with no separator added.
				String imageUrl="http://www.images.example"+url;
			            asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
			                @Override
			                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			                	icon.setImageDrawable(imageDrawable);
			                }

							// This one-argument callback form is left empty; only the form that
							// also receives the URL sets the image.
							@Override
							public void imageLoaded(Drawable imageDrawable) {
								
							}
			            });
			}
		}
		
		// Runs for every outcome, after the views are filled or skipped.
		mBindData.bindData(2,result);
	}
	
	/**   
	 * 转换图片成圆角   
	 * @param bitmap 传入Bitmap对象   
	 * @param pixels 圆角半径   
	 * @return 圆角图片   
	 */ 
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {   
	    //得到宽度和高度   
	    int width=bitmap.getWidth();   
	    // The output matches the input size: a 100 by 60 bitmap with pixels 10 yields a 100 by 60
	    // result with each corner cut on a 10-pixel radius.
	    int height=bitmap.getHeight();   
	    //创建一个和原始图片一样大小的位图   
	    Bitmap roundCornerImage =Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);   
	    Canvas canvas=new Canvas(roundCornerImage); //创建带有位图roundCornerImage的画布   

	    Paint paint=new Paint();  //创建画笔   
	    Rect rect=new Rect(0,0,width,height); //创建一个和原始图片一样大小的矩形   

	    RectF rectf=new RectF(rect);  //创建一个和原始图片一样大小的矩形   
	    float roundPx = pixels;   
	    paint.setAntiAlias(true);     //去锯齿   

	    canvas.drawARGB(0,0,0,0);      //画布背景为透明   
	    // Once SRC_IN is set, only the alpha of this colour matters. The opaque rounded shape
	    // becomes the mask, source pixels are kept only where it was drawn, and the corners stay
	    // transparent.
	    paint.setColor(0xff424242);   //设置画笔颜色   

	    /**  
	      *  画出一个圆角矩形   
	      *  第一个参数：RecF对象   
	      *  第二个和第三个参数：圆角的弧度 x,y方向   
	      *  第四个参数：Pain对象   
	      */    
	    canvas.drawRoundRect(rectf, roundPx, roundPx, paint);  

	    //设置图像的叠加模式   
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));    

	    //将原始图片画到画布中   
	    canvas.drawBitmap(bitmap, rect, rect, paint);    

	    // The input bitmap is only read; the caller gets a new ARGB_8888 bitmap.
	    return roundCornerImage;   
	}  
}
