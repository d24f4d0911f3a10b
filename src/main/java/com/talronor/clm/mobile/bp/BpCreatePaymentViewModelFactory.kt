/*
 * Builds the create-payment view model, reading the fragment's arguments as the basket contract's
 * payment confirmation args, in the shape of a Kodein fragment factory.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.createpayment.BpCreatePaymentViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpCreatePaymentViewModelFactory: (BindingKodein, Fragment) -> BpCreatePaymentViewModel {
    /**
     * Null arguments or a missing key still flow into let, so the non-null cast throws.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment) = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID).let {
        viewModelOf(fragment, BpCreatePaymentViewModel::class.java, it as BpBasketContract.BpPaymentConfirmationArgs)
    }
}
