/*
 * Creates the pending transaction status view model for a fragment via viewModelOf. It passes the
 * serializable read from the fragment's arguments under BaseFragment.OBJECT_ID, or the placeholder
 * transfer when that value is absent.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.pending.BpPendingTransactionStatusViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPendingTransactionStatusViewModelFactory : (BindingKodein, Fragment) -> BpPendingTransactionStatusViewModel {
    /**
     * The argument is read as a Serializable with no type check in this code, so whatever object
     * sits under OBJECT_ID reaches viewModelOf unchanged.
     */
    override fun invoke(bind: BindingKodein, source: Fragment): BpPendingTransactionStatusViewModel {
        // Falls back to an empty transfer when the fragment carries no object argument
        return source.viewModelOf(
            BpPendingTransactionStatusViewModel::class.java,
            source.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: BpPaymentContract.BpCommonTransactionStatusTransfer(
                "",
                0,
                false,
                0,
                ""
            )
        )
    }
}
