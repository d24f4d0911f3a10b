/*
 * Creates the filter view model through viewModelOf on the given Fragment, passing the integer
 * object id read from the Fragment's arguments.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.presentation.filter.BpLocationFilterViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLocationFilterViewModelBinding : Function2<BindingKodein, Fragment, BpLocationFilterViewModel> {
    /**
     * If arguments is null, the safe call yields null and the cast to Int throws; if the key is
     * missing, Bundle.getInt returns 0.
     */
    override fun invoke(dependency: BindingKodein, fragment: Fragment): BpLocationFilterViewModel =
        fragment.viewModelOf(BpLocationFilterViewModel::class.java, fragment.arguments?.getInt(BaseFragment.OBJECT_ID) as Int)
}
