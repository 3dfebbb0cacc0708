/*
 * Search entry screen that warns with a dialog when there is no connection, then lets the user
 * type a keyword. A non-empty keyword submitted from the keyboard opens SearchResultActivity with
 * the text under "searchtext". Touching the field narrows it to 256, enables text input and shows
 * the cancel button. The cancel button restores width 300, clears the text, hides itself and makes
 * the field unfocusable again. The header icons either close this screen or open the favourites
 * list.
 */
package com.symera.yh.activity;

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

import com.symera.yh.adapter.SearchAdapter;
import com.symera.tz.pojo.SearchResult;
import cn.galdatec.all.utils.ExitApplication;
import cn.galdatec.all.utils.Utils;
import cn.galdatec.all.activity.MyFavActivity;

import java.util.List;

public class SearchActivity extends Activity {

	private static final String TAG="SearchActivity";
    private EditText searchtext;
	private long exitTime = 0;
	private List<SearchResult> searchList;
	private ProgressDialog progressDialog;
	private SearchAdapter listAdapter;
	private int pt;
	private String text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yh_search);
        ExitApplication.getInstance().addActivity(this);
        // The dialog only warns: onCreate goes on to wire every listener, so the screen stays
        // usable while offline.
        if (!Utils.isConnect(SearchActivity.this)) {
			new AlertDialog.Builder(SearchActivity.this)
					.setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							dialog.cancel();
						}
					}).show();
		}
        // Final so that both anonymous listeners below can capture it.
        final Button c_b = (Button) findViewById(R.id.cancel_btn);
        // This reads the searchtext field, which is only assigned further down; that works because
        // clicks are delivered only after onCreate has returned.
        c_b.setOnClickListener(new View.OnClickListener() {			//重置搜索框
			public void onClick(View v) {
                // Removing the input type and focusability keeps the keyboard from opening until
                // the touch listener turns both back on.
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
                searchtext.setWidth(256);
                searchtext.requestFocus();
                searchtext.setFocusable(true);
                searchtext.setFocusableInTouchMode(true);
                searchtext.setInputType(InputType.TYPE_CLASS_TEXT);
                c_b.setVisibility(View.VISIBLE);
                // Returning false lets the EditText still handle the touch itself, so cursor
                // placement and the keyboard work as usual.
                return false;
            }
        });

        ImageView about= (ImageView) findViewById(R.id.about);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {//点击键盘搜索
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With an empty field, any editor action shows the toast, even one the next check
                // would ignore. For example, pressing the Done action on an empty field still
                // shows it.
                if (searchtext.getText() != null && (!searchtext.getText().toString().equals(""))) {
                    // A null event comes from the soft keyboard's action button. Hardware Enter
                    // arrives as IME_NULL, once for key down and once for key up. Accepting only
                    // the down event means one press starts one search.
                    if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && (
                            actionId == EditorInfo.IME_ACTION_NEXT ||
                                    actionId == EditorInfo.IME_NULL)) {
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("searchtext", searchtext.getText().toString());
                        intent.putExtras(bundle);
                        // With CLEAR_TOP and standard launch mode, an existing results screen in
                        // the task is finished and recreated, so it reads the new keyword from
                        // fresh extras.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Consumes the action so the field does not also handle it as a line break
                        // or focus move.
                        return true;
                    }
                }else{
                    Toast.makeText(SearchActivity.this,"请输入要搜索的关键字",Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
        ImageView fav = (ImageView) findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Favourites open with CLEAR_TOP, so an existing instance and anything above it
                // are replaced rather than stacked again.
                Intent i = new Intent(SearchActivity.this, MyFavActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

}
