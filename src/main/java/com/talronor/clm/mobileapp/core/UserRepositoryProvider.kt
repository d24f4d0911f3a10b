/*
 * This is the no-argument counterpart of the context-taking provider. It builds UserRepository
 * from a single container lookup each time the binding is invoked.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.UserRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object UserRepositoryProvider
    : Function1<NoArgBindingKodein, UserRepository> {
  // Builds UserRepository over the default LocalRepository binding, without any context argument.
  override fun invoke(receiver: NoArgBindingKodein): UserRepository {
    // A null tag selects the untagged LocalRepository binding.
    return UserRepository(receiver.kodein.Instance(type = UserRepositoryProviderLocalRepositoryToken(), tag = null))
  }
}
