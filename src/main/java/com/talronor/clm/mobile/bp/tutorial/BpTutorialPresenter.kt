/*
 * Presenter for the tutorial screen built on BasePresenter. It keeps the view, router and
 * analytics collaborators, and passes the view model and UI event handler to the base class.
 */
package com.talronor.clm.mobile.bp.tutorial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpTutorialPresenter(private val view: BpTutorialContract.BpTutorialView,
                          viewModel: Architecture.ViewModel<Any>,
                          private val router: Architecture.Router,
                          private val analytics: ClmAnalytics,
                          uiEventHandler: Architecture.UiEventHandler):
    BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler),
    BpTutorialContract.BpTutorialPresenter {

    /**
     * Called at ON_START only while this presenter is registered as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

    }

    /**
     * The screen calls this with the zero-based tab position each time a tutorial tab becomes
     * selected.
     */
    override fun sendAnalytics(position: Int) {
    }

}
