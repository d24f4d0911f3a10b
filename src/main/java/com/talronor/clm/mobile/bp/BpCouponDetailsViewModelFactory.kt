/*
 * Provides the coupon-details view model for a fragment, keyed by the object id stored in the
 * fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.coupon.presentation.details.BpCouponDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpCouponDetailsViewModelFactory : ((BindingKodein, Fragment) -> BpCouponDetailsViewModel) {

    override fun invoke(kodein: BindingKodein, fragment: Fragment): BpCouponDetailsViewModel {
        // A missing arguments bundle or a missing key yields 0L, and the value stays typed as
        // Serializable rather than Long.
        val id = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: 0L
        return fragment.viewModelOf(BpCouponDetailsViewModel::class.java, id)
    }
}
