/*
 * Produces the REST partner repository by asking the Kodein-provided Retrofit instance to create
 * an implementation of the BpRestPartnerRepository interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.partner.data.BpRestPartnerRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import retrofit2.Retrofit

internal object BpRestPartnerRepositoryBinding : Function1<NoArgBindingKodein, BpRestPartnerRepository> {
    override fun invoke(dependency: NoArgBindingKodein): BpRestPartnerRepository = 
        dependency.kodein.Instance<Retrofit>(RetrofitType(), null).create(BpRestPartnerRepository::class.java)
}
