/*
 * Runs a zxing camera preview on a SurfaceView and turns each successful decode into a ScanResult
 * for the caller. The camera can only be opened once the surface exists, so hasSurface is tracked
 * across surfaceCreated, surfaceDestroyed, onResume and onPause. initCamera opens the
 * CameraManager driver and creates the CaptureActivityHandler that runs decoding. onPause quits
 * the handler and closes the driver, and each onResume builds a new CameraManager. handleDecode
 * packs the result under "scanResults" with RESULT_OK; the finish button returns code 1 and the
 * back key returns RESULT_CANCELED.
 */
package com.talronor.clm.mobileapp.media.scanner.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talronor.clm.mobileapp.core.data.model.ScanResult;
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar;
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract;
import com.talronor.clm.mobileapp.media.R;
import com.talronor.clm.mobileapp.media.scanner.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import kotlin.Unit;

/**
 * This activity opens the camera and scans for a barcode. It draws a viewfinder
 * to help the user place the barcode correctly and returns the scan results
 * to the caller when a scan is successful.
 */
public final class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

	private static final String TAG = CaptureActivity.class.getSimpleName();
	
	private static final long BULK_SCAN_DELAY = 1500L;

	/**
	 * Replaced by a new instance on every onResume and closed in onPause.
	 */
	private CameraManager cameraManager;
	/**
	 * Null until initCamera runs, and cleared in onResume and onPause; decodeOrStoreSavedBitmap
	 * uses null to decide whether a result must be held back.
	 */
	private CaptureActivityHandler handler;
	/**
	 * Holds a decoded result while no handler exists, until it can be posted as decode_succeeded.
	 */
	private Result savedResultToShow;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera right away and waiting for the callback.
	 */
	private boolean hasSurface;
	/**
	 * Stays null unless the launching intent carries the scanner's SCAN action; it is passed to
	 * CaptureActivityHandler when that is created.
	 */
	private Collection<BarcodeFormat> decodeFormats;
	private ViewfinderView mViewfinderView;
	private TextView mScannedCodesCounter;
	private Button mFinishButton;
	ArrayList<ScanResult> mScanResults = new ArrayList<>();

	ViewfinderView getViewfinderView() {
		return mViewfinderView;
	}

	/**
	 * Returns null while the camera is not running.
	 */
	public Handler getHandler() {
		return handler;
	}

	CameraManager getCameraManager() {
		return cameraManager;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.capture);

		mFinishButton = findViewById(R.id.finish_scanning);
		mFinishButton.setOnClickListener(this);

		final CLMToolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getResources().getString(R.string.labels_media_scanCard_title), TextView.BufferType.NORMAL);
		toolbar.setState(ToolbarContract.State.DEFAULT);
		toolbar.setOnLeftIconClick(() -> onBackClick());
		toolbar.setLeftCustomIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_back));

		hasSurface = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Built fresh because onPause closed the previous driver; the viewfinder is pointed at the
		// new instance.
		cameraManager = new CameraManager(getApplication());

		mViewfinderView = findViewById(R.id.viewfinder_view);
		mViewfinderView.setCameraManager(cameraManager);

		// Clearing the handler makes initCamera create a new one bound to the new CameraManager.
		handler = null;

		SurfaceView surfaceView = findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			surfaceHolder.addCallback(this);
			// This type setting only has an effect on very old Android versions; newer ones choose
			// the buffer type themselves.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		Intent intent = getIntent();

		decodeFormats = null;
		if (intent != null) {
			String action = intent.getAction();
			// Only this action narrows the formats; any other launch leaves decodeFormats null.
			if ("com.talronor.clm.mobileapp.scanner.SCAN".equals(action)) {
				decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
			}
		}
	}

	@Override
	protected void onPause() {
		// The handler is shut down and cleared first, then the camera driver is closed; clearing
		// it lets the next initCamera make a fresh one.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		cameraManager.closeDriver();
		// If no surface was ever created, the callback added in onResume is removed so a late
		// surfaceCreated cannot open the camera while paused.
		if (!hasSurface) {
			SurfaceView surfaceView = findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
					// Returning true consumes the key, so the default back handling does not also
					// run.
					setResult(RESULT_CANCELED);
					finish();
					return true;
			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:
				// Handle these events so they don't launch the Camera app
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * With no handler, the result is parked in savedResultToShow, and a null result clears it.
	 * With a handler, a non-null result replaces the parked one, any parked result is sent as
	 * decode_succeeded, and the slot is emptied. initCamera calls this with null, null, which only
	 * flushes a result parked before the handler existed.
	 */
	private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
		// Bitmap isn't used
		if (handler == null) {
			savedResultToShow = result;
		} else {
			if (result != null) {
				savedResultToShow = result;
			}
			if (savedResultToShow != null) {
				Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
				handler.sendMessage(message);
			}
			savedResultToShow = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The check ignores repeated calls, so the camera is opened at most once per surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume therefore registers the callback again and waits for a new surface.
		hasSurface = false;
	}

	/**
	 * Size changes are ignored; the camera is set up only when it is opened.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * A valid barcode has been found, so return the results to the caller
	 * and close the activity.
	 *
	 * @param rawResult The contents of the barcode.
	 * @param bitmap    Not used.
	 */
	void handleDecode(Result rawResult, Bitmap bitmap) {
		mViewfinderView.setVisibility(View.GONE);

		// The zxing timestamp in milliseconds is shown in the default locale's short date and time
		// styles, and that string becomes the ScanResult display field.
		Date dt = new Date(rawResult.getTimestamp());
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		String strDateTime = formatter.format(dt);

		Map<ResultMetadataType,Object> metadata = rawResult.getResultMetadata();
		String meta = null;
		if (metadata != null) {
			// When there is no metadata, or no error-correction entry, meta stays null.
			meta = (String)metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
		}

		// Fields in order: title from Result.toString(), format enum name such as "EAN_13", raw
		// bytes, decoded text, the date-time string and the error-correction level.
		ScanResult scanResult = new ScanResult(rawResult.toString(), rawResult.getBarcodeFormat().toString(),
				rawResult.getRawBytes(), rawResult.getText(), strDateTime, meta);
		mScanResults.add(scanResult);

		Intent resultIntent = new Intent();
		resultIntent.putParcelableArrayListExtra("scanResults", mScanResults);
		setResult(RESULT_OK, resultIntent);

		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// An IOException or RuntimeException while opening the camera finishes the activity with
		// no result set, so the caller gets RESULT_CANCELED.
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, decodeFormats, cameraManager);
			}
			decodeOrStoreSavedBitmap(null, null);
		} catch (IOException | RuntimeException e) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		// Result code 1 (RESULT_FIRST_USER) with an empty intent, the same code the ML scanner's
		// manual button returns.
		setResult(1, new Intent());
		finish();
	}

	/**
	 * Unlike the back key, this sets no result; the activity's default result is RESULT_CANCELED.
	 */
	private Unit onBackClick() {
		finish();

		return Unit.INSTANCE;
	}
}
