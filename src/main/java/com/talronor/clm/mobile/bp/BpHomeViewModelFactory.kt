/*
 * Obtains the BpHomeViewModel through viewModelOf on the fragment's activity, not on the fragment
 * itself.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.home.presentation.BpHomeViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpHomeViewModelFactory : (BindingKodein, Fragment) -> BpHomeViewModel {
    /**
     * The boolean argument defaults to false when the fragment has no arguments or no value under
     * BaseFragment.OBJECT_ID. requireActivity throws if the fragment is not attached.
     */
    override fun invoke(bind: BindingKodein, fragment: Fragment) =
        fragment.requireActivity().viewModelOf(BpHomeViewModel::class.java,
                fragment.arguments?.getBoolean(BaseFragment.OBJECT_ID) ?: false)
}
