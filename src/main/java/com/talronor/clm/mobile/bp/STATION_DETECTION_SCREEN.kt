/*
 * Singleton target for BpStationDetectionScreen.ENTRY that names both BackstackOption.WITHOUT and
 * TransistionOption.DEFAULT, while most targets here set only the backstack option.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.station_detection.presentation.BpStationDetectionScreen
import com.talronor.clm.mobileapp.core.Architecture

object STATION_DETECTION_SCREEN : BpScreen(Architecture.Navigator.NavigationScreen(
    BpStationDetectionScreen.ENTRY,
    backstackOption = Architecture.Navigator.BackstackOption.WITHOUT,
    transistionOption = Architecture.Navigator.TransistionOption.DEFAULT
))
