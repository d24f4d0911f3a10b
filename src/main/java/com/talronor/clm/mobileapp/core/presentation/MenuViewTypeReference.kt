/*
 * Kodein type token for resolving the menu view that BaseFragment refreshes.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

internal class MenuViewTypeReference : TypeReference<MenuContract.View>()
