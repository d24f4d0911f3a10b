/*
 * Launches an external barcode scanner and hands its scan results back to whoever started this
 * activity. onCreate enables a rotation listener and calls initiateScan. If the camera permission
 * is already granted, initiateScan starts the scanner; otherwise it asks for the permission, and
 * onRequestPermissionsResult either starts the scanner or backs out. onActivityResult copies any
 * "scanResults" list into this activity's own result and then finishes in every case.
 */
package com.talronor.clm.mobileapp.media.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ScreenRotationListener

class ScannerActivity : AppCompatActivity() {

    /**
     * startScannerActivity appends ".SCAN" to this prefix to form the implicit intent action.
     */
    private val SCANNER_PACKAGE = "com.talronor.clm.mobileapp.media.scanner.util"

    /**
     * onRequestPermissionsResult ignores permission results that carry any other code.
     */
    private val CAMERA_PERMISSION = 49406
    /**
     * onActivityResult compares against this only to choose a log line; the result handling below
     * runs for any request code.
     */
    val REQUEST_CODE = 49374

    /**
     * Joined in list order into the SCAN_FORMATS extra, e.g. the first three give
     * "UPC_A,UPC_E,EAN_8".
     */
    val BARCODE_TYPES = arrayListOf<String>(
        "UPC_A",
        "UPC_E",
        "EAN_8",
        "EAN_13",
        "RSS_14",
        "CODE_93",
        "CODE_128",
        "ITF",
        "RSS_14",
        "RSS_EXPANDED",
        "DATA_MATRIX",
        "QR_CODE"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenRotationListener(this).enable()
        // Runs on every creation, so each new instance starts a permission check or a scan
        // straight away.
        initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            ClmLogger.log("code scanned")
        } else {
            ClmLogger.log("code not scanned")
        }
        when (resultCode) {
            RESULT_CANCELED -> ClmLogger.log("code scanned canceled")
            RESULT_OK -> {
                ClmLogger.log("code scanned with result")
                // A missing extra becomes an empty list, but null data leaves result null, so
                // setResult receives a null Intent.
                val result = data?.let { it.getParcelableArrayListExtra<ScanResult>("scanResults") ?: arrayListOf() }
                setResult(RESULT_OK, result?.let { Intent().putParcelableArrayListExtra("scanResults", it) })
            }
            else -> {
                ClmLogger.log("code scanned without result")
            }
        }
        // Reached for cancel, OK and any other code, so the activity lives for one scan round
        // only.
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == CAMERA_PERMISSION) {
            // An empty grantResults array, as for an interrupted request, is treated the same as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScannerActivity()
            } else {
                // Leaves without calling setResult, so the caller gets the default canceled
                // result.
                onBackPressed()
            }
        }
    }

    private fun initiateScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION)
        } else {
            startScannerActivity()
        }
    }

    private fun startScannerActivity() {
        // An implicit intent, resolved by whichever activity declares this action with the default
        // category.
        val intentScan = Intent(SCANNER_PACKAGE + ".SCAN")
        intentScan.addCategory(Intent.CATEGORY_DEFAULT)

        // check which types of codes to scan for
        if (BARCODE_TYPES != null) {
            // override barcode types to scan for
            val sb = StringBuilder()
            for (barcodeFormat in BARCODE_TYPES) {
                // A comma goes in only before the second and later names, so the string has no
                // leading or trailing comma.
                if (sb.isNotEmpty()) {
                    sb.append(',')
                }
                sb.append(barcodeFormat)
            }
            intentScan.putExtra("SCAN_FORMATS", sb.toString())
        }
        // If the scanner activity is already in the task, the activities above it are cleared
        // instead of stacking a new copy.
        intentScan.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intentScan, REQUEST_CODE)

    }
}
