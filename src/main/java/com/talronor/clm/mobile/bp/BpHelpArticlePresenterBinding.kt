package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.presentation.BpHelpArticlePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.*

@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpHelpArticlePresenter() =
        bind<BpWebComponentContract.BpHelpArticlePresenter>() with factory<Pair<BpWebComponentContract.BpHelpArticleScreen, Fragment>, BpHelpArticlePresenter> { (screen, view) ->
            BpHelpArticlePresenter(screen, with(view).instance(), instance("google"),
                    instance(), with(screen as Architecture.CustomView).instance())
        }
