/*
 * Wraps MenuUseCase in a Kodein TypeReference, a type token for binding or lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.menu.MenuUseCase
import com.github.salomonbrys.kodein.TypeReference

internal class MenuUseCaseType : TypeReference<MenuUseCase>()
