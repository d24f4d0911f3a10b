/*
 * Binds BpResendVerificationScreen.ENTRY to a BpScreen that uses the WITHOUT back-stack option and
 * passes TransistionOption.DEFAULT explicitly, matching the ORDER_CARD_SCREEN and
 * RESET_PASSWORD_SCREEN configuration.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.presentation.resend_verification.BpResendVerificationScreen
import com.talronor.clm.mobileapp.core.Architecture

object RESEND_VERIFICATION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpResendVerificationScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITHOUT,
        transistionOption = Architecture.Navigator.TransistionOption.DEFAULT
    )
)
