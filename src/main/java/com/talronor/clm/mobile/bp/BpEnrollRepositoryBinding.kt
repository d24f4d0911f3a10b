/*
 * Kodein no-argument binding that assembles a BpEnrollRepository from the container's untagged
 * LocalRepository and BpEnrollRemoteRepository bindings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRemoteRepository
import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpEnrollRepositoryBinding : (NoArgBindingKodein) -> BpEnrollRepository {
    override fun invoke(it: NoArgBindingKodein): BpEnrollRepository {
        val localRepository: Architecture.LocalRepository = it.kodein.Instance(LocalRepositoryTypeRef(), null)
        val remoteRepository: BpEnrollRemoteRepository = it.kodein.Instance(BpEnrollRemoteRepositoryTypeRef(), null)
        // Each invoke call resolves both dependencies and constructs a new BpEnrollRepository,
        // with the local repository as the first constructor argument.
        return BpEnrollRepository(localRepository, remoteRepository)
    }
}
