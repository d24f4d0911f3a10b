/*
 * Supplies the enroll remote repository: the container's untagged Retrofit instance generates an
 * implementation of the BpEnrollRemoteRepository interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import retrofit2.Retrofit

internal object BpEnrollRemoteRepositoryFactory : (NoArgBindingKodein) -> BpEnrollRemoteRepository {
    override fun invoke(kodein: NoArgBindingKodein): BpEnrollRemoteRepository {
        val retrofit: Retrofit = kodein.kodein.Instance(RetrofitTypeRef(), null)
        return retrofit.create(BpEnrollRemoteRepository::class.java)
    }
}
