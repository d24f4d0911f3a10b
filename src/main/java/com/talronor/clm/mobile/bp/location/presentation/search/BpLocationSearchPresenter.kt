/*
 * Drives a location search screen by turning the view's editor-action, text-change, filter-click
 * and focus streams into view calls, view-model filtering or router navigation. The listeners are
 * subscribed once, at construction. View states from the base presenter are passed straight to the
 * view for rendering. A private keyboard flag follows the keyboard's visibility; it is copied into
 * the view model before opening a location's details and read back at construction to reopen the
 * keyboard.
 */
package com.talronor.clm.mobile.bp.location.presentation.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationDetails
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.BpLocationDetailsRoute
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.BpLocationFilterRoute
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchView
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchViewModel
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchViewState
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpLocationSearchPresenter(val view: BpLocationSearchView,
                                viewModel: BpLocationSearchViewModel,
                                private val router: Architecture.Router,
                                private val analytics: ClmAnalytics,
                                val uiEventHandler: Architecture.UiEventHandler
): BasePresenter<BpLocationSearchViewState, BpLocationSearchViewModel>(viewModel, uiEventHandler), BpLocationContract.BpLocationSearchPresenter {


    // Whether the keyboard is currently shown; saved to the view model when leaving for details
    private var keyboard = false

    /**
     * Every subscription is added to the inherited disposables so the base presenter owns its
     * lifetime.
     */
    private fun initListeners() {
        view.searchEditTextEditorAction().subscribe {
            onEditorActionChange()
        }.addTo(disposables)

        view.searchEditTextTextChanged().subscribe {
            onTextChanged(it)
        }.addTo(disposables)

        view.filterIconClicked().subscribe {
            onFilterClick()
        }.addTo(disposables)

        view.searchEditTextFocusChanged().subscribe {
            onSearchEditTextFocusChange(it)
        }.addTo(disposables)

    }

    private fun onFilterClick() {
        // Opens the filter screen with route argument 0.
        router.nextScreen(BpLocationFilterRoute(0))
    }

    private fun showKeyboardIfNecessary() {
        if (viewModel.shouldShowKeyboard) showKeyboard()
    }

    override fun onViewStateChanged(state: BpLocationSearchViewState) {
        view.render(state)
    }

    override fun showLocationDetails(locationId: Long) {
        // Stores the current flag so that a presenter constructed after returning from details can
        // reshow the keyboard through showKeyboardIfNecessary.
        viewModel.shouldShowKeyboard = keyboard
        router.nextScreen(BpLocationDetailsRoute(BpLocationDetails(locationId)))
    }

    private fun onTextChanged(query: String) {
        viewModel.filterLocations(query)
    }

    private fun onSearchClick() {
        view.requestFocusOnSearchEditText()
        showKeyboard()
    }

    private fun onClearClick() {
        view.clearSearchEditText()
    }

    private fun onEditorActionChange() {
        // Moves focus to the root before hiding the keyboard, so the search field loses focus when
        // the editor action fires.
        view.focusOnRoot()
        hideKeyboard()
    }

    private fun onSearchEditTextFocusChange(hasFocus: Boolean) {
        // Gaining focus only records the flag without calling the view's showKeyboard; losing
        // focus hides the keyboard and clears the flag.
        if(hasFocus) keyboard = true else hideKeyboard()
    }

    private fun showKeyboard() {
        view.showKeyboard()
        keyboard = true
    }

    private fun hideKeyboard() {
        view.hideKeyboard()
        keyboard = false
    }


    /**
     * Runs after the keyboard field's false initializer, because that field is declared above this
     * block. A true value set by showKeyboard here therefore persists.
     */
    init {
        initListeners()
        showKeyboardIfNecessary()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Logs the screen view using the two halves of the LOCATIONS_SEARCH pair, each time the
        // lifecycle reaches ON_START.
        analytics.logView(BpGoogleAnalyticsClassName.LOCATIONS_SEARCH.first, BpGoogleAnalyticsClassName.LOCATIONS_SEARCH.second)
    }

}
