/*
 * Captures the full generic Navigator type over NavigationScreen, which erasure would otherwise
 * drop, for Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class NavigatorTypeReference : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
