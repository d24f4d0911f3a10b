/*
 * Kodein type token resolving the NotificationRemoteRepository passed as remoteRepository to
 * NotificationRepositoryImpl.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryBindingRemoteRepositoryRef :
    TypeReference<NotificationRemoteRepository>()
