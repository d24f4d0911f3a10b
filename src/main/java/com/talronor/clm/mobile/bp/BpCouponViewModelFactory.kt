/*
 * Supplies the coupon view model for a fragment, as a Kodein binding function.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.presentation.BpCouponViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpCouponViewModelFactory : (BindingKodein, Fragment) -> BpCouponViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpCouponViewModel {
        // The view model is obtained through the hosting activity rather than the fragment.
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return fragment.requireActivity().viewModelOf(BpCouponViewModel::class.java)
    }
}
