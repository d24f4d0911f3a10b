/*
 * Obtains the finished-transaction status view model for a fragment. It seeds the model with the
 * Serializable stored under BaseFragment.OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.finished.BpFinishedTransactionStatusViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

import java.io.Serializable

internal object BpFinishedTransactionStatusViewModelDependency : (BindingKodein, Fragment) -> BpFinishedTransactionStatusViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpFinishedTransactionStatusViewModel {
        // If the fragment has no arguments or no such entry, a newly built
        // BpFinishedTransactionStatusTransfer is passed instead, so viewModelOf never receives
        // null here.
        val objectId: Serializable = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)
            ?: BpPaymentContract.BpFinishedTransactionStatusTransfer()

        return fragment.viewModelOf(BpFinishedTransactionStatusViewModel::class.java, objectId)
    }
}
