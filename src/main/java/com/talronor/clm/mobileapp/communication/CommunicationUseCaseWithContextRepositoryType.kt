/*
 * Type token keying the repository resolved through the Context-taking factory for the use case.
 */
package com.talronor.clm.mobileapp.communication

import com.github.salomonbrys.kodein.TypeReference

internal class CommunicationUseCaseWithContextRepositoryType : TypeReference<CommunicationContract.Repository>()
