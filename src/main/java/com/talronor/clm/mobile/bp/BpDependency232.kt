/*
 * Builds the payment card details presenter from a view and fragment pair. The view model comes
 * from a Kodein factory given the fragment, the router and analytics are resolved directly
 * (analytics under the "google" tag), and the UI event handler comes from a factory given the view
 * as Architecture.CustomView.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.details.BpPaymentCardDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

internal object BpDependency232: Function2<BindingKodein, Pair<BpPaymentContract.BpPaymentCardDetailsView, Fragment>, BpPaymentCardDetailsPresenter> {

  /**
   * The view must also implement Architecture.CustomView, or this cast throws ClassCastException
   * before construction.
   */
  override fun invoke(kodein: BindingKodein, dependency: Pair<BpPaymentContract.BpPaymentCardDetailsView, Fragment>): BpPaymentCardDetailsPresenter
  = BpPaymentCardDetailsPresenter(dependency.first, (kodein as KodeinAwareBase).With(BpDependency232WithFragment(), dependency.second).Instance(BpDependency232InstanceViewModel(), null), (kodein as KodeinAwareBase).kodein.Instance(BpDependency232InstanceRouter(), null), (kodein as KodeinAwareBase).kodein.Instance(BpDependency232InstanceAnalytics(), "google"), (kodein as KodeinAwareBase).With(BpDependency232WithCustomView(), (dependency.first as Architecture.CustomView)).Instance(BpDependency232InstanceUiEventHandler(), null))

}
