/*
 * Change-password screen, reached from the profile route, using BackstackOption.WITHOUT with the
 * default transition and the menu hidden.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member.presentation.BpChangePasswordScreen
import com.talronor.clm.mobileapp.core.Architecture

object CHANGE_PASSWORD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpChangePasswordScreen.ENTRY,
        Architecture.Navigator.BackstackOption.WITHOUT,
        Architecture.Navigator.TransistionOption.DEFAULT
    )
)
