/*
 * Sealed, serializable base type for this screen's navigation routes.
 */
package com.talronor.clm.mobile.bp.transfer_points

import java.io.Serializable

sealed class BpTransferPointsRoutes: Serializable
