/*
 * Captures the ActivityWrapper type for Kodein through the generic superclass of TypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class ActivityWrapperSingletonTypeRef: TypeReference<ActivityWrapper>()
