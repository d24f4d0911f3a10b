/*
 * Connects the address deletion screen to its view model. A delete click triggers the deletion,
 * and every new view state is handed to the view to render. Result events decide which snackbar
 * the user sees. A successful deletion and every error both end by navigating to the previous
 * screen, so the screen is left once the request settles.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.R
import io.reactivex.rxkotlin.addTo

class AddressDeletePresenter(
    private val view: AddressContract.AddressDeleteView,
    viewModel: AddressContract.AddressDeleteViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<AddressContract.AddressDeleteViewState, AddressContract.AddressDeleteViewModel>(
    viewModel, uiEventHandler), AddressContract.AddressDeletePresenter {

    init {
        // Only the first click calls deleteAddress, since the screen is left once the request
        // finishes; the subscription lives until disposables are cleared.
        view.deleteClicks()
            .take(1)
            .subscribe { viewModel.deleteAddress() }
            .addTo(disposables)
    }

    override fun onViewStateChanged(state: AddressContract.AddressDeleteViewState) {
        view.render(state)
    }

    /**
     * Only AddressDeletedResult is acted on: it shows a fixed confirmation snackbar and then goes
     * back, while any other success result is ignored.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        when(successResult) {
            is AddressContract.AddressDeletedResult -> uiEventResolver.showSnackbar("Address successfully deleted.").also { router.previousScreen() }
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        when {
            (errorResult.cause is AddressContract.ForbiddenAddressModificationException) -> {
                uiEventResolver.showSnackbar(view.getContext().getString(R.string.labels_member_error_forbiddenAddressModificationError))
            }
            else -> super.handleErrorEvent(errorResult)
        }
        // Runs after either branch, so a forbidden-modification error and any error passed to the
        // base handler both close the screen.
        router.previousScreen()
    }
}
