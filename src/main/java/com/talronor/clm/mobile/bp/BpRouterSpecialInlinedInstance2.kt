/*
 * Kodein TypeReference capturing the full generic type Architecture.Navigator<BpScreen>, including
 * its BpScreen argument, at run time.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterSpecialInlinedInstance2 : TypeReference<Architecture.Navigator<BpScreen>>()
