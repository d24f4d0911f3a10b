/*
 * Builds the credit-card payment view model for a fragment through viewModelOf, feeding it the
 * fragment's stored argument as input.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.credit.BpPaymentCreditCardViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPaymentCreditCardViewModelBinding : Function2<BindingKodein, Fragment, BpPaymentCreditCardViewModel> {
    override fun invoke(bind: BindingKodein, fragment: Fragment): BpPaymentCreditCardViewModel = with(bind) {
        viewModelOf(
            fragment,
            arguments = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: BpPaymentContract.BpEnrollPaymentTransfer(),
            clazz = BpPaymentCreditCardViewModel::class.java
        )
    }
}
