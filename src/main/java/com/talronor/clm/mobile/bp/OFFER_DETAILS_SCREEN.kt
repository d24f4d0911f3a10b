/*
 * Binds BpOfferDetailsScreen.ENTRY as a single BpScreen navigation target with the WITH back-stack
 * option, leaving menuVisible at BpScreen's default.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.presentation.details.BpOfferDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object OFFER_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpOfferDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
