/*
 * Supplies the coupon REST client by asking Retrofit to implement BpRestCouponRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.data.BpRestCouponRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpRestCouponRepositoryBinding {
    fun getProvider(): NoArgBindingKodein.() -> BpRestCouponRepository {
        // Retrofit.create needs an interface and returns a proxy whose methods perform the
        // declared HTTP calls.
        return { this.kodein.Instance(BpRestCouponRetrofitType()).create(BpRestCouponRepository::class.java) }
    }
}
