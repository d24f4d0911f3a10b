/*
 * TypeReference for Kodein that records MenuContract.View as its type argument for run-time
 * lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.MenuContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterNavigateAfterSignUpInlinedInstance1 : TypeReference<MenuContract.View>()
