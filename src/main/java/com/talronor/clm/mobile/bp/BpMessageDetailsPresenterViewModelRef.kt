package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type key for resolving the message details view model.
 */
class BpMessageDetailsPresenterViewModelRef : TypeReference<BpMessageBoardContract.BpMessageDetailsViewModel>()
