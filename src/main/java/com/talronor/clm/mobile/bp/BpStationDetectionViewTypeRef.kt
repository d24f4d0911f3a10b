/*
 * CustomView type token that keys the station detection UI event handler factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionViewTypeRef : TypeReference<Architecture.CustomView>()
