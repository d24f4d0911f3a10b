/*
 * Captures ThemingUseCase as a Kodein type key by subclassing TypeReference with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingUseCase
import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseSingletonTypeRef: TypeReference<ThemingUseCase>()
