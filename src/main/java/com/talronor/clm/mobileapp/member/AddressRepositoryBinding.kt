/*
 * Builds the AddressRepository from three dependencies that Kodein resolves without an argument.
 * Each instance() takes its type from the matching constructor parameter, so the call order must
 * follow the constructor.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.AddressRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object AddressRepositoryBinding
    : (NoArgBindingKodein) -> AddressRepository {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein): AddressRepository {
        // Local, REST member and token repositories, in that order
        return AddressRepository(
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance(),
            noArgBindingKodein.instance()
        )
    }
}
