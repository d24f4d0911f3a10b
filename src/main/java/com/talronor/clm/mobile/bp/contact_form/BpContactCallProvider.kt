/*
 * Checks and requests the CALL_PHONE runtime permission through the activity held by the wrapper,
 * and passes the system's answer to one stored listener. The host must forward
 * onRequestPermissionsResult to this object, or the listener is never called. With no activity in
 * the wrapper, the check returns false and no request is made.
 */
package com.talronor.clm.mobile.bp.contact_form

import android.Manifest.permission
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.contact_form.BpContactFormContract.BpCallPhoneProvider
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

class BpContactCallProvider(private val activityWrapper: ActivityWrapper) : BpCallPhoneProvider, Architecture.CLMCallback {

    companion object {
        /**
         * This is the request code sent with the request and matched on the result; results
         * carrying any other code are ignored.
         */
        const val PERMISSION_CALL_PHONE = 10
    }

    /**
     * Only the latest listener is kept, so a second request replaces the first caller's listener.
     */
    private var listener: BpCallPhoneProvider.Listener? = null

    override fun isCallPhonePermissionGranted(): Boolean =
        activityWrapper.activity?.let {
            ContextCompat.checkSelfPermission(it, permission.CALL_PHONE) ==
                    PackageManager.PERMISSION_GRANTED
        } ?: false

    override fun requestCallPhonePermission(listener: BpCallPhoneProvider.Listener?) {
        this.listener = listener
        activityWrapper.activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(permission.CALL_PHONE),
                PERMISSION_CALL_PHONE
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_CALL_PHONE) {
            // An empty grantResults array, as when the request is interrupted, is treated as
            // denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener?.onCallPhonePermissionGranted()
            } else {
                listener?.onCallPhonePermissionDenied()
            }
        }
    }
}
