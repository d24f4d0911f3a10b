/*
 * Maps presentation results to user feedback through the resolver: progress events show or hide
 * progress, success shows a default snackbar, and an error runs through an ordered chain of checks
 * that either ends silently or picks the snackbar text. The 503, invalid-token and unknown-host
 * helpers follow the cause chain, while the dumb and validation helpers look only at the top
 * throwable.
 */
package com.talronor.clm.mobile.bp.util.error

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.exceptions.CompositeException
import java.net.UnknownHostException
import retrofit2.adapter.rxjava2.HttpException

class BpUiEventHandler(
    private val uiEventResolver: Architecture.UiEventResolver,
    val router: Architecture.Router,
) : Architecture.UiEventHandler {

    override fun handleProgressEvent(progressResult: ProgressResult) {
        uiEventResolver.showProgress()
    }

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        uiEventResolver.hideProgress()
    }

    /**
     * The first matching check wins, so order matters: a 503 whose cause chain also holds an
     * UnknownHostException shows nothing, and a dumb error is never treated as a validation error.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {

        if (is503Error(errorResult.cause)) {
            return
        } else if (isInvalidToken(errorResult.cause)) {
            return
        } else if (isUnknownHost(errorResult.cause)) {
            uiEventResolver.showSnackbar(
                NO_INTERNET_CONNECTION_MESSAGE,
                Architecture.UiEventResolver.Style.ERROR,
                Architecture.UiEventResolver.Duration.LONG
            )
            return
        } else if (isDumbError(errorResult.cause)) {
            // The cast cannot fail because isDumbError is true only for an ApiError, and the !!
            // holds for the same reason, since a null message makes isDumbError false.
            val e = errorResult.cause as ApiError
            val mess = e.message!!
            uiEventResolver.showSnackbar(
                parseDumbMessage(mess),
                Architecture.UiEventResolver.Style.ERROR,
                Architecture.UiEventResolver.Duration.LONG
            )
            return
        } else if (isValidationError(errorResult.cause)) {
            val e = errorResult.cause as ApiError
            val violations = e.violations
            if (violations != null) {
                // Joins violation messages with spaces and trims the trailing one, e.g. ["Name
                // required", "Email invalid"] gives "Name required Email invalid"; an empty list
                // gives an empty text.
                var txt = ""
                for (v in violations)
                    txt += "${v.message} "
                uiEventResolver.showSnackbar(
                    txt.trim(),
                    Architecture.UiEventResolver.Style.ERROR,
                    Architecture.UiEventResolver.Duration.LONG
                )
            } else
                uiEventResolver.showSnackbar(
                    DEFAULT_ERROR_MESSAGE,
                    Architecture.UiEventResolver.Style.ERROR,
                    Architecture.UiEventResolver.Duration.LONG
                )

            return
        }



        // Fallback for every other error: the throwable's own message, or for a CompositeException
        // the first inner exception's message, which may also be null.
        var cause = errorResult.cause.message

        if (errorResult.cause is CompositeException) {
            val e = errorResult.cause
            val log = e.exceptions
            if (log.isNotEmpty()) {
                cause = e.exceptions[0].message
            }
        }

        // A null message falls back to the default error resource rather than an empty snackbar.
        if (cause != null)
            uiEventResolver.showSnackbar(
                cause,
                Architecture.UiEventResolver.Style.ERROR,
                Architecture.UiEventResolver.Duration.LONG
            )
        else
            uiEventResolver.showSnackbar(
                DEFAULT_ERROR_MESSAGE,
                Architecture.UiEventResolver.Style.ERROR,
                Architecture.UiEventResolver.Duration.LONG
            )
    }

    /**
     * Every success result shows the same default text; nothing from successResult is read.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {

        uiEventResolver.showSnackbar(
            DEFAULT_SUCCESS_MESSAGE,
            Architecture.UiEventResolver.Style.SUCCESS,
            Architecture.UiEventResolver.Duration.LONG
        )
    }




    //******************************************************************************************************************
    //* error - helpers - START
    //******************************************************************************************************************

    private fun is503Error(throwable: Throwable): Boolean {
        // Walks the cause chain, so a 503 wrapped in other exceptions still matches; matching is
        // on the status code.
        return when {
            // Two HttpException types are checked, the one from the RxJava2 call adapter package
            // and retrofit2's own, so either kind of 503 matches.
            throwable is HttpException && throwable.code() == ERROR_503_CODE -> true
            throwable is retrofit2.HttpException && throwable.code() == ERROR_503_CODE -> true
            throwable.cause != null -> is503Error(throwable.cause!!)
            else -> false
        }
    }

    private fun is404Error(throwable: Throwable): Boolean {
        return when {
            throwable is HttpException && throwable.code() == ERROR_404_CODE -> true
            throwable is retrofit2.HttpException && throwable.code() == ERROR_404_CODE -> true
            throwable is CompositeException -> {
                throwable.exceptions.isNotEmpty() && throwable.exceptions[0] is ApiError && (throwable.exceptions[0] as ApiError).status?.let {
                    it.equals(ERROR_404_CODE)
                } ?: false
            }
            else -> false
        }
    }

    /**
     * Recurses through causes until an ApiError.InvalidToken is found or the chain ends, so a
     * wrapped token error also stays silent.
     */
    private fun isInvalidToken(throwable: Throwable): Boolean {
        return when {
            throwable is ApiError.InvalidToken -> true
            throwable.cause != null -> isInvalidToken(throwable.cause!!)
            else -> false
        }
    }

    /**
     * Same cause-chain walk, so an UnknownHostException nested inside other exceptions still
     * yields the no-connection message.
     */
    private fun isUnknownHost(throwable: Throwable): Boolean {
        return when {
            throwable is UnknownHostException -> true
            throwable.cause != null -> isUnknownHost(throwable.cause!!)
            else -> false
        }
    }

    /**
     * Requires two things of the top throwable only: error equal to DUMB_ERROR and a message
     * containing DUMB_KEY; a null error or message gives false.
     */
    private fun isDumbError(throwable: Throwable): Boolean {
        return when {
            throwable is ApiError && throwable.error?.let { it == DUMB_ERROR } ?: false -> {
                return throwable.message?.let { it.contains(DUMB_KEY) } ?: false
            }
            else -> false
        }
    }

    /**
     * Matches only when the top throwable is an ApiError with error equal to
     * VALIDATION_ERROR_CODE; causes are not examined.
     */
    private fun isValidationError(throwable: Throwable): Boolean {
        return when {
            throwable is ApiError && throwable.error?.let { it == VALIDATION_ERROR_CODE } ?: false -> true
            else -> false
        }
    }

    /**
     * Keeps the text after the first ']' with surrounding spaces removed, e.g.
     * "[TRN_CANCELED_DUE_TO_BUSINESS_ERROR] Limit exceeded" gives "Limit exceeded"; without a ']'
     * the whole message is returned, trimmed.
     */
    private fun parseDumbMessage(message: String): String {
        return message.substringAfter("]").trim()
    }

    //******************************************************************************************************************
    //* error - helpers - END
    //******************************************************************************************************************

    companion object {
        /**
         * These three hold resource IDs from R, not literal texts.
         */
        private val DEFAULT_ERROR_MESSAGE = R.string.view_snackbar_error_default_message

        private val DEFAULT_SUCCESS_MESSAGE = R.string.view_snackbar_success_default_message

        private val NO_INTERNET_CONNECTION_MESSAGE = R.string.view_snackbar_error_no_internet_connection

        private const val ERROR_404_CODE = 404
        private const val ERROR_503_CODE = 503

        /**
         * DUMB_ERROR is compared with ApiError.error, while DUMB_KEY is searched for in the
         * message and stripped by parseDumbMessage.
         */
        private const val DUMB_ERROR = "UNEXPECTED_API_EXCEPTION"
        private const val DUMB_KEY = "[TRN_CANCELED_DUE_TO_BUSINESS_ERROR]"

        private const val VALIDATION_ERROR_CODE = "VALIDATION_ERROR"

    }
}
