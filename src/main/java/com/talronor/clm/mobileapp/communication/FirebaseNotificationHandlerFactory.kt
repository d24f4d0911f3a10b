/*
 * Kodein factory that returns a new FirebaseNotificationHandler on each call; it takes nothing
 * from the container, so the kodein argument goes unused.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.domain.FirebaseNotificationHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object FirebaseNotificationHandlerFactory : Function1<NoArgBindingKodein, FirebaseNotificationHandler> {
    override fun invoke(kodein: NoArgBindingKodein) =
            FirebaseNotificationHandler()
}
