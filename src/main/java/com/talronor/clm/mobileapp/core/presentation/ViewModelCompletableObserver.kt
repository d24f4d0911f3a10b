/*
 * Connects an RxJava Completable to a BaseViewModel's event stream. Subscribing posts
 * ProgressResult. Either terminal callback then posts HideProgressResult, so progress is cleared
 * on both paths. After that, onError posts an ErrorResult only when showError is set, and
 * onComplete runs the optional callback.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableCompletableObserver

open class ViewModelCompletableObserver(
    val viewModel: BaseViewModel<out Any>,
    val TAG: String? = "",
    val showError: Boolean = true,
    private val onComplete: (() -> Unit)? = null
) :
    DisposableCompletableObserver() {
    override fun onError(e: Throwable) {
        ClmLogger.log("ErrorResult: $e")
        ClmLogger.log("ViewModelCompletableObserver | ${viewModel.javaClass.name}-${TAG}")
        viewModel.postEvent(HideProgressResult())
        // When showError is false, the failure is only logged and progress is hidden without an
        // error event.
        if (showError) {
            viewModel.postEvent(ErrorResult(e))
        }
    }

    override fun onComplete() {
        ClmLogger.log("ViewModelCompletableObserver | ${viewModel.javaClass.name}-${TAG}")
        viewModel.postEvent(HideProgressResult())
        onComplete?.invoke()
    }

    override fun onStart() {
        super.onStart()
        viewModel.postEvent(ProgressResult())
    }


}
