/*
 * Supplies the transfer-points REST client from the Retrofit instance bound in Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.transfer_points.data.BpTransferPointsRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpTransferPointsRestRepositoryBinding {
    fun getProvider(): NoArgBindingKodein.() -> BpTransferPointsRestRepository {
        // Retrofit.create needs BpTransferPointsRestRepository to be an interface and returns a
        // proxy that issues its declared HTTP calls.
        return { this.kodein.Instance(BpTransferPointsRetrofitType()).create(BpTransferPointsRestRepository::class.java) }
    }
}
