/*
 * Search entry screen: a text box that, when submitted with a non-empty keyword, opens
 * SearchResultActivity with the typed text. Tapping the box puts it into typing mode and shows a
 * cancel button, and cancel clears the text and turns input off again. Two icons open the tab
 * screen and the favourites screen. A failed connection check only shows an alert, and the screen
 * is still built.
 */
package com.symera.tz.activity;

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

public class SearchActivity extends Activity {

	private static final String TAG = "SearchActivity";
	private ProgressDialog progressDialog;

	private EditText searchtext;
	private SearchAdapter listAdapter;
	private List<SearchResult> searchList;
	private String text;
	private int pt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_search);
		ExitApplication.getInstance().addActivity(this);

		if (!Utils.isConnect(this)) {
			new AlertDialog.Builder(this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new AlertDialog.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();
						}
					}).show();
		}

		// The listener reads the searchtext field only when it fires, which is after searchtext is
		// assigned below.
		final Button c_b = (Button) findViewById(R.id.cancel_btn);
		c_b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Setting TYPE_NULL and removing focus keeps the keyboard from opening until the
				// box is touched again.
				searchtext.setInputType(InputType.TYPE_NULL);
				searchtext.setWidth(300);
				searchtext.setText(null);
				c_b.setVisibility(View.GONE);
				searchtext.setFocusable(false);
			}
		});

		searchtext = (EditText) findViewById(R.id.searchtext);
		searchtext.setOnTouchListener(new View.OnTouchListener() {

			// The box is narrowed from 300 to 256 to make room for the cancel button. Returning
			// false lets the normal touch handling place the cursor and show the keyboard.
			public boolean onTouch(View v, MotionEvent event) {
				searchtext.setWidth(256);
				searchtext.requestFocus();
				searchtext.setFocusable(true);
				searchtext.setFocusableInTouchMode(true);
				searchtext.setInputType(InputType.TYPE_CLASS_TEXT);
				c_b.setVisibility(View.VISIBLE);
				return false;
			}
		});

		ImageView about = (ImageView) findViewById(R.id.about);
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Opens tab 0 of TabLayoutActivity with the "ig" type, "news" info and button 1
				// extras.
				bundle.putString("type", "ig");
				bundle.putString("info", "news");
				bundle.putInt("btn", 1);
				bundle.putInt("tab", 0);
				Intent intent = new Intent(SearchActivity.this,
						TabLayoutActivity.class);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		searchtext
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (searchtext.getText() == null
								|| searchtext.getText().toString().equals("")) {
							Toast.makeText(SearchActivity.this, "请输入要搜索的关键字",
									Toast.LENGTH_LONG).show();
							return false;
						} else {
							// A null event comes from an IME action button. With a hardware enter
							// key, only ACTION_DOWN passes, so the key-up of the same press does
							// not start a second search.
							if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
								// IME_NULL is the action id reported for the enter key. Any other
								// action, such as DONE or SEARCH, falls through and returns false.
								if (actionId == EditorInfo.IME_ACTION_NEXT
										|| actionId == EditorInfo.IME_NULL) {
									Intent intent = new Intent(
											SearchActivity.this,
											SearchResultActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("searchtext", searchtext
											.getText().toString());
									intent.putExtras(bundle);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									// Returning true consumes the action, so the editor does not
									// also run its default handling.
									return true;
								}
							}
							return false;
						}
					}
				});

		ImageView fav = (ImageView) findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SearchActivity.this,
						MyFavActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

		});

	}

	private long exitTime = 0;

}
