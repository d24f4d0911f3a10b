/*
 * Enrollment destination that navigates to BpEnrollScreen.ENTRY with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.BpEnrollScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

/**
 * Like HOME_SCREEN and LINK_CARD_CONFIRMATION_SCREEN, this screen passes TransistionOption.DEFAULT
 * explicitly instead of omitting it.
 */
internal object ENROLL_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpEnrollScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DEFAULT
    )
)
