/*
 * Type token for the Google Pay provider contract type in Kodein lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpGooglePayProviderRef : TypeReference<BpPaymentContract.BpGooglePayProvider>()
