/*
 * Singleton navigation target wrapping BpTransactionSaleScreen.ENTRY with BackstackOption.WITH in
 * the NavigationScreen given to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transactions.presentation.details.sale.BpTransactionSaleScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSACTION_DETAILS_SALE_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpTransactionSaleScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
