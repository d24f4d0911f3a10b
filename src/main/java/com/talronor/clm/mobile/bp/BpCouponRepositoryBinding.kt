/*
 * Builds a BpCouponRepository from four Kodein lookups: the local, REST and token repositories and
 * a thread executor. Each is resolved by its type token when the container evaluates the lambda.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.coupon.data.BpCouponRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpCouponRepositoryBinding {
    fun getProvider(): NoArgBindingKodein.() -> BpCouponRepository {
        return {
            // Arguments are positional, so their order must match BpCouponRepository's
            // constructor.
            BpCouponRepository(
                this.kodein.Instance(BpCouponLocalRepositoryType()),
                this.kodein.Instance(BpCouponRestRepositoryType()),
                this.kodein.Instance(BpCouponTokenRepositoryType()),
                this.kodein.Instance(BpCouponThreadExecutorType())
            )
        }
    }
}
