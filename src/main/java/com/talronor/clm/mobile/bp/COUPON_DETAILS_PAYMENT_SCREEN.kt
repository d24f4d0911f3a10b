/*
 * Payment coupon details screen using BackstackOption.WITH, opened with a couponId from the
 * payment and virtual pot flows.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.presentation.details.BpCouponDetailsPaymentScreen
import com.talronor.clm.mobileapp.core.Architecture

object COUPON_DETAILS_PAYMENT_SCREEN : BpScreen(
    Architecture.Navigator.NavigationScreen(BpCouponDetailsPaymentScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH)
)
