/*
 * Kodein type token for the send view model, which the presenter binding resolves with the
 * Fragment as its argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsSendPresenterViewModelType : TypeReference<BpTransferPointsContract.BpTransferPointsSendViewModel>()
