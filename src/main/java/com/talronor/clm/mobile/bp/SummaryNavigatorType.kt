/*
 * Type token for a navigator over NavigationScreen; it captures the same generic type as
 * NavigatorType.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SummaryNavigatorType : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
