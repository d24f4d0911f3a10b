/*
 * Captures the generic type ActivityWrapper so Kodein can resolve it by TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class ActivityWrapperTypeRef : TypeReference<ActivityWrapper>()
