/*
 * A separate object with the same coupon entry point as COUPON_SCREEN; nextScreen handles both
 * through navigateFromCouponScreen.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.presentation.BpCouponScreen
import com.talronor.clm.mobileapp.core.Architecture

object COUPON_SCREEN_FROM_MENU : BpScreen(
    Architecture.Navigator.NavigationScreen(BpCouponScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH)
)
