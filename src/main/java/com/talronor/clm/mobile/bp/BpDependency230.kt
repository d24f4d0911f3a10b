/*
 * Builds the payment-method confirmation presenter from a view and fragment pair. The view model
 * is resolved through a Kodein factory given the fragment, the router and analytics come from the
 * container with no argument (analytics under the "google" tag), and the UI event handler comes
 * from a factory given the view as Architecture.CustomView.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.confirmation.BpPaymentMethodConfirmationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

internal object BpDependency230: Function2<BindingKodein, Pair<BpPaymentContract.BpPaymentMethodConfirmationView, Fragment>, BpPaymentMethodConfirmationPresenter> {

  /**
   * Casting the view to Architecture.CustomView throws ClassCastException if the view does not
   * implement that interface.
   */
  override fun invoke(kodein: BindingKodein, dependency: Pair<BpPaymentContract.BpPaymentMethodConfirmationView, Fragment>): BpPaymentMethodConfirmationPresenter
  = BpPaymentMethodConfirmationPresenter(dependency.first, (kodein as KodeinAwareBase).With(BpDependency230WithFragment(), dependency.second).Instance(BpDependency230InstanceViewModel(), null), (kodein as KodeinAwareBase).kodein.Instance(BpDependency230InstanceRouter(), null), (kodein as KodeinAwareBase).kodein.Instance(BpDependency230InstanceAnalytics(), "google"), (kodein as KodeinAwareBase).With(BpDependency230WithCustomView(), (dependency.first as Architecture.CustomView)).Instance(BpDependency230InstanceUiEventHandler(), null))

}
