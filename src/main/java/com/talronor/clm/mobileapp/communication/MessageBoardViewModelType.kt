/*
 * Type token keying the message board view model resolved per fragment.
 */
package com.talronor.clm.mobileapp.communication

import com.github.salomonbrys.kodein.TypeReference

internal class MessageBoardViewModelType : TypeReference<CommunicationContract.MessageBoardViewModel>()
