/*
 * Passes a Maybe's value to an optional callback. When showError is true, a failure is posted to
 * the view model as an ErrorResult. It posts no progress events, and an empty Maybe ends with
 * nothing posted.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableMaybeObserver

open class ViewModelMaybeObserver<T>(
    val viewModel: BaseViewModel<out Any>,
    val showError: Boolean = true,
    private val onSuccess: ((T) -> Unit)? = null
) : DisposableMaybeObserver<T>() {

    override fun onSuccess(t: T) {
        onSuccess?.invoke(t)
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        ClmLogger.log("ErrorResult: $e")
        if (showError) {
            viewModel.postEvent(ErrorResult(e))
        }
    }
}
