package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.web_component.presentation.BpHelpArticleViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.*

@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpHelpArticleViewModel() =
        bind<BpWebComponentContract.BpHelpArticleViewModel>() with factory { fragment: Fragment ->
            viewModelOf(fragment, BpHelpArticleViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: "")
        }
