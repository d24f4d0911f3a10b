/*
 * Singleton target wrapping BpWalletScreen.ENTRY with BackstackOption.CLEAR and also passing
 * menuVisible = true to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.presentation.BpWalletScreen
import com.talronor.clm.mobileapp.core.Architecture

object WALLET : BpScreen(Architecture.Navigator.NavigationScreen(BpWalletScreen.ENTRY, Architecture.Navigator.BackstackOption.CLEAR), menuVisible = true)
