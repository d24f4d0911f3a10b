/*
 * Destination for BpLocationMoreOfferScreen.ENTRY from the location presentation package, pushed
 * with BackstackOption.WITH and default menu visibility.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.BpLocationMoreOfferScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object MORE_OFFER_LOCATION_SCREEN: BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLocationMoreOfferScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
