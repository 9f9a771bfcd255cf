/*
 * Runs the camera preview on a SurfaceView and hands each preview frame to a ZXing reader until
 * one decodes. The camera is opened in onResume and released in onPause, while the surface
 * callbacks record whether a display surface exists. The preview starts from whichever of onResume
 * or surfaceCreated finds both the camera and the surface ready.
 */
package com.android.happyride.find;

import java.io.IOException;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.android.happyride.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫描车架号: decodes the camera's preview frames until a code is read, then returns RESULT_OK
 * with extra "result", the code's text.
 */
public class FindJoinCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Opened anew in each onResume and released in each onPause.
	 */
	Camera camera;
	private SurfaceHolder surfaceHolder;
	/**
	 * One reader serves every frame and is reset after each attempt.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_find_capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
		findViewById(R.id.find_capture_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		// After a pause the surface can still exist, so surfaceCreated will not fire again and the
		// preview has to start here.
		if (surfaceHolder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		// The callback is cleared first so that frame delivery stops before the camera is
		// released.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		super.onPause();
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that the next onResume waits for surfaceCreated instead of using a surface
		// that is gone.
		surfaceHolder = null;
	}

	// 每一帧预览 (NV21: the luminance plane first)
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Offsets 0,0 and the full preview size scan the whole frame rather than a crop; false
		// leaves the image unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			// The first frame that decodes ends the screen; frames that fail throw and fall
			// through to the reset.
			setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
			finish();
		} catch (ReaderException e) {
			// no code in this frame: wait for the next one
		} finally {
			reader.reset();
		}
	}
}
