/*
 * Connects the language buttons to the view model and router, and logs an analytics view on each
 * lifecycle start. At construction it restores the button highlight from the stored language and
 * then subscribes to both click streams. Each click switches the locale, persists the code through
 * the view model and navigates onward. Both subscriptions are kept in the base presenter's
 * disposables.
 */
package com.talronor.clm.mobile.bp.select_language

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpSelectLanguagePresenter(
    private val view: BpSelectLanguageContract.BpSelectLanguageView,
    viewModel: BpSelectLanguageContract.BpSelectLanguageViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpSelectLanguageContract.BpSelectLanguageViewState,
        BpSelectLanguageContract.BpSelectLanguageViewModel>(
    viewModel, uiEventHandler),
    BpSelectLanguageContract.BpSelectLanguagePresenter {

    init {
        val language = viewModel.language
        // The stored code is applied only when it is non-empty. Otherwise the buttons keep
        // whatever styling they already have.
        if (language.isNullOrEmpty().not()){
            view.changeLanguageButtonsColor(language)
        }

        view.buttonNederlandsPressed().subscribe {
            view.changeLanguage("nl")
            viewModel.setLanguage("nl")
            routeToNextScreen()
        }.addTo(disposables)

        view.buttonFrancaisPressed().subscribe {
            view.changeLanguage("fr")
            viewModel.setLanguage("fr")
            routeToNextScreen()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(
            BpGoogleAnalyticsClassName.LANGUAGE_SELECTION.first,
            BpGoogleAnalyticsClassName.LANGUAGE_SELECTION.second
        )
    }

    // Shows the walkthrough until it has been seen, then goes to sign-up
    private fun routeToNextScreen(){
        // Any non-empty stored value counts as seen. For example, null or "" leads to
        // BpWalkthroughRoute.
        if (viewModel.walkthrough.isNullOrEmpty())
            router.nextScreen(BpWalkthroughRoute)
        else
            router.nextScreen(BpSingUpRoute)
    }

    override fun onViewStateChanged(state: BpSelectLanguageContract.BpSelectLanguageViewState) {
        view.render(state)
    }

}
