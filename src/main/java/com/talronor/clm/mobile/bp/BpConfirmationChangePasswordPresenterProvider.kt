/*
 * Builds a BpConfirmationChangePasswordPresenter from a Kodein binding context plus the
 * confirmation view and its Fragment. The view is passed in directly. The view model, router and
 * tagged analytics binding come straight from the container, and the UI event handler comes from a
 * factory that receives the view as an Architecture.CustomView.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.member.presentation.BpConfirmationChangePasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpConfirmationChangePasswordPresenterProvider :
    (BindingKodein, Pair<out BpMemberContract.BpConfirmationChangePasswordView, out Fragment>) -> BpConfirmationChangePasswordPresenter {
    /**
     * Unlike the change-password provider, the view model is looked up without the Fragment, as
     * Architecture.ViewModel<Any>. The view must also implement CustomView, or the cast throws
     * ClassCastException.
     */
    override fun invoke(
        receiver: BindingKodein,
        dependency: Pair<out BpMemberContract.BpConfirmationChangePasswordView, out Fragment>
    ): BpConfirmationChangePasswordPresenter =
        BpConfirmationChangePasswordPresenter(
            dependency.first,
            (receiver as KodeinAwareBase).kodein
                .Instance<Architecture.ViewModel<Any>>(
                    BpConfirmationChangePasswordViewModelType(),
                    null
                ),
            (receiver as KodeinAwareBase).kodein.Instance<Architecture.Router>(BpConfirmationChangePasswordRouterType(), null),
            (receiver as KodeinAwareBase).kodein.Instance<ClmAnalytics>(BpConfirmationChangePasswordAnalyticsType(), "google"),
            (receiver as KodeinAwareBase).With(
                BpConfirmationChangePasswordCustomViewType(),
                (dependency.first as Architecture.CustomView)
            ).Instance<Architecture.UiEventHandler>(BpConfirmationChangePasswordUiEventHandlerType(), null)
        )

}
