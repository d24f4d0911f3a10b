/*
 * Obtains the uncompleted-transaction status view model for a fragment. It seeds the model with
 * the Serializable under BaseFragment.OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.uncompleted.BpUncompletedTransactionStatusViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

import java.io.Serializable

internal object BpUncompletedTransactionStatusViewModelDependency : (
    BindingKodein,
    Fragment
) -> BpUncompletedTransactionStatusViewModel {
    override fun invoke(
        bindingKodein: BindingKodein,
        fragment: Fragment
    ): BpUncompletedTransactionStatusViewModel {
        // If there are no arguments or no such entry, a BpCommonTransactionStatusTransfer with
        // empty-string, zero and false fields is passed instead, so the view model never receives
        // null.
        val objectId: Serializable = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
            ?: BpPaymentContract.BpCommonTransactionStatusTransfer("", 0L, false, 0L, "")

        return fragment.viewModelOf(BpUncompletedTransactionStatusViewModel::class.java, objectId)
    }
}
