/*
 * Draws a seven-day line chart as a custom View. setChartData takes one value per weekday, records
 * the maximum and derives grade3, the value that maps to the top of the plot. onDraw turns each
 * value into a point, joins the points with cubic curves in a gradient paint, writes weekday
 * labels, and marks the highest point with a bitmap, a "km" label and two circles. The constructor
 * loads seven equal values, so the view draws something before real data arrives. Touches are
 * passed to a GestureDetector whose callbacks consume nothing.
 */
package com.android.happyride.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.happyride.R;
import com.android.happyride.utils.MathUtils;

import java.util.ArrayList;

public class WeekLineChart extends View implements GestureDetector.OnGestureListener {
	class MyPoint {
		public double x;
		public double y;
	}

	/**
	 * Pixel offsets of the plot: X0 is the x of the first weekday, and Y0 + barMaxHeight is the y
	 * of the zero baseline.
	 */
	private static final int X0 = 90;
	private static final int Y0 = 83;
	private GestureDetector detector;

	private int totalWidth;
	private int totalHeight;
	private int barWidth;
	private int barNum = 0;
	/**
	 * The plot height is three of these intervals, so barMaxHeight is 300 px and the baseline lies
	 * at y 383.
	 */
	private int intervalLineheight = 100;
	private int intervalWidth;
	private double maxDistance = 0;
	private int grade0 = 0;
	private int grade1 = 4;
	private int grade2 = 8;
	private int grade3 = 12;

	private Paint barPaint;
	private Paint textPaint;
	private Paint textPaint1;
	private Paint linePaint;
	private Paint rectPaint;
	private Paint whitePaint;
	private Paint whitePaint2;

	private ArrayList<Double> datas = new ArrayList<Double>();
	private String[] week = { "一", "二", "三", "四", "五", "六", "日" };

	/**
	 * The GestureDetector must exist before onTouchEvent runs. The test data sets maxDistance and
	 * grade3 so the first onDraw has values to scale by.
	 */
	public WeekLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(this);
		init();
		this.setChartData(testDatas());
	}

	/**
	 * 画笔和线条宽度统一在这里设定
	 */
	private void init() {
		linePaint = new Paint();
		barPaint = new Paint();
		textPaint = new Paint();
		textPaint1 = new Paint();
		rectPaint = new Paint();
		whitePaint = new Paint();
		whitePaint2 = new Paint();

		linePaint.setColor(Color.GRAY);
		barPaint.setColor(Color.parseColor("#ed6731"));
		textPaint.setColor(Color.GRAY);
		textPaint1.setColor(Color.WHITE);
		rectPaint.setColor(Color.parseColor("#ffe08e"));
		rectPaint.setAlpha(100);
		whitePaint.setColor(Color.WHITE);
		whitePaint2.setColor(Color.WHITE);
		whitePaint2.setAlpha(50);
		textPaint.setTextSize(20);
		barPaint.setStrokeWidth(5);

		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		totalWidth = getWidth() - 90;
		totalHeight = 450;
		Log.i("draw", totalHeight + ":" + totalWidth);
		canvas.drawColor(Color.TRANSPARENT);

		// Seven labels need six gaps: a 720 px wide view gives totalWidth 630 and barWidth 90,
		// placing the days at x 90, 180 and so on up to 630.
		barWidth = (totalWidth - 90) / 6;
		int barMaxHeight = intervalLineheight * 3;
		Path path = new Path();
		path.moveTo(X0, barMaxHeight + Y0);
		// 用来存放所有的点,便于绘制曲线使用
		ArrayList<MyPoint> points = new ArrayList<MyPoint>();

		int i;
		// Index -1 adds an anchor point at x 0 on the baseline, so points[0] is that anchor and
		// points[i+1] belongs to datas[i]. A value's y is the baseline minus 300 times
		// value/grade3: with grade3 6, a value of 5 gives 383 - 250 = 133.
		for (i = -1; i < datas.size(); i++) {
			int x;
			double y;

			if (i == -1) {
				x = 0;
				y = MathUtils.add(Y0, barMaxHeight);
			} else {
				x = X0 + (barWidth * i);
				y = MathUtils.sub(MathUtils.add(Y0, barMaxHeight),
						MathUtils.mul(barMaxHeight, MathUtils.div(datas.get(i), grade3)));
			}

			path.quadTo(x / 2, (float) y / 2, x, (float) y);

			MyPoint tmpP = new MyPoint();
			tmpP.x = x;
			tmpP.y = y;
			points.add(tmpP);
		}

		for (i = 0; i < 7; i++) {
			int x = X0 + barWidth * i;
			canvas.drawText(week[i], x - 14, Y0 + barMaxHeight + 30, textPaint);
		}
		// 在回到周日的位置
		path.quadTo((X0 + (datas.size() - 1) * barWidth) / 2, barMaxHeight / 2, X0
				+ (datas.size() - 1) * barWidth, barMaxHeight + Y0);
		path.close();

		float lastX = (float) points.get(0).x;
		float lastY = (float) points.get(0).y;
		Path mPath = new Path();
		mPath.reset();
		mPath.moveTo(lastX, lastY);

		// The gradient runs from the anchor to the last point and mirrors beyond them, so its
		// colours follow the curve from left to right.
		Shader mShader = new LinearGradient(lastX, lastY, (float) points.get(points.size() - 1).x,
						(float) points.get(points.size() - 1).y,
						new int[] { 0xffff0000, 0xffe93aff, 0xff00fdff },
						null, Shader.TileMode.MIRROR);
		barPaint.setShader(mShader);
		float maxX = 0;
		float maxY = 380;
		float x;
		float y;
		int n = 0;
		// Smaller y means higher on screen. A point is taken as the peak only if its y is below
		// 380, at least 3 px above the baseline. Ties keep the earlier point, so the first of
		// equal maxima is marked.
		for (i = 0; i < points.size(); i++) {
			x = (float) points.get(i).x;
			y = (float) points.get(i).y;
			if (y < maxY) {
				maxX = x;
				maxY = y;
				n = i;
			}
			// Both control points sit halfway across, one at the previous height and one at the
			// new height, so the curve leaves and enters each point level.
			mPath.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
			lastX = x;
			lastY = y;
		}
		System.out.println("n=" + n);
		Bitmap bitmapMax = BitmapFactory.decodeResource(getResources(), R.drawable.history_maxdistance_logo);//历史周简报最远距离目标图片
        Bitmap bitmapMaxNew = ThumbnailUtils.extractThumbnail(bitmapMax, 50, 25);//转换成固定的大小
        
        int bitWidth  = bitmapMax.getWidth();//原图片的宽度
        int bitHeight = bitmapMax.getHeight();//原图片的高度
        
        int bitWidthNew  = bitmapMaxNew.getWidth();//缩略图的宽度
        int bitHeightNew = bitmapMaxNew.getHeight();//缩略图的高度
        
        // fitW and fitH are the ratios of the full bitmap to a 50 x 25 thumbnail; they scale the
        // label size and offsets to the full bitmap that is actually drawn.
        float fitW = ((float)bitWidth)/((float)bitWidthNew);
        float fitH = ((float)bitHeight)/((float)bitHeightNew);
        
        System.out.println("宽："+bitWidth);
        System.out.println("高："+bitHeight);
        textPaint1.setTextSize(10*fitW);
        
		// The marker test after this compares only points 1 to 7, because point 0 is the fixed
		// anchor. The seven equal test values therefore draw no marker.
		canvas.drawPath(mPath, barPaint);

		// 各点数值相同时不画最大值标记
		if (points.size() == 8 && points.get(7).y == points.get(1).y
				&& points.get(1).y == points.get(2).y
				&& points.get(2).y == points.get(3).y
				&& points.get(3).y == points.get(4).y
				&& points.get(4).y == points.get(5).y
				&& points.get(5).y == points.get(6).y) {
		} else {
			// 画点击圆,并显示最大公里数
			canvas.drawBitmap(bitmapMax,maxX-bitWidth/2, (int)(maxY-25*fitH-20), barPaint);
			// The bitmap above was drawn centred on maxX with its top at maxY - 25*fitH - 20.
			// Since 25*fitH equals the bitmap's height, its bottom sits 20 px above the peak. The
			// label baseline lies 15*fitH below the bitmap's top.
			canvas.drawText(maxDistance + "km",maxX-18*fitW, (int)(maxY-25*fitH-20)+15*fitH, textPaint1);
			
			canvas.drawCircle(maxX, maxY, 20, whitePaint2);
			canvas.drawCircle(maxX, maxY, 10, whitePaint);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// The measured height is always 460 px whatever the parent offers; only the width follows
		// the spec.
		setMeasuredDimension(width, 460);
	}

	public void setChartData(ArrayList<Double> datas) {
		this.maxDistance = 0;
		this.datas = datas;
		if (null == this.datas || this.datas.size() == 0)
			return;
		int i;
		for (i = 0; i < this.datas.size(); i++) {
			if (this.datas.get(i) > maxDistance) {
				maxDistance = this.datas.get(i);
			}
		}
		grade0 = 0;
		// The base step is the integer part of the maximum divided by 3, plus one, so grade3 is
		// always a multiple of 3 above the maximum. A max of 12.5 gives (12/3 + 1) * 3 = 15, and a
		// max of 0 gives 3. On null or empty input the grades keep their previous values.
		grade3 = (((int) maxDistance / 3) + 1) * 3;
		grade2 = (((int) maxDistance / 3) + 1) * 2;
		grade1 = (((int) maxDistance / 3) + 1) * 1;
		invalidate();
	}

	// 测试数据
	private ArrayList<Double> testDatas() {
		// Seven equal values, one per weekday from Monday to Sunday, matching the week labels.
		ArrayList<Double> datas = new ArrayList<Double>();
		datas.add(0.4D);
		datas.add(0.4D);
		datas.add(0.4D);
		datas.add(0.4D);
		datas.add(0.4D);
		datas.add(0.4D);
		datas.add(0.4D);
		return datas;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true whatever the detector does, so this view keeps receiving the rest of each
		// touch gesture.
		detector.onTouchEvent(event);		
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		// A single tap only prints a separator line and reports the event as not handled.
		System.out.println("-------------");
		return false;
	}

}
