/*
 * Supplies a fixed payment method synchronization interval config without resolving anything from
 * the container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.domain.synchronize.BpPaymentMethodSynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpPaymentMethodSynchronizationIntervalConfigBinding : Function1<NoArgBindingKodein, BpPaymentMethodSynchronizationIntervalConfig> {
    override fun invoke(bind: NoArgBindingKodein): BpPaymentMethodSynchronizationIntervalConfig {
        // The product is 600000, computed as a Long because of the L suffix.
        return BpPaymentMethodSynchronizationIntervalConfig(10 * 60 * 1000L)
    }
}
