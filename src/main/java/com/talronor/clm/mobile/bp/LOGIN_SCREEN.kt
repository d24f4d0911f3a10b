/*
 * Login destination that navigates to BpLoginScreen.ENTRY with BackstackOption.WITH and sets no
 * explicit menu or transition option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.BpLoginScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object LOGIN_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLoginScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
