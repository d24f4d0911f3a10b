/*
 * Kodein TypeReference that captures BpMessageBoardContract.BpMessageBoardRepository, the first
 * BpMessagesUseCase argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessagesUseCaseRepositoryRef : TypeReference<BpMessageBoardContract.BpMessageBoardRepository>()
