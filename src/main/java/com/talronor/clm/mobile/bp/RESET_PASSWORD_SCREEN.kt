/*
 * Wraps BpResetPasswordScreen.ENTRY in a BpScreen with the WITHOUT back-stack option and an
 * explicit TransistionOption.DEFAULT, the same pairing RESEND_VERIFICATION_SCREEN uses.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.presentation.reset_password.BpResetPasswordScreen
import com.talronor.clm.mobileapp.core.Architecture

object RESET_PASSWORD_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpResetPasswordScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT,
        transistionOption = Architecture.Navigator.TransistionOption.DEFAULT
    )
)
