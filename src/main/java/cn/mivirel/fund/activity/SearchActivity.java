/*
 * Builds the search screen and starts a search from it. onCreate registers the activity with
 * ExitApplication, warns with a dialog when Utils.isConnect reports no connection, then wires the
 * views. Touching the search box makes it editable at width 256 and shows the cancel button, and
 * cancel undoes both. Submitting non-empty text from the keyboard starts
 * com.symera.tz.activity.SearchResultActivity with the text under "searchtext". Two image buttons
 * open TabLayoutActivity and MyFavActivity.
 */
package cn.mivirel.fund.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivirel.fund.R;
import cn.mivirel.fund.adapter.SearchAdapter;
import com.symera.tz.pojo.SearchResult;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.List;

public class SearchActivity extends Activity {
	private static final String TAG = "SearchActivity";
	private List<SearchResult> searchList ;
	private ProgressDialog progressDialog;
	private EditText searchtext;
	private int pt;
	private String text;
	private SearchAdapter listAdapter;
	private long exitTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_search);
		ExitApplication.getInstance().addActivity(this);
		// The connectivity check only warns. Setup carries on either way, so the listeners below
		// are installed even when offline.
		if(!Utils.isConnect(this)){
			new AlertDialog.Builder(this)
			  .setTitle("网络错误")
			  .setMessage("网络连接失败，请确认网络连接")
			  .setPositiveButton("确定",new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).show();
		}
		//取消按钮
		final Button c_b=(Button) findViewById(R.id.cancel_btn);
		// The listener reads the searchtext field when the click happens. The field is assigned a
		// few lines below, before any click can arrive.
		c_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TYPE_NULL plus setFocusable(false) turns the box back into a non-editing field.
				// Width 300 undoes the 256 set by the touch listener while the cancel button is
				// visible.
				searchtext.setInputType(InputType.TYPE_NULL);
				searchtext.setWidth(300);
				searchtext.setText(null);
				c_b.setVisibility(android.view.View.GONE);
				searchtext.setFocusable(false);
			}
		});			
		//检索框
		searchtext=(EditText) findViewById(R.id.searchtext);
		searchtext.setOnTouchListener(new View.OnTouchListener(){
			   @Override
			   public boolean onTouch(View v, MotionEvent event) {
				    // Each touch widens the field, makes it focusable and editable as plain text,
				    // and shows the cancel button, which reverses all of these.
				    searchtext.setWidth(256);
					searchtext.requestFocus();
					searchtext.setFocusable(true);
					searchtext.setFocusableInTouchMode(true);
					searchtext.setInputType(InputType.TYPE_CLASS_TEXT);
					c_b.setVisibility(android.view.View.VISIBLE);
					// Returning false leaves the touch unconsumed, so the EditText's own touch
					// handling still runs after this setup.
					return false;
				
			   }
		});	
		//about button
		ImageView about=(ImageView) findViewById(R.id.about);
	    about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// These are the same type/info/btn extras that StartActivity sends when it opens
				// TabLayoutActivity after the splash.
				bundle.putString("type", "ig");
				bundle.putString("info", "news");
				bundle.putInt("btn", 1);
				Intent whatValue_intent=new Intent(SearchActivity.this,TabLayoutActivity.class);
				whatValue_intent.putExtras(bundle);
				whatValue_intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				SearchActivity.this.startActivity(whatValue_intent);
			}
		});
	    
	    //search listener
	    searchtext.setOnEditorActionListener(new TextView.OnEditorActionListener() { 
            @Override 
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
            	boolean result=false;
            	// Empty text shows a toast and returns false for any action, so the editor's
            	// default action handling still applies.
            	if(searchtext.getText()!=null&&!searchtext.getText().toString().equals("")){
	                 // A hardware key passes only on key-down, so the matching key-up does not
	                 // launch a second search. A soft-keyboard action with a null event passes on
	                 // its action id alone. Only NEXT and UNSPECIFIED are accepted; for example,
	                 // IME_ACTION_SEARCH returns false.
	                 if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) 
	                         && (actionId == EditorInfo.IME_ACTION_NEXT||actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) { 
	                   	Intent bintent = new Intent(SearchActivity.this, com.symera.tz.activity.SearchResultActivity.class);
	                   	Bundle bundle = new Bundle();
	                   	bundle.putString("searchtext", searchtext.getText().toString());
	    		        bintent.putExtras(bundle);
	    		        // FLAG_ACTIVITY_CLEAR_TOP clears anything above an existing instance of
	    		        // the result screen in the task instead of stacking another copy.
	    		        bintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		        SearchActivity.this.startActivity(bintent);
	    		        result=true;
	                 }
               }else{
            	   Toast.makeText(SearchActivity.this,"请输入要搜索的关键字",Toast.LENGTH_LONG).show();
               }
               // True reports the action as consumed. It is only set when a search was started.
               return result; 
            } 
        }); 
	    ImageView fav=(ImageView) findViewById(R.id.fav);
	    fav.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent whatValue_intent=new Intent(SearchActivity.this,MyFavActivity.class);
				// CLEAR_TOP here behaves as for the search launch, applied to the favourites
				// screen.
				whatValue_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				SearchActivity.this.startActivity(whatValue_intent);
			}
		});
	}	
	
}
