/*
 * Declares BpProfileScreen.ENTRY as a singleton BpScreen navigation target with the WITH
 * back-stack option and default menuVisible.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.presentation.BpProfileScreen
import com.talronor.clm.mobileapp.core.Architecture

object PROFILE_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpProfileScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
