package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.presentation.BpHelpComponentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.*

@Suppress("NOTHING_TO_INLINE")
internal inline fun Kodein.Builder.bpHelpComponentPresenter() =
        bind<BpWebComponentContract.BpHelpComponentPresenter>() with factory<Pair<BpWebComponentContract.BpHelpComponentScreen, Fragment>, BpHelpComponentPresenter> { (screen, view) ->
            BpHelpComponentPresenter(screen, with(view).instance(), instance(), instance("google"), with(screen as Architecture.CustomView).instance())
        }
