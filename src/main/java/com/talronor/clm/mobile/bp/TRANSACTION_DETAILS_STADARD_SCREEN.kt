/*
 * Singleton target pairing BpTransactionDetailsScreen.ENTRY from the transactions details package
 * with BackstackOption.WITH, passed to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.presentation.details.BpTransactionDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSACTION_DETAILS_STADARD_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpTransactionDetailsScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
