/*
 * Singleton target that wraps BpTransactionsFilterScreen.ENTRY and BackstackOption.WITH in a
 * NavigationScreen, passed through the named navigationScreen argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.presentation.filter.BpTransactionsFilterScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSACTION_FILTER_SCREEN : BpScreen(navigationScreen = Architecture.Navigator.NavigationScreen(BpTransactionsFilterScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
