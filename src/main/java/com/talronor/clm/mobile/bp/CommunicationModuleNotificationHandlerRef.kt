/*
 * Type token for the communication notification handler, the first dependency the communication
 * module factory resolves.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class CommunicationModuleNotificationHandlerRef : TypeReference<CommunicationContract.NotificationHandler>()
