package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.status.BpCheckingTransactionStatusViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpCheckingTransactionStatusViewModelFactory :
    (BindingKodein, Fragment) -> BpCheckingTransactionStatusViewModel {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpCheckingTransactionStatusViewModel {

        // When there are no arguments or no OBJECT_ID entry, a placeholder transfer is used with
        // empty title and currency and zero payment and balance ids. The view model therefore
        // never receives null.
        val statusData = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)?:
        BpPaymentContract.BpCommonTransactionStatusTransfer(
            paymentTitle = "",
            paymentID = 0L,
            balanceID = 0L,
            currencyCode = ""
        )

        return fragment.viewModelOf(BpCheckingTransactionStatusViewModel::class.java, statusData)

    }

}
