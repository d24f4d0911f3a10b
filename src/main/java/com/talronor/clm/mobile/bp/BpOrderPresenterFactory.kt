/*
 * Builds an order presenter for Kodein from a view paired with its host fragment. The container
 * supplies the router, a view model scoped to that fragment, the analytics instance tagged
 * "google" and a UI event handler bound to the view. These are then handed to the presenter
 * constructor.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.presentation.order.BpOrderPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpOrderPresenterFactory : (BindingKodein, Pair<BpTransactionsContract.BpOrderView, Fragment>) -> BpOrderPresenter {

    override fun invoke(kodein: BindingKodein, parameter: Pair<BpTransactionsContract.BpOrderView, Fragment>): BpOrderPresenter {
        var view: BpTransactionsContract.BpOrderView = parameter.first
        var router: Architecture.Router = kodein.instance()
        // The fragment is passed through with(), so the view model binding receives it as its
        // argument, matching a factory of type (BindingKodein, Fragment).
        var viewModel: BpTransactionsContract.BpOrderViewModel = kodein.with(parameter.second).instance()
        var errorAnalytics: ClmAnalytics = kodein.instance("google")
        // The view must also implement Architecture.CustomView, or this cast throws
        // ClassCastException before the presenter is built.
        var uiEventHandler: Architecture.UiEventHandler = kodein.with(parameter.first as Architecture.CustomView).instance()

        return BpOrderPresenter(
                view,
                viewModel,
                router,
                errorAnalytics,
                uiEventHandler
        )
    }
}
