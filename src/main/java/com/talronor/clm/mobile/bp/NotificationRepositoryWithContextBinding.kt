/*
 * Builds a NotificationRepositoryImpl for a given Android Context, as a factory binding that takes
 * one argument. The token and local repositories are resolved through With(context), so Kodein
 * selects bindings that take a Context argument. The remote repository is resolved without the
 * Context.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object NotificationRepositoryWithContextBinding : (BindingKodein, Context) -> NotificationRepositoryImpl {

    override fun invoke(bindingKodein: BindingKodein, context: Context): NotificationRepositoryImpl {
        // The plain kodein is used only for the remote repository, which is looked up as an
        // untagged binding that takes no argument.
        val kodein = bindingKodein.kodein
        return NotificationRepositoryImpl(
            tokenRepository = bindingKodein.With(
                NotificationRepositoryWithContextBindingTokenContextRef(),
                context
            ).Instance(
                NotificationRepositoryWithContextBindingTokenRepositoryRef(),
                null
            ),
            remoteRepository = kodein.Instance(
                NotificationRepositoryWithContextBindingRemoteRepositoryRef(),
                null
            ),
            localRepository = bindingKodein.With(
                NotificationRepositoryWithContextBindingLocalContextRef(),
                context
            ).Instance(
                NotificationRepositoryWithContextBindingLocalRepositoryRef(),
                null
            )
        )
    }
}
