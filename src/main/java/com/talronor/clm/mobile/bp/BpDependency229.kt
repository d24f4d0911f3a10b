/*
 * Supplies the payment-method confirmation view model for a fragment, seeding it with a
 * serializable value from the fragment arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.confirmation.BpPaymentMethodConfirmationViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein
import java.io.Serializable

internal object BpDependency229: Function2<BindingKodein, Fragment, BpPaymentMethodConfirmationViewModel> {

  /**
   * If the arguments are null or hold nothing under OBJECT_ID, getSerializable yields null and a
   * new BpSuccessCardAddedTransfer is passed instead.
   */
  override fun invoke(kodein: BindingKodein, fragment: Fragment): BpPaymentMethodConfirmationViewModel =
    fragment.viewModelOf(BpPaymentMethodConfirmationViewModel::class.java, fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: (BpPaymentContract.BpSuccessCardAddedTransfer() as Serializable))

}
