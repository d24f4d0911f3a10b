/*
 * Kodein provider that assembles a BpWalletRepository from four container-resolved dependencies:
 * local storage, the REST wallet repository, the token repository and a thread executor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.data.BpWalletRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpWalletRepositoryBinding : Function1<NoArgBindingKodein, BpWalletRepository> {
    override fun invoke(receiver: NoArgBindingKodein): BpWalletRepository {
        // Arguments are positional, so their order must stay in step with BpWalletRepository's
        // constructor.
        return BpWalletRepository(
            receiver.kodein.Instance(LocalRepositoryTypeRef()),
            receiver.kodein.Instance(BpRestWalletRepositoryTypeRef()),
            receiver.kodein.Instance(TokenRepositoryTypeRef()),
            receiver.kodein.Instance(ThreadExecutorTypeRef())
        )
    }
}
