/*
 * Turns result events into on-screen feedback through the resolver and router. Every error ends
 * with the progress indicator hidden. An ApiError shows its own message when it has one and the
 * internal-error text otherwise. Any other cause shows the internal-error text. Success and
 * hide-progress events also hide the indicator, and progress events show it.
 */
package com.talronor.clm.mobileapp.core.presentation.error

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

class DefaultUiEventHandler(val uiEventResolver: Architecture.UiEventResolver, val router: Architecture.Router): Architecture.UiEventHandler {

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        uiEventResolver.hideProgress()
    }

    override fun handleProgressEvent(progressResult: ProgressResult) {
        uiEventResolver.showProgress()
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // The fallback text used whenever no API message is available.
        val errorMessageRes =
            R.string.labels_core_error_internalError

        if(errorResult.cause is ApiError){
            val message = errorResult.cause.message
            // An ApiError without a message still gets a snackbar, using the generic text.
            if(message != null) {
                uiEventResolver.showSnackbar(message)
            }else{
                uiEventResolver.showSnackbar(errorMessageRes)
            }

        }else if(errorResult.cause is ApiError.InvalidToken){

           router.routeToHomeScreen()
        }else{
            uiEventResolver.showSnackbar(errorMessageRes)
        }

        // Hidden after every branch, so a failed request never leaves the progress dialog open.
        uiEventResolver.hideProgress()
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        uiEventResolver.hideProgress()
    }
}
