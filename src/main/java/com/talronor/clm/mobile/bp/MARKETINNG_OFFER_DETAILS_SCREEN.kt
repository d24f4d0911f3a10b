/*
 * Marketing offer details destination, BpMarketingOfferDetailsScreen.ENTRY, with
 * BackstackOption.WITH. Menu visibility and the transition option use the BpScreen and
 * NavigationScreen defaults.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.details.BpMarketingOfferDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object MARKETINNG_OFFER_DETAILS_SCREEN: BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpMarketingOfferDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
