/*
 * Keeps BpTransferPointsContract.BpTransferPointsViewModel as a runtime Kodein type token through
 * a TypeReference subclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsPresenterViewModelType
		: TypeReference<BpTransferPointsContract.BpTransferPointsViewModel>()
