/*
 * Shows one ride's figures from the string array passed in the intent, each with its label and
 * unit, and the ride's map picture when its file exists. The share button opens ShareActivity.
 */
package com.android.happyride.history;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.share.ShareActivity;

/**
 * 一次骑行的详细数据: the String[13] "OneCharDetailDatas" that HistoryActivity builds (average and
 * top speed, average and top altitude, climb, descent, distance, time, energy, points, start time
 * yyyyMMddHHmmss, track file name, end time) and the ride's map picture.
 */
public class HistoryDetailData extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_history_detail);
		// Indices 0 to 10 are read, so the array must hold at least 11 entries; the figures are
		// shown exactly as given, without formatting.
		String[] datas = getIntent().getExtras().getStringArray("OneCharDetailDatas");

		setText(R.id.history_detail_arengespeed, "平均速度 " + datas[0] + " km/h");
		setText(R.id.history_detail_maxspeed, "最高速度 " + datas[1] + " km/h");
		setText(R.id.history_detail_arengehaiba, "平均海拔 " + datas[2] + " m");
		setText(R.id.history_detail_maxhaiba, "最高海拔 " + datas[3] + " m");
		setText(R.id.history_detail_haibaup, "累计上升 " + datas[4] + " m");
		setText(R.id.history_detail_haibadown, "累计下降 " + datas[5] + " m");
		setText(R.id.history_distance, "里程 " + datas[6] + " km");
		setText(R.id.history_totalTime, "用时 " + datas[7]);
		setText(R.id.history_energy, "消耗 " + datas[8] + " kCal");
		setText(R.id.history_points, "积分 " + datas[9]);

		// 轨迹截图, saved when the ride was finished
		File map = new File(Environment.getExternalStorageDirectory() + "/7dai/happyride/" + datas[10] + ".png");
		// Without the file, the ImageView keeps whatever the layout gives it.
		if (map.exists()) {
			((ImageView) findViewById(R.id.history_detail_mapScreen)).setImageBitmap(BitmapFactory.decodeFile(map.getPath()));
		}
		findViewById(R.id.history_detail_back).setOnClickListener(this);
		findViewById(R.id.history_detail_shared).setOnClickListener(this);
	}

	/**
	 * Shorthand for setting a TextView's text by its id.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.history_detail_back:
			finish();
			break;
		case R.id.history_detail_shared:
			// No extras are passed to the share screen.
			startActivity(new Intent(this, ShareActivity.class));
			break;
		default:
			break;
		}
	}
}
