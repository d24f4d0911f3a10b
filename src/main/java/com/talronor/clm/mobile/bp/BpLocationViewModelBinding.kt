/*
 * Provides the location view model for a fragment by resolving it through the fragment's host
 * activity rather than through the fragment itself.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.location.presentation.BpLocationViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory

internal val locationViewModelBinding = Kodein.Module {

    // The factory runs on every lookup, and requireActivity throws when the fragment is not
    // attached.
    bind<BpLocationContract.BpLocationViewModel>() with factory { fragment: Fragment ->
        fragment.requireActivity().viewModelOf(BpLocationViewModel::class.java)
    }
}
