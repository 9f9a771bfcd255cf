/*
 * Draws a ride progress card. A bike bitmap slides across the top with a line trailing it, in
 * proportion to today's distance. Below it a grey track fills with red up to a marker bitmap that
 * shows the day percentage, with text lines under each part. setChartData turns a seven-value
 * float array into the display strings and the two ratios, then calls invalidate so onDraw
 * repaints with them. onDraw scales every size from two factors: the view width against 720 units,
 * and 35.2% of the display height against 450 units. onMeasure sets the view height to 36% of the
 * display height.
 */
package com.android.happyride.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.android.happyride.R;

import java.util.ArrayList;

public class FindGoingView extends View {
	
	class MyPoint
	{
		public double x;
		public double y;
	}
	
	private static final int X0 = 0;//定义坐标原点X
	/**
	 * Top of the bike bitmap in the 450-unit vertical design space, multiplied by b in onDraw.
	 */
	private static final int Y0 = 50;//定义坐标原点Y

	private Paint linePaint;
	private Paint barPaint;
	private Paint textPaint;
	private Paint textPaint1;
	private Paint textPaint2;
	private Paint textPaint3;
	private Paint textPaint4;
	private Paint rectPaint;
	private Paint redPaint;
	private Paint greyPaint;
	private Paint redTrackPaint;
	private Paint greyTrackPaint;
	
	/**
	 * Holds the last array passed to setChartData, even a null or empty one.
	 */
	private float[] chartData = new float[7];

	private int height;
	private int totalWidth;
	private int totalHeight;
	private int intervalWidth;
	private int barWidth;
	
	private String goingString = "";
	private String lastGoingString = "";
	
	private String goingDayString = "";
	private String goingDayString1 = "";
	private String goingDayString2 = "";
	
	private float bikeX = 0; //自行车X位置
	private float goingDay = 0;
	/**
	 * Fraction of the free width the bike has moved. When it is 0, the bike sits at the left edge
	 * and no line is drawn.
	 */
	private float bikeRatio = 0;
	/**
	 * Fraction of the track filled red. It also sets where the day marker is centred.
	 */
	private float dayRatio = 0;

	private int intervalLineheight = 100;
	private double maxDistance = 0;//最大距离
	private int barNum = 0;//条形柱个数
	private int grade0 = 0; //第一档
	private int grade1 = 4; //第二档
	private int grade2 = 8; //第三档
	private int grade3 = 12; //第四档

	private ArrayList<Double> datas = new ArrayList<Double>();
	private String week[] = {"一","二","三","四","五","六","日"};//星期轴标签

	public FindGoingView(Context context, AttributeSet attrs){
		super(context,attrs);
		init();
	}
	
	private void init(){
		linePaint = new Paint();
		barPaint = new Paint();
		textPaint = new Paint();
		textPaint1 = new Paint();
		textPaint2 = new Paint();
		textPaint3 = new Paint();
		textPaint4 = new Paint();
		rectPaint = new Paint();
		redPaint = new Paint();
		greyPaint = new Paint();
		redTrackPaint = new Paint();
		greyTrackPaint = new Paint();
		
		linePaint.setColor(0xff666666);
		barPaint.setColor(Color.parseColor("#ed6731"));
		textPaint.setColor(0xffff6347);
		textPaint1.setColor(0xff333333);
		textPaint2.setColor(0xff333333);
		textPaint3.setColor(0xffff6347);
		// White bold text for the percentage, drawn on top of the day marker bitmap.
		textPaint4.setColor(0xffffffff);
		rectPaint.setColor(Color.parseColor("#ffe08e"));
		rectPaint.setAlpha(100);
		redPaint.setColor(0xffff010c);
		greyPaint.setColor(0xff999999);
		redTrackPaint.setColor(0xffff010c);
		greyTrackPaint.setColor(0xff999999);
		
		Typeface font= Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD); 
		textPaint4.setTypeface(font);

		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		WindowManager wm = (WindowManager) this.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		height = wm.getDefaultDisplay().getHeight();
		System.out.println("height = " + height);
		
		totalWidth = getWidth();
		System.out.println("totalwidth="+totalWidth);

		// Horizontal scale against a 720-pixel design width. For example, a view 1080 wide gives a
		// = 1.5, so 35-unit text is drawn at 52.5 px.
		float a = (float)totalWidth/720;
		
		textPaint.setTextSize(35*a);
		textPaint1.setTextSize(25*a);
		textPaint2.setTextSize(25*a);
		textPaint3.setTextSize(35*a);
		textPaint4.setTextSize(25*a);
		linePaint.setStrokeWidth(5*a);
		redTrackPaint.setStrokeWidth(36*a);
		greyTrackPaint.setStrokeWidth(36*a);
		barPaint.setStrokeWidth(5*a);

		bikeX = 100;
		goingDay = 200;

		// Vertical scale against a 450-unit design height. A 1920-pixel display gives totalHeight
		// 675 and b = 1.5, so the bike's top is at 50 * 1.5 = 75.
		totalHeight = (int)(height*0.352f);
		float b = (float)totalHeight/450;
		Log.i("draw", totalHeight+":"+totalWidth);
		// The bitmap is decoded again on every draw.
		Bitmap bikebitmap = BitmapFactory.decodeResource(getResources(), R.drawable.find_explain_bike);
		int bikeheight = bikebitmap.getHeight();
		int bikewidth =  bikebitmap.getWidth();
		if (bikeRatio==0) {
			canvas.drawBitmap(bikebitmap, 0, Y0*b, barPaint);
		}else {
			// Scaling by (totalWidth - bikewidth) keeps the whole bitmap inside the view at
			// bikeRatio = 1. The line stops four fifths of the way across the bike.
			canvas.drawBitmap(bikebitmap, (totalWidth-bikewidth)*bikeRatio, Y0*b, barPaint);
			// The line sits 4*b above the bottom edge of the bike bitmap.
			canvas.drawLine(0, (Y0*b+bikeheight-4*b), bikewidth*4.0f/5.0f+(totalWidth-bikewidth)*bikeRatio, (Y0*b+bikeheight-4*b), linePaint);
		}
		
		// Both texts share a baseline 80*b below the bike. The first starts at a tenth of the
		// width and the second at the middle.
		canvas.drawText(goingString, totalWidth/10, (Y0*b+bikeheight+80*b), textPaint);
		canvas.drawText(lastGoingString, totalWidth/2, (Y0*b+bikeheight+80*b), textPaint1);
		
		//drawxian
		canvas.drawCircle(48*a, 300*b, 18*a, greyPaint);
		canvas.drawLine(48*a, 300*b, totalWidth-48*a, 300*b, greyTrackPaint);
		canvas.drawCircle(totalWidth-48*a, 300*b, 18*a, greyPaint);
		
		// The red circle and bar are drawn over the grey track only when there is progress. The
		// track runs from 66*a to totalWidth - 66*a, so at a = 1, width 720 and dayRatio = 0.5 it
		// ends at 588*0.5 + 66 = 360.
		if (dayRatio!=0) {
			// The red circle covers the grey left cap, so the filled part also starts rounded.
			canvas.drawCircle(48*a, 300*b, 18*a, redPaint);
			canvas.drawLine(48*a, 300*b, (totalWidth-132*a)*dayRatio+66*a, 300*b, redTrackPaint);
		}
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.find_explain_day);
		int bitmapheight = bitmap.getHeight();
		int bitmapwidth =  bitmap.getWidth();
		// The marker is centred on the end of the red fill. Its top sits five twelfths of its
		// height above the track line.
		canvas.drawBitmap(bitmap, 66*a+(totalWidth-132*a)*dayRatio-bitmapwidth/2.0f, 300*b-bitmapheight*5.0f/12.0f, barPaint);	
		
		// The percentage starts a quarter of the marker width left of the fill end, on a baseline
		// 5*b below the track, which places it inside the marker.
		canvas.drawText(goingDayString, 66*a+(totalWidth-132*a)*dayRatio-bitmapwidth/4.0f, 305*b, textPaint4);
		// Both day texts sit one marker height below the track line.
		canvas.drawText(goingDayString1, totalWidth/9, (300*b+bitmapheight), textPaint3);
		canvas.drawText(goingDayString2, totalWidth*4/7, (300*b+bitmapheight), textPaint2);

		super.onDraw(canvas);
	}
	
	/**
	 * The width comes from the parent. The height is always 36% of the display height, slightly
	 * taller than the 35.2% that onDraw lays out in.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		WindowManager wm = (WindowManager) this.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		height = wm.getDefaultDisplay().getHeight();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getSize(heightMeasureSpec);

		System.out.println("height = " + height);
		setMeasuredDimension(width, (int) (height * 0.36f));
	}
	
	/**
	 * Index 0 is the bike ratio and 1 the day ratio. Indexes 2 to 4 are today's distance, the
	 * target and the distance left, and 5 and 6 are days reached and days needed. A non-empty
	 * array must hold at least seven entries.
	 */
	public void setChartData(float[] chartData,int height){
		this.chartData = chartData;
		// On null or empty input the strings and ratios from the previous call are kept and no
		// redraw is requested.
		if (chartData==null || chartData.length==0) {
			return;
		}
		goingString = "今日已骑"+chartData[2]+"公里";
		lastGoingString = "距离"+chartData[3]+"公里还有"+chartData[4]+"公里";
		
		// Truncates to a whole percent. For example, 0.456 becomes (int) 45.6 = 45, giving "45%".
		goingDayString = ((int)(chartData[1]*100))+"%";
		goingDayString1 = "已达标 "+(int)chartData[5]+"天";
		goingDayString2 = "需累计达标"+(int)chartData[6]+"天";
		
		bikeRatio = chartData[0];
		dayRatio = chartData[1];
		invalidate();
	}
	
	private ArrayList<Double> testDatas(){
		ArrayList<Double> datas = new ArrayList<Double>();
		datas.add(0.4);
		datas.add(0.4);
		datas.add(0.4);
		datas.add(0.4);
		datas.add(0.4);
		datas.add(0.4);
		datas.add(0.4);
		return datas;
	}

}
