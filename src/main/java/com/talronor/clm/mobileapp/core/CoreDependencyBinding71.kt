package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.user.UserUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CoreDependencyBinding71
    : Function1<NoArgBindingKodein, UserUseCase> {
  // Five dependencies are resolved in constructor order; any unbound type fails resolution when
  // this provider runs.
  override fun invoke(receiver: NoArgBindingKodein): UserUseCase {
    return UserUseCase(receiver.kodein.Instance(type = CoreDependencyBinding71TokenRepositoryToken(), tag = null),
        receiver.kodein.Instance(type = CoreDependencyBinding71UserRepositoryToken(), tag = null),
        receiver.kodein.Instance(type = CoreDependencyBinding71ThreadExecutorToken(), tag = null),
        receiver.kodein.Instance(type = CoreDependencyBinding71AsListenerToken(), tag = null),
        receiver.kodein.Instance(type = CoreDependencyBinding71RealmDataConfigurationToken(), tag = null))
  }
}
