/*
 * Loads one news article off the main thread and shows it in a WebView that renders a bundled HTML
 * page. onPostExecute switches the activity to the news layout, registers a JavaScript bridge and
 * loads the page. When page script calls show(), the bridge posts back to the handler's thread and
 * calls the page's showNews with the processed title, source line and body. Any exception while
 * building the screen, including one caused by a null article, starts a background re-login from
 * stored credentials and a return to the tab screen.
 */
package cn.galdatec.all.async;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.mivirel.fund.R;
import cn.galdatec.all.activity.NewsInfoActivity;
import cn.galdatec.all.activity.TabLayoutActivity;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.NewsInfo;
import cn.galdatec.all.service.IBindData;
import cn.galdatec.all.service.PedailyService;
import cn.galdatec.all.utils.CodeFilter;

import java.util.HashMap;
import java.util.Map;

public class NewsInfoTask extends AsyncTask<Object, Integer, NewsInfo>{
	private IBindData mBindData;
	private NewsInfoActivity nia;
	String nid;
	NewsInfo newsInfo=null;
	int status;
	String title;
	String subTitle;
	String content;
	private WebView webView;
	private WebSettings mWebSettings;
	/**
	 * The handler is created along with the task, so show() can post to that thread's looper
	 * instead of making view calls on the JavaScript bridge thread.
	 */
	private Handler handler = new Handler();
	@Override
	protected NewsInfo doInBackground(Object... params) {
		mBindData=(IBindData)params[0];
		nia=(NewsInfoActivity)params[0];
		nid=(String)params[1];
		
		try {
			newsInfo=PedailyService.getNewsInfo(nid);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return newsInfo;
	}
	@Override
	protected void onPostExecute(NewsInfo result) {
		super.onPostExecute(result);
		try {
			// A null result makes the next line throw, which sends control to the catch block
			// below.
			newsInfo = result;
			title=newsInfo.getTitle();
			subTitle=newsInfo.getFrom()+"  更新时间:"+newsInfo.getDate();
			content=newsInfo.getContent();
			// Both strings go through CodeFilter.toHtml here, and show() later passes them through
			// CodeFilter.jsEscape as well.
			subTitle=CodeFilter.toHtml(subTitle);
			content=CodeFilter.toHtml(content);
			nia.setContentView(R.layout.news_info);
			ImageView back=(ImageView)nia.findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					nia.finish();
					
				}
				
			});
			webView=(WebView)nia.findViewById(R.id.webview);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptEnabled(true);
			// The bridge is registered before loadUrl, so page script can reach it under the name
			// myjavascript as soon as the page loads.
			webView.addJavascriptInterface(new MyJavaScript(nia, handler), "myjavascript"); 
			webView.loadUrl("file:///android_asset/news.html"); 
			Map map=new HashMap();
			map.put("result",result);
			// The article is wrapped in a map under result. status is never assigned, so the code
			// passed is 0.
			mBindData.bindData(status,map);
			
		} catch (Exception e) {
			// Credentials saved under UN and PWD in the first preferences file are read here. If
			// either is empty the login is skipped, but the tab screen still opens.
			SharedPreferences sharedPreferences=nia.getSharedPreferences("first",Context.MODE_PRIVATE);
			final String u=sharedPreferences.getString("UN", "");
			final String p=sharedPreferences.getString("PWD", "");
			// The login request runs on a new thread because onPostExecute runs on the main
			// thread. Navigation is then handed back to the main thread through runOnUiThread.
			new Thread(new Runnable(){
				@Override
				public void run() {
					if(!u.equals("")&&!p.equals("")){
						
						Login login=new Login(u,p);
						try {
							PedailyService.login(login);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					nia.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							// Opens tab 0 of TabLayoutActivity with a null type. If that activity
							// is already in the task, the activities above it are cleared.
							Intent intent=new Intent(nia, TabLayoutActivity.class);
							Bundle bundle=new Bundle();
							bundle.putString("type", null);
							bundle.putInt("tab", 0);
							intent.putExtras(bundle);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							nia.startActivity(intent);
						}
					});
				}
			}).start();
		}
		
    }
	/**
	 * Bridge object exposed to page script. It looks up the WebView through the activity it is
	 * given, so the news layout must already be set when it is constructed.
	 */
	public class MyJavaScript { 
	    private WebView webview;
		private Handler handler;
	    public MyJavaScript(Context context,Handler handler){
	    this.handler=handler;
        this.webview=(WebView)((Activity) context).findViewById(R.id.webview);
	    }
	    @JavascriptInterface
	    public void show(){ 
	    	handler.post(new Runnable() {
				
				@Override
				public void run() {
					// Each value passes through CodeFilter.jsEscape before it is placed inside
					// single quotes in the script URL. showNews receives the values in the order
					// title, subtitle, content.
					String url = "javascript:showNews('"+CodeFilter.jsEscape(title)+"','"+CodeFilter.jsEscape(subTitle)+"','"+CodeFilter.jsEscape(content)+"')"; 
					webview.loadUrl(url); 
					
				}
			});
	        
	    } 
	}
	
}
