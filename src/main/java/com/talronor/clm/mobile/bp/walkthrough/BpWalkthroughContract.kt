/*
 * Groups the walkthrough and sign-up contracts: one view state and view model shared by both, plus
 * matching view and presenter interfaces for the walkthrough pager and for the sign-up screen.
 */
package com.talronor.clm.mobile.bp.walkthrough

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable

interface BpWalkthroughContract {

    data class BpWalkthroughViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val visitAsGuest: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    interface BpWalkthroughViewModel : Architecture.ViewModel<BpWalkthroughViewState> {
        val walkthrough: String?
        val language: String?

        fun setWalkthroughSeen(show: String)

        fun visitAsGuest()
    }

    interface BpWalkthroughView : Architecture.Screen<BpWalkthroughPresenter>, BaseView {
        fun goToNextStep()

        fun buttonSkipPressed(): Observable<Any>
    }

    interface BpWalkthroughPresenter : Architecture.Presenter {
        fun routeToNextStep()

        fun sendAnalytics(position: Int)
    }

    interface BpSignUpView : Architecture.Screen<BpSignUpPresenter>, BaseView {
        fun render(state: BpWalkthroughViewState)

        fun buttonLoginPressed(): Observable<Any>
        fun buttonEnrollPressed(): Observable<Any>

        /**
         * Defaults to a stream that never emits, so a screen without a guest button doesn't need
         * to override it.
         */
        fun visitAsGuestPressed(): Observable<Any> = Observable.never()
    }

    interface BpSignUpPresenter : Architecture.Presenter

}
