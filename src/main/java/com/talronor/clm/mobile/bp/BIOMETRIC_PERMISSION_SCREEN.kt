/*
 * Declares the biometric permission screen as a BpScreen that navigates to its ENTRY point with
 * the WITH backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.presentation.permission.biometric.BpBiometricPermissionScreen
import com.talronor.clm.mobileapp.core.Architecture

object BIOMETRIC_PERMISSION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(navigationPoint = BpBiometricPermissionScreen.ENTRY, backstackOption = Architecture.Navigator.BackstackOption.WITH)
)
