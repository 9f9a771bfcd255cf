/*
 * Holds one ImageView so a recycled row can reuse it.
 */
package com.android.happyride.history;

import android.widget.ImageView;

    class ViewHolder {
         public ImageView image;
    }
