/*
 * Ties a view model to a lifecycle. The observe method registers the presenter for state changes
 * and wraps it in an event observer. The ON_DESTROY callback drops subscriptions and stops
 * observation, and UI events are forwarded to the injected handler.
 */
package com.talronor.clm.mobileapp.core.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.error.ViewStateEventObserver
import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<VIEW_STATE, VIEW_MODEL : Architecture.ViewModel<VIEW_STATE>>(
        val viewModel: VIEW_MODEL,
        private val uiEventHandler: Architecture.UiEventHandler
) : LifecycleObserver, BaseViewModel.ClmObserver<VIEW_STATE>,
        Architecture.Presenter, Architecture.UiEventHandler {

    val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unsubscribe() {
        // clear disposes the held subscriptions but keeps the container usable, so a presenter
        // observing a later lifecycle can add new ones.
        disposables.clear()
        viewModel.stopObserving(this)
    }

    fun observe(lifecycleOwner: LifecycleOwner) {
        viewModel.observe(lifecycleOwner, this)
        viewModel.observeEvents(lifecycleOwner, ViewStateEventObserver(this))
    }

    /**
     * Ignores state by default; subclasses override it to render the state.
     */
    override fun onViewStateChanged(state: VIEW_STATE) {}

    override fun handleErrorEvent(errorResult: ErrorResult) = uiEventHandler.handleErrorEvent(errorResult)

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) = uiEventHandler.handleHideProgressEvent(hideProgressResult)

    override fun handleProgressEvent(progressResult: ProgressResult) = uiEventHandler.handleProgressEvent(progressResult)

    override fun handleSuccessEvent(successResult: SuccessResult) = uiEventHandler.handleSuccessEvent(successResult)
}
