/*
 * Message board destination, BpMessageBoardScreen.ENTRY from the communication package, with
 * BackstackOption.WITH. MESSAGE_DETAILS_SCREEN uses the same option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.presentation.BpMessageBoardScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object MESSAGE_BOARD_SCREEN : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpMessageBoardScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
