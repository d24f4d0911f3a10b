/*
 * A Kodein TypeReference that captures ActivityWrapper and serves as the key for instance lookups.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class ActivityWrapperProviderTypeRef : TypeReference<ActivityWrapper>()
