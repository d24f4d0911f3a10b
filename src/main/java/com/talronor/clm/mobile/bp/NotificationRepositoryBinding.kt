/*
 * Builds a NotificationRepositoryImpl from three Kodein-resolved parts: the token repository, the
 * notification remote repository and the local repository, each looked up by type with no tag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object NotificationRepositoryBinding : (NoArgBindingKodein) -> NotificationRepositoryImpl {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): NotificationRepositoryImpl {
        val kodein = noArgBindingKodein.kodein
        // This variant needs no Context. NotificationRepositoryWithContextBinding builds the same
        // class but resolves the token and local repositories through a Context-scoped lookup.
        return NotificationRepositoryImpl(
            tokenRepository = kodein.Instance(
                NotificationRepositoryBindingTokenRepositoryRef(),
                null
            ),
            remoteRepository = kodein.Instance(
                NotificationRepositoryBindingRemoteRepositoryRef(),
                null
            ),
            localRepository = kodein.Instance(
                NotificationRepositoryBindingLocalRepositoryRef(),
                null
            )
        )
    }
}
