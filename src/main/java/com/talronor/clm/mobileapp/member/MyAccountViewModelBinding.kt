/*
 * Supplies the my-account view model for a fragment through viewModelOf and passes no extra
 * argument.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.MyAccountViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MyAccountViewModelBinding
    : (BindingKodein, Fragment) -> MyAccountViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): MyAccountViewModel {
        // The fragment's arguments are not read, so every call depends only on the fragment.
        return fragment.viewModelOf(MyAccountViewModel::class.java)
    }
}
