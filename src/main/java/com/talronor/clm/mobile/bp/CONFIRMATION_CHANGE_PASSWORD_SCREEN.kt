/*
 * Confirmation screen for a password change, using BackstackOption.WITHOUT with the default
 * transition; menuVisible keeps its false default.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.member.presentation.BpConfirmationChangePasswordScreen
import com.talronor.clm.mobileapp.core.Architecture

object CONFIRMATION_CHANGE_PASSWORD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpConfirmationChangePasswordScreen.ENTRY,
        Architecture.Navigator.BackstackOption.WITHOUT,
        Architecture.Navigator.TransistionOption.DEFAULT
    )
)
