/*
 * Creates the wallet REST repository as a no-argument Kodein binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.wallet.data.BpRestWalletRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

internal object BpRestWalletRepositoryFactory : (NoArgBindingKodein) -> BpRestWalletRepository {
    override fun invoke(bindingKodein: NoArgBindingKodein): BpRestWalletRepository {
        // Retrofit generates the implementation from the BpRestWalletRepository interface, using
        // the Retrofit instance bound in the enclosing Kodein, so that binding must exist.
        return bindingKodein.kodein.instance<Retrofit>().create(BpRestWalletRepository::class.java)
    }
}
