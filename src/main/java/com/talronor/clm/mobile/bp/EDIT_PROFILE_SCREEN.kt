/*
 * Sends navigation to the profile editor, BpEditProfileScreen.ENTRY, with BackstackOption.WITH,
 * and omits menu visibility and the transition option so the BpScreen and NavigationScreen
 * defaults apply.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.presentation.edit.BpEditProfileScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object EDIT_PROFILE_SCREEN: BpScreen(
    navigationScreen = NavigationScreen(navigationPoint = BpEditProfileScreen.ENTRY, backstackOption = BackstackOption.WITH))
