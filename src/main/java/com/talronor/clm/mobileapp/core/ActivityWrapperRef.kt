/*
 * Type token that lets Kodein resolve an ActivityWrapper binding by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class ActivityWrapperRef : TypeReference<ActivityWrapper>()
