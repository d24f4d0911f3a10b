/*
 * Creates the payment transaction details view model and seeds it with the long id held under
 * OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.transactions.presentation.details.payment.BpPaymentTransactionDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPaymentTransactionDetailsViewModelFactory :
    (BindingKodein, Fragment) -> BpPaymentTransactionDetailsViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpPaymentTransactionDetailsViewModel {

        // Null arguments and an absent key both give 0L: the first through the elvis, the second
        // through Bundle.getLong's default.
        val id = fragment.arguments?.getLong(BaseFragment.OBJECT_ID)?:0L

        return fragment.viewModelOf(BpPaymentTransactionDetailsViewModel::class.java, id)

    }

}
