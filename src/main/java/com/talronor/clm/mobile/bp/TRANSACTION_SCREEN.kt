/*
 * Singleton navigation target for BpTransactionsScreen.ENTRY, built with BackstackOption.WITH and
 * no menuVisible argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.presentation.BpTransactionsScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSACTION_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpTransactionsScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
