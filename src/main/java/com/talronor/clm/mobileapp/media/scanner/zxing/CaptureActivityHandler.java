package com.talronor.clm.mobileapp.media.scanner.zxing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talronor.clm.mobileapp.media.R;
import com.talronor.clm.mobileapp.media.scanner.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan on the main thread: asks the camera for a preview frame, decodes it with ZXing and
 * either hands the result to the activity or asks for the next frame.
 */
final class CaptureActivityHandler extends Handler {

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running = true;

	/**
	 * A null format collection decodes every format ZXing knows.
	 */
	CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, CameraManager cameraManager) {
		// On the main looper, the preview callback's message and the decode both run on the main
		// thread.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		// An empty collection is treated like null, so every format is decoded.
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		reader.setHints(hints);
		cameraManager.startPreview();
		// Only one frame is requested at a time. Each miss asks for the next one, so decodes never
		// overlap.
		cameraManager.requestPreviewFrame(this, R.id.decode);
	}

	@Override
	public void handleMessage(Message message) {
		// Once quitSynchronously has run, messages that were already queued are ignored.
		if (!running) {
			return;
		}
		if (message.what == R.id.decode) {
			// Width arrives in arg1 and height in arg2, as CameraManager sends them.
			Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
			if (result != null) {
				// The result is posted rather than handled here, so quitSynchronously can still
				// remove it before it reaches the activity.
				Message.obtain(this, R.id.decode_succeeded, result).sendToTarget();
			} else {
				cameraManager.requestPreviewFrame(this, R.id.decode);
			}
		} else if (message.what == R.id.decode_succeeded) {
			activity.handleDecode((Result) message.obj, null);
		}
	}

	/**
	 * The frame's luminance plane decoded, or null when it holds no readable code.
	 */
	Result decode(byte[] data, int width, int height) {
		if (data == null) {
			return null;
		}
		try {
			// The whole frame is the scan area, without a horizontal flip.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException | IllegalArgumentException e) {
			return null;
		} finally {
			// The reader is reset after every attempt, hit or miss, so state kept by
			// decodeWithState does not carry into the next frame.
			reader.reset();
		}
	}

	void quitSynchronously() {
		// This flag is cleared first so that anything arriving during shutdown is dropped.
		running = false;
		cameraManager.stopPreview();
		removeMessages(R.id.decode);
		removeMessages(R.id.decode_succeeded);
	}
}
