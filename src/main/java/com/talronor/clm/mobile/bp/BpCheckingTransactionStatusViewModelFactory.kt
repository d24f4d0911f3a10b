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

        // When there are no arguments or no OBJECT_ID entry, a placeholder transfer with empty
        // strings and zero ids is used. The view model therefore never receives null.
        val statusData = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID)?:
        BpPaymentContract.BpCommonTransactionStatusTransfer()

        return fragment.viewModelOf(BpCheckingTransactionStatusViewModel::class.java, statusData)

    }

}
