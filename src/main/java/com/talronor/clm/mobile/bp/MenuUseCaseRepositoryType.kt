/*
 * Kodein type token for the MenuContract.MenuRepository passed to MenuUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

internal class MenuUseCaseRepositoryType : TypeReference<MenuContract.MenuRepository>()
