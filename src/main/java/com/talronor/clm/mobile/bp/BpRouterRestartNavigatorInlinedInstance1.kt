/*
 * Kodein TypeReference whose superclass type argument, ActivityWrapper, stays readable at run
 * time.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterRestartNavigatorInlinedInstance1 : TypeReference<ActivityWrapper>()
