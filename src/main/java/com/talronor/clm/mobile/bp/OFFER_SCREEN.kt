/*
 * Registers BpOfferScreen.ENTRY as a BpScreen navigation target using the WITH back-stack option
 * and BpScreen's default menuVisible value.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.presentation.BpOfferScreen
import com.talronor.clm.mobileapp.core.Architecture

object OFFER_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpOfferScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
