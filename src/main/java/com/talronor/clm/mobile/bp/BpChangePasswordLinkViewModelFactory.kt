/*
 * Builds the change-password-link view model for a given fragment, as a Kodein binding function
 * that takes the binding context and the fragment and returns the view model obtained through that
 * fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.presentation.change_password.BpChangePasswordLinkViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpChangePasswordLinkViewModelFactory : (BindingKodein, Fragment) -> BpChangePasswordLinkViewModel {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): BpChangePasswordLinkViewModel {
        // The object id comes from the fragment's arguments under BaseFragment.OBJECT_ID. When
        // there are no arguments or the key is absent, an empty string is passed instead.
        return fragment.viewModelOf(BpChangePasswordLinkViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")
    }
}
