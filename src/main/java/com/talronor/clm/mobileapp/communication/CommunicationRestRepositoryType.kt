/*
 * Type token used as the Kodein key for resolving the CommunicationRestRepository binding.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.CommunicationRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class CommunicationRestRepositoryType : TypeReference<CommunicationRestRepository>()
