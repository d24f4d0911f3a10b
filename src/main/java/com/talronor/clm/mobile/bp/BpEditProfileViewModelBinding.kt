/*
 * A Kodein factory binding that turns the Fragment passed as its argument into a
 * BpEditProfileViewModel. It does this by calling viewModelOf on the fragment with that class.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.presentation.edit.BpEditProfileViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BpEditProfileViewModelBinding: BindingKodein.(Fragment) -> BpEditProfileViewModel = { fragment ->
    fragment.viewModelOf(BpEditProfileViewModel::class.java)
}
