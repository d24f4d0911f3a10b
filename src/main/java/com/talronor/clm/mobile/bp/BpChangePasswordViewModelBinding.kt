/*
 * A Kodein factory binding that turns the Fragment passed as its argument into a
 * BpChangePasswordViewModel. It does this by calling viewModelOf on the fragment with that class.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.member.presentation.BpChangePasswordViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BpChangePasswordViewModelBinding: BindingKodein.(Fragment) -> BpChangePasswordViewModel = { fragment ->
    fragment.viewModelOf(BpChangePasswordViewModel::class.java)
}
