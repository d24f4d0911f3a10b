/*
 * Captures the ActivityWrapper type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class ActivityWrapperBinding : TypeReference<ActivityWrapper>()
