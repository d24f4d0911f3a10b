/*
 * Returns the debit-card view model for a Fragment by handing the concrete
 * BpPaymentDebitCardViewModel class to the Fragment's viewModelOf helper, so the result follows
 * that helper's lifecycle rules.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.debit.BpPaymentDebitCardViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpPaymentDebitCardViewModelProvider : (BindingKodein, Fragment) -> BpPaymentDebitCardViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpPaymentDebitCardViewModel = fragment
        .viewModelOf(BpPaymentDebitCardViewModel::class.java)
}
