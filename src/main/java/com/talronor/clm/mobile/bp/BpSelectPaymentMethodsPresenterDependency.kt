/*
 * Builds the select-payment-methods presenter from a view and its fragment. The remaining
 * arguments are resolved from Kodein: the view model keyed by the fragment, an untagged instance,
 * the "google"-tagged instance, and a handler keyed by the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.select.BpSelectPaymentMethodsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpSelectPaymentMethodsPresenterDependency : (
    BindingKodein,
    Pair<BpPaymentContract.BpSelectPaymentMethodsView, Fragment>
) -> BpSelectPaymentMethodsPresenter {

    /**
     * Each argument's type is inferred from the constructor parameter at its position, so
     * reordering those parameters changes what Kodein resolves. The cast throws ClassCastException
     * for a view that is not an Architecture.CustomView.
     */
    override fun invoke(
        bindingKodein: BindingKodein,
        dependency: Pair<BpPaymentContract.BpSelectPaymentMethodsView, Fragment>
    ) = BpSelectPaymentMethodsPresenter(
        dependency.first,
        bindingKodein.with(dependency.second).instance(),
        bindingKodein.instance(),
        bindingKodein.instance(tag = "google"),
        bindingKodein.with(dependency.first as Architecture.CustomView).instance()
    )
}
