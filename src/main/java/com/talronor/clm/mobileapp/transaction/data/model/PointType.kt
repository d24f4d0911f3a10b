/*
 * Empty marker contract used as the type of Order.totalPointTypes.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface PointType {
}
