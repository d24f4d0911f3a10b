/*
 * Kodein TypeReference that captures BpMessageBoardContract.BpMessageDetailsViewModel, which is
 * resolved through a factory that takes the Fragment.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageDetailsPresenterViewModelRef : TypeReference<BpMessageBoardContract.BpMessageDetailsViewModel>()
