/*
 * Reset-password confirmation screen, opened whenever nextScreen runs on RESET_PASSWORD_SCREEN,
 * using BackstackOption.WITHOUT and the default transition.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.presentation.reset_password.confirmation.BpConfirmationResetPasswordScreen
import com.talronor.clm.mobileapp.core.Architecture

object CONFIRMATION_RESET_PASSWORD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpConfirmationResetPasswordScreen.ENTRY,
        Architecture.Navigator.BackstackOption.WITHOUT,
        Architecture.Navigator.TransistionOption.DEFAULT
    )
)
