/*
 * Type token keying the contract repository injected into the no-argument CommunicationUseCase
 * factory.
 */
package com.talronor.clm.mobileapp.communication

import com.github.salomonbrys.kodein.TypeReference

internal class CommunicationUseCaseRepositoryType : TypeReference<CommunicationContract.Repository>()
