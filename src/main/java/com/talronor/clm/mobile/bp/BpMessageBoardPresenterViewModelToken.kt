/*
 * Kodein type token for the message board view model contract that the presenter consumes.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageBoardPresenterViewModelToken : TypeReference<BpMessageBoardContract.BpMessageBoardViewModel>()
