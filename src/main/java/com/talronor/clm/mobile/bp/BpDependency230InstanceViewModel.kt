/*
 * Type token for the confirmation view model contract, resolved from a Kodein factory given a
 * fragment.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency230InstanceViewModel: TypeReference<BpPaymentContract.BpPaymentMethodConfirmationViewModel>()
