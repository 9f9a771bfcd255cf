/*
 * Declares a single callback that receives an int view value on a view change.
 */
package com.android.happyride.welcome;

public interface WelcomeOnViewChangeListener {
	void OnViewChange(int view);
}
