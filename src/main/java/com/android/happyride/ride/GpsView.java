/*
 * A RelativeLayout with only the one-argument constructor and no behaviour of its own.
 */
package com.android.happyride.ride;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * GPS骑行数值动态显示控件
 */
public class GpsView extends RelativeLayout{

	public GpsView(Context context) {
		super(context);
	}

}
