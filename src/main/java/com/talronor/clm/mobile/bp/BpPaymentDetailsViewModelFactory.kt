/*
 * Creates the payment details view model and passes it the long id stored under OBJECT_ID in the
 * fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.presentation.pay.details.BpPaymentDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPaymentDetailsViewModelFactory :
    (BindingKodein, Fragment) -> BpPaymentDetailsViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpPaymentDetailsViewModel {

        // Bundle.getLong gives 0 for a missing key, and the elvis gives 0L when there are no
        // arguments, so the id is never null.
        val id = fragment.arguments?.getLong(BaseFragment.OBJECT_ID)?:0L

        return fragment.viewModelOf(BpPaymentDetailsViewModel::class.java, id)

    }

}
