/*
 * Runs the camera-permission and scan flow for the activity held by the injector's
 * ActivityWrapper, and reports the outcome to a ScannerListener. initiateScan stores the listener
 * and either requests CAMERA permission or starts CaptureActivity directly. The host must forward
 * its permission and activity-result callbacks to onRequestPermissionsResult and activityResult,
 * because only those calls continue the flow. A successful scan reaches the listener's onScan,
 * while cancel, missing data or the bottom button reach onError.
 */
package com.talronor.clm.mobileapp.media.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.media.scanner.zxing.CaptureActivity
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class ScannerController(private var injector: Kodein) : Architecture.CLMCallback {

    /**
     * Replaced on each initiateScan call and kept until the next one, so results go to the most
     * recent listener. A null listener silently drops every callback.
     */
    private var scannerListener : ScannerListener? = null

    private val SCANNER_PACKAGE = "com.talronor.clm.mobileapp.media.scanner.util"

    /**
     * Must match the code passed to requestPermissions in initiateScan, since permission results
     * with any other code are ignored.
     */
    private val CAMERA_PERMISSION = 49406
    /**
     * activityResult ignores results with any other request code entirely.
     */
    val REQUEST_CODE = 49374

    /**
     * Joined in order as "EAN_8,EAN_13,CODE_39,..." into the SCAN_FORMATS extra read by the
     * capture screen.
     */
    val BARCODE_TYPES = arrayListOf<String>(
        "EAN_8",
        "EAN_13",
        "CODE_39",
        "CODE_93",
        "CODE_128",
        "CODABAR",
        "ITF",
        "UPC_A",
        "UPC_E"
    )

    override fun onNewIntent(intent: Intent): Boolean {
        return super.onNewIntent(intent)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {

            // Result codes other than the three below produce no listener call at all.
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    scannerListener?.onError("action canceled")
                }
                Activity.RESULT_OK -> {
                    if (data != null) {
                        // A missing extra becomes an empty list, so the listener can get onScan
                        // with no items rather than onError.
                        val scannerResult = data.getParcelableArrayListExtra<ScanResult>("scanResults") ?: arrayListOf()
                        scannerListener?.onScan(scannerResult)
                    } else{
                        scannerListener?.onError("empty data")
                    }
                }
                // result sent by the scanner screen's bottom button
                1 -> {
                    scannerListener?.onError("bottom button clicked")
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CAMERA_PERMISSION) {
            // On denial or an empty grantResults array nothing happens, and the listener receives
            // no callback.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScannerActivity()
            }
        }
    }

    fun initiateScan(listener: ScannerListener?) {
        scannerListener = listener
        // The activity is looked up from the injector on every use, and the !! throws if the
        // wrapper holds none.
        if (ContextCompat.checkSelfPermission((injector as KodeinAwareBase).instance<ActivityWrapper>().activity!!.baseContext, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The request goes through the wrapped activity, so that activity's permission
            // callback must be forwarded here.
            ActivityCompat.requestPermissions((injector as KodeinAwareBase).instance<ActivityWrapper>().activity!!,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION)
        } else {
            startScannerActivity()
        }
    }

    private fun startScannerActivity() {
        // An explicit intent to CaptureActivity, built from the wrapped activity's base context.
        val intentScan = Intent((injector as KodeinAwareBase).instance<ActivityWrapper>().activity!!.baseContext, CaptureActivity::class.java)
        intentScan.addCategory(Intent.CATEGORY_DEFAULT)

        // check which types of codes to scan for
        if (BARCODE_TYPES != null) {
            // override barcode types to scan for
            val sb = StringBuilder()
            for (barcodeFormat in BARCODE_TYPES) {
                if (sb.isNotEmpty()) {
                    sb.append(',')
                }
                sb.append(barcodeFormat)
            }
            intentScan.putExtra("SCAN_FORMATS", sb.toString())
        }
        intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // When the task is reset from the launcher, the scanner and everything above it are
        // cleared.
        intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)

        // Without an activity the scan is only logged, and the listener never hears back.
        if((injector as KodeinAwareBase).instance<ActivityWrapper>().activity == null) {
            ClmLogger.log("ACTIVITY WRAPPER | activity = null")
        } else {
            (injector as KodeinAwareBase).instance<ActivityWrapper>().activity!!.startActivityForResult(intentScan, REQUEST_CODE)
        }
    }

    /**
     * onScan is called for RESULT_OK with data; onError carries a short message for cancel,
     * missing data or result code 1.
     */
    interface ScannerListener {
        fun onScan(result: ArrayList<ScanResult>)
        fun onError(errorMessage: String)
    }
}
