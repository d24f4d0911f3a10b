/*
 * Supplies a BpRefreshLoginViewModel for a fragment by passing that fragment and the view-model
 * class to viewModelOf; the BindingKodein argument is never read.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.login.presentation.refresh.BpRefreshLoginViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpRefreshLoginViewModelBinding : Function2<BindingKodein, Fragment, BpRefreshLoginViewModel> {
    override fun invoke(
        bindingKodein: BindingKodein,
        fragment: Fragment
    ) = viewModelOf(fragment, BpRefreshLoginViewModel::class.java)
}
