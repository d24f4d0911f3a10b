/*
 * Kodein factory that builds a BpMessageBoardPresenter from a view and fragment pair. The router
 * comes straight from the enclosing container. The view model and event handler come from factory
 * bindings curried with the fragment and the view.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.presentation.BpMessageBoardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The pair is destructured so that the fragment feeds the view model factory and the view feeds
 * the handler factory; the view must implement Architecture.CustomView or the cast throws
 * ClassCastException.
 */
internal val BpMessageBoardPresenterProvider =
    { kodein: BindingKodein, (view, fragmentInstance): Pair<BpMessageBoardContract.BpMessageBoardView, Fragment> ->
        BpMessageBoardPresenter(
            view = view,
            router = kodein.kodein.Instance(BpMessageBoardPresenterRouterToken()),
            viewModel = kodein.With(
                BpMessageBoardPresenterFragmentToken(),
                fragmentInstance
            ).Instance(BpMessageBoardPresenterViewModelToken()),
            uiEventHandler = kodein.With(
                BpMessageBoardPresenterViewToken(),
                view as Architecture.CustomView
            ).Instance(BpMessageBoardPresenterHandlerToken())
        )
    }
