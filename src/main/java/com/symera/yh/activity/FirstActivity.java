/*
 * Runs a swipeable guide: a ViewFlipper whose pages move forward or back on horizontal flings,
 * detected by a GestureDetector that the flipper's touch listener feeds. Each of the two close
 * buttons copies the UN and PWD extras of the launching intent into the "first" SharedPreferences
 * and opens tabScreen() with type "ig". The second button also appends the "content" extra to the
 * private file first.txt through FileService. Each click shows a new progress dialog and posts a
 * message whose Handler dismisses it.
 */
package com.symera.yh.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.mivirel.fund.R;

import com.symera.yh.service.FileService;
import cn.galdatec.all.utils.ExitApplication;

public class FirstActivity extends Activity implements GestureDetector.OnGestureListener,
		View.OnTouchListener {
	private static final String TAG = "FirstActivity";

	/**
	 * Minimum horizontal travel in pixels, and minimum horizontal speed in pixels per second, for
	 * onFling to flip a page.
	 */
	private static final int FLING_MIN_DISTANCE = 120;
	private static final int FLING_MIN_VELOCITY = 240;

	private int mCurrentLayoutState;

	private FileService fileService;

	private ViewFlipper mFlipper;
	GestureDetector mGestureDetector;

	private ProgressDialog progressDialog;
	/**
	 * Bound to the main thread's looper, so the dismissal runs only after the click handler that
	 * posted it returns.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		ExitApplication.getInstance().addActivity(this);

		this.fileService = new FileService(this);

		mFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		mGestureDetector = new GestureDetector(this);
		// Touches go to onTouch, which forwards them to the detector; because the flipper is also
		// long-clickable, it consumes ACTION_DOWN itself, so later move and up events keep
		// reaching this listener even though onDown returns false.
		mFlipper.setOnTouchListener(this);

		mCurrentLayoutState = 0;
		// for flipper
		mFlipper.setLongClickable(true);

		ImageView closeButton = (ImageView) this.findViewById(R.id.close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is created per click and stored in the field the Handler dismisses.
				progressDialog = new ProgressDialog(FirstActivity.this);
				progressDialog.setMessage("加载中，请稍候...");
				progressDialog.show();

				Intent i = getIntent();
				SharedPreferences pref = getSharedPreferences("first",
						MODE_PRIVATE);
				String UN = pref.getString("UN", "");
				String PWD = pref.getString("PWD", "");

				SharedPreferences.Editor editor = pref.edit();
				// getExtras() must be non-null; a missing key puts null, which SharedPreferences
				// treats as removing the entry.
				String un = i.getExtras().getString("UN");
				String pwd = i.getExtras().getString("PWD");
				editor.putString("UN", un);
				editor.putString("PWD", pwd);
				editor.commit();

				Bundle bundle = new Bundle();
				bundle.putString("type", "ig");
				Intent intent = new Intent(FirstActivity.this,
						tabScreen());
				intent.putExtras(bundle);
				// If the tab screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
				// activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				handler.sendEmptyMessage(0);
			}
		});

		ImageView closeButton2 = (ImageView) this.findViewById(R.id.close2);
		closeButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog = new ProgressDialog(FirstActivity.this);
				progressDialog.setMessage("加载中，请稍候...");
				progressDialog.show();

				Intent i = getIntent();
				SharedPreferences pref = getSharedPreferences("first",
						MODE_PRIVATE);
				String UN = pref.getString("UN", "");
				String PWD = pref.getString("PWD", "");

				SharedPreferences.Editor editor = pref.edit();
				String un = i.getExtras().getString("UN");
				String pwd = i.getExtras().getString("PWD");
				editor.putString("UN", un);
				editor.putString("PWD", pwd);
				editor.commit();

				String filecontent = getIntent().getExtras().getString(
						"content");
				try {
					// With MODE_APPEND, repeated clicks add the content again after what first.txt
					// already holds; a missing "content" extra makes the write throw, which is
					// only printed, and navigation continues.
					fileService.saveAppendFile("first.txt", filecontent);
				} catch (Throwable e) {
					e.printStackTrace();
				}

				Bundle bundle = new Bundle();
				bundle.putString("type", "ig");
				Intent intent = new Intent(FirstActivity.this,
						tabScreen());
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				handler.sendEmptyMessage(0);
			}
		});
	}

	/** The guide's layout; the other editions' guides give their own. */
	protected int layout() {
		return R.layout.yh_first;
	}

	/** The tab screen that the guide opens; the other editions' guides give their own. */
	protected Class<?> tabScreen() {
		return TabLayoutActivity.class;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	protected Animation inFromRightAnimation() {
		// Offsets are fractions of the parent's width: +1.0 starts one full width to the right and
		// 0.0 is the resting place; each slide lasts 500 ms and accelerates.
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	protected Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	protected Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	protected Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// For example, a fling from x=400 to x=200 at -800 px/s travels 200 > 120 with speed 800 >
		// 240, so the next page slides in from the right; vertical travel is ignored.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
				&& Math.abs(velocityX) > FLING_MIN_VELOCITY) { // 向左滑
			mFlipper.setInAnimation(inFromRightAnimation());
			mFlipper.setOutAnimation(outToLeftAnimation());
			mFlipper.showNext();
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
				&& Math.abs(velocityX) > FLING_MIN_VELOCITY) { // 向右滑
			mFlipper.setInAnimation(inFromLeftAnimation());
			mFlipper.setOutAnimation(outToRightAnimation());
			mFlipper.showPrevious();
		}
		// Returning false reports the fling as unhandled, and onTouch passes that result back to
		// the flipper.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
}
