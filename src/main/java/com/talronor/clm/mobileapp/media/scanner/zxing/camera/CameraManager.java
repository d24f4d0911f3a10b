package com.talronor.clm.mobileapp.media.scanner.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera, shows its preview on the given surface and hands single preview frames
 * (NV21 bytes, width in arg1, height in arg2) to a handler on request.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

	private final Context context;
	private Camera camera;
	private boolean previewing;

	public CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * Throws IOException when the device has no camera to open.
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = camera;
		if (theCamera == null) {
			// Camera.open() opens the first back-facing camera and returns null when there is
			// none.
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("No camera on this device");
			}
			camera = theCamera;
		}
		// If the camera is already open, this only moves the preview to the new holder.
		theCamera.setPreviewDisplay(holder);
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			// The preview is stopped before release so that no frame callback stays set on a
			// released camera.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			// The pending one-shot callback is cleared so that no frame is delivered after the
			// preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * The next preview frame is sent to the handler as message {@code what}.
	 */
	public synchronized void requestPreviewFrame(final Handler handler, final int what) {
		// With no open, previewing camera the request is dropped. The handler then gets no message
		// and the scan loop stops.
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback((data, cam) -> {
				// The preview size is read when the frame arrives, so it matches that frame.
				Camera.Size size = cam.getParameters().getPreviewSize();
				handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
			});
		}
	}
}
