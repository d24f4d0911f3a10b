/*
 * Type token for a Navigator over Navigator.NavigationScreen; the generic argument stays part of
 * the Kodein lookup key.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class NavigatorTypeToken : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
