/*
 * Singleton target pairing BpTransferPointsScreen.ENTRY with BackstackOption.WITH inside the
 * NavigationScreen given to BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSFER_POINTS_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpTransferPointsScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
