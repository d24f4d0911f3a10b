/*
 * A plain View that stores the camera manager it is given and adds no drawing of its own.
 */
package com.talronor.clm.mobileapp.media.scanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talronor.clm.mobileapp.media.scanner.zxing.camera.CameraManager;

/**
 * Overlay above the camera preview while scanning.
 */
public final class ViewfinderView extends View {

	/**
	 * Null until setCameraManager is called.
	 */
	private CameraManager cameraManager;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}
}
