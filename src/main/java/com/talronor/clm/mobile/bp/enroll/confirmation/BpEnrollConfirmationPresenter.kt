/*
 * Runs the enrollment confirmation step: the constructor subscribes to the view's continue clicks
 * and sends each one to the login route. Each ON_START event, once the presenter is observing a
 * lifecycle, logs a screen view under the ENROLL_COMPLETED name pair.
 */
package com.talronor.clm.mobile.bp.enroll.confirmation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpEnrollConfirmationPresenter(private val view: BpEnrollContract.BpEnrollConfirmationView,
                                  viewModel: Architecture.ViewModel<Any>,
                                  private val router: Architecture.Router,
                                  val analytics: ClmAnalytics,
                                  uiEventHandler: Architecture.UiEventHandler) :
    BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler), BpEnrollContract.BpEnrollConfirmationPresenter {

    /**
     * Subscribing during construction requires the view's continue button to exist already; the
     * subscription is kept in the inherited disposables.
     */
    init {
        view.buttonContinuePressed()
            .subscribe {
                onContinueClick()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // This runs on every start, so coming back to the screen logs the view again.
        analytics.logView(BpGoogleAnalyticsClassName.ENROLL_COMPLETED.first, BpGoogleAnalyticsClassName.ENROLL_COMPLETED.second)
    }

    private fun onContinueClick() {
        router.nextScreen(BpEnrollContract.EnrollRoutes.LOGIN_ROUTE)
    }

}
