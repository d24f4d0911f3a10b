/*
 * Type token for Architecture.CustomView, used for view-context Kodein lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CustomViewTypeRef24: TypeReference<Architecture.CustomView>()
