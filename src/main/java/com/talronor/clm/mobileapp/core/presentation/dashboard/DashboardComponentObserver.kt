package com.talronor.clm.mobileapp.core.presentation.dashboard

import com.talronor.clm.mobileapp.core.util.ClmLogger
import io.reactivex.observers.DisposableObserver

/**
 * Passes each result to the component model as its new state; errors are only logged, so the
 * component keeps its last state.
 */
class DashboardComponentObserver<T>(private val model: BaseDashboardComponentModel<T>) : DisposableObserver<T>() {
    override fun onNext(t: T) {
        model.setState(t)
    }

    /**
     * Errors end the stream without passing anything to the model, so the component keeps its last
     * state and gets no more updates.
     */
    override fun onError(e: Throwable) {
        ClmLogger.log("Dashboard component error: $e")
    }

    /**
     * Completion leaves the last state in place.
     */
    override fun onComplete() {}
}
