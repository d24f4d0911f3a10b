package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.web_component.presentation.BpHelpComponentViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.*

@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpHelpComponentViewModel() =
        bind<BpWebComponentContract.BpHelpComponentViewModel>() with factory<Fragment, BpHelpComponentViewModel> { fragment ->
            viewModelOf(fragment, BpHelpComponentViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")
        }
