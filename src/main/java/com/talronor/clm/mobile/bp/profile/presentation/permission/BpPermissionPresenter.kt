/*
 * Drives the profile permission screen. Each resume, it asks the view model to reload the
 * biometric, geolocation, push and camera permissions. Every state the view model emits is
 * rendered by the view. The biometric switch is handled in the app: enabling goes to a separate
 * route, and disabling goes to the view model. The notification, geolocation and camera switches
 * change nothing here and only open the matching system settings screen.
 */
package com.talronor.clm.mobile.bp.profile.presentation.permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.profile.BpBiometricPermissionRoute
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpPermissionPresenter(
    private val view: BpProfileContract.BpPermissionView,
    viewModel: BpProfileContract.BpPermissionViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<BpProfileContract.BpPermissionViewState, BpProfileContract.BpPermissionViewModel>(viewModel, uiEventHandler),
    BpProfileContract.BpPermissionPresenter {

    /**
     * Runs on every ON_RESUME, so coming back from a settings screen opened below re-reads the
     * permissions and the switches show what the user changed there.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        viewModel.getUserBiometricPermission()
        viewModel.getGeoPermission()
        viewModel.getPushPermission()
        viewModel.getCameraPermission()
    }

    override fun onViewStateChanged(state: BpProfileContract.BpPermissionViewState) {
        view.render(state)
    }

    override fun onBiometricPermissionSwitched(value: Boolean) {
        // Does nothing when the toggle matches the stored value or the device lacks biometric
        // support. For example, with the stored value true, a callback with true is ignored.
        if (viewModel.state.userBiometricPermission != value && viewModel.state.supportBiometric)
            when (value) {
                // Enabling only navigates to the biometric route and leaves the state unchanged;
                // disabling updates the view model directly.
                true -> router.nextScreen(BpBiometricPermissionRoute)
                false -> viewModel.onBiometricPermissionSwitched(value)
            }
    }

    override fun onNotificationPermissionSwitched() {
        val intent = Intent()
        when {
            // From API 26, the package goes in the standard extra. Below that, the same action is
            // sent with app_package and app_uid extras instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", view.getContext().packageName)
            }
            else -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", view.getContext().packageName)
                intent.putExtra("app_uid", view.getContext().applicationInfo.uid)
            }
        }
        // Starts the settings activity with no options bundle.
        ContextCompat.startActivity(view.getContext(), intent, null)
    }

    override fun onGeolocationPermissionSwitched() {
        openApplicationSettings()
    }

    override fun onCameraPermissionSwitched() {
        openApplicationSettings()
    }

    private fun openApplicationSettings() {
        with(view.getContext()) {
            ContextCompat.startActivity(this, Intent().apply {
                // Opens this app's details page in system settings. The package: URI built from
                // the package name selects the app.
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", view.getContext().packageName, null)
            }, null)
        }
    }
}
