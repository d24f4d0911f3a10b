/*
 * Kodein factory that builds the 3-D Secure web presenter from a view and its fragment, pulling
 * the view model, router, analytics and UI event handler from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.pay.details.secure.BpWeb3dsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpWeb3dsPresenterBinding : Function2<BindingKodein, Pair<BpPaymentContract.BpWeb3dsView, Fragment>, BpWeb3dsPresenter> {
    /**
     * The pair carries the view first and the hosting fragment second; both feed further factory
     * lookups.
     */
    override fun invoke(receiver: BindingKodein, dependency: Pair<BpPaymentContract.BpWeb3dsView, Fragment>): BpWeb3dsPresenter {
        // The view model comes from a factory keyed on the fragment, analytics from the binding
        // tagged "google", and the event handler from a factory keyed on the view; casting the
        // view to CustomView throws ClassCastException if it does not implement that interface.
        return BpWeb3dsPresenter(
            dependency.first,
            receiver.With(FragmentTypeRef(), dependency.second)
                .Instance(object : TypeReference<BpPaymentContract.BpWeb3dsViewModel>() {}),
            receiver.kodein.Instance(RouterTypeRef()),
            receiver.kodein.Instance(ClmAnalyticsTypeRef(), "google"),
            receiver.With(CustomViewTypeRef(), dependency.first as Architecture.CustomView)
                .Instance(UiEventHandlerTypeRef())
        )
    }
}
