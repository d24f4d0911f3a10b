/*
 * Drives BpContactCallProvider's permission callback directly, with no activity, and records which
 * listener method each result triggers. A granted result for the provider's request code reports
 * granted. A denied or empty result reports denied. A result for any other code reports nothing,
 * as the expected list of three answers shows.
 */
package com.talronor.clm.mobile.bp.contact_form

import android.content.pm.PackageManager
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 25: the call button's permission answer reaches the contact screen's listener. */
class BpContactCallProviderTest {
    private val answers = mutableListOf<String>()
    private val listener = object : BpContactFormContract.BpCallPhoneProvider.Listener {
        override fun onCallPhonePermissionGranted() { answers += "granted" }
        override fun onCallPhonePermissionDenied() { answers += "denied" }
    }

    @Test
    fun permissionAnswersGoToTheLatestListener() {
        val provider = BpContactCallProvider(ActivityWrapper(null))
        provider.requestCallPhonePermission(listener)
        val code = BpContactCallProvider.PERMISSION_CALL_PHONE
        provider.onRequestPermissionsResult(code, arrayOf("x"), intArrayOf(PackageManager.PERMISSION_GRANTED))
        provider.onRequestPermissionsResult(code, arrayOf("x"), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Empty arrays count as denied, not as granted.
        provider.onRequestPermissionsResult(code, emptyArray(), IntArray(0))
        // code + 1 is not the provider's request code, so it adds no fourth answer.
        provider.onRequestPermissionsResult(code + 1, arrayOf("x"), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf("granted", "denied", "denied"), answers)
    }

    @Test
    fun noActivityMeansNotGranted() {
        // With ActivityWrapper(null) there is no activity to check against, and the answer is
        // false.
        assertEquals(false, BpContactCallProvider(ActivityWrapper(null)).isCallPhonePermissionGranted())
    }
}
