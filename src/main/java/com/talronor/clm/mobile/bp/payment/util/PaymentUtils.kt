/*
 * Maps card brand codes to drawable and string resource ids, and checks whether any installed
 * activity can open the payment app's URI schemes. Each brand lookup has the same four cases and
 * falls back to the BANCONTACT_CARD resources for an unknown or empty brand. The check builds a
 * view intent for each scheme through prepareIntent and asks the package manager for matching
 * activities.
 */
package com.talronor.clm.mobile.bp.payment.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.talronor.clm.mobile.bp.R

object PaymentUtils {
    /**
     * Brand codes are compared exactly, so case matters: "VISA" does not match VISA_CARD and gets
     * the fallback.
     */
    const val BANCONTACT_CARD = "bcmc"
    const val MASTER_CARD = "mastercard"
    const val VISA_CARD = "visa"
    const val FLEET_CARD = "fleet"
    const val BANCONTACT_SCHEME = "BEPGenApp11://DoTx"
    const val BANCONTACT_SCHEME_2 = "BEPGenApp11://"

    fun getSmallCardImageForBrand(brand: String): Int {
        return when (brand) {
            BANCONTACT_CARD -> R.drawable.card_small_bancontact
            MASTER_CARD -> R.drawable.card_small_maestro
            VISA_CARD -> R.drawable.card_small_visa
            FLEET_CARD -> R.drawable.card_small_fleet
            else -> R.drawable.card_small_bancontact
        }
    }

    fun getLargeCardImageForBrand(brand: String): Int {
        return when (brand) {
            BANCONTACT_CARD -> R.drawable.card_large_bancontact
            MASTER_CARD -> R.drawable.card_large_maestro
            VISA_CARD -> R.drawable.card_large_visa
            FLEET_CARD -> R.drawable.card_large_fleet
            else -> R.drawable.card_large_bancontact
        }
    }

    fun getBrandNameForBrand(brand: String): Int {
        return when (brand) {
            BANCONTACT_CARD -> R.string.labels_paymentMethods_cardName_bancontact
            MASTER_CARD -> R.string.labels_paymentMethods_cardName_masterCard
            VISA_CARD -> R.string.labels_paymentMethods_cardName_visa
            FLEET_CARD -> R.string.labels_paymentMethods_cardName_fleet
            else -> R.string.labels_paymentMethods_cardName_bancontact
        }
    }

    /**
     * Returns true when url resolves to at least one activity. With withMultipleScheme set, a
     * match on BANCONTACT_SCHEME_2 alone also counts: an empty first query plus one match on the
     * second still gives true.
     */
    fun bancontactHasBeenInstalled(context: Context, url: String = BANCONTACT_SCHEME, withMultipleScheme: Boolean = false): Boolean {
        val pm = context.packageManager
        val bancontactIntent = prepareIntent(url)

        // MATCH_DEFAULT_ONLY keeps only activities that declare the default category, which are
        // the ones an implicit startActivity could reach.
        val activities = pm.queryIntentActivities(bancontactIntent,
            PackageManager.MATCH_DEFAULT_ONLY)

        if (withMultipleScheme) {
            val bancontactIntent2 = prepareIntent(BANCONTACT_SCHEME_2)
            val activities2 = pm.queryIntentActivities(bancontactIntent2,
                PackageManager.MATCH_DEFAULT_ONLY)
            if (activities.isEmpty() && activities2.isEmpty()) return false
        } else if (activities.isEmpty()) {
            return false
        }

        return true
    }

    private fun prepareIntent(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse(url)
        return intent
    }
}
