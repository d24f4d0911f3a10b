/*
 * Checks and requests the CALL_PHONE runtime permission through the activity in the
 * ActivityWrapper and reports the outcome to a listener. requestCallPhonePermission stores the
 * listener before asking, and onRequestPermissionsResult later calls it, so a result that arrives
 * with no earlier request reaches no one. With no activity, the check returns false and no request
 * is sent.
 */
package com.talronor.clm.mobile.bp.location.domain

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class BpCallPhoneProvider(val activityWrapper: ActivityWrapper) : BpLocationContract.BpCallPhoneProvider, Architecture.CLMCallback {

    private var listener: BpLocationContract.BpCallPhoneProvider.Listener? = null

    override fun isCallPhonePermissionGranted(): Boolean {
        val activity = activityWrapper.activity ?: return false
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestCallPhonePermission(listener: BpLocationContract.BpCallPhoneProvider.Listener) {
        this.listener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_CALL_PHONE) {
            // Only the first entry is read because a single permission is requested, and an empty
            // grantResults array counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener?.onCallPhonePermissionGranted()
            } else {
                listener?.onCallPhonePermissionDenied()
            }
        }
    }

    companion object {
        /**
         * Must match the code passed to requestPermissions, since results carrying any other
         * request code are ignored.
         */
        const val PERMISSION_CALL_PHONE = 10
    }

}
