/*
 * Kodein factory that maps a fragment to its BpMemberGetMemberViewModel by passing the fragment
 * and the view model class to viewModelOf, so each fragment gets its own view model.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpMemberGetMemberViewModelBinding : (BindingKodein, Fragment) -> BpMemberGetMemberViewModel {
    override fun invoke(receiver: BindingKodein, fragment: Fragment): BpMemberGetMemberViewModel {
        return viewModelOf(fragment, BpMemberGetMemberViewModel::class.java)
    }
}
