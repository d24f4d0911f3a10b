/*
 * Creates the create-payment presenter for a view paired with its hosting fragment; apart from the
 * view, each constructor argument is pulled from Kodein. Passing the fragment through with makes
 * it the argument of the view model binding, and the view plays the same role for the event
 * handler and resolver bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.createpayment.BpCreatePaymentContract
import com.talronor.clm.mobile.bp.redemption.createpayment.BpCreatePaymentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpCreatePaymentPresenterFactory :
    (BindingKodein,Pair<BpCreatePaymentContract.BpCreatePaymentView,Fragment>) -> BpCreatePaymentPresenter {
    override fun invoke(bindingKodein: BindingKodein, input: Pair<BpCreatePaymentContract.BpCreatePaymentView,Fragment>) : BpCreatePaymentPresenter {
        return BpCreatePaymentPresenter(
            view = input.first,
            viewModel = bindingKodein.with(input.second).instance<BpCreatePaymentContract.BpCreatePaymentViewModel>(),
            router = bindingKodein.instance(),
            navigator = bindingKodein.instance(),
            analytics = bindingKodein.instance("google"),
            uiEventHandler = bindingKodein.with(input.first as Architecture.CustomView).instance<Architecture.UiEventHandler>(),
            uiEventResolver = bindingKodein.with(input.first as Architecture.CustomView).instance<Architecture.UiEventResolver>()
        )
    }
}
