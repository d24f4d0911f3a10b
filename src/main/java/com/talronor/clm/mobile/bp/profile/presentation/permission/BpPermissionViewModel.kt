/*
 * Holds the permission screen's state. On construction it loads the stored login and the stored
 * biometric preference. The default state records whether the device supports biometrics. Push,
 * location and camera flags are read from the system only when their getters are called.
 * Subscriptions are added to disposables, and each result reaches the view through state copies.
 */
package com.talronor.clm.mobile.bp.profile.presentation.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpPermissionViewModel(app: Application) :
  BaseViewModel<BpProfileContract.BpPermissionViewState>(app),
  BpProfileContract.BpPermissionViewModel {

  /**
   * Both use cases are resolved from the application injector. These property initializers run
   * before the init block because they are declared above it.
   */
  private val synchronizationUseCase =
    injector(app).instance<SynchronizationContract.SynchronizationUseCase>()
  private val loginUseCase =
    injector(app).instance<BpLoginContract.BpLoginUseCase>()

  init {
    getUserLoginDetails()
    getUserBiometricPermission()
  }

  /**
   * Only supportBiometric is computed here; every other field keeps its constructor default.
   */
  override fun getDefaultViewState(): BpProfileContract.BpPermissionViewState =
    BpProfileContract.BpPermissionViewState(
      supportBiometric = loginUseCase.doSupportBiometric()
    )

  private fun getUserLoginDetails() {
    loginUseCase.getUser()
      .subscribeWith(ViewModelSingleObserver<ClmOptional<UserLoginDetails>>(this, "getUserLoginDetails()") { result ->
        result.value?.let {
          state = state.copy(userLoginDetails = it)
        }
      }).addTo(disposables)
  }

  override fun onBiometricPermissionSwitched(value: Boolean) {
    // Nothing happens when the value matches the current state; for example, a stored false and a
    // switch set to false does nothing. A true value passes this check but is not persisted by
    // this method.
    if (state.userBiometricPermission != value) {
      // Only switching the permission off is stored here
      if (!value) {
        setUserBiometricPermission(value)
      }
    }
  }

  override fun getUserBiometricPermission() {
    val userBiometricPermission =
      synchronizationUseCase.getLocalPreference("USER_BIOMETRIC_PERMISSION")
        ?.toBoolean()
    state = state.copy(userBiometricPermission = userBiometricPermission)
  }

  override fun getPushPermission() {
    // The system setting is queried on every call and is not cached.
    if (NotificationManagerCompat.from(getApplication<Application>()).areNotificationsEnabled()) {
      state = state.copy(pushPermission = true)
    } else {
      state = state.copy(pushPermission = false)
    }
  }

  override fun getGeoPermission() {
    // Only fine location is checked, so a grant of coarse location alone yields false.
    if (ContextCompat.checkSelfPermission(
        getApplication<Application>(),
        Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      state = state.copy(geoPermission = true)
    } else {
      state = state.copy(geoPermission = false)
    }
  }

  override fun getCameraPermission() {
    if (ContextCompat.checkSelfPermission(
        getApplication<Application>(),
        Manifest.permission.CAMERA
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      state = state.copy(cameraPermission = true)
    } else {
      state = state.copy(cameraPermission = false)
    }
  }

  private fun setUserBiometricPermission(value: Boolean) {
    // The value is written as the text "true" or "false", which is the form
    // getUserBiometricPermission parses back.
    synchronizationUseCase.setLocalPreference("USER_BIOMETRIC_PERMISSION", (value.toString()))
      .subscribeWith(ViewModelCompletableObserver(this) {
          // State changes inside the completion callback, so it reflects the preference only after
          // the write completes.
          state = state.copy(userBiometricPermission = value)
      }).addTo(disposables)
  }
}
