/*
 * Serializable holder pairing a points amount, kept as text, with a transaction id.
 */
package com.talronor.clm.mobile.bp.transfer_points

import java.io.Serializable

class BpTransferPoints(val points: String,
                       val transactionId: Long):Serializable
