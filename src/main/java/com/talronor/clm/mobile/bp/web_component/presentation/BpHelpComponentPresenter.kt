/*
 * Drives the help list screen. On creation it logs a categories or articles view based on the
 * loaded items, then connects the view's search text to the view model and contact clicks to the
 * router. Item clicks open an article or a category, and each new view state is handed to the view
 * to render.
 */
package com.talronor.clm.mobile.bp.web_component.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class BpHelpComponentPresenter(
    val view: BpWebComponentContract.BpHelpComponentScreen,
    viewModel: BpWebComponentContract.BpHelpComponentViewModel,
    val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpWebComponentContract.BpHelpViewState, BpWebComponentContract.BpHelpComponentViewModel>(
    viewModel,
    uiEventHandler
),
    BpWebComponentContract.BpHelpComponentPresenter {

    /**
     * Runs on the ON_CREATE lifecycle event despite its name, so both subscriptions are set up at
     * creation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart() {
        try {
            // Null or empty items count as the categories list.
            if (viewModel.state.helpItems.isNullOrEmpty()) {
                analytics.logView(
                    BpGoogleAnalyticsClassName.HELP_LIST_CATEGORIES.first,
                    BpGoogleAnalyticsClassName.HELP_LIST_CATEGORIES.second
                )
            } else {
                // Only the first item decides the view: a null description means categories, and
                // any description means articles.
                if (viewModel.state.helpItems?.get(0)?.description == null) {
                    analytics.logView(
                        BpGoogleAnalyticsClassName.HELP_LIST_CATEGORIES.first,
                        BpGoogleAnalyticsClassName.HELP_LIST_CATEGORIES.second
                    )
                } else {
                    analytics.logView(
                        BpGoogleAnalyticsClassName.HELP_LIST_ARTICLES.first,
                        BpGoogleAnalyticsClassName.HELP_LIST_ARTICLES.second
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the state falls back to logging the categories view.
            analytics.logView(
                BpGoogleAnalyticsClassName.HELP_LIST_CATEGORIES.first,
                BpGoogleAnalyticsClassName.HELP_LIST_CATEGORIES.second
            )
        }
        // Debouncing waits for typing to pause for 300 ms, so a burst of keystrokes sends only the
        // last text.
        view.observeSearchTextChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Empty text restores the default data instead of searching for an empty string.
                if (it.isEmpty()) viewModel.refreshNoQueryData() else viewModel.queryArticles(it)
            }
            .addTo(disposables)

        view.observeContactClicks()
            .subscribe {
                router.nextScreen(BpWebComponentContract.BpHelpComponentRoute.BpHelpContactRoute)
            }
            .addTo(disposables)
    }

    override fun onHelpItemClicked(helpItem: BpWebComponentContract.BpHelpComponentItem) {
        // Every type other than ARTICLE is routed as a category and keyed by its title rather than
        // its id.
        if (helpItem.type == BpWebComponentContract.BpHelpComponentItemType.ARTICLE)
            router.nextScreen(BpWebComponentContract.BpHelpComponentRoute.BpHelpArticleRoute(helpItem.id))
        else
            router.nextScreen(BpWebComponentContract.BpHelpComponentRoute.BpHelpCategoryRoute(helpItem.title))
    }

    override fun onViewStateChanged(state: BpWebComponentContract.BpHelpViewState) = view.render(state)

    /**
     * Logs the search view, which is kept apart from the list views logged in onStart.
     */
    override fun sendAnalytics() {
        analytics.logView(
            BpGoogleAnalyticsClassName.HELP_SEARCH.first,
            BpGoogleAnalyticsClassName.HELP_SEARCH.second
        )
    }
}
