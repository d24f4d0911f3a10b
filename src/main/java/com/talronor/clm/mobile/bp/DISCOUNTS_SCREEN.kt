/*
 * Registers the discounts destination as a BpScreen that navigates to BpDiscountsScreen.ENTRY with
 * BackstackOption.WITH and leaves menuVisible to BpScreen's default.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.discounts.BpDiscountsScreen
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object DISCOUNTS_SCREEN : BpScreen(navigationScreen = NavigationScreen(
    navigationPoint = BpDiscountsScreen.ENTRY,
    backstackOption = Architecture.Navigator.BackstackOption.WITH
))
