/*
 * Type token for ActivityWrapper, resolved untagged by the rooted-device presenter factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class BpRootedDevicePresenterActivityWrapperRef : TypeReference<ActivityWrapper>()
