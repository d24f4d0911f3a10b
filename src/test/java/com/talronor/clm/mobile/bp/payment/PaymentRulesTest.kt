/*
 * Checks PaymentUtils lookups without a server. Brand constants map to drawable and string
 * resources, with one fixed fallback for unknown brands. Whether the payment app counts as
 * installed depends only on what the package manager resolves for its URI schemes, which the test
 * controls through Robolectric's shadow.
 */
package com.talronor.clm.mobile.bp.payment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Rules the payment-method list (job 16) and the Bancontact payment (job 15) rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PaymentRulesTest {

    @Test
    fun cardArtworkAndNameFollowTheBrand() {
        // A worked mapping: the MASTER_CARD constant selects the small maestro artwork.
        assertEquals(R.drawable.card_small_maestro, PaymentUtils.getSmallCardImageForBrand(PaymentUtils.MASTER_CARD))
        assertEquals(R.drawable.card_large_fleet, PaymentUtils.getLargeCardImageForBrand(PaymentUtils.FLEET_CARD))
        // An unknown brand falls back to the Bancontact artwork and name.
        assertEquals(R.drawable.card_small_bancontact, PaymentUtils.getSmallCardImageForBrand("amex"))
        assertEquals(R.string.labels_paymentMethods_cardName_bancontact, PaymentUtils.getBrandNameForBrand("amex"))
        assertEquals(R.string.labels_paymentMethods_cardName_visa, PaymentUtils.getBrandNameForBrand(PaymentUtils.VISA_CARD))
    }

    @Test
    fun bancontactCountsAsInstalledOnlyWhenAnAppAnswersItsScheme() {
        val app = RuntimeEnvironment.getApplication()
        // Nothing is registered in the shadow package manager yet, so no activity resolves and
        // even the lenient check returns false.
        assertFalse(PaymentUtils.bancontactHasBeenInstalled(app, withMultipleScheme = true))

        // An app answering only the bare scheme is enough with withMultipleScheme, not without.
        val bare = Intent(Intent.ACTION_VIEW, Uri.parse(PaymentUtils.BANCONTACT_SCHEME_2))
        // Registering a ResolveInfo for this exact ACTION_VIEW intent makes the shadow package
        // manager resolve queries for the bare scheme to that activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(bare, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "be.bancontact"; name = "Main" }
        })
        assertTrue(PaymentUtils.bancontactHasBeenInstalled(app, withMultipleScheme = true))
        // Without withMultipleScheme the same single registration is not enough.
        assertFalse(PaymentUtils.bancontactHasBeenInstalled(app))
    }
}
