/*
 * Builds the incomplete-permissions presenter. Navigator, router and analytics come straight from
 * the Kodein container. The view model is resolved with the pair's fragment as its factory
 * argument, and the UI event handler with the pair's view, so both are tied to the screen being
 * shown.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpIncompletePermissionsPresenterFactory :
        (BindingKodein, Pair<BpIncompletePermissionsContract.BpIncompletePermissionsView, Fragment>) -> BpIncompletePermissionsPresenter {
    override fun invoke(kodein: BindingKodein, fragmentPair: Pair<BpIncompletePermissionsContract.BpIncompletePermissionsView, Fragment>): BpIncompletePermissionsPresenter {
        val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen> = kodein.kodein.Instance(PermissionsNavigatorTypeRef(), null)
        val router: Architecture.Router = kodein.kodein.Instance(PermissionsRouterTypeRef(), null)
        val viewModel: BpIncompletePermissionsContract.BpIncompletePermissionsViewModel =
                kodein.With(PermissionsFragmentTypeRef(), fragmentPair.second).Instance(PermissionsViewModelTypeRef(), null)
        // This lookup is tagged "google", unlike the untagged lookups around it.
        val analytics: ClmAnalytics = kodein.kodein.Instance(PermissionsAnalyticsTypeRef(), "google")
        val uiEventHandler: Architecture.UiEventHandler =
                kodein.With(PermissionsCustomViewTypeRef(), fragmentPair.first as Architecture.CustomView).Instance(PermissionsUiEventHandlerTypeRef(), null)

        // The same view reaches the presenter directly and also through the event handler built
        // from it.
        return BpIncompletePermissionsPresenter(navigator, fragmentPair.first, viewModel, router, analytics, uiEventHandler)
    }
}
