/*
 * Registers the coupon wrapper synchronization interval as a Kodein singleton, so every dependent,
 * such as the coupon use case, shares one config.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobile.bp.coupon.domain.synchronize.BpCouponWrapperSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton

internal fun Kodein.Builder.bindBpCouponWrapperSynchronizationIntervalConfig() {
	// Built lazily on the first request. 10 * 60 * 1000L gives 600000, and the L suffix makes the
	// product a Long.
	bind<BpSynchronizationInterval.BpCouponWrapperSynchronizationInterval>() with singleton {
		// 10 minutes in milliseconds
		BpCouponWrapperSynchronizationIntervalConfig(10 * 60 * 1000L)
	}
}
