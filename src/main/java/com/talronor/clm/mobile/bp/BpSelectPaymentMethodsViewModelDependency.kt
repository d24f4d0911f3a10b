/*
 * Supplies the select-payment-methods view model for a fragment by passing only the class to
 * viewModelOf. Unlike the status screens, it reads no fragment argument and ignores the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.select.BpSelectPaymentMethodsViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpSelectPaymentMethodsViewModelDependency : (BindingKodein, Fragment) -> BpSelectPaymentMethodsViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpSelectPaymentMethodsViewModel =
        fragment.viewModelOf(BpSelectPaymentMethodsViewModel::class.java)
}
