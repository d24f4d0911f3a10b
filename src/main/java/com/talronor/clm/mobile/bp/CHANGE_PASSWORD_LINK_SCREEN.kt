/*
 * Screen opened by the change-password deep link with BackstackOption.CLEAR; nextScreen from it
 * always opens LOGIN_SCREEN, whatever the action.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.presentation.change_password.BpChangePasswordLinkScreen
import com.talronor.clm.mobileapp.core.Architecture

object CHANGE_PASSWORD_LINK_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpChangePasswordLinkScreen.ENTRY,
        Architecture.Navigator.BackstackOption.CLEAR,
        Architecture.Navigator.TransistionOption.DEFAULT
    )
)
