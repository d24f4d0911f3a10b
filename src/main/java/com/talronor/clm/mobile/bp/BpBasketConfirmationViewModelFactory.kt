/*
 * Builds the basket confirmation view model from the arguments the fragment was opened with, in
 * the (BindingKodein, Fragment) shape that a Kodein factory binding calls.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketConfirmationViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpBasketConfirmationViewModelFactory: (BindingKodein, Fragment) -> BpBasketConfirmationViewModel {
    /**
     * This uses plain let, not ?.let, so missing arguments or a missing OBJECT_ID entry still
     * reach the non-null cast and throw.
     */
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment) = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID).let {
        viewModelOf(fragment, BpBasketConfirmationViewModel::class.java, it as BpBasketContract.BpBasketConfirmationArgs)
    }
}
