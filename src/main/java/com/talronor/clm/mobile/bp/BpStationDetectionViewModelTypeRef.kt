/*
 * Type token for fetching the station detection view model from a fragment-keyed factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionViewModelTypeRef : TypeReference<BpStationDetectionContract.BpStationDetectionViewModel>()
