/*
 * Type token resolving the AsListener passed to UserUseCase as logoutCallback.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.user.AsListener
import com.github.salomonbrys.kodein.TypeReference

internal class UserUseCaseBindingAsListenerRef :
    TypeReference<AsListener>()
