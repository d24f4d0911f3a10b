package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.badges.presentation.BpBadgesViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

// The view model is scoped to the hosting activity, not the fragment
internal val BpBadgesViewModelBinding: BindingKodein.(Fragment) -> BpBadgesViewModel = { fragment ->
    fragment.requireActivity().viewModelOf(BpBadgesViewModel::class.java)
}
