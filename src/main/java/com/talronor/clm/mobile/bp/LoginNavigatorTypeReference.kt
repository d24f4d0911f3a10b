/*
 * Kodein type token that keeps the Navigator's NavigationScreen type argument, which erasure would
 * otherwise drop.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class LoginNavigatorTypeReference : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
