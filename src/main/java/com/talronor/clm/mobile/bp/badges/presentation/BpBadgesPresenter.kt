/*
 * Presenter for the badges screen: it subscribes to the view's filter clicks and routes to the
 * filter screen. It logs an analytics view for each selected tab and passes filter removal to the
 * view model. It hands every new view state to the view for rendering.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class BpBadgesPresenter(
    val view: BpBadgesContract.BpBadgesView,
    private val analytics: ClmAnalytics,
    viewModel: BpBadgesContract.BpBadgesViewModel,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpBadgesContract.BpBadgesViewState, BpBadgesContract.BpBadgesViewModel>(viewModel, uiEventHandler), BpBadgesContract.BpBadgesPresenter {
    /**
     * The subscription starts during construction, so clicks navigate from then on; it is added to
     * the disposables inherited from BasePresenter.
     */
    init {
        view.filterPressed()
            .subscribe {
                goToFilter()
            }.addTo(disposables)
    }

    override fun sendAnalytics(position: Int) {
        // Positions 0, 1 and 2 follow the All, Achieved and Available tab order built by the
        // screen; any other position logs nothing.
        when(position) {
            0->{analytics.logView(BpGoogleAnalyticsClassName.BADGES_TAB_ALL.first, BpGoogleAnalyticsClassName.BADGES_TAB_ALL.second)}
            1->{analytics.logView(BpGoogleAnalyticsClassName.BADGES_TAB_ACHIEVED.first, BpGoogleAnalyticsClassName.BADGES_TAB_ACHIEVED.second)}
            2->{analytics.logView(BpGoogleAnalyticsClassName.BADGES_TAB_AVAILABLE.first, BpGoogleAnalyticsClassName.BADGES_TAB_AVAILABLE.second)}
        }
    }

    override fun removeFilter(label: String) {
        viewModel.removeFilter(label)
    }

    override fun goToFilter() = router.nextScreen(BpBadgesContract.BpBadgesRoutes.BpBadgeFilterRoutes)

    /**
     * Every state change is passed straight to the view's render.
     */
    override fun onViewStateChanged(state: BpBadgesContract.BpBadgesViewState) = view.render(state)

}
