/*
 * Type token keying the repository injected into the MessageDetailsUseCase factory.
 */
package com.talronor.clm.mobileapp.communication

import com.github.salomonbrys.kodein.TypeReference

internal class MessageDetailsUseCaseRepositoryType: TypeReference<CommunicationContract.Repository>()
