/*
 * Message details destination for BpMessageDetailsScreen.ENTRY, with BackstackOption.WITH and the
 * BpScreen and NavigationScreen defaults for the remaining options.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.presentation.details.BpMessageDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object MESSAGE_DETAILS_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpMessageDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
