/*
 * Draws a ride track as a smoothed curve with start and end icons on top. setChartData stores the
 * screen points and the recorded samples and calls invalidate, so onDraw runs later and reads
 * both; until then onDraw draws no track. onDraw builds a Path of quadratic segments through the
 * points and stores the first and last points in x0/y0/x1/y1. It then calls getPaintColor, which
 * uses those coordinates as gradient endpoints and puts the shader on the shared barPaint before
 * the path is stroked. getSpeedLevel turns a speed into a level from 0 to 8, and getSpeedColor
 * turns a level into a color.
 */
package com.android.happyride.ride;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.android.happyride.R;
import com.android.happyride.ridedata.FileRecordData;

import java.util.ArrayList;

/**
 * 骑行轨迹绘制控件
 * 首先设置画笔。
 * 设置画笔样式 , 如果数据少没有从速度的数据中获得对应颜色　　则采用默认渐变
 * 其次设置画Bitmap位置。
 * 流程控制如下
 * onMeasure() -> onSizeChanged() -> onLayout() -> onDraw()
 */
public class FinishRidingActivity_View extends View {

	/**
	 * This two-argument constructor is the one used when the view is inflated from XML; it only
	 * prepares the paint.
	 */
	public FinishRidingActivity_View(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}


	/**
	 * x0/y0 hold the first track point and x1/y1 the last; onDraw sets them before getPaintColor
	 * reads them and before the icons are placed.
	 */
	private float x0 ;
	private float y0;
	private float x1;
	private float y1;
	/**
	 * 初始化
	 */
	private void init() {
		// The paint is created once and reused on every draw, and getPaintColor replaces its
		// shader each time.
		barPaint = new Paint();
		barPaint.setColor(Color.parseColor("#ed6731"));
		barPaint.setColor(0xff15b503);
		barPaint.setStrokeWidth(10);
		// 抗锯齿
		barPaint.setAntiAlias(true);
		// STROKE makes drawPath draw only the 10-pixel line, not a filled shape.
		barPaint.setStyle(Paint.Style.STROKE);
	}
	/**
	 * 绘制轨迹曲线及起点、终点图标
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		// A new Path is allocated on each draw, which is why the DrawAllocation lint warning is
		// suppressed.
		Path pathzu = new Path();					//path轨迹，每对点会形成一条线

		// If setChartData has not supplied points yet, no track or icons are drawn and only the
		// width is logged.
		if(pointzu != null){

			float x_start = pointzu[0].x;						//起点x
			float y_start = pointzu[0].y;						//起点y
			pathzu.reset();							//将pathzu 还原
			pathzu.moveTo(x_start, y_start);


			// These are stored before getPaintColor runs, because the gradient endpoints come from
			// them.
			x0 = pointzu[0].x;
			y0 = pointzu[0].y;
			x1 = pointzu[pointzu.length-1].x;
			y1 = pointzu[pointzu.length-1].y;

			// This must run before drawPath so the stroke uses the new shader.
			getPaintColor();

			// Each segment uses the previous point as its control and ends halfway to the next
			// point, which rounds the corners. For (0,0),(10,0),(10,10) the segments end at (5,0)
			// and then at (10,5). The final quadTo uses control (10,5), the midpoint of the last
			// two points, and ends exactly at (10,10). Because it reads index length-2, the track
			// needs at least two points.
			for(int i = 1; i < pointzu.length; i++) {
				float x_end = pointzu[i].x;
				float y_end = pointzu[i].y;
				// 生成描线path
				pathzu.quadTo(x_start, y_start, (x_start + x_end) / 2, (y_start + y_end) / 2);
				// The consumed point becomes the start of the next segment.
				x_start = x_end;
				y_start = y_end;
			}
			// 连到最后一个点
			pathzu.quadTo((pointzu[pointzu.length-2].x + x_start) / 2, (pointzu[pointzu.length-2].y + y_start) / 2, x_start, y_start);
			// 绘制轨迹图
			canvas.drawPath(pathzu, barPaint);

			// Both icons are decoded from resources again on every draw.
			Bitmap begin_bp= BitmapFactory.decodeResource(getResources(), R.drawable.riding_start_point);
			Bitmap end_bp= BitmapFactory.decodeResource(getResources(), R.drawable.riding_end_point);
			// Each icon's top-left corner is placed 25 pixels left of and 34 pixels above its
			// track point.
			canvas.drawBitmap(begin_bp, x0-25, y0-34, barPaint);
			canvas.drawBitmap(end_bp, x1-25, y1-34, barPaint);
		}else{
			System.out.println("pointzu = null");
		}

		System.out.println("width:"+width);
		super.onDraw(canvas);
	}

	/**
	 * Reads fileDatas, so setChartData must have supplied it. With more than 10 samples it
	 * converts nine sampled speeds to levels and colors, then sets a three-stop gradient from the
	 * first point to the last. Otherwise it builds gradients that meet at the middle point,
	 * pointzu[length/2]; with 5 points that is index 2.
	 */
	private void getPaintColor() {

		//运动数据多余10个点 使用　速度过滤
		if(fileDatas.size() > 10){

			//取九个点的速度
			double speed1 = fileDatas.get(0).speed;
			// The samples are spread evenly by index. With 16 samples the indexes are 0, 2, 4, 6,
			// 8, 10, 12, 14 and 15.
			double speed2 = fileDatas.get(fileDatas.size() / 8).speed;
			double speed3 = fileDatas.get(fileDatas.size() * 2 / 8).speed;
			double speed4 = fileDatas.get(fileDatas.size() * 3 / 8).speed;
			double speed5 = fileDatas.get(fileDatas.size() * 4 / 8).speed;
			double speed6 = fileDatas.get(fileDatas.size() * 5 / 8).speed;
			double speed7 = fileDatas.get(fileDatas.size() * 6 / 8).speed;
			double speed8 = fileDatas.get(fileDatas.size() * 7 / 8).speed;
			double speed9 = fileDatas.get(fileDatas.size() - 1).speed;

			//取整的速度
			int speedInt1 = getSpeedLevel(speed1);
			getSpeedColor(speedInt1);
			int speedInt2 = getSpeedLevel(speed2);
			getSpeedColor(speedInt2);
			int speedInt3 = getSpeedLevel(speed3);
			getSpeedColor(speedInt3);
			int speedInt4 = getSpeedLevel(speed4);
			getSpeedColor(speedInt4);
			int speedInt5 = getSpeedLevel(speed5);
			getSpeedColor(speedInt5);
			int speedInt6 = getSpeedLevel(speed6);
			getSpeedColor(speedInt6);
			int speedInt7 = getSpeedLevel(speed7);
			getSpeedColor(speedInt7);
			int speedInt8 = getSpeedLevel(speed8);
			getSpeedColor(speedInt8);
			int speedInt9 = getSpeedLevel(speed9);
			getSpeedColor(speedInt9);

			// With null positions the three colors are spaced evenly along the start-to-end line,
			// and MIRROR reflects them beyond either end.
			LinearGradient lgGradient = new LinearGradient(x0, y0, x1, y1,
					new int[]{0xff00FF00, 0xffFF0000, 0xff0000ff},
					null, Shader.TileMode.MIRROR);
			barPaint.setShader(lgGradient);

		}else{
			//设置起点，中点，终点颜色渐变
			LinearGradient lg = new LinearGradient(x0, y0,
					pointzu[pointzu.length/2].x, pointzu[pointzu.length/2].y,
					0xfffd8907, 0xff81fe11, Shader.TileMode.MIRROR);

			// Both gradients are anchored at the middle point and use the same two colors in
			// opposite order.
			LinearGradient lg1= new LinearGradient(pointzu[pointzu.length/2].x, pointzu[pointzu.length/2].y,
					pointzu[pointzu.length-1].x, pointzu[pointzu.length-1].y,
					0xff81fe11,0xfffd8907, Shader.TileMode.MIRROR);
			barPaint.setShader(lg);
			barPaint.setShader(lg1);
		}
	}

	/**
	 * Both spec sizes are taken as they are, whatever the mode, so the view takes the full space
	 * its parent offers.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//设定View的区域，参数为宽和高
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * 传递绘图所需的数据
	 */
	//Point  存储view控制点坐标的Android.graphics.Point类型
	@SuppressLint("WrongCall")
	public void setChartData(ArrayList<Double> datas, Point[] pointzu,
							 int width, int height, ArrayList<FileRecordData> file_datas) {

		// Only references are stored. datas is not kept, and the view draws its next frame from
		// these fields.
		fileDatas = file_datas;

		this.pointzu = pointzu;
		// Reading length here means a null pointzu throws before the state is complete.
		System.out.println("传到地图上的pointzu："+this.pointzu.length);
		this.width = width;
		this.height = height;

		//手动重绘View，触发onDraw()
		invalidate();
	}

	private Paint barPaint;   //轨迹画笔

	/**
	 * Set by setChartData; on the draw path, width is only logged.
	 */
	private int width, height;

	/**
	 * Points in view coordinates, in ride order; drawing needs at least two.
	 */
	public Point[] pointzu;	//path轨迹，每对点会形成一条线,pointzu需要传值

	/**
	 * Samples whose speed field drives the color choice in getPaintColor.
	 */
	ArrayList<FileRecordData> fileDatas;

	//根据速度级别选取颜色
	private int getSpeedColor(int r) {
		// Level 0 maps to Color.RED and levels 1 to 8 to fixed colors. Any other value maps to
		// Color.GREEN, which getSpeedLevel never produces because it returns only 0 to 8.
		int speedColor;

		switch (r) {
			case 0:
				speedColor = Color.RED;
				break;
			case 1:
				speedColor = 0xfffd8907;
				break;
			case 2:
				speedColor = 0xfffd9706;
				break;
			case 3:
				speedColor = 0xfffde805;
				break;
			case 4:
				speedColor = 0xffe5fa06;
				break;
			case 5:
				speedColor = 0xffbafe0b;
				break;
			case 6:
				speedColor = 0xff6cfe13;
				break;
			case 7:
				speedColor = 0xff27df0e;
				break;
			case 8:
				speedColor = 0xff15b503;
				break;
			default:
				speedColor = Color.GREEN;
				break;
		}

		return speedColor;
	}

	//根据级别取整
	private int getSpeedLevel(double speed) {
		// The level starts at 8, so speeds of 35 or more, and NaN (every comparison fails), stay
		// at 8. Negative speeds give 0, and the rest fall into bands 5 wide: 12.5 passes 10 <=
		// speed < 15 and gives 3.
		int speedLevel = 8;
		Log.i("speed",speed+"");
		if (speed < 0) {
			speedLevel = 0;
		} else if (speed >= 0 && speed < 5) {
			speedLevel = 1;
		} else if (speed >= 5 && speed < 10) {
			speedLevel = 2;
		} else if (speed >= 10 && speed < 15) {
			speedLevel = 3;
		} else if (speed >= 15 && speed < 20) {
			speedLevel = 4;
		} else if (speed >= 20 && speed < 25) {
			speedLevel = 5;
		} else if (speed >= 25 && speed < 30) {
			speedLevel = 6;
		} else if (speed >= 30 && speed < 35) {
			speedLevel = 7;
		}
		return speedLevel;
	}

}
