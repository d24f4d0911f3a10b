/*
 * Type token resolving NotificationRemoteRepository for the context-aware notification repository,
 * where this lookup needs no Context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationRepositoryWithContextBindingRemoteRepositoryRef :
    TypeReference<NotificationRemoteRepository>()
