/*
 * Second Kodein type token for Architecture.CustomView, so two bindings of that type can be told
 * apart.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpBiometricSecondCustomViewType : TypeReference<Architecture.CustomView>()
