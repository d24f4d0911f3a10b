/*
 * Creates the authorized transaction status view model for a fragment through the viewModelOf
 * helper. It feeds the helper the serializable stored under BaseFragment.OBJECT_ID in the
 * fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.authorized.BpAuthorizedTransactionStatusViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpAuthorizedTransactionStatusViewModelFactory : (BindingKodein, Fragment) -> BpAuthorizedTransactionStatusViewModel {
    /**
     * A missing arguments bundle and a missing key both lead to the fallback, because the safe
     * call yields null in either case. The fallback fills its five constructor slots with empty
     * strings, zeros and false, so viewModelOf always receives a non-null argument.
     */
    override fun invoke(bind: BindingKodein, source: Fragment): BpAuthorizedTransactionStatusViewModel {
        // Falls back to an empty transfer when the fragment carries no object argument
        return source.viewModelOf(
            BpAuthorizedTransactionStatusViewModel::class.java,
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
