/*
 * Kodein type token for the transfer-points repository interface that BpTransferPointsUseCase
 * receives.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsUseCaseRepositoryType : TypeReference<BpTransferPointsContract.BpTransferPointsRepository>()
