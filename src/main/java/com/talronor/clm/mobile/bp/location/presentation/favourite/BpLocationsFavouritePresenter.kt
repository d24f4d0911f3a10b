/*
 * Drives the favourites location search screen by turning view event streams into view model
 * filtering, navigation and keyboard control. The init block subscribes to the search box's
 * editor-action, text-change and focus streams and to filter-icon clicks. Each typed query goes to
 * the view model, and view-state changes come back through onViewStateChanged to view.render. The
 * keyboard flag is copied into viewModel.shouldShowKeyboard before opening a location's details,
 * and showKeyboardIfNecessary reads it back at construction.
 */
package com.talronor.clm.mobile.bp.location.presentation.favourite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationDetails
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationFavouritePresenter
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationFavouriteView
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationFavouriteViewModel
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationFavouriteViewState
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.BpLocationDetailsRoute
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpLocationsFavouritePresenter(
    val view: BpLocationFavouriteView,
    viewModel: BpLocationFavouriteViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    val uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpLocationFavouriteViewState, BpLocationFavouriteViewModel>(viewModel, uiEventHandler), BpLocationFavouritePresenter {

    // Tracks whether the soft keyboard is currently shown
    private var keyboard = false

    /**
     * Listeners are subscribed before the keyboard is restored, and each subscription is added to
     * the base class's disposables.
     */
    init {
        initListeners()
        showKeyboardIfNecessary()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.LOCATIONS_SEARCH.first, BpGoogleAnalyticsClassName.LOCATIONS_SEARCH.second)
    }

    private fun initListeners() {
        view.searchEditTextEditorAction().subscribe { onEditorActionChange() }.addTo(disposables)
        view.searchEditTextTextChanged().subscribe { query -> onTextChanged(query) }.addTo(disposables)
        view.filterIconClicked().subscribe { onFilterClick() }.addTo(disposables)
        view.searchEditTextFocusChanged().subscribe { onSearchEditTextFocusChange(it) }.addTo(disposables)
    }

    private fun onFilterClick() {
        router.nextScreen(BpLocationRoutes.BpLocationFilterRoute(0))
    }

    private fun showKeyboardIfNecessary() {
        // The flag is only written by showLocationDetails, so a presenter built on the same view
        // model reopens the keyboard if it was open when details were opened.
        if (viewModel.shouldShowKeyboard) showKeyboard()
    }

    override fun onViewStateChanged(state: BpLocationFavouriteViewState) {
        view.render(state)
    }

    override fun showLocationDetails(locationId: Long) {
        // This is recorded before navigating so that showKeyboardIfNecessary can read the state on
        // the way back.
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
        // Moving focus to the root takes it off the search box, which also fires the focus stream
        // with false.
        view.focusOnRoot()
        hideKeyboard()
    }

    private fun onSearchEditTextFocusChange(hasFocus: Boolean) {
        // Gaining focus only records the keyboard as shown without calling the view, while losing
        // focus hides it and clears the flag.
        if (hasFocus) keyboard =  true else hideKeyboard()
    }

    private fun showKeyboard() {
        view.showKeyboard()
        // Each show and hide call updates the flag, keeping it in step with the view.
        keyboard = true
    }

    private fun hideKeyboard() {
        view.hideKeyboard()
        keyboard = false
    }
}
