/*
 * Type token for ActivityWrapper, used when resolving the Google Pay provider's dependency.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class BpGooglePayProviderActivityWrapperRef : TypeReference<ActivityWrapper>()
