/*
 * A Kodein type token for Architecture.CustomView, used as the edit profile handler's argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileHandlerViewTypeRef : TypeReference<Architecture.CustomView>()
