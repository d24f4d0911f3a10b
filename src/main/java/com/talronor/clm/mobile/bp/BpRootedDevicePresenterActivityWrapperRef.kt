package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the ActivityWrapper passed to the rooted-device presenter.
 */
class BpRootedDevicePresenterActivityWrapperRef : TypeReference<ActivityWrapper>()
