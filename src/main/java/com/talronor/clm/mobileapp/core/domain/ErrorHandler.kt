/*
 * Maps failures in Rx streams to typed API errors and retries once after a token update. Each
 * transformer first runs mapIfApiError, which always throws a typed ApiError or the original
 * error. It then runs a retryWhen handler that asks the token repository for an update and
 * resubscribes on InvalidToken. The retry count lives in each subscription's scan, not in the
 * class.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.squareup.moshi.Moshi
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException

class ErrorHandler(private val tokenRepository: Architecture.TokenRepository) : Architecture.ErrorHandler {

    /**
     * Caps token updates per subscription: with 1, the first InvalidToken causes one update and a
     * resubscribe, and the second goes downstream.
     */
    private val RETRIES_ON_INVALID_TOKEN = 1
    /**
     * Parses every error body as ApiError.UnknownError. Its error field then selects the typed
     * subclass in mapApiError.
     */
    private val apiErrorAdapter = Moshi.Builder().build().adapter(ApiError.UnknownError::class.java)

    override fun <T> handleFlowableError(): FlowableTransformer<T, T> {
        return FlowableTransformer {
                // The function always throws, so onErrorReturn never emits a value. RxJava instead
                // passes a CompositeException of the original and the thrown error to retryWhen.
                it.onErrorReturn(mapIfApiError())
                    .retryWhen(applyRetryIfInvalidTokenException())
            }
    }

    override fun <T> handleObservableError(): ObservableTransformer<T , T> {
        return ObservableTransformer {
            // Observable.retryWhen takes an Observable of errors, so this uses the Observable twin
            // of the retry handler.
            it.onErrorReturn(mapIfApiError())
                    .retryWhen(applyRetryIfInvalidTokenExceptionObservable())
        }
    }

    override fun handleErrorOnCompletable(): CompletableTransformer {
        return CompletableTransformer {
                it.onErrorComplete(mapIfApiError())
                    .retryWhen(applyRetryIfInvalidTokenException())
            }
    }

    override fun <T> handleError(): SingleTransformer<T, T> {
        return SingleTransformer {
                it.onErrorReturn(mapIfApiError())
                    .retryWhen(applyRetryIfInvalidTokenException())
            }
    }

    // Always throws: either a mapped API error or the original throwable.
    private fun mapIfApiError(): (Throwable) -> Nothing {
        return {  it ->
            if (it is CompositeException) {
                // Maps a composite only when it holds exactly one cause. With several causes the
                // composite itself is rethrown unmapped.
                if (it.exceptions.isEmpty().not() && it.exceptions.size == 1) { mapApiError(it.exceptions[0]) }
            } else { mapApiError(it) }
            throw it }
    }

    // Rethrows the original throwable when its HTTP error body can't be parsed.
    private fun mapApiError(it: Throwable) {
        val error: ApiError = try {
            // A non-HTTP throwable fails the cast, and a missing body or a null parse fails a !!.
            // All of these land in the catch.
            apiErrorAdapter.fromJson((it as HttpException)
                    .response()?.errorBody()!!.string())!!
        } catch (e: Throwable) {
            throw it
        }
        // For example, a body whose error equals INVALID_TOKEN becomes ApiError.InvalidToken,
        // which the retry handlers react to. Any other parsed body is thrown as is.
        if (ApiError.INVALID_TOKEN.equals(error.error)) {
            throw ApiError.InvalidToken(error)
        } else if (ApiError.INVALID_GRANT.equals(error.error)) {
            throw ApiError.InvalidGrant(error.error, error.message)
        } else {
            throw error
        }
    }

    // Requests a token update and retries while the error is an invalid token and retries remain.
    private fun applyRetryIfInvalidTokenException(): (Flowable<Throwable>) -> Flowable<Int> {
        return {
            // scan emits its seed 0 first, and skip(1) stops that seed from triggering a
            // resubscribe. Trace: the first InvalidToken meets count 0, requests an update and
            // emits 1. A second one meets 1 and is thrown.
            it.scan(0, {  errorCount: Int, error: Throwable ->
                var mutableError = error
                // The last inner exception is the one mapIfApiError threw.
                if (error is CompositeException) { mutableError = error.exceptions.last() }
               if (mutableError !is ApiError.InvalidToken || errorCount >= RETRIES_ON_INVALID_TOKEN) {
                   throw mutableError
               } else {
                   tokenRepository.requestUpdate()
                   errorCount.inc()
               }
            }).skip(1)
        }
    }

    private fun applyRetryIfInvalidTokenExceptionObservable(): (Observable<Throwable>) -> Observable<Int> {
        return {
            it.scan(0, {  errorCount: Int, error: Throwable ->
                var mutableError = error
                if (error is CompositeException) { mutableError = error.exceptions.last() }
                if (mutableError !is ApiError.InvalidToken || errorCount >= RETRIES_ON_INVALID_TOKEN) {
                    throw mutableError
                } else {
                    tokenRepository.requestUpdate()
                    errorCount.inc()
                }
            }).skip(1)
        }
    }
}
