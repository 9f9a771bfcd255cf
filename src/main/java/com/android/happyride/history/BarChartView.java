package com.android.happyride.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.android.happyride.ridedata.PerDayChartData;
import com.android.happyride.utils.MathUtils;

import java.util.ArrayList;

public class BarChartView extends View{
	
	/**
	 * Left margin in pixels where grid lines and bars begin; the axis labels sit in the space to
	 * its left, starting at x = 0.
	 */
	private static final int X0 = 74;
	/**
	 * Y of the top grid line; the bottom (zero) line is at Y0 + 300 = 333.
	 */
	private static final int Y0 = 33;
	private int barWidth;
	private int totalWidth;	
	private int totalHeight;	
	private Paint  linePaint;
	private Paint barPaint;
	private Paint textPaint;
	private int intervalLineheight = 100;
	private int intervalWidth;
	private double maxDistance = 0;
	private int barNum = 0;
	/**
	 * Axis values for the bottom-to-top grid lines; grade3 is the full bar height.
	 */
	private int grade0 = 0;
	private int grade1 = 4;
	private int grade2 = 8;
	private int grade3 = 12;
	private ArrayList<String> startTimes = new ArrayList<String>();
	private ArrayList<String> endTimes = new ArrayList<String>();
	private ArrayList<Double> distances = new ArrayList<Double>();

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		linePaint = new Paint();
		barPaint = new Paint();
		textPaint = new Paint();
		linePaint.setColor(Color.GRAY);
		barPaint.setColor(Color.parseColor("#f58832"));
		textPaint.setColor(Color.GRAY);
		textPaint.setTextSize(20);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		//总宽度
		totalWidth = this.getWidth();
		totalHeight = 400;
		Log.i("draw",totalHeight+":"+totalWidth);
		
		//画线
		canvas.drawLine(X0, Y0, totalWidth - 10, Y0, linePaint);
		// Each line is intervalLineheight below the previous one, so line k is at Y0 + 100·k.
		canvas.drawLine(X0, Y0 + intervalLineheight, totalWidth - 10, Y0 + intervalLineheight, linePaint);
		canvas.drawLine(X0, Y0 + intervalLineheight * 2, totalWidth - 10, Y0 + intervalLineheight * 2, linePaint);
		canvas.drawLine(X0, Y0 + intervalLineheight * 3, totalWidth - 10, Y0 + intervalLineheight * 3, linePaint);
		
		//标注刻度
		canvas.drawText("  " + grade3 + "km", 0, Y0 + 13, textPaint);
		canvas.drawText("  " + grade2 + "km", 0, Y0 + intervalLineheight + 13, textPaint);
		canvas.drawText("  " + grade1 + "km", 0, Y0 + intervalLineheight * 2 + 13, textPaint);
		canvas.drawText("      " + grade0, 0, Y0 + intervalLineheight * 3 + 13, textPaint);		
		
		//标注条形
		barWidth = (totalWidth - X0) / 5;
		if (barWidth > 300) {
			barWidth = 100;
		}
		//条形最大高度
		int baseline = intervalLineheight * 3;
		
		for (int i = 0; i < barNum; i++) {
			//条形左右端
			int left =      barWidth * (i + 1) + X0 - barWidth / 5;
			// Bars are centred on X0 + barWidth·(i+1) and are 2/5 of a slot wide. Example: with
			// barWidth 100, bar 0 spans 154 to 194.
			int right = 	barWidth * (i + 1)+X0+ barWidth / 5;
			//条形高度
			double barHeight = MathUtils.mul(baseline, MathUtils.div(distances.get(i), grade3));
			//条形顶端
			double top = MathUtils.sub(MathUtils.add(33.0, baseline), barHeight);
			//条形底部
			int bottom = 	Y0 + intervalLineheight * 3;
			//画条形
			canvas.drawRect(left, (float)top, right, bottom, barPaint);
			//画起始结束时间
			canvas.drawText(startTimes.get(i), left - 28, bottom + 30, textPaint);
			// Labels go 30 px below the zero line and are shifted 28 px left, so they sit roughly
			// under each bar's left and right edges.
			canvas.drawText(endTimes.get(i), right - 28, bottom + 30, textPaint);
		}		
		
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The requested height is discarded, so the view is always measured 380 px tall at
		// whatever width the parent gives.
		height = 380;
		this.setMeasuredDimension(width, height);
	}	
	
	public void setChartData(ArrayList<PerDayChartData> chartData) {
		
		//没有相应的数据
		if (null == chartData || chartData.size() == 0) {
			// A null or empty list returns early, leaving the previous bars and axis on screen.
			return ;
		}
		barNum = chartData.size();
		// 新的数据替换旧的
		startTimes.clear();
		endTimes.clear();
		distances.clear();
		maxDistance = 0;
		//先读取数据
		for (int i = 0; i < barNum; i++) {
			PerDayChartData temp = chartData.get(i);
			startTimes.add(temp.startTime);
			endTimes.add(temp.endTime);
			distances.add(temp.distance);
			if (temp.distance > maxDistance) {
				maxDistance = temp.distance;
			}
		}
		//更改坐标轴
		grade0 = 0;
		// Rounding down to a multiple of 3 and then adding 3 keeps grade3 above maxDistance, so
		// bars never reach the top line. Example: 11.0 gives (3+1)·3 = 12, with 8 and 4 below it;
		// exactly 12.0 gives 15.
		grade3 = ((int)maxDistance / 3 + 1) * 3;
		grade2 = ((int)maxDistance / 3 + 1) * 2;
		grade1 = ((int)maxDistance / 3 + 1) * 1;
		
		//刷新界面
		invalidate();
	}
	
	/**
	 * Builds four sample entries in the form setChartData expects; their largest distance, 11.0,
	 * yields a 4/8/12 km axis.
	 */
	private ArrayList<PerDayChartData> testDatas() {
		ArrayList<PerDayChartData> datas = new ArrayList<PerDayChartData>();
		PerDayChartData data = new PerDayChartData();
		data.startTime = "09:12";
		data.endTime = "11:22";
		data.distance = 5.0;
		datas.add(data);		
		data = new PerDayChartData();
		data.startTime = "12:12";
		data.endTime = "13:22";
		data.distance = 3.2;
		datas.add(data);		
		data = new PerDayChartData();
		data.startTime = "14:12";
		data.endTime = "15:22";
		data.distance = 11.0;
		datas.add(data);		
		data = new PerDayChartData();
		data.startTime = "16:12";
		data.endTime = "17:22";
		data.distance = 8.6;
		datas.add(data);
		return datas;
	}
	
	
	
}
