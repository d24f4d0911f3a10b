/*
 * Registers BpPrivacyPermissionScreen.ENTRY as a singleton BpScreen navigation target, using the
 * WITH back-stack option and BpScreen's default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.presentation.privacy_permission.BpPrivacyPermissionScreen
import com.talronor.clm.mobileapp.core.Architecture

object PRIVACY_PERMISSION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPrivacyPermissionScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
