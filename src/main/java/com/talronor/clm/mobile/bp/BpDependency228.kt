/*
 * Builds the add-fleet-card presenter from a view and fragment pair, pulling its other
 * collaborators from Kodein. The view model comes from a Kodein factory given the fragment, the
 * router and analytics come straight from the container (analytics under the "google" tag), and
 * the UI event handler comes from a factory given the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.fleet.BpAddFleetCardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

internal object BpDependency228: Function2<BindingKodein, Pair<BpPaymentContract.BpAddFleetCardView, Fragment>, BpAddFleetCardPresenter> {

  /**
   * The view must also implement Architecture.CustomView, or the cast throws ClassCastException
   * before the presenter is built.
   */
  override fun invoke(kodein: BindingKodein, dependency: Pair<BpPaymentContract.BpAddFleetCardView, Fragment>): BpAddFleetCardPresenter
  = BpAddFleetCardPresenter(dependency.first, (kodein as KodeinAwareBase).With(BpAddFleetCardPresenterFactoryFragmentRef(), dependency.second).Instance(BpAddFleetCardPresenterFactoryViewModelRef(), null), (kodein as KodeinAwareBase).kodein.Instance(BpAddFleetCardPresenterFactoryRouterRef(), null), (kodein as KodeinAwareBase).kodein.Instance(BpAddFleetCardPresenterFactoryAnalyticsRef(), "google"), (kodein as KodeinAwareBase).With(BpDependency228WithCustomView(), (dependency.first as Architecture.CustomView)).Instance(BpAddFleetCardPresenterFactoryUiEventHandlerRef(), null))

}
