/*
 * Kodein type token resolving Architecture.LocalRepository as the notification repository's
 * localRepository argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryBindingLocalRepositoryRef :
    TypeReference<Architecture.LocalRepository>()
