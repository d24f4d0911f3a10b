/*
 * A TypeReference subclass keeps Navigator's NavigationScreen type argument, which erasure would
 * drop, for edit profile bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileNavigatorTypeRef :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
