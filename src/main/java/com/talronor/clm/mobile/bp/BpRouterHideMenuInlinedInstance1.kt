/*
 * Kodein TypeReference that keeps the MenuContract.View type argument available at run time.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterHideMenuInlinedInstance1 : TypeReference<MenuContract.View>()
