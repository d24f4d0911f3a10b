/*
 * Coupon details screen using BackstackOption.WITH, opened with a coupon id from offers,
 * transactions, basket or lists.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.presentation.details.BpCouponDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object COUPON_DETAILS_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(BpCouponDetailsScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH)
)
