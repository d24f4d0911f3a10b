/*
 * Records CLMColorContainer as a Kodein type key; subclassing TypeReference keeps the generic
 * argument at runtime.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseBindingCLMColorContainerToken : TypeReference<CLMColorContainer>()
