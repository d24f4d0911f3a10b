/*
 * Wraps BpRefreshLoginScreen.ENTRY in a singleton BpScreen navigated with the WITH back-stack
 * option and BpScreen's default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.presentation.refresh.BpRefreshLoginScreen
import com.talronor.clm.mobileapp.core.Architecture

object REFRESH_LOGIN_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpRefreshLoginScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
