/*
 * Captures the CLMColorContainer type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.github.salomonbrys.kodein.TypeReference

internal class CLMColorContainerBinding : TypeReference<CLMColorContainer>()
