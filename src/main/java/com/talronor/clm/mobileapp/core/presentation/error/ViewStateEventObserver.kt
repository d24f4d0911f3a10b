/*
 * Watches a stream of view-state events and passes each result to the matching UiEventHandler
 * method according to its type.
 */
package com.talronor.clm.mobileapp.core.presentation.error

import androidx.lifecycle.Observer
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.ResultEventData
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.ViewStateEvent
import com.talronor.clm.mobileapp.core.presentation.WarningResult

class ViewStateEventObserver(val uiEventHandler: Architecture.UiEventHandler) : Observer<ViewStateEvent<out ResultEventData>> {

    override fun onChanged(errorEvent: ViewStateEvent<out ResultEventData>?) {
        // A null event is ignored, and so is an event whose getContentIfNotHandled() returns null.
        // This keeps results the handler must not see again from being shown a second time.
        errorEvent?.getContentIfNotHandled()?.let { eventResult ->
            when (eventResult) {
                is SuccessResult -> {
                    uiEventHandler.handleSuccessEvent(eventResult)
                }

                is ErrorResult -> {
                    uiEventHandler.handleErrorEvent(eventResult)
                }

                is ProgressResult ->{
                    uiEventHandler.handleProgressEvent(eventResult)
                }

                is HideProgressResult ->{
                    uiEventHandler.handleHideProgressEvent(eventResult)
                }

                // The handler has no warning event, so warnings are not shown.
                is WarningResult -> {}
            }
        }
    }
}
