/*
 * Navigation route that carries a completed points transfer onward.
 */
package com.talronor.clm.mobile.bp.transfer_points

class BpTransferPointsRoute(val transferPoints: BpTransferPoints) : BpTransferPointsRoutes()
