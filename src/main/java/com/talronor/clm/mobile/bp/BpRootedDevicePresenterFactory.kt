/*
 * Assembles a BpRootedDevicePresenter from a view and fragment pair plus Kodein lookups. The view
 * is passed straight in and, cast to CustomView, is also the argument for resolving the UI event
 * handler, while the fragment is the argument for resolving the view model.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.splash.rooted.BpRootedDeviceContract
import com.talronor.clm.mobile.bp.splash.rooted.BpRootedDevicePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpRootedDevicePresenterFactory : (BindingKodein, Pair<BpRootedDeviceContract.BpRootedDeviceView, Fragment>) -> BpRootedDevicePresenter {
    override fun invoke(p: BindingKodein, p2: Pair<BpRootedDeviceContract.BpRootedDeviceView, Fragment>): BpRootedDevicePresenter {
        // Constructor arguments are, in order: view, untagged router, fragment-based view model,
        // "google"-tagged analytics, event handler, untagged activity wrapper. The cast throws
        // ClassCastException if the view does not implement CustomView.
        return BpRootedDevicePresenter(p2.first, p.kodein.Instance(BpRootedDevicePresenterRouterRef(), null), p.With<Fragment>(BpRootedDevicePresenterFragmentRef(), p2.second).Instance(BpRootedDevicePresenterViewModelRef(), null), p.kodein.Instance<ClmAnalytics>(BpRootedDevicePresenterAnalyticsRef(), "google"), p.With<Architecture.CustomView>(BpRootedDevicePresenterCustomViewRef(), p2.first as Architecture.CustomView).Instance(BpRootedDevicePresenterUiEventHandlerRef(), null), p.kodein.Instance(BpRootedDevicePresenterActivityWrapperRef(), null))
    }
}
