/*
 * Destination for BpEnrollConfirmationScreen.ENTRY.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.confirmation.BpEnrollConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Uses BackstackOption.CLEAR, unlike ENROLL_SCREEN's WITH, and leaves menuVisible and the
 * transition option to their defaults.
 */
internal object ENROLL_SUCCESS_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpEnrollConfirmationScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR
    )
)
