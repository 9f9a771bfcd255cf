/*
 * Keeps the ImageView of one grid cell in a single field.
 */
package com.android.happyride.photos;

import android.widget.ImageView;

class ViewHolder{

	public ImageView image;           
}
