/*
 * Navigation target for editing wallet card details: BpEditCardDetailsScreen.ENTRY, with
 * BackstackOption.WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.presentation.card_details.edit.BpEditCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * menuVisible is set to false here rather than left to BpScreen's default.
 */
internal object EDIT_CARD_DETAILS_SCREEN: BpScreen(navigationScreen = NavigationScreen(
    navigationPoint = BpEditCardDetailsScreen.ENTRY,
    backstackOption = BackstackOption.WITH
), menuVisible = false)
