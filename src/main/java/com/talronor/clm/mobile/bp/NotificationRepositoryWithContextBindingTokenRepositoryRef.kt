/*
 * Type token resolving Architecture.TokenRepository from a factory that takes a Context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryWithContextBindingTokenRepositoryRef :
    TypeReference<Architecture.TokenRepository>()
