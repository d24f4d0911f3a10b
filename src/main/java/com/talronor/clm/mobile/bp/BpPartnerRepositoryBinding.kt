/*
 * Assembles the data-layer BpPartnerRepository from four untagged Kodein lookups: the REST partner
 * repository, the local repository, the token repository and the thread executor. Each lookup uses
 * its own type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.partner.data.BpPartnerRepository
import com.talronor.clm.mobile.bp.partner.data.BpRestPartnerRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpPartnerRepositoryBinding : Function1<NoArgBindingKodein, BpPartnerRepository> {
    /**
     * Takes no argument beyond the binding context; the lookup order must match the
     * BpPartnerRepository constructor parameters.
     */
    override fun invoke(dependency: NoArgBindingKodein): BpPartnerRepository = 
        BpPartnerRepository(  
            dependency.kodein.Instance<BpRestPartnerRepository>(BpRestPartnerRepositoryType(), null),
            dependency.kodein.Instance<Architecture.LocalRepository>(LocalRepositoryType(), null),
            dependency.kodein.Instance<Architecture.TokenRepository>(TokenRepositoryType(), null),
            dependency.kodein.Instance<ThreadExecutor>(ThreadExecutorType(), null)
        )
}
