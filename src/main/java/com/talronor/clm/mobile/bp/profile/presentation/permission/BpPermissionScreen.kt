/*
 * Shows a permission settings screen with a progress bar, a biometric switch, a push-notification
 * switch and a location switch. inject must run before render, because it supplies the lateinit
 * presenter that the switch listeners call. init sets the toolbar title and back state. render
 * maps each view state onto visibility and checked flags and forwards user toggles to the
 * presenter.
 */
package com.talronor.clm.mobile.bp.profile.presentation.permission

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlinx.android.synthetic.main.screen_permission.view.*

class BpPermissionScreen  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ConstraintLayout(context, attrs, defStyleAttr),
  BpProfileContract.BpPermissionView {

  // Assigned only in inject; any access before that, such as a switch listener firing, throws
  // because the property is lateinit.
  override lateinit var presenter: BpProfileContract.BpPermissionPresenter

  override fun inject(fragment: BaseFragment) {
    super.inject(fragment)
    // The injector receives this view paired with the hosting fragment, so the returned presenter
    // is built for that view and fragment pair.
    presenter = injector(context).with(Pair<BpProfileContract.BpPermissionView, Fragment>(this, fragment)).instance()
  }

  override fun init() {
    // The qualified super runs the init that BpPermissionView declares.
    super<BpProfileContract.BpPermissionView>.init()
    toolbar.setTitle(resources.getString(R.string.permission_title))
    toolbar.setState(ToolbarContract.State.BACK)
  }

  override fun render(state: BpProfileContract.BpPermissionViewState) {
    val showProgress = state.showProgress
    if (showProgress) {
      permissionProgressBar.visibility = View.VISIBLE
    } else {
      permissionProgressBar.visibility = View.GONE
    }
    // The row is hidden when the device lacks support or there is no login; for example,
    // supportBiometric true with login "" still hides it.
    if (!state.supportBiometric || state.userLoginDetails?.login.isNullOrEmpty()) {
      permissionBiometricDivider.visibility = View.GONE
      permissionBiometricSwitch.visibility = View.GONE
    } else {
      permissionBiometricDivider.visibility = View.VISIBLE
      permissionBiometricSwitch.visibility = View.VISIBLE
      // A null value means no stored preference, so the switch keeps whatever checked state it
      // already has.
      if (state.userBiometricPermission != null) {
        permissionBiometricSwitch.setChecked(state.userBiometricPermission)
      }
      // The listener is replaced on each render that shows the row and passes the new checked
      // value to the presenter.
      permissionBiometricSwitch.clmSwitchs.setOnCheckedChangeListener { _, isChecked ->
        presenter.onBiometricPermissionSwitched(isChecked)
      }
    }
    // Push and location switches show unchecked until their flags are known, and their click
    // handlers pass no value to the presenter.
    permissionPushSwitch.setChecked(state.pushPermission ?: false)
    permissionPushSwitch.clmSwitchs.setOnClickListener {
      presenter.onNotificationPermissionSwitched()
    }
    permissionGpsSwitch.setChecked(state.geoPermission ?: false)
    permissionGpsSwitch.clmSwitchs.setOnClickListener {
      presenter.onGeolocationPermissionSwitched()
    }
  }

  companion object {
    val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_permission)
  }
}
