/*
 * Builds the main tabbed screen from five tabs, each showing another activity through an Intent,
 * and switches them from a custom bottom bar of icon and label views. onCreate creates the
 * Intents, loads the slide animations and binds the bar's views before registering the tabs,
 * because setupIntent and onClick read those fields. Each bar click resets all five icons and
 * labels to their inactive look, slides the old tab out, switches tab by tag, highlights the
 * chosen button and slides the new tab in. currentId remembers the last clicked button so that
 * repeated clicks are ignored and the slide direction can be chosen.
 */
package com.android.happyride.uiframe;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.exist.ExistActivity;
import com.android.happyride.find.FindActivity;
import com.android.happyride.history.HistoryActivity;
import com.android.happyride.ride.RidingActivity;
import com.android.happyride.settings.MeActivity;

public class HappyRideActivity extends TabActivity implements View.OnClickListener {

	private TabHost mHost;
	/**
	 * Starts as the first bar button, matching the riding tab, which TabHost shows first because
	 * it is added first. Clicking it before any other button does nothing.
	 */
	private int currentId = R.id.channel1;
	private Intent mRidingIntent;
	private Intent mFindIntent;
	private Intent mHistoryIntent;
	private Intent mMineIntent;
	private Intent mExistIntent;

	private Animation left_in;
	private Animation left_out;
	private Animation right_in;
	private Animation right_out;

	private ImageView imageView_riding;
	private ImageView imageView_find;
	private ImageView imageView_exist;
	private ImageView imageView_history;
	private ImageView imageView_mine;

	private Drawable ride_off;
	private Drawable ride_on;
	private Drawable find_off;
	private Drawable find_on;
	private Drawable history_off;
	private Drawable history_on;
	private Drawable exist_off;
	private Drawable exist_on;
	private Drawable mine_off;
	private Drawable mine_on;

	/**
	 * Static so that code outside this activity can reach the bar's root layout. It is reassigned
	 * each time initRadioButton runs.
	 */
	public static LinearLayout mHappyRideLayout;

	private TextView textView_riding;
	private TextView textView_find;
	private TextView textView_exist;
	private TextView textView_history;
	private TextView textView_mine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_happyride);

		mRidingIntent = new Intent(this, RidingActivity.class);
		mFindIntent = new Intent(this, FindActivity.class);
		mHistoryIntent = new Intent(this, HistoryActivity.class);
		mMineIntent = new Intent(this, MeActivity.class);
		mExistIntent = new Intent(this, ExistActivity.class);

		prepareAnim();

		initRadioButton();

		setupIntent();
	}

	private void initRadioButton() {
		mHappyRideLayout = (LinearLayout) findViewById(R.id.happyride);

		imageView_riding = (ImageView) findViewById(R.id.imageView_riding);
		imageView_find = (ImageView) findViewById(R.id.imageView_find);
		imageView_exist = (ImageView) findViewById(R.id.imageView_exist);
		imageView_history = (ImageView) findViewById(R.id.imageView_history);
		imageView_mine = (ImageView) findViewById(R.id.imageView_mine);

		textView_riding = (TextView) findViewById(R.id.textView_riding);
		textView_find = (TextView) findViewById(R.id.textView_find);
		textView_exist = (TextView) findViewById(R.id.textView_exist);
		textView_history = (TextView) findViewById(R.id.textView_history);
		textView_mine = (TextView) findViewById(R.id.textView_mine);

		// Each of these five ids has a case in onClick. Any other view using this listener would
		// only reset the bar's look and play animations, without switching tabs.
		findViewById(R.id.channel1).setOnClickListener(this);
		findViewById(R.id.channel11).setOnClickListener(this);
		findViewById(R.id.channel2).setOnClickListener(this);
		findViewById(R.id.channel3).setOnClickListener(this);
		findViewById(R.id.channel4).setOnClickListener(this);

	}

	private void prepareAnim() {
		left_in = AnimationUtils.loadAnimation(this, R.anim.left_in);
		left_out = AnimationUtils.loadAnimation(this, R.anim.left_out);
		right_in = AnimationUtils.loadAnimation(this, R.anim.right_in);
		right_out = AnimationUtils.loadAnimation(this, R.anim.right_out);
	}

	private void setupIntent() {
		this.mHost = getTabHost();

		// The tags given here are the ones that onClick and setCurrentTabByTag switch on. The
		// order of addition fixes tab indices, and the first tab added is the one shown at start.
		mHost.addTab(buildTabSpec("riding", "骑行", R.drawable.btn_photo,
				this.mRidingIntent));
		mHost.addTab(buildTabSpec("find", "发现", R.drawable.btn_photo,
				this.mFindIntent));
		mHost.addTab(buildTabSpec("exist", "存在", R.drawable.btn_photo,
				this.mExistIntent));
		mHost.addTab(buildTabSpec("history", "历史", R.drawable.btn_photo,
				this.mHistoryIntent));
		mHost.addTab(buildTabSpec("mine", "我的", R.drawable.btn_photo,
				this.mMineIntent));
	}

	private TabHost.TabSpec buildTabSpec(String tag, String resLabel,
			int resIcon, final Intent content) {
		// Each tab's content is the activity launched from the given Intent, which the TabHost
		// embeds.
		return this.mHost.newTabSpec(tag).setIndicator(resLabel,
				getResources().getDrawable(resIcon)).setContent(content);
	}

	/**
	 * Switches tabs by tag directly. Unlike onClick, it does not update the bar's highlight, play
	 * animations or change currentId.
	 */
	public void setCurrentTabByTag(String tab) {
		mHost.setCurrentTabByTag(tab);
	}

	@Override
	public void onClick(View v) {
		// Ignoring a click on the already active button stops the slide animations from replaying.
		if (currentId != v.getId()) {
			imageView_riding.setImageResource(R.drawable.ride_g);
			imageView_find.setImageResource(R.drawable.find_g);
			imageView_exist.setImageResource(R.drawable.exist_g);
			imageView_history.setImageResource(R.drawable.history_g);
			imageView_mine.setImageResource(R.drawable.me_g);
			textView_riding.setTextColor(Color.parseColor("#b6b6b6"));
			textView_find.setTextColor(Color.parseColor("#b6b6b6"));
			textView_exist.setTextColor(Color.parseColor("#b6b6b6"));
			textView_history.setTextColor(Color.parseColor("#b6b6b6"));
			textView_mine.setTextColor(Color.parseColor("#b6b6b6"));
			int checkId = v.getId();
			// Direction comes from comparing generated resource ids numerically, so it follows
			// their numeric order, not their position on screen. For example, going from channel1
			// to channel3 when channel1's id is smaller gives isLeft true, so left_out and then
			// left_in play.
			boolean isLeft = currentId < checkId;
			if (isLeft) {
				// Runs before the switch below, so getCurrentView still returns the tab being
				// left.
				mHost.getCurrentView().startAnimation(left_out);
			} else {
				mHost.getCurrentView().startAnimation(right_out);
			}
			switch (v.getId()) {
			case R.id.channel1:
				mHost.setCurrentTabByTag("riding");
				imageView_riding.setImageResource(R.drawable.ride_on);
				textView_riding.setTextColor(Color.parseColor("#e80d0d"));
				break;
			case R.id.channel11:
				mHost.setCurrentTabByTag("find");
				imageView_find.setImageResource(R.drawable.find_on);
				textView_find.setTextColor(Color.parseColor("#e80d0d"));
				break;
			case R.id.channel2:
				mHost.setCurrentTabByTag("exist");
				imageView_exist.setImageResource(R.drawable.exist_on);
				textView_exist.setTextColor(Color.parseColor("#e80d0d"));
				break;
			case R.id.channel3:
				mHost.setCurrentTabByTag("history");
				imageView_history.setImageResource(R.drawable.history_on);
				textView_history.setTextColor(Color.parseColor("#e80d0d"));
				break;
			case R.id.channel4:
				mHost.setCurrentTabByTag("mine");
				imageView_mine.setImageResource(R.drawable.me_on);
				textView_mine.setTextColor(Color.parseColor("#e80d0d"));
				break;
			}
			// After setCurrentTabByTag, getCurrentView returns the newly shown tab, so this
			// animates that tab in.
			if (isLeft) {
				mHost.getCurrentView().startAnimation(left_in);
			} else {
				mHost.getCurrentView().startAnimation(right_in);
			}
			// Updated last so that the next click compares against this button.
			currentId = checkId;
		}
	}
}
