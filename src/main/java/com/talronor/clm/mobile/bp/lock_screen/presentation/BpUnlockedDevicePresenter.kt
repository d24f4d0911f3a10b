/*
 * Presenter for the unlocked-device screen. When constructed, it subscribes to the view's two
 * click streams: a change-configuration click opens the system security settings, and a finish
 * click moves the router to the next screen. Both subscriptions are collected in the inherited
 * disposables, and a lifecycle start event logs a screen view to analytics.
 */
package com.talronor.clm.mobile.bp.lock_screen.presentation

import android.content.Intent
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.lock_screen.BpLockScreenContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class BpUnlockedDevicePresenter(
        val view: BpLockScreenContract.BpUnlockedDeviceView,
        val router: Architecture.Router,
        viewModel: BpLockScreenContract.BpUnlockedDeviceViewModel,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpLockScreenContract.BpUnlockedDeviceViewState, BpLockScreenContract.BpUnlockedDeviceViewModel>(viewModel, uiEventHandler),
        BpLockScreenContract.BpUnlockedDevicePresenter {

    init {
        // Subscribing in init means the view's click observables are requested while the presenter
        // is being constructed, so the view must already be able to find its buttons at that
        // point.
        view.onChangeConfigurationPressed().subscribe { startSettingActivity() }.addTo(disposables)

        view.buttonFinishPressed().subscribe { router.nextScreen() }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The analytics constant is a pair, and its first and second values become the two logView
        // arguments.
        analytics.logView(BpGoogleAnalyticsClassName.UNLOCKED_DEVICE_SCREEN.first,
                BpGoogleAnalyticsClassName.UNLOCKED_DEVICE_SCREEN.second)
    }

    // Opens the system security settings so the user can configure a screen lock
    private fun startSettingActivity() {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        // Launches the settings screen from the view's context with no options bundle.
        ContextCompat.startActivity(view.getContext(), intent, null)
    }
}
