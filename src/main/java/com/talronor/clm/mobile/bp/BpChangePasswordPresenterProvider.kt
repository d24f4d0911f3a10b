/*
 * Builds a BpChangePasswordPresenter from a Kodein binding context and a pair of the password view
 * and its Fragment, as a function value a factory binding can call. The navigator, router and
 * analytics come straight from the container. The view model comes from a factory fed the
 * Fragment, and the UI event handler and resolver come from factories fed the view itself. Lookups
 * run left to right in the presenter's parameter order.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.member.presentation.BpChangePasswordPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpChangePasswordPresenterProvider :
    (BindingKodein, Pair<out BpMemberContract.BpChangePasswordView, out Fragment>) -> BpChangePasswordPresenter {

    /**
     * The view in dependency.first must also implement Architecture.CustomView, or both casts
     * throw ClassCastException, and every receiver cast needs a KodeinAwareBase. Analytics is
     * asked for under a string tag, so an untagged ClmAnalytics binding alone will not satisfy it.
     */
    override fun invoke(receiver: BindingKodein, dependency: Pair<out BpMemberContract.BpChangePasswordView, out Fragment>) =
        BpChangePasswordPresenter(
            (receiver as KodeinAwareBase).kodein.Instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(BpChangePasswordNavigatorTypeRef(), null),
            dependency.first,
            (receiver as KodeinAwareBase).With(BpChangePasswordFragmentTypeRef(), dependency.second)
                .Instance<BpMemberContract.BpChangePasswordViewModel>(BpChangePasswordViewModelTypeRef(), null),
            (receiver as KodeinAwareBase).kodein.Instance<Architecture.Router>(BpChangePasswordRouterTypeRef(), null),
            (receiver as KodeinAwareBase).kodein.Instance<ClmAnalytics>(BpChangePasswordAnalyticsTypeRef(), "google"),
            (receiver as KodeinAwareBase).With(
                BpChangePasswordFirstCustomViewTypeRef(),
                (dependency.first as Architecture.CustomView)
            ).Instance<Architecture.UiEventHandler>(BpChangePasswordHandlerTypeRef(), null),
            (receiver as KodeinAwareBase).With(
                BpChangePasswordSecondCustomViewTypeRef(),
                (dependency.first as Architecture.CustomView)
            ).Instance<Architecture.UiEventResolver>(BpChangePasswordResolverTypeRef(), null)
        )

}
