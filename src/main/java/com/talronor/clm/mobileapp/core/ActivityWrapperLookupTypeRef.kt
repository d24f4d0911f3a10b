/*
 * Subclassing Kodein's TypeReference captures ActivityWrapper as a lookup key type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class ActivityWrapperLookupTypeRef : TypeReference<ActivityWrapper>()
