/*
 * Kodein type key for the Architecture.Navigator binding typed over BpScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class NavigatorToken : TypeReference<Architecture.Navigator<BpScreen>>()
