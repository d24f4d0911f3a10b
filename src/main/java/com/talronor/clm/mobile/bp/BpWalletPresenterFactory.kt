/*
 * Assembles the wallet presenter from Kodein bindings. The caller passes the wallet view and its
 * fragment as a pair. Seven collaborators are resolved from the binding context: view, router,
 * view model, event handler, media provider, scanner presenter and callbacks handler. They are
 * passed to the constructor in that order.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.presentation.BpWalletPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpWalletPresenterFactory : (BindingKodein, Pair<BpWalletContract.BpWalletView, Fragment>) -> BpWalletPresenter {
    override fun invoke(bindingKodein: BindingKodein, dependencies: Pair<BpWalletContract.BpWalletView, Fragment>): BpWalletPresenter {
        val view = dependencies.first
        val router = bindingKodein.instance<Architecture.Router>()
        // The view model binding receives the fragment as its context argument.
        val viewModel = bindingKodein.with(dependencies.second).instance<BpWalletContract.BpWalletViewModel>()
        // Casting the view to Architecture.CustomView makes it the context for the event handler
        // binding. A view that does not implement that type throws ClassCastException here.
        val uiEventHandler = bindingKodein.with(dependencies.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        // The media provider, scanner presenter and callbacks handler all come from context-free
        // bindings.
        val mediaProvider = bindingKodein.instance<MediaContract.MediaProvider>()
        val mlScannerPresenter = bindingKodein.instance<MediaContract.MlScannerPresenter>()
        val callbacksHandler = bindingKodein.instance<Architecture.CLMCallbacksHandler>()

        return BpWalletPresenter(
            view,
            router,
            viewModel,
            uiEventHandler,
            mediaProvider,
            mlScannerPresenter,
            callbacksHandler
        )
    }
}
