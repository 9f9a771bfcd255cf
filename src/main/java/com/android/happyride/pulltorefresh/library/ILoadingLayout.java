/*
 * Setters for a loading layout's pull, release and refreshing labels, last-updated text, loading
 * drawable and text typeface. How each is displayed is left to implementations.
 */
package com.android.happyride.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define an interface for a Loading Layout.
 */
public interface ILoadingLayout {

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setLoadingDrawable(Drawable imageDrawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setLastUpdatedLabel(CharSequence label);
	
	public void setTextTypeface(Typeface tf);

}
