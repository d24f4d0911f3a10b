/*
 * Singleton target wrapping BpWeb3dsScreen.ENTRY, from the secure payment details package, with
 * BackstackOption.WITHOUT for BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.presentation.pay.details.secure.BpWeb3dsScreen
import com.talronor.clm.mobileapp.core.Architecture

object WEB_VIEW_3DS_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpWeb3dsScreen.ENTRY, Architecture.Navigator.BackstackOption.WITHOUT))
