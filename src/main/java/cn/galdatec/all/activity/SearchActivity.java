/*
 * Search entry screen: a text box that widens for typing alongside a cancel button, a submit
 * action that opens SearchResultActivity with the typed text, and buttons that open the main tabs
 * or the favourites list. The network check only warns; the rest of the screen is set up even when
 * offline.
 */
package cn.galdatec.all.activity;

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

import com.symera.tz.adapter.SearchAdapter;
import com.symera.tz.pojo.SearchResult;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;

import java.util.List;

public class SearchActivity extends Activity{

	private SearchAdapter listAdapter;
	private List<SearchResult> searchList;
	private ProgressDialog progressDialog;
	private EditText searchtext;
	private String text;
	private int pt;
	private static final String TAG = "SearchActivity";
	private long exitTime = 0L;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search);
		
		ExitApplication.getInstance().addActivity(SearchActivity.this);
		boolean isConnect= Utils.isConnect(this);
		if(!isConnect){
			new AlertDialog.Builder(this).setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					
				}
			}).show();
		}
		final Button c_b = (Button)findViewById(R.id.cancel_btn);
		c_b.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
		        // searchtext is assigned further down, but this listener only reads it when
		        // tapped, after onCreate has set it; cancel clears the text, blocks input and
		        // focus, and hides the button again.
		        searchtext.setInputType(InputType.TYPE_NULL);
		        searchtext.setWidth(300);
				searchtext.setText(null);
				c_b.setVisibility(View.GONE);
				searchtext.setFocusable(false);
			}
		});
		
		searchtext=(EditText)findViewById(R.id.searchtext);
		
		searchtext.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
		        // Widens the box to 256, enables text input and shows cancel; returning false lets
		        // the EditText still handle the touch itself.
		        searchtext.setWidth(256);
				searchtext.requestFocus();
		        searchtext.setFocusable(true);
		        searchtext.setFocusableInTouchMode(true);
		        searchtext.setInputType(InputType.TYPE_CLASS_TEXT);
		        c_b.setVisibility(View.VISIBLE);
				return false;
			}			
		});
		
		ImageView about = (ImageView)findViewById(R.id.about);
		about.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(SearchActivity.this,TabLayoutActivity.class);
				Bundle bundle = new Bundle();
				// Opens the main tabs on tab 0 with "btn" set to 1, without a transition
				// animation.
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 1);
			
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				SearchActivity.this.startActivity(intent);
			}
		});
		searchtext.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView textView, int actionId,
					KeyEvent keyEvent) {
				if ((searchtext.getText()==null) || searchtext.getText().toString().equals("")) {// 搜索字符不符合规则
					Toast.makeText(SearchActivity.this, "请输入要搜索的关键字", Toast.LENGTH_LONG).show();
					return false;
				}
				else if((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_UNSPECIFIED)){
					// Reached only for the next or unspecified action, which is also how a
					// hardware Enter arrives, and only on key-down or with no key event, so one
					// press starts one search; returning true consumes the action.
					Intent intent = new Intent(SearchActivity.this,SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("searchtext", searchtext.getText().toString());
	            	intent.putExtras(bundle);
					// If SearchResultActivity is already in the task, activities above it are
					// cleared first.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	startActivity(intent);
			    	
					return true;
				}
				
				return false;
			}			
		});
		
		ImageView fav = (ImageView)findViewById(R.id.fav);
		fav.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(SearchActivity.this,MyFavActivity.class);
		    	// The same clear-top rule applies to an existing MyFavActivity.
		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intent);
			}
		});

	}
}
