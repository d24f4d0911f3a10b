/*
 * Kodein factory that returns the MemberHeaderViewModel for a fragment by passing the fragment and
 * the view model class to viewModelOf. Unlike the edit-customer resolver, it supplies no key.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.memberheader.presentation.MemberHeaderViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MemberHeaderViewModelResolver : (BindingKodein, Fragment) -> MemberHeaderViewModel {
    override fun invoke(bindKodein: BindingKodein, fragment: Fragment): MemberHeaderViewModel {
        return fragment.viewModelOf(MemberHeaderViewModel::class.java)
    }
}
