/*
 * This Kodein no-argument provider assembles UserUseCase from five container bindings. Each
 * binding is looked up through its own TypeReference token, with no tag.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.user.UserUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object UserUseCaseProvider
    : Function1<NoArgBindingKodein, UserUseCase> {
  // Five dependencies are resolved in constructor order; any unbound type fails resolution when
  // this provider runs.
  override fun invoke(receiver: NoArgBindingKodein): UserUseCase {
    // The lookups run on every invoke, so each UserUseCase gets whatever instances those bindings
    // hand out at that moment.
    return UserUseCase(receiver.kodein.Instance(type = UserUseCaseProviderTokenRepositoryToken(), tag = null),
        receiver.kodein.Instance(type = UserUseCaseProviderUserRepositoryToken(), tag = null),
        receiver.kodein.Instance(type = UserUseCaseProviderThreadExecutorToken(), tag = null),
        receiver.kodein.Instance(type = UserUseCaseProviderAsListenerToken(), tag = null),
        receiver.kodein.Instance(type = UserUseCaseProviderRealmDataConfigurationToken(), tag = null))
  }
}
