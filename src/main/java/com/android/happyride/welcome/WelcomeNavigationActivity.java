/*
 * Runs the first-launch guide. dispatchTouchEvent feeds every touch to a GestureDetector, whose
 * fling handler moves the ViewFlipper one page and then refreshes the indicator dots through
 * OnViewChange. Any of the skip buttons or the start button opens the login screen and closes this
 * one.
 */
package com.android.happyride.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.android.happyride.R;
import com.android.happyride.launch.LoginActivity;

/**
 * 首次启动的引导页: four pictures paged by a swipe, with their indicator; skip and start lead on to
 * the login screen.
 */
public class WelcomeNavigationActivity extends Activity implements WelcomeOnViewChangeListener, View.OnClickListener {

	private ViewFlipper pages;
	private LinearLayout indicator;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome_navigation);
		pages = (ViewFlipper) findViewById(R.id.ScrollLayout);
		indicator = (LinearLayout) findViewById(R.id.llayout);
		findViewById(R.id.skipBtn1).setOnClickListener(this);
		findViewById(R.id.skipBtn2).setOnClickListener(this);
		findViewById(R.id.skipBtn3).setOnClickListener(this);
		findViewById(R.id.startBtn).setOnClickListener(this);
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				int page = pages.getDisplayedChild();
				// A leftward fling (negative x velocity) moves forward and a rightward one moves
				// back. The bounds stop at the first and last page instead of wrapping.
				if (velocityX < 0 && page < pages.getChildCount() - 1) {
					pages.showNext();
				} else if (velocityX > 0 && page > 0) {
					pages.showPrevious();
				}
				OnViewChange(pages.getDisplayedChild());
				return true;
			}
		});
		// Highlights the first dot at start, because the flipper begins on child 0.
		OnViewChange(0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Gestures are seen at the activity level before the children get the touch, so swipes
		// work over the buttons too. The detector's result is ignored, and the touch still goes on
		// to the views.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	// 指示器: the current page's dot is highlighted
	@Override
	public void OnViewChange(int view) {
		// Every child of the indicator layout is cast to ImageView. Dot i is focused when i equals
		// the page index.
		for (int i = 0; i < indicator.getChildCount(); i++) {
			((ImageView) indicator.getChildAt(i)).setImageResource(i == view
					? R.drawable.welcome_page_indicator_focused : R.drawable.welcome_page_indicator_unfocused);
		}
	}

	@Override
	public void onClick(View v) {
		// Every registered button does the same thing, so the view's id is not checked.
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}
