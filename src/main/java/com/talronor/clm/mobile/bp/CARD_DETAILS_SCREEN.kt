/*
 * Screen object for the card details entry using BackstackOption.WITH, with menuVisible passed
 * explicitly as false.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.presentation.card_details.BpCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object CARD_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(BpCardDetailsScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH),
    false
)
