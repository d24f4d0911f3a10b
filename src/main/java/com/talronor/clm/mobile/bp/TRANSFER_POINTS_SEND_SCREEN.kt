/*
 * Singleton target for BpTransferPointsSendScreen.ENTRY from the send subpackage, using
 * BackstackOption.WITH like the parent transfer target.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.send.BpTransferPointsSendScreen
import com.talronor.clm.mobileapp.core.Architecture

object TRANSFER_POINTS_SEND_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(BpTransferPointsSendScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH))
