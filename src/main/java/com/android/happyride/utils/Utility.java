/*
 * Offers three view helpers: a text span at an absolute pixel size, a round copy of a bitmap, and
 * a fading blink that is started and stopped on a view.
 */
package com.android.happyride.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 界面工具: text at a pixel size, round avatars and a blinking view.
 */
public class Utility {

	// 以像素大小显示的文字, set with BufferType.SPANNABLE
	public CharSequence getTextSize(int textSizePx, String text) {
		SpannableString spannable = new SpannableString(text);
		// The span covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either
		// end does not take the size.
		spannable.setSpan(new AbsoluteSizeSpan(textSizePx), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	// 圆形头像: the centred square of the picture cut to a circle
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Takes the centred square: a 400×300 picture is cut from x 50 to a 300×300 square.
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
				(bitmap.getHeight() - size) / 2, size, size);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The radius is half the side, so the circle touches every edge and the corners stay
		// transparent.
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}

	// 闪烁
	public static void startFlick(View view) {
		Animation flick = new AlphaAnimation(1.0f, 0.0f);
		flick.setDuration(500);
		flick.setRepeatCount(Animation.INFINITE);
		// REVERSE with an infinite repeat fades out over 500 ms and back in over 500 ms, until
		// stopFlick clears the animation.
		flick.setRepeatMode(Animation.REVERSE);
		view.startAnimation(flick);
	}

	public static void stopFlick(View view) {
		view.clearAnimation();
	}
}
