/*
 * Kodein type token resolving Architecture.TokenRepository as the notification repository's
 * tokenRepository argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryBindingTokenRepositoryRef :
    TypeReference<Architecture.TokenRepository>()
