/*
 * Connects an RxJava Single to a BaseViewModel's event stream. Subscribing posts ProgressResult.
 * Success and failure both post HideProgressResult first. Success then passes the value to the
 * optional callback. Failure posts an ErrorResult only when showError is true.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableSingleObserver

open class ViewModelSingleObserver<T>(
    val viewModel: BaseViewModel<out Any>,
    val TAG: String? = "",
    val showError: Boolean = true,
    private val onSuccess: ((T) -> Unit)? = null
) : DisposableSingleObserver<T>() {
    override fun onSuccess(t: T) {
        ClmLogger.log("ViewModelSingleObserver | ${viewModel.javaClass.name}-${TAG}")
        // This is posted before the callback runs, so any events the callback posts arrive after
        // progress is hidden.
        viewModel.postEvent(HideProgressResult())
        onSuccess?.invoke(t)
    }

    override fun onError(e: Throwable) {
        ClmLogger.log("ErrorResult: $e")
        ClmLogger.log("ViewModelSingleObserver | ${viewModel.javaClass.name}-${TAG}")
        viewModel.postEvent(HideProgressResult())
        if (showError) {
            viewModel.postEvent(ErrorResult(e))
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.postEvent(ProgressResult())
    }

}
