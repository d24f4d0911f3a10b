/*
 * Kodein type key for a Navigator over Architecture.Navigator.NavigationScreen screens, generic
 * argument included.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class NavigatorType : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
