/*
 * Type token the token listener uses to resolve CommunicationContract.NotificationRepository at
 * callback time.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class NotificationTokenListenerNotificationRepositoryRef :
    TypeReference<CommunicationContract.NotificationRepository>()
