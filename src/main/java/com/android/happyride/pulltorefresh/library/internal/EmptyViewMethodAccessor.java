package com.android.happyride.pulltorefresh.library.internal;

import android.view.View;

/**
 * Gives access to setting the empty view, both publicly and internally.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Internal setter, separate from the public setEmptyView below.
	 */
	public void setEmptyViewInternal(View view);

	public void setEmptyView(View view);

}
