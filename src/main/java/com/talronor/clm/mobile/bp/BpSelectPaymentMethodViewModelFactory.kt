/*
 * Supplies a BpSelectPaymentMethodViewModel for a fragment, as a function of the injector and that
 * fragment, which is the shape Kodein factory bindings take.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.BpSelectPaymentMethodViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpSelectPaymentMethodViewModelFactory: Function2<BindingKodein, Fragment, BpSelectPaymentMethodViewModel> {
    /**
     * Hands the fragment and the concrete class object to viewModelOf.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpSelectPaymentMethodViewModel =
        viewModelOf(fragment, BpSelectPaymentMethodViewModel::class.java)
}
