/*
 * Favourite locations destination pointing at BpLocationsFavouriteScreen.ENTRY. It is configured
 * like LOCATION_SCREEN_DETAILS: BackstackOption.WITH with menuVisible explicitly false.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.presentation.favourite.BpLocationsFavouriteScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object LOCATION_SCREEN_FAVOURITE : BpScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = BpLocationsFavouriteScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    ),
    menuVisible = false
)
