/*
 * Captures the CLMFontContainer type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.github.salomonbrys.kodein.TypeReference

internal class CLMFontContainerBinding : TypeReference<CLMFontContainer>()
