/*
 * Keeps an application context in a static field, overwritten by each new instance, plus one
 * activity per instance.
 */
package com.android.happyride.service;

import android.app.Activity;
import android.content.Context;

public class AppManager {
    public static Context context;
    Activity mActivity;
    public AppManager(Context context, Activity activity){
        this.context = context;
        this.mActivity = activity;
    }
}
