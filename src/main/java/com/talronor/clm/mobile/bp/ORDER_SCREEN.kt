/*
 * Declares BpOrderScreen.ENTRY as a BpScreen navigation target with the WITH back-stack option and
 * default menuVisible setting.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.presentation.order.BpOrderScreen
import com.talronor.clm.mobileapp.core.Architecture

object ORDER_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(
        navigationPoint = BpOrderScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
