/*
 * Assembles a UserUseCase from five Kodein-resolved dependencies, each looked up by type without a
 * tag: the token repository, user repository, thread executor, logout callback and Realm data
 * configuration.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.user.UserUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object UserUseCaseBinding : (NoArgBindingKodein) -> UserUseCase {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): UserUseCase {
        val kodein = noArgBindingKodein.kodein
        return UserUseCase(
            tokenRepository = kodein.Instance(
                UserUseCaseBindingTokenRepositoryRef(),
                null
            ),
            repository = kodein.Instance(
                UserUseCaseBindingUserRepositoryRef(),
                null
            ),
            threadExecutor = kodein.Instance(
                UserUseCaseBindingThreadExecutorRef(),
                null
            ),
            logoutCallback = kodein.Instance(
                UserUseCaseBindingAsListenerRef(),
                null
            ),
            realmDataConfig = kodein.Instance(
                UserUseCaseBindingRealmDataConfigurationRef(),
                null
            )
        )
    }
}
