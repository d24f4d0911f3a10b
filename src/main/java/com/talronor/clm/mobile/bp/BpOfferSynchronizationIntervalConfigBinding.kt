/*
 * Supplies the offer synchronization interval as a fixed value, in milliseconds.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.domain.synchronize.BpOfferSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.concurrent.TimeUnit

internal object BpOfferSynchronizationIntervalConfigBinding : (NoArgBindingKodein) -> BpOfferSynchronizationIntervalConfig {

	/**
	 * Thirty minutes converts to 30 × 60 × 1000 = 1,800,000 ms, and this value takes nothing from
	 * the container.
	 */
	override fun invoke(kodein: NoArgBindingKodein)= BpOfferSynchronizationIntervalConfig(
		time = TimeUnit.MINUTES.toMillis(30)
	)
}
