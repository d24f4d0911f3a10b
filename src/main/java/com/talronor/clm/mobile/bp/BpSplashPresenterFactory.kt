/*
 * Builds a BpSplashPresenter from a splash view and its fragment, pulling the other collaborators
 * from Kodein. The fragment is the argument for resolving the view model, and the view, cast to
 * CustomView, is the argument for resolving the UI event handler.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.splash.BpSplashContract
import com.talronor.clm.mobile.bp.splash.BpSplashPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpSplashPresenterFactory : (BindingKodein, Pair<BpSplashContract.BpSplashScreenView, Fragment>) -> BpSplashPresenter {
    override fun invoke(p: BindingKodein, p2: Pair<BpSplashContract.BpSplashScreenView, Fragment>): BpSplashPresenter {
        // Constructor arguments are, in order: view, untagged router, fragment-based view model,
        // "google"-tagged analytics, then the event handler. The cast throws if the view does not
        // implement CustomView.
        return BpSplashPresenter(p2.first, p.kodein.Instance(BpSplashPresenterRouterRef(), null), p.With<Fragment>(BpSplashPresenterFragmentRef(), p2.second).Instance(BpSplashPresenterViewModelRef(), null), p.kodein.Instance<ClmAnalytics>(BpSplashPresenterAnalyticsRef(), "google"), p.With<Architecture.CustomView>(BpSplashPresenterCustomViewRef(), p2.first as Architecture.CustomView).Instance(BpSplashPresenterUiEventHandlerRef(), null))
    }
}
