/*
 * Wraps a ScrollView for pull-to-refresh, reporting the top when its scroll offset is zero and the
 * bottom when it is scrolled to its end.
 */
package com.android.happyride.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可刷新的ScrollView: its XML child goes into the inner ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scroll = getRefreshableView();
		// The end is reached when scrollY is at least the child's height minus the view's height:
		// a 2000 px child in an 800 px view is at its end from scrollY 1200. An empty scroll view
		// counts as being at its end.
		return scroll.getChildCount() == 0
				|| scroll.getScrollY() >= scroll.getChildAt(0).getHeight() - scroll.getHeight();
	}
}
