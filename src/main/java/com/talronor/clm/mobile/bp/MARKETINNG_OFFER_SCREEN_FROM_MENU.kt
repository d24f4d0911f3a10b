/*
 * Second registration of BpMarketingOfferScreen.ENTRY, set up like the other menu-visible screens:
 * BackstackOption.CLEAR with menuVisible = true, instead of MARKETINNG_OFFER_SCREEN's WITH.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.presentation.marketing_offers.BpMarketingOfferScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object MARKETINNG_OFFER_SCREEN_FROM_MENU : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpMarketingOfferScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR
    ),
    menuVisible = true
)
