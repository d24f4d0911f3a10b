/*
 * Captures the CLMFontCache type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontCache
import com.github.salomonbrys.kodein.TypeReference

internal class CLMFontCacheBinding : TypeReference<CLMFontCache>()
