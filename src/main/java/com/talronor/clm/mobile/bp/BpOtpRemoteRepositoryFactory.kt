/*
 * Creates the remote OTP repository by asking the container's Retrofit instance to generate an
 * implementation of the BpOtpRemoteRepository interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.onetimepassword.data.BpOtpRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object BpOtpRemoteRepositoryFactory : (NoArgBindingKodein) -> BpOtpRemoteRepository {

    override fun invoke(kodein: NoArgBindingKodein): BpOtpRemoteRepository {
        return kodein.instance<Retrofit>().create(BpOtpRemoteRepository::class.java)
    }}
