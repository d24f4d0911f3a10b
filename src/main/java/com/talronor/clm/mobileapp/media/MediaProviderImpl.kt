/*
 * Checks and requests the write-storage, read-storage and camera permissions through the activity
 * held by the wrapper, and hands the answer back to the caller. Each request method stores its
 * listener in a field, then asks for a single permission under its own request code.
 * onRequestPermissionsResult picks the listener by that code. Only the latest listener per
 * permission is kept, so a second request before the first answer replaces the first listener.
 * With no activity in the wrapper, checks report false and requests ask nothing, leaving the
 * stored listener unanswered.
 */
package com.talronor.clm.mobileapp.media

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class MediaProviderImpl(private val activityWrapper: ActivityWrapper) :
    MediaContract.MediaProvider,
    Architecture.CLMCallback {

    /**
     * Null until the first write request; kept after an answer, so a later result with the same
     * code reaches the same listener.
     */
    private var writeListener: MediaContract.MediaProvider.WriteListener? = null
    private var readListener: MediaContract.MediaProvider.ReadListener? = null
    private var cameraListener: MediaContract.MediaProvider.CameraListener? = null

    override fun isWriteExternalPermissionGranted(): Boolean {
        return activityWrapper.activity?.let {
            // Yields true only for PERMISSION_GRANTED; the elvis turns a missing activity into
            // false.
            ContextCompat.checkSelfPermission(it,  Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    override fun requestWriteExternalPermission(listener: MediaContract.MediaProvider.WriteListener) {
        writeListener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it,  arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE
            )
        }
    }

    override fun isReadExternalPermissionGranted(): Boolean {
        return activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(it,  Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    override fun requestReadExternalPermission(listener: MediaContract.MediaProvider.ReadListener) {
        readListener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it,  arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE
            )
        }
    }

    override fun isCameraPermissionGranted(): Boolean {
        return activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(it,  Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    override fun requestCameraPermission(listener: MediaContract.MediaProvider.CameraListener) {
        cameraListener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it,  arrayOf(Manifest.permission.CAMERA),
                PERMISSION_CAMERA_REQUEST_CODE
            )
        }
    }

    /**
     * Codes other than the three below match no branch and are ignored; a result for a permission
     * that was never requested finds a null listener and calls nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only grantResults[0] is read, since each request asks for one permission; an empty
            // array, as when the dialog is interrupted, counts as a denial.
            PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    writeListener?.onWriteExternalPermissionGranted()
                else
                    writeListener?.onWriteExternalPermissionDenied()

            PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    readListener?.onReadExternalPermissionGranted()
                else
                    readListener?.onReadExternalPermissionDenied()

            PERMISSION_CAMERA_REQUEST_CODE ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    cameraListener?.onCameraPermissionGranted()
                else
                    cameraListener?.onCameraPermissionDenied()
        }
    }

    companion object {
        /**
         * The three codes are distinct, which lets the result handler tell the requests apart.
         */
        const val PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 145
        const val PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_CODE = 146
        const val PERMISSION_CAMERA_REQUEST_CODE = 147
    }
}
