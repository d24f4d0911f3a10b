/*
 * Kodein factory that gets the ChangePasswordViewModel for a fragment by passing the fragment and
 * the view model class to viewModelOf, without a key.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.ChangePasswordViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ChangePasswordViewModelResolver : (BindingKodein, Fragment) -> ChangePasswordViewModel {
    override fun invoke(bindKodein: BindingKodein, fragment: Fragment): ChangePasswordViewModel {
        return fragment.viewModelOf(ChangePasswordViewModel::class.java)
    }
}
