/*
 * Gives Kodein a runtime type token for BpTransferPointsRestRepository from the transfer_points
 * data package.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.data.BpTransferPointsRestRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsRepositoryRestRepositoryType
		: TypeReference<BpTransferPointsRestRepository>()
