/*
 * Presenter for the more screen. On start it asks the view model to refresh customer and balance
 * data and renders the current state. Each later state is rendered unless it marks the user as
 * logged out, which routes to the logout screen instead. The other actions either route to fixed
 * screens, call the view model or open a URL in a custom tab.
 */
package com.talronor.clm.mobile.bp.more.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobile.bp.util.CLMChromeCustomTabs
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpMorePresenter(
    private val view: BpMoreContract.BpMoreView,
    viewModel: BpMoreContract.BpMoreViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) :
    BasePresenter<BpMoreContract.BpMoreViewState, BpMoreContract.BpMoreViewModel>(viewModel, uiEventHandler),
    BpMoreContract.BpMorePresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The forced customer refresh and the balance refresh run without waiting, so this render
        // shows the state held before they complete.
        viewModel.updateCustomer(true)
        viewModel.updateBalance()
        view.render(viewModel.state)
    }

    /**
     * A logged-out state is never rendered; it only triggers navigation.
     */
    override fun onViewStateChanged(state: BpMoreContract.BpMoreViewState) {
        if(state.logouted) {
            router.nextScreen(BpMoreContract.BpMoreRoutes.BpMoreLogoutRoute)
        } else {
            view.render(state)
        }
    }

    override fun goToLoginScreen() {
        router.nextScreen(BpMoreContract.BpMoreRoutes.BpMoreLoginRoute)
    }

    override fun goToRegisterScreen() {
        router.nextScreen(BpMoreContract.BpMoreRoutes.BpMoreRegisterRoute)
    }

    override fun onLogoutClick() {
        viewModel.logout()
    }

    override fun openPrivilegeWebsite(privilegeUrl: String?) {
        // A null URL, for example before the parameter has loaded, makes this a no-op.
        privilegeUrl?.let {
            CLMChromeCustomTabs.launch(it, view.getContext(), toolbarColor = R.color.chrome_custom_tab_color)
        }
    }

    override fun openOffersScreen() {
        router.nextScreen(BpMoreContract.BpMoreRoutes.BpMoreOffersRoute)
    }
}
