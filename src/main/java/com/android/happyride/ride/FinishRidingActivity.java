/*
 * Shows a finished ride. onCreate fills the summary texts from the RideData extra, and drawTrack
 * reads the track file, scales its points to the screen and hands them to the track view. Each
 * photo slot opens a picker for a result, and onActivityResult stores the chosen name in
 * photoNames and shows the picture. Save writes the ride to the database and captures the map
 * layout, then zips the track and sends the ride on a background thread; not saving deletes the
 * track file. Both buttons end in backToMainFrame.
 */
package com.android.happyride.ride;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.happyride.R;
import com.android.happyride.application.HappyRideApplication;
import com.android.happyride.history.database.DBHlper;
import com.android.happyride.ridedata.FileRecordData;
import com.android.happyride.ridedata.RideData;
import com.android.happyride.uiframe.HappyRideActivity;
import com.android.happyride.utils.FileHelper;
import com.android.happyride.utils.MathUtils;
import com.android.happyride.utils.ScreenShotUtils;
import com.android.happyride.utils.ZipUtil;

/**
 * 骑行结束: the ride's summary ("ride_data") and its track drawn from the track file ("filename");
 * up to four of the ride's photos; save keeps the ride, its map picture and archive and sends it,
 * not saving drops the track. Both return to the main frame.
 */
public class FinishRidingActivity extends Activity implements View.OnClickListener {

	/**
	 * The four photo image views. A slot's index plus one is the number used as the request code,
	 * as the picker's extra and as the result code expected back.
	 */
	private static final int[] PHOTO_SLOTS = { R.id.finish_riding_imageview1, R.id.finish_riding_imageview2,
			R.id.finish_riding_imageview3, R.id.finish_riding_imageview4 };
	/**
	 * Height of the track area in dp. drawTrack multiplies it by the display density to get
	 * pixels, for example 240 × 3.0 = 720 px.
	 */
	private static final int TRACK_HEIGHT_DP = 240;
	private static final int TRACK_MARGIN = 40;

	private RideData rideData;
	private String fileName;
	/**
	 * Chosen photo file names, one per slot in PHOTO_SLOTS order. Each stays null until a picture
	 * is picked for that slot, and picking again for the slot replaces it.
	 */
	private final String[] photoNames = new String[PHOTO_SLOTS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_finish_riding);
		// The starting intent must carry the RideData under ride_data, and under filename the
		// track file's name relative to the track folder.
		rideData = (RideData) getIntent().getExtras().getSerializable("ride_data");
		fileName = getIntent().getStringExtra("filename");

		setText(R.id.finish_riding_name, rideData.ridingName);
		setText(R.id.shared_totalDistance, MathUtils.div(rideData.distance, 1000, 2) + "km");
		// Seconds split into hours, minutes and seconds: 3725 s gives 01:02:05.
		setText(R.id.shared_time, String.format("%02d:%02d:%02d", rideData.time / 3600, rideData.time / 60 % 60, rideData.time % 60));
		setText(R.id.shared_energy, rideData.energe + "kCal");
		// Speeds are multiplied by 3.6, turning metres per second into km/h: 5 m/s shows as 18.0.
		setText(R.id.shared_yunsu, "平均速度 " + MathUtils.round(rideData.averageSd * 3.6, 1) + "km/h");
		setText(R.id.shared_jisu, "最高速度 " + MathUtils.round(rideData.fastestSd * 3.6, 1) + "km/h");
		setText(R.id.shared_haiba, "最高海拔 " + MathUtils.round(rideData.highestAlt, 1) + "m");
		setText(R.id.shared_leijishangsheng, "累计上升 " + MathUtils.round(rideData.upAlt, 1) + "m");
		setText(R.id.shared_riding_date1, new SimpleDateFormat("yyyy-MM-dd").format(new Date(rideData.startTime)));
		setText(R.id.shared_riding_startTime1, new SimpleDateFormat("HH:mm").format(new Date(rideData.startTime)));
		drawTrack();

		for (int slot : PHOTO_SLOTS) {
			findViewById(slot).setOnClickListener(this);
		}
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_not_save).setOnClickListener(this);
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	// 轨迹: the track file's points scaled into the view, north up
	private void drawTrack() {
		ArrayList<FileRecordData> records = new ArrayList<FileRecordData>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(
					new File(Environment.getExternalStorageDirectory() + "/7dai/leqi/", fileName)));
			// Each line holds name, latitude, longitude, altitude and speed, comma separated, in
			// that order.
			for (String line; (line = reader.readLine()) != null;) {
				String[] fields = line.split(",");
				FileRecordData record = new FileRecordData();
				record.filename = fields[0];
				record.lat = Double.parseDouble(fields[1]);
				record.lon = Double.parseDouble(fields[2]);
				record.altitute = Double.parseDouble(fields[3]);
				record.speed = Double.parseDouble(fields[4]);
				records.add(record);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Nothing is drawn with fewer than two points. This includes an empty track and a file
		// that could not be opened.
		if (records.size() < 2) {
			return;
		}
		// Bounds start at the opposite extremes of valid latitude and longitude, so the first
		// point sets them.
		double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
		for (FileRecordData record : records) {
			minLat = Math.min(minLat, record.lat);
			maxLat = Math.max(maxLat, record.lat);
			minLon = Math.min(minLon, record.lon);
			maxLon = Math.max(maxLon, record.lon);
		}
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = (int) (TRACK_HEIGHT_DP * getResources().getDisplayMetrics().density);
		// One span for both axes keeps the track's shape. The 1e-6 floor stops a division by zero
		// when every point is the same.
		double span = Math.max(Math.max(maxLat - minLat, maxLon - minLon), 1e-6);
		// Pixels per degree. On a 1080 px wide screen at density 3, min(1000, 640) / 0.01 degrees
		// gives 64000.
		double scale = Math.min(width - 2 * TRACK_MARGIN, height - 2 * TRACK_MARGIN) / span;
		Point[] points = new Point[records.size()];
		for (int i = 0; i < points.length; i++) {
			// The bounding box centre maps to the area centre. Longitude grows to the right and
			// latitude is subtracted, so north is up.
			points[i] = new Point((int) (width / 2 + (records.get(i).lon - (minLon + maxLon) / 2) * scale),
					(int) (height / 2 - (records.get(i).lat - (minLat + maxLat) / 2) * scale));
		}
		((FinishRidingActivity_View) findViewById(R.id.finishridingview)).setChartData(null, points, width, height, records);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < PHOTO_SLOTS.length; i++) {
			if (v.getId() == PHOTO_SLOTS[i]) {
				// the slot number comes back as the result code
				String[] names = new File(Environment.getExternalStorageDirectory() + "/7dai/7dai/").list();
				// The picker gets every file name in the photo folder, or an empty array when the
				// folder can't be listed.
				Intent intent = new Intent(this, FinishRidingGridviewActivity.class);
				intent.putExtra("photo_names", names == null ? new String[0] : names);
				intent.putExtra("RESULT_PICTURE_PATH", i + 1);
				startActivityForResult(intent, i + 1);
				return;
			}
		}
		switch (v.getId()) {
		case R.id.btn_save:
			save();
			break;
		case R.id.btn_not_save:
			new FileHelper(this).deleteSDFile(fileName);
			backToMainFrame();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result codes 1 to 4 are taken as a slot. RESULT_OK (-1) and RESULT_CANCELED (0)
		// fall outside that range and are ignored, as is a missing intent.
		if (resultCode >= 1 && resultCode <= PHOTO_SLOTS.length && data != null) {
			String name = data.getStringExtra("finish_picture_path");
			photoNames[resultCode - 1] = name;
			((ImageView) findViewById(PHOTO_SLOTS[resultCode - 1])).setImageBitmap(BitmapFactory.decodeFile(
					Environment.getExternalStorageDirectory() + "/7dai/7dai/" + name));
		}
	}

	// 保存: the ride into the history, the map picture the history shows, the zipped track, and the
	// ride with its photos to the server
	private void save() {
		// The database update and the map capture run on the UI thread before leaving. The capture
		// is named by the ride's start time as yyyyMMddHHmmss.
		new DBHlper(this).updateRideData(rideData);
		ScreenShotUtils.shotMapBitmap(this, (RelativeLayout) findViewById(R.id.finish_riding_relativelayout),
				new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(rideData.startTime)));
		// Only filled slots are sent, in slot order: photos in slots 1 and 3 give a two-name
		// array.
		final ArrayList<String> pictures = new ArrayList<String>();
		for (String name : photoNames) {
			if (name != null) {
				pictures.add(name);
			}
		}
		final HappyRideApplication app = (HappyRideApplication) getApplication();
		// Zipping the track and sending the ride run on a new thread, so the screen returns to the
		// main frame without waiting for them.
		new Thread(new Runnable() {
			public void run() {
				ZipUtil.zip(String.valueOf(rideData.startTime));
				app.sendRidingDataToService(rideData, pictures.toArray(new String[pictures.size()]));
			}
		}).start();
		backToMainFrame();
	}

	private void backToMainFrame() {
		startActivity(new Intent(this, HappyRideActivity.class));
		finish();
	}
}
