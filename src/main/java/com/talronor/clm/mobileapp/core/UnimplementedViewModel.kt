/*
 * View model that fulfils Architecture.ViewModel<Any> without holding any data. Its observe
 * methods have empty bodies, so observers passed to them are never registered and never called.
 */
package com.talronor.clm.mobileapp.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ResultEventData
import com.talronor.clm.mobileapp.core.presentation.ViewStateEvent

class UnimplementedViewModel : Architecture.ViewModel<Any> {

    /**
     * Each read creates a new Any, so two reads never return the same object.
     */
    override val state: Any
        get() = Any()

    override fun callErrorAction(errorCause: Throwable) {
        TODO("not implemented")
    }

    override fun observe(lifecycleOwner: LifecycleOwner, observer: BaseViewModel.ClmObserver<Any>) {}

    override fun observeEvents(lifecycleOwner: LifecycleOwner, observer: Observer<ViewStateEvent<ResultEventData>>) {}

    override fun stopObserving(observer: Observer<Any>) {}
}
