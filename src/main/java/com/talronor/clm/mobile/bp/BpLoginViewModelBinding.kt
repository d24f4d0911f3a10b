/*
 * Kodein factory building the login view model for a Fragment through viewModelOf, seeded with the
 * String argument under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.BpLoginViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLoginViewModelBinding: Function2<BindingKodein, Fragment, BpLoginViewModel> {
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpLoginViewModel {
        // getString returns null for a missing key or wrong type, and a null arguments bundle also
        // falls back to an empty string.
        return fragment.viewModelOf(BpLoginViewModel::class.java,
            fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")
    }
}
