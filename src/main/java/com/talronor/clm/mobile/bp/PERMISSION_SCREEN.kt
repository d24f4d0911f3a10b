/*
 * Declares BpPermissionScreen.ENTRY as a singleton BpScreen navigation target with the WITH
 * back-stack option and default menuVisible.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.presentation.permission.BpPermissionScreen
import com.talronor.clm.mobileapp.core.Architecture

object PERMISSION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpPermissionScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
