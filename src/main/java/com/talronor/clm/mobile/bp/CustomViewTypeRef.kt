/*
 * Type token for Architecture.CustomView, used as a Kodein factory argument type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewTypeRef : TypeReference<Architecture.CustomView>()
