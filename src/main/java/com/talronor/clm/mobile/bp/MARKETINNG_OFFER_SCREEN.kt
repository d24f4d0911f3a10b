/*
 * Marketing offers destination, BpMarketingOfferScreen.ENTRY, with BackstackOption.WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.BpMarketingOfferScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

/**
 * Has the same entry as MARKETINNG_OFFER_SCREEN_FROM_MENU, which differs by using CLEAR and
 * menuVisible = true.
 */
internal object MARKETINNG_OFFER_SCREEN: BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpMarketingOfferScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
    ),
)
