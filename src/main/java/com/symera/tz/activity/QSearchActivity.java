/*
 * Search entry screen: a non-empty keyword confirmed from the keyboard opens QSearchResultActivity
 * with it as "searchtext". Touching the field switches it to text input and shows the cancel
 * button, which clears the text and turns input off again. The about and fav icons open the tab
 * layout on tab 0 and the favourites list. Without a connection an alert is shown, but the rest of
 * the screen is still set up.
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

public class QSearchActivity extends Activity {
	private static final String TAG = "QSearchActivity";

	private List<SearchResult> searchList;
	private SearchAdapter listAdapter;
	private EditText searchtext;
	private String text;
	private ProgressDialog progressDialog;
	private int clickedPosition;

	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		ExitApplication.getInstance().addActivity(QSearchActivity.this);

		if (!Utils.isConnect(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("网络错误").setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.cancel();
						}
					}).show();
		}
		// The listener reads searchtext when clicked, after the field has been assigned below.
		final Button c_b = (Button) findViewById(R.id.cancel_btn);
		c_b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// TYPE_NULL together with setFocusable(false) keeps the keyboard away until the
				// field is touched again.
				searchtext.setInputType(InputType.TYPE_NULL);
				searchtext.setWidth(300);
				searchtext.setText(null);
				c_b.setVisibility(View.GONE);
				searchtext.setFocusable(false);

			}
		});
		searchtext = (EditText) findViewById(R.id.searchtext);
		searchtext.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the EditText still handle the touch itself, placing the
				// cursor and opening the keyboard.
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
				Intent intent = new Intent(QSearchActivity.this,
						QTabLayoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("tab", 0);
				bundle.putInt("btn", 1);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		searchtext
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Empty text shows a hint and returns false, leaving the action to the
						// default handling.
						if (((searchtext.getText() == null) || (searchtext
								.getText().toString().equals("")))) {
							Toast.makeText(QSearchActivity.this, "请输入要搜索的关键字",
									Toast.LENGTH_LONG).show();
							return false;
						}
						// Soft-keyboard actions arrive with a null event; a hardware Enter sends
						// down and up events with actionId 0, which equals IME_ACTION_UNSPECIFIED,
						// and only the down event opens the results, so one press starts one
						// search.
						if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
							if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
								Intent intent = new Intent(
										QSearchActivity.this,
										QSearchResultActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("searchtext", searchtext
										.getText().toString());// 传入查询的值到搜索列表
								intent.putExtras(bundle);
								// If QSearchResultActivity is already in the task, the activities
								// above it are closed instead of stacking another copy.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);

								return true;
							}
						}
						return false;
					}
				});
		ImageView fav = (ImageView) findViewById(R.id.fav);
		fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QSearchActivity.this,
						cn.galdatec.all.activity.MyFavActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
}
