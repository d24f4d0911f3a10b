/*
 * A TypeReference subclass keeps Navigator's NavigationScreen type argument, which erasure would
 * otherwise drop, for change password bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpChangePasswordNavigatorTypeRef :
    TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
