/*
 * Kodein TypeReference capturing MenuContract.View as a type readable at run time.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterShowMenuInlinedInstance1 : TypeReference<MenuContract.View>()
