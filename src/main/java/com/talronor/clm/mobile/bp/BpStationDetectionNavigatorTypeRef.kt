/*
 * Navigator type token; the NavigationScreen argument is part of the type Kodein matches on.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionNavigatorTypeRef : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
