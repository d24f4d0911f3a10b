/*
 * Hands each item from an Observable to the optional onNext callback, logging the view model class
 * and TAG for each item. Errors are logged and, when showError is true, posted as an ErrorResult.
 * Completion does nothing, and no progress events are posted.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableObserver

open class ViewModelObserver<T>(
    val viewModel: BaseViewModel<out Any>,
    val TAG: String? = "",
    val showError: Boolean = true,
    private val onNext: ((T) -> Unit)? = null
) : DisposableObserver<T>() {
    override fun onNext(t: T) {
        ClmLogger.log("ViewModelObserver | ${viewModel.javaClass.name}-${TAG}")
        onNext?.invoke(t)
    }

    override fun onError(e: Throwable) {
        ClmLogger.log("ErrorResult: $e")
        ClmLogger.log("ViewModelObserver | ${viewModel.javaClass.name}-${TAG}")
        if (showError) {
            viewModel.postEvent(ErrorResult(e))
        }
    }

    override fun onComplete() {
    }
}
