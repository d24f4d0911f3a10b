/*
 * Presenter for an address edit screen: it feeds trimmed field edits and the first save click from
 * the view into the view model, and reacts to resulting view states and success or error events.
 * Saved states, states with a message, address deletion and any error each send the router back to
 * the previous screen, and some of these paths also show a snackbar.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.R
import io.reactivex.rxkotlin.addTo

/**
 * All input subscriptions are made once in init and added to disposables, so they share the
 * presenter's lifetime.
 */
class AddressDetailsPresenter constructor(
    val view: AddressContract.AddressDetailsView,
    viewModel: AddressContract.AddressDetailsViewModel,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
): BasePresenter<AddressContract.AddressDetailsViewState, AddressContract.AddressDetailsViewModel>(viewModel, uiEventHandler),
    AddressContract.AddressDetailsPresenter{

    init {
        view.apply {
            // Each field's text is trimmed before reaching the view model, so " Main St " arrives
            // as "Main St".
            addressChanges()
                .map { it.trim() }
                .subscribe { viewModel.addressChanged(it) }
                .addTo(disposables)
            nameChanges()
                .map { it.trim() }
                .subscribe { viewModel.nameChanged(it) }
                .addTo(disposables)
            cityChanges()
                .map { it.trim() }
                .subscribe { viewModel.cityChanged(it) }
                .addTo(disposables)
            postalCodeChanges()
                .map { it.trim() }
                .subscribe { viewModel.postalCodeChanged(it) }
                .addTo(disposables)

            // firstElement passes on only the first click, so later clicks never call saveAddress
            // again while this presenter lives.
            saveClicks()
                .firstElement()
                .subscribe { viewModel.saveAddress() }
                .addTo(disposables)
        }
    }

    override fun onViewStateChanged(state: AddressContract.AddressDetailsViewState) {
        // A saved state leaves the screen without rendering it.
        if(state.saved) {
            router.previousScreen()
        } else {
            view.render(state)
            val msg = state.message
            // A non-null, non-empty message is rendered first and then also navigates back; null
            // or "" keeps the screen open.
            if (!msg.isNullOrEmpty()) {
                router.previousScreen()
            }
        }
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Only deletion results are handled here; any other success result does nothing.
        when (successResult) {
            is AddressContract.AddressDeletedResult -> {
                uiEventResolver.showSnackbar("Address successfully deleted.")
                router.previousScreen()
            }
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        val cause = errorResult.cause
        if(cause is AddressContract.ForbiddenAddressModificationException) {
            val msg = view.getContext().getString(R.string.labels_member_error_forbiddenAddressModificationError)
            uiEventResolver.showSnackbar(msg)
        } else {
            super.handleErrorEvent(errorResult)
        }
        // Runs for every error, after either the forbidden-modification snackbar or the base
        // handling.
        router.previousScreen()
    }
}
