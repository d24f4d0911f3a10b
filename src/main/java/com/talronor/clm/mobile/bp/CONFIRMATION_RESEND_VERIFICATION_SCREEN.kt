/*
 * Resend-verification confirmation screen, opened whenever nextScreen runs on
 * RESEND_VERIFICATION_SCREEN, using BackstackOption.WITHOUT and the default transition.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.presentation.resend_verification.confirmation.BpConfirmationResendVerificationScreen
import com.talronor.clm.mobileapp.core.Architecture

object CONFIRMATION_RESEND_VERIFICATION_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        BpConfirmationResendVerificationScreen.ENTRY,
        Architecture.Navigator.BackstackOption.WITHOUT,
        Architecture.Navigator.TransistionOption.DEFAULT
    )
)
