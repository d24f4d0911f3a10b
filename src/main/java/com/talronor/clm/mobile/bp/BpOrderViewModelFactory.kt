/*
 * Produces the order view model for a fragment through viewModelOf, keyed by the object id read
 * from the fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.presentation.order.BpOrderViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpOrderViewModelFactory : (BindingKodein, Fragment) -> BpOrderViewModel {

    override fun invoke(kodeinRuntime: BindingKodein, classArg: Fragment): BpOrderViewModel {
        // A null arguments bundle gives 0L, and Bundle.getLong also returns 0L when OBJECT_ID is
        // absent.
        val id: Long = classArg.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        return viewModelOf<BpOrderViewModel>(classArg, BpOrderViewModel::class.java, id)
    }
}
