/*
 * Supplies the card details view model, passing the long stored under OBJECT_ID in the fragment
 * arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.details.BpPaymentCardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpDependency231: Function2<BindingKodein, Fragment, BpPaymentCardDetailsViewModel> {

  /**
   * Null arguments and a missing key both give 0L, because getLong defaults to 0, so a stored 0
   * cannot be told apart from no value.
   */
  override fun invoke(kodein: BindingKodein, fragment: Fragment): BpPaymentCardDetailsViewModel
  = fragment.viewModelOf(BpPaymentCardDetailsViewModel::class.java, fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L)

}
