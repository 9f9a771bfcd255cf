package com.android.happyride.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.happyride.R;

/**
 * 下拉/上拉刷新: holds the refreshable view T between a header and a footer. Pulling past the
 * edge in the allowed direction shows the header (or footer); released past its height it
 * calls onRefresh, and onRefreshComplete hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** 下拉刷新, the default */
		PULL_DOWN_TO_REFRESH,
		/** 上拉加载 */
		PULL_UP_TO_REFRESH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final float FRICTION = 2.0f;

	private final T refreshableView;
	private final View header;
	private final View footer;
	private final int touchSlop;
	private final int threshold;
	private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
	private OnRefreshListener<T> onRefreshListener;
	private float downY;
	private boolean pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		footer = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** whether the refreshable view shows its first item at the top */
	protected abstract boolean isReadyForPullStart();

	/** whether the refreshable view shows its last item at the bottom */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/** whether the header at the top, not the footer, is the one shown */
	public final boolean isHeaderShown() {
		return header.getVisibility() == VISIBLE;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		pulling = false;
		show(header, 0);
		show(footer, 0);
	}

	/** Children given in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			pulling = startsPull(event);
			break;
		}
		return pulling;
	}

	// A touch that no child takes comes here from its start.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = false;
			return true;
		}
		if (!pulling && !(pulling = startsPull(event))) {
			return true;
		}
		View shown = fromStart() ? header : footer;
		int height = (int) (Math.max(0, pullDistance(event)) / FRICTION);
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			show(shown, height);
			label(shown, height >= threshold ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label, false);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (height >= threshold && onRefreshListener != null) {
				refreshing = true;
				show(shown, threshold);
				label(shown, R.string.pull_to_refresh_refreshing_label, true);
				onRefreshListener.onRefresh(this);
			} else {
				show(shown, 0);
			}
			return true;
		}
		return true;
	}

	private boolean startsPull(MotionEvent event) {
		return pullDistance(event) > touchSlop && (fromStart() ? isReadyForPullStart() : isReadyForPullEnd());
	}

	private boolean fromStart() {
		return mode == Mode.PULL_DOWN_TO_REFRESH;
	}

	private float pullDistance(MotionEvent event) {
		return fromStart() ? event.getY() - downY : downY - event.getY();
	}

	private void show(View view, int height) {
		view.getLayoutParams().height = height;
		view.setVisibility(height > 0 ? VISIBLE : GONE);
		view.requestLayout();
	}

	// The footer says the same as the header in its "from bottom" words.
	private void label(View view, int startLabel, boolean busy) {
		int label = startLabel;
		if (view == footer) {
			label = startLabel == R.string.pull_to_refresh_pull_label ? R.string.pull_to_refresh_from_bottom_pull_label
					: startLabel == R.string.pull_to_refresh_release_label ? R.string.pull_to_refresh_from_bottom_release_label
					: R.string.pull_to_refresh_from_bottom_refreshing_label;
		}
		((TextView) view.findViewById(R.id.pull_to_refresh_text)).setText(label);
		view.findViewById(R.id.pull_to_refresh_progress).setVisibility(busy ? VISIBLE : GONE);
	}
}
