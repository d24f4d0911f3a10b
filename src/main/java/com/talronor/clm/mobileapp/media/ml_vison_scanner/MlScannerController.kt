/*
 * Launches the barcode scanner activity and reports its outcome to a listener. initiateScan stores
 * the listener, then either requests camera permission or starts the scanner directly. When the
 * permission result reaches this callback, onRequestPermissionsResult starts the scanner after a
 * grant. When the activity result reaches it, activityResult turns the returned intent into onScan
 * or onError. The listener is shared state across these calls, so initiateScan must run before
 * either callback arrives, and each new scan replaces the previous listener.
 */
package com.talronor.clm.mobileapp.media.ml_vison_scanner

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_FIRST_USER
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger.Companion.log
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

class MlScannerController(private val injector: Kodein) : Architecture.CLMCallback {

    /**
     * Written by initiateScan and read by both callbacks; while it is null, the safe calls drop
     * every result silently.
     */
    private var scannerListener: MlScannerListener? = null

    private val SCANNER_PACKAGE = "com.talronor.clm.mobileapp.media.ml_vision_scanner.util"
    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private val CAMERA_PERMISSION = 49406
    /**
     * Passed to startActivityForResult and matched in activityResult, so results from other
     * activities fall through the when untouched.
     */
    val REQUEST_CODE = 49374
    /**
     * startScannerActivity joins these into the comma-separated SCAN_FORMATS extra, e.g.
     * "EAN_8,EAN_13,CODE_39,…".
     */
    val BARCODE_TYPES = arrayListOf("EAN_8", "EAN_13", "CODE_39", "CODE_93",
        "CODE_128", "CODABAR", "ITF", "UPC_A", "UPC_E")


    override fun onNewIntent(intent: Intent): Boolean {
        return super.onNewIntent(intent)
    }

    /**
     * Only the three listed result codes for REQUEST_CODE reach the listener; any other result
     * code produces no call at all.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE -> {
                when (resultCode) {
                    RESULT_OK -> {
                        if (data != null) {
                            // A missing "scanResults" extra becomes an empty list, so a successful
                            // result with no payload calls onScan with zero items rather than
                            // onError.
                            val scanResults = data.getParcelableArrayListExtra<ScanResult>("scanResults")
                                    ?:  arrayListOf()
                            scannerListener?.onScan(scanResults)
                        } else {
                            scannerListener?.onError("empty data")
                        }
                    }
                    RESULT_CANCELED -> {
                        scannerListener?.onError("action canceled")
                    }
                    // This result code is reported through onError, not onScan.
                    RESULT_FIRST_USER -> {
                        scannerListener?.onError("bottom button clicked")
                    }
                }
            }
        }
    }

    /**
     * Only the first grant entry is checked, which matches the single CAMERA permission requested.
     * A denial or an empty result array does nothing, so the listener hears nothing in that case.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CAMERA_PERMISSION
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startScannerActivity()
        }
    }

    fun initiateScan(listener: MlScannerListener) {
        scannerListener = listener
        // The `!!` throws if the wrapper currently holds no activity.
        val activity = injector.instance<ActivityWrapper>().activity!!

        // Without the permission, the scan is deferred until onRequestPermissionsResult sees the
        // grant.
        if (ContextCompat.checkSelfPermission(activity.baseContext, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            val activity = injector.instance<ActivityWrapper>().activity!!
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        } else {
            startScannerActivity()
        }
    }

    /**
     * Builds an explicit intent for MlScannerActivity that carries the allowed formats, then
     * starts it for a result under REQUEST_CODE.
     */
    private fun startScannerActivity() {
        val activity = injector.instance<ActivityWrapper>().activity!!
        val context = activity.baseContext
        val intent = Intent(context, MlScannerActivity::class.java)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        BARCODE_TYPES?.let { list ->
            val builder = StringBuilder()
            list.forEach {
                // A comma goes before every item except the first, so the string has no leading or
                // trailing separator.
                if (builder.isNotEmpty())
                    builder.append(',')
                builder.append(it)
            }
            intent.putExtra("SCAN_FORMATS", builder.toString())
        }
        // CLEAR_TOP reuses an existing scanner instance in the task instead of stacking another
        // one on top.
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        if (injector.instance<ActivityWrapper>().activity == null) {
            log("ACTIVITY WRAPPER | activity = null")
        } else {
            val activity = injector.instance<ActivityWrapper>().activity!!
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    interface MlScannerListener {
        fun onScan(result: ArrayList<ScanResult>)
        fun onError(errorMessage: String)
    }


}
