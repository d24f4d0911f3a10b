/*
 * Immutable data class for one card item; every property has a default, so callers pass only what
 * they need.
 */
package com.talronor.clm.mobileapp.core.data.model

import android.text.Spannable

/**
 * itemName defaults to empty, statusIconRes to 0, the three non-null flags to false, and the rest
 * to null.
 */
data class CLMCardItem(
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
        val isSpecialForYou: Boolean = false)
