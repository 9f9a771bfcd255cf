package com.android.happyride;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
