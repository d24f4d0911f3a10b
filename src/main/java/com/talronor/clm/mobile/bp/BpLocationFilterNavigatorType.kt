/*
 * Kodein type token for the generic Navigator over NavigationScreen; subclassing TypeReference
 * keeps the full generic type that erasure would otherwise drop.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationFilterNavigatorType: TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
