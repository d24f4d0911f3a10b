/*
 * Holds the display data for one card as an immutable value whose defaults let callers set only
 * the fields they need.
 */
package com.talronor.clm.mobile.bp.component.card

import android.text.Spannable

/**
 * As a data class, equals, hashCode and copy() cover every constructor field, so copy() can derive
 * a variant by changing a few fields.
 */
data class BpCardItem(
    val cardType: String? = null,
    val rating: Float? = null,
    val partnerId: String? = null,
    val itemName: String = "",
    val itemImageId: String? = null,
    val isActive: Boolean = false,
    val statusName: String? = null,
    val activeEndDate: String? = null,
    val isInWishlist: Boolean? = null,
    val isAuction: Boolean = false,
    val auctionType: String? = null,
    val auctionTimeLeft: String? = null,
    val isSmallVersion: Boolean? = null,
    val price: Spannable? = null,
    val statusIconRes: Int = 0,
    val isSpecialForYou: Boolean = false,
    val category: String? = null,
    val categoryName: String? = null,
)
